/*
 * Base ViewModel that sends like, collect, follow and profile-edit requests through HomeRepository
 * and reports each outcome on a LiveData, and also handles IM login and IM profile sync. Each
 * action builds a signed request from the logged-in user's data in LoginUtils. It launches in
 * viewModelScope on Main, runs the repository call on IO, then posts exactly one result object to
 * the matching LiveData. That object's success flag is set to true only when the response code is
 * 0. modifyUserInfo also stores the edit locally and then calls updateProfile, while initIM chains
 * refreshSign into TUIKit.login and then into navigation.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.im.LoginIMModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.bean.UserInfo
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.BaseScopeViewModel

import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.UserApi
import com.uu.main.bean.LikeBean
import com.uu.main.bean.MessageListBean
import com.uu.main.bean.WorkBean
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.main.bean.live.FocusLikeCResult
import com.uu.main.bean.live.FocusLikeResultWrap
import com.uu.main.bean.live.ModifyResultWrap
import com.uu.common.bean.CollectRequest
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ModifyUserInfoRequest
import com.uu.main.imm.utils.DemoLog
import com.uu.main.repository.HomeRepository
import com.uu.main.repository.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses inherit these LiveData fields and actions, so an observer registered on a subclass
 * instance receives results from every caller of that instance.
 */
open class BaseViewModel : BaseScopeViewModel() {
    companion object {
        const val TAG = "BaseViewModel"
    }

    /**
     * Gets one FocusLikeCResult per addOrCancelFocus call, whether or not the server accepted it,
     * and is created lazily on first access.
     */
    val focusLiveData: MutableLiveData<FocusLikeCResult> by lazy { MutableLiveData<FocusLikeCResult>() }

    /**
     * Shared by addOrCancelLikeComment (reached through msgCommentLike) and both
     * addOrCancelLikeWork overloads, so the posted object alone does not tell which path produced
     * it; the position it carries identifies the row.
     */
    val likeLiveData: MutableLiveData<FocusLikeCResult> by lazy { MutableLiveData<FocusLikeCResult>() }

    /**
     * Used only by addOrCancelLikeCommentDetail; its result also carries a subPosition for nested
     * rows.
     */
    val likeLiveDataDetail: MutableLiveData<FocusLikeResultWrap> by lazy { MutableLiveData<FocusLikeResultWrap>() }

    val collectLiveData: MutableLiveData<FocusLikeCResult> by lazy { MutableLiveData<FocusLikeCResult>() }

    /**
     * Carries the edited field and value back, so the observer knows which edit finished; msg is
     * filled only when the server returns a nonzero code.
     */
    val modifyUserData: MutableLiveData<ModifyResultWrap> by lazy { MutableLiveData<ModifyResultWrap>() }
    /**
     * Sends an already signed like or unlike request and posts the outcome to likeLiveData with
     * the given position.
     */
    private fun addOrCancelLikeComment(likeRequest: LikeRequest, position: Int, likeOperate:Boolean){
        // The launch starts on Main and withContext moves only the repository call to IO, so the
        // when block below runs back on Main.
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .addOrCancelLike(likeRequest)
                }
            // The wrapper is built before branching so every outcome posts one value; success
            // keeps its initial value unless the code is 0.
            val likeResultWrap = FocusLikeCResult(likeOperate, position)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        likeResultWrap.success=true
                        likeLiveData.postValue(likeResultWrap)
                    }else {
                        // A nonzero code goes to AppUtils.checkTokenUser first, and the observer
                        // still receives an unsuccessful result.
                        AppUtils.checkTokenUser(response.code)
                        likeLiveData.postValue(likeResultWrap)
                    }
                }
                is Result.Error -> {
                    // Result.Error posts the same untouched wrapper, so the observer hears about
                    // every request for that position.
                    likeLiveData.postValue(likeResultWrap)
                }
            }
        }
    }
    /**
     * Builds a like or unlike request for a comment and does nothing at all when
     * LoginUtils.getUid() is 0 or negative.
     */
    private fun like(firstPageUrl: String, page1: Long, page2: Long, uid: Long, workId: Long, is_like:Boolean, position:Int){
        if (LoginUtils.getUid() <= 0) return
        // When both page ids are 0, the user sees the comment_verifying alert and nothing is sent;
        // page1=0, page2=0 stops here, while page1=5, page2=0 goes on.
        if (page1 == 0L && page2 == 0L) {
            AlertTools.alert(AppUtils.getLocalStr(R.string.comment_verifying))
            return
        }
        //点赞请求
        val likeRequest = LikeRequest()
        likeRequest.firstPageUrl =firstPageUrl
        likeRequest.headUrl =LoginUtils.getHeadUrl()
        likeRequest.name =LoginUtils.getName()
        likeRequest.page1 =page1
        // A negative page2 is sent as 0, so -3 becomes 0 and 8 stays 8.
        likeRequest.page2 =if (page2 > 0) page2 else 0
        likeRequest.toUid =uid
        likeRequest.uid =LoginUtils.getUid()
        // Cancelling is encoded as a minus prefix on the work id string: workId 42 gives "42" when
        // liking and "-42" when unliking.
        likeRequest.workId =(if (is_like) workId.toString() else "-$workId")
        // The signature is computed last, from the fields already filled in; a literal 0 sits in
        // the fifth slot, where prepareLikeRequest passes toSubUid.
        likeRequest.sign =
            Tools.sign(
                likeRequest.uid,
                likeRequest.name,
                likeRequest.headUrl,
                likeRequest.toUid,
                0,
                likeRequest.workId,
                likeRequest.page1,
                likeRequest.page2,
                likeRequest.firstPageUrl,
                likeRequest.platform,
                likeRequest.channel
            )
        addOrCancelLikeComment(likeRequest, position, is_like)
    }

    /**
     * Builds the collect request; its signature takes workId before toUid, which is a different
     * order from the like request.
     */
    private fun prepareCollectRequest(
        workBean: WorkBean,
        operateCollect: Boolean
    ): CollectRequest {
        val collectRequest = CollectRequest()
        collectRequest.headUrl = LoginUtils.getHeadUrl()
        collectRequest.name = LoginUtils.getName()
        collectRequest.uid = LoginUtils.getUid()
        collectRequest.toUid = workBean.author_id
        // Uses the same minus-prefix convention: work_id 7 with operateCollect false gives "-7".
        collectRequest.workId = if (operateCollect) workBean.work_id.toString() else "-" + workBean.work_id
        collectRequest.sign = Tools.sign(
            collectRequest.uid,
            collectRequest.name,
            collectRequest.headUrl,
            collectRequest.workId,
            collectRequest.toUid,
            collectRequest.platform,
            collectRequest.channel
        )
        return collectRequest
    }

    /**
     * Builds the follow request; the target's id carries the sign, while the caller's own avatar
     * and name come from LoginUtils and the target's come from the parameters.
     */
    private fun prepareFocusRequest(
        head_url: String, nick: String,
        operateFocus: Boolean, author_id: Long
    ): FocusRequest {
        val focusRequest = FocusRequest()
        focusRequest.headUrl = LoginUtils.getHeadUrl()
        focusRequest.name = LoginUtils.getName()
        focusRequest.toHeadUrl = head_url
        focusRequest.toName = nick
        // author_id 99 gives "99" to follow and "-99" to unfollow; toUid is a String here, unlike
        // in the other requests.
        focusRequest.toUid = if (operateFocus) author_id.toString() else "-" + author_id
        focusRequest.uid = LoginUtils.getUid()
        focusRequest.sign = Tools.sign(
            focusRequest.uid,
            focusRequest.name,
            focusRequest.headUrl,
            focusRequest.toUid,
            focusRequest.toName,
            focusRequest.toHeadUrl,
            focusRequest.platform,
            focusRequest.channel
        )
        return focusRequest
    }
    /**
     * Builds a work like request with page1 and page2 fixed at 0, and unlike like() it has no page
     * check, so it never shows the verifying alert.
     */
    private fun prepareLikeRequest(
        likeBean: LikeBean,
        operateLike: Boolean
    ): LikeRequest {
        val likeRequest = LikeRequest()
        // TextUtils.isEmpty counts both null and "" as empty, so a work with no first picture
        // sends realHeadUrl as the cover URL instead.
        likeRequest.firstPageUrl = if (!TextUtils.isEmpty(likeBean.first_pic_url)) likeBean.first_pic_url else likeBean.realHeadUrl
        likeRequest.headUrl = LoginUtils.getHeadUrl()
        likeRequest.name = LoginUtils.getName()
        likeRequest.page1 = 0
        likeRequest.page2 = 0
        likeRequest.toUid = likeBean.toUid
        likeRequest.toSubUid = likeBean.toSubUid
        likeRequest.uid = LoginUtils.getUid()
        likeRequest.workId = if (operateLike) likeBean.work_id.toString() else "-" + likeBean.work_id
        likeRequest.sign = Tools.sign(
            likeRequest.uid,
            likeRequest.name,
            likeRequest.headUrl,
            likeRequest.toUid,
            likeRequest.toSubUid,
            likeRequest.workId,
            0,
            0,
            likeRequest.firstPageUrl,
            likeRequest.platform,
            likeRequest.channel
        )
        return likeRequest
    }
    /**
     * The request is built on the caller's thread before launch, so LoginUtils values are read at
     * call time; the outcome goes to collectLiveData.
     */
    fun addOrCancelCollectWork(workBean: WorkBean, position: Int, isCollect:Boolean){
        val collectRequest = prepareCollectRequest(workBean, isCollect)
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .addOrCancelCollect(collectRequest)
                }
            val collectResultWrap = FocusLikeCResult(isCollect, position)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        collectResultWrap.success=true
                        collectLiveData.postValue(collectResultWrap)
                    }else {
                        AppUtils.checkTokenUser(response.code)
                        collectLiveData.postValue(collectResultWrap)
                    }
                }
                is Result.Error -> {
                    collectLiveData.postValue(collectResultWrap)
                }
            }
        }
    }

    /**
     * Follows or unfollows author_id and posts the outcome to focusLiveData with the given
     * position.
     */
    fun addOrCancelFocus(head_url: String,
                         nick: String, isFocus:Boolean, author_id: Long, position: Int){
        val focusRequest = prepareFocusRequest(head_url, nick, isFocus, author_id)
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .addOrCancelFocus(focusRequest)
                }
            val focusLikeResultWrap = FocusLikeCResult(isFocus, position)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        focusLikeResultWrap.success=true
                        focusLiveData.postValue(focusLikeResultWrap)
                    }else {
                        AppUtils.checkTokenUser(response.code)
                        focusLiveData.postValue(focusLikeResultWrap)
                    }
                }
                is Result.Error -> {
                    focusLiveData.postValue(focusLikeResultWrap)
                }
            }
        }
    }

    /**
     * Unlike the other actions, this takes a LikeRequest built by the caller, who must fill and
     * sign it; the result adds subPosition for a nested list.
     */
    fun addOrCancelLikeCommentDetail(likeRequest: LikeRequest,
        position:Int, subPosition:Int,likeOperate:Boolean){
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .addOrCancelLike(likeRequest)
                }
            val likeResultWrap = FocusLikeResultWrap(likeOperate, position, subPosition)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        likeResultWrap.success=true
                        likeLiveDataDetail.postValue(likeResultWrap)
                    }else {
                        AppUtils.checkTokenUser(response.code)
                        likeLiveDataDetail.postValue(likeResultWrap)
                    }
                }
                is Result.Error -> {
                    likeLiveDataDetail.postValue(likeResultWrap)
                }
            }
        }
    }

    /**
     * Copies the WorkBean into a LikeBean and hands off to the LikeBean overload;
     * sub_author_head_url becomes realHeadUrl, which is the cover fallback in prepareLikeRequest.
     */
    fun addOrCancelLikeWork(workBean: WorkBean, position:Int, operateLike:Boolean){
        //点赞请求
        var likeBean =LikeBean()
        likeBean.toUid =workBean.author_id
        likeBean.toSubUid =workBean.sub_author_id
        likeBean.realHeadUrl =workBean.sub_author_head_url
        likeBean.work_id =workBean.work_id
        likeBean.first_pic_url =workBean.first_pic_url
        likeBean.is_like =workBean.is_like
        likeBean.like_num =workBean.like_num
        likeBean.traceId =workBean.traceId
        likeBean.traceInfo = workBean.traceInfo
        addOrCancelLikeWork(likeBean, position, operateLike)
    }
    /**
     * Fetches a user sig, logs into TUIKit with it and, on success, turns on auto-login and opens
     * the conversation screen; failures are only logged, and the finish callback is empty.
     */
    fun initIM(){
        val userId = LoginUtils.getUid().toString()
        refreshSign({ userSign ->
            TUIKit.login(userId, userSign, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    DemoLog.i(TAG, "imLogin  onSuccess data = $data")
                    IMSPUtils.getInstance().setAutoLogin(true)
                    //登录成功后跳转到会话界面
                    val routerPath = "/activity/im_conversation"
                    ARouter.getInstance().build(routerPath).navigation()
                }

                override fun onError(module: String, errorCode: Int, errorInfo: String) {
                    DemoLog.i(TAG, "imLogin errorCode = $errorCode, errorInfo = $errorInfo")
                }
            })
        }, {
            DemoLog.i(TAG, "imLogin userSig request failed")
        }, {
        })
    }

    /**
     * Logs in with a sig supplied by the caller and skips refreshSign; callBack may be null.
     */
    fun initIMCallback(sign: String, callBack: IUIKitCallBack?){
        val uid = LoginUtils.getUid().toString()
        TUIKit.login(uid, sign, callBack)
    }

    /**
     * Sends a single-field profile edit; field names also select the local setter in
     * saveUserInfoDB.
     */
    fun modifyUserInfo(field: String,
          value: String){
        val modifyRequest = ModifyUserInfoRequest()
        modifyRequest.field = field
        modifyRequest.value = value
        modifyRequest.uid = LoginUtils.getUid()
        // The signature covers uid, field, value, platform and channel, in that order.
        modifyRequest.sign = Tools.sign(modifyRequest.uid, modifyRequest.field, modifyRequest.value,
            modifyRequest.platform, modifyRequest.channel)
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .modifyPersonInfo(modifyRequest)
                }
            // The wrapper echoes field and value, so the observer can apply the change without
            // looking it up again.
            val modifyResultWrap = ModifyResultWrap(field, value)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        modifyResultWrap.success=true
                        modifyUserData.postValue(modifyResultWrap)
                        //保存数据到本地数据库中
                        saveUserInfoDB(field, value)
                        // updateProfile is not called directly; it runs inside the block passed to
                        // LoginIMModel.loadingIMMessage.
                        LoginIMModel.loadingIMMessage{
                            LogCat.d("BaseViewModel,modifyUserInfo 执行登录IM成功后更新IM用户信息！")
                            updateProfile()
                        }
                    }else {
                        AppUtils.checkTokenUser(response.code)
                        // The server message is attached only here, so a Result.Error result
                        // reaches the observer with no msg.
                        modifyResultWrap.msg = response.msg
                        modifyUserData.postValue(modifyResultWrap)
                    }
                }
                is Result.Error -> {
                    modifyUserData.postValue(modifyResultWrap)
                }
            }
        }
    }

    /**
     * Maps server field names to LoginUtils setters; any field not listed here is accepted by the
     * server but not stored locally.
     */
    private fun saveUserInfoDB(field: String, value:String){
        when (field) {
            "city" -> {
                LoginUtils.setCity(value)
            }
            "profile" -> {
                LoginUtils.setProfile(value)
            }
            "gender" -> {
                // A non-numeric value such as "x" throws NumberFormatException, which is caught,
                // so gender is left unchanged locally even though the server accepted it.
                try {
                    LoginUtils.setGender(value.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "role" -> {
                LoginUtils.setRole(AppUtils.roleStringToList(value))
            }
            "icon" -> {
                // After storing the new head URL, this builds a UserInfo from
                // LoginUtils.getLoginModel() and posts MyWorkRefreshEvent; if the login model is
                // null, no event is posted.
                LoginUtils.setHeadUrl(value)
                val loginModel = LoginUtils.getLoginModel()
                if (loginModel != null) {
                    val userInfo = UserInfo()
                    userInfo.author_head_url = loginModel.icon
                    userInfo.id = loginModel.id
                    userInfo.author_name = loginModel.username
                    EventBus.getDefault().post(MyWorkRefreshEvent(userInfo))
                }
            }
            "username" -> {
                // Mirrors the icon branch: it stores the name and then posts the same refresh
                // event built from the login model.
                LoginUtils.setUserName(value)
                val loginModel = LoginUtils.getLoginModel()
                if (loginModel != null) {
                    val userInfo = UserInfo()
                    userInfo.author_head_url = loginModel.icon
                    userInfo.id = loginModel.id
                    userInfo.author_name = loginModel.username
                    EventBus.getDefault().post(MyWorkRefreshEvent(userInfo))
                }
            }
        }
    }


    /**
     * 评论点赞
     */
    fun msgCommentLike(
        msgListBean: MessageListBean, position: Int
    ) {
        // firstPageUrl!! throws NullPointerException when the message has no first page URL; page1
        // and page2 are widened to Long for like().
        like(
            msgListBean.firstPageUrl!!, msgListBean.page1.toLong(), msgListBean.page2.toLong(), msgListBean.uid,
            msgListBean.workId, msgListBean.is_like, position
        )
    }

    /**
     * 获取IM用户IMSign
     */
    fun refreshSign(
        onSign: (sign: String)->Unit, onFailure: ()->Unit, onFinish:()->Unit) {
        // Four lambdas go to doUserHttp, in this order: the sig request for the current uid, a
        // response handler, a failure handler and a finish handler.
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                .iMUserSig(LoginUtils.getUid().toString())
        }, { response ->
            if (TextUtils.isEmpty(response.userSig)) {
                onFailure()
            } else {
                // The sig is stored before onSign runs; the !! does not throw here because isEmpty
                // has already ruled out null.
                LoginUtils.setUserSig(response.userSig)
                onSign(response.userSig!!)
            }
        }, {
            // A failed request goes to the same onFailure as an empty sig, so callers cannot tell
            // the two apart.
            onFailure()
        }, {
            onFinish()
        })
    }

    /**
     * 更新IM用户信息
     */
    fun updateProfile(){
        // Does nothing when there is no login model, and the V2TIMCallback only logs the result.
        val loginModel = LoginUtils.getLoginModel()
        if (loginModel != null){
            val v2TIMUserFullInfo = V2TIMUserFullInfo()
            // faceUrl is set only when icon is non-empty, so an empty icon leaves the face URL out
            // of the request.
            if (!TextUtils.isEmpty(loginModel.icon)) {
                v2TIMUserFullInfo.faceUrl = loginModel.icon
            }
            v2TIMUserFullInfo.nickname = loginModel.username
            // allowType 0 is sent on every update, along with the nickname.
            v2TIMUserFullInfo.allowType = 0
            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    DemoLog.e(TAG, "modifySelfProfile err code = $code, desc = $desc")
                }

                override fun onSuccess() {
                    DemoLog.i(TAG, "modifySelfProfile success")
                }
            })
        }
    }

    /**
     * Builds the request from the LikeBean and posts the outcome to likeLiveData; both the
     * WorkBean overload and outside callers end up here.
     */
    fun addOrCancelLikeWork(likeBean: LikeBean, position: Int, operateLike: Boolean){
        val likeRequest = prepareLikeRequest(likeBean, operateLike)
        viewModelScope.launch (Dispatchers.Main) {
            val result =
                withContext(Dispatchers.IO) {
                    HomeRepository.instance
                        .addOrCancelLike(likeRequest)
                }
            val likeResultWrap = FocusLikeCResult(operateLike, position)
            when (result) {
                is Result.Success -> {
                    val response: BaseModel = result.data
                    if(response.code == 0) {
                        likeResultWrap.success=true
                        likeLiveData.postValue(likeResultWrap)
                    }else {
                        AppUtils.checkTokenUser(response.code)
                        likeLiveData.postValue(likeResultWrap)
                    }
                }
                is Result.Error -> {
                    likeLiveData.postValue(likeResultWrap)
                }
            }
        }
    }
}
