/*
 * Wraps the band endpoints for the band screens. Each call builds a signed request inside a block
 * passed to doUserHttp or doContentHttp, and a second block takes the reply. That reply block may
 * update the local store through BandUtils, [bandInfo] or [rolesLiveData] before calling the
 * caller's callback. User-side requests are signed with Tools.sign over uid, bid, the changed
 * fields, platform and channel. Content-side reads are signed with contentSign. Most calls read
 * bandInfo.bandId, so the band must be put into [bandInfo] before they run. uploadBandImage works
 * differently: it is a coroutine that may refresh storage credentials, asks for storage paths,
 * then builds upload tasks.
 */
package com.uu.main.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.uu.common.api.UserApi
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.BandChangeManagerModel
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.main.BandRecruitModel
import com.uu.common.bean.main.BandResponse
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CreateBandModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.main.InvitationMemberModel
import com.uu.common.bean.main.ReportRequest
import com.uu.common.bean.main.RoleItemModel
import com.uu.common.bean.main.SearchRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.bean.request.BandRequest
import com.uu.common.bean.response.JoinModel
import com.uu.common.extension.getChannelValue
import com.uu.common.im.ChatActivity
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import com.uu.main.txUtils.TXUploadUtils
import com.uu.main.utils.BandUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shared by the screens of one band (detail, members, roles, recruitment, invitations) through the
 * activity's ViewModelStore: [bandInfo] holds the band being shown or edited.
 */
class BandViewModel : BaseViewModel() {

    /**
     * Created on first use and seeded with an empty model, so [bandInfo] has a value from the
     * start.
     */
    private val bandLiveData: MutableLiveData<CreateBandModel> by lazy {
        BandLiveDataFactory().apply { value = CreateBandModel() }
    }

    /** Never null: a cleared value is replaced by an empty model. */
    val bandInfo: CreateBandModel
        get() {
            // Returns the stored instance itself, so callers edit the shared model in place.
            // Setting its fields does not notify observers, because no setValue happens.
            if (bandLiveData.value == null) {
                bandLiveData.value = CreateBandModel()
            }
            return bandLiveData.value!!
        }

    /** The role list once loaded; set to null to load it again. */
    val rolesLiveData: MutableLiveData<ArrayList<RoleItemModel>?> by lazy { MutableLiveData<ArrayList<RoleItemModel>?>() }

    /**
     * Appends LoginUtils.contentToken after the given values. For example, contentSign(bid, uid)
     * signs bid, uid and then the token; contentSign() signs the token alone.
     */
    private fun contentSign(vararg values: Any?) = Tools.signSecond(*values, LoginUtils.contentToken)

    /**
     * Overwrites any bid the caller set with bandInfo.bandId. It also fills uid, channel and
     * platform before signing, so later reads of request.bid see the managed band.
     */
    private fun CreateBandRequest.signed(vararg values: Any?): CreateBandRequest {
        bid = bandInfo.bandId
        uid = LoginUtils.uid
        channel = getChannelValue()
        platform = "mobile-android"
        // The signature order is uid, bid, then the given values, then platform and channel. For
        // modifyBand this gives uid, bid, field, value, platform, channel.
        sign = Tools.sign(uid, bid, *values, platform, channel)
        return this
    }

    /**
     * After the server accepts, the same field and value are written to the local band store,
     * keyed by the bid that signed() set.
     */
    fun modifyBand(request: CreateBandRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .modifyBand(request.signed(request.field, request.value))
        }, {
            BandUtils.modifyBandDb(request.bid, request.field, request.value)
            success()
        }, fail, refreshToken)
    }

    /**
     * Only toUid is signed besides the common fields. On success that member is also removed
     * locally from the band in bandInfo.
     */
    fun removeMember(request: CreateBandRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .removeMember(request.signed(request.toUid))
        }, {
            BandUtils.removeMember(request.bid, request.toUid)
            success()
        }, fail, refreshToken)
    }

    /**
     * The partner ids are sent in request.partners and signed as their Gson JSON text.
     */
    fun inviteMembers(partners: ArrayList<Long>, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            val request = CreateBandRequest()
            request.partners = partners
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .inviteMembers(request.signed(Gson().toJson(partners)))
        }, { success() }, fail, refreshToken)
    }

    /**
     * The reply goes to saveRolesToDb together with the request and success, so success is called
     * from there rather than here.
     */
    fun setRoles(request: CreateBandRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({ setBandRoles(request, this) }, {
            saveRolesToDb(it, request, success)
        }, fail, refreshToken)
    }

    /** Creates the band described by [request]; success gets the new band's id. */
    fun createTheBand(request: CreateBandRequest, success: (Long) -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // The id returned by the server is copied into the request before the local handler runs.
        // Genres come from the loaded band info, or an empty list when none is loaded.
        doUserHttp({ createTheBandBlock(request) }, {
            request.bandId = it.bandId
            createTheBandHandler(request, bandInfo.bandInfo?.genre_arr ?: arrayListOf(), success)
        }, fail, refreshToken)
    }

    /** The managed band's details (members, join ways, new-application flag) into [bandInfo]. */
    fun getBand(success: (BandResponse) -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // The band id and uid are passed in the same order as they are signed.
        doContentHttp({
            val uid = LoginUtils.uid
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                .getBrandInfo(bandInfo.bandId, uid, contentSign(bandInfo.bandId, uid))
        }, {
            // Stored before success runs, so the callback and later readers of bandInfo see the
            // new details.
            bandInfo.bandInfo = it
            success(it)
        }, fail, refreshToken)
    }

    /** Dissolves the managed band. */
    fun disTheBand(success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // The request's msgId is left as it is on a fresh CreateBandRequest. After success the
        // band is also dissolved in local data.
        doUserHttp({
            val request = CreateBandRequest()
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .disband(request.signed(request.msgId))
        }, {
            BandUtils.disTheBan(bandInfo.bandId)
            success()
        }, fail, refreshToken)
    }

    /** Applications to join the managed band, paged by [page] and the [time] of the first page. */
    fun doHttpApplyForList(
        page: Int,
        time: Long,
        success: (InvitationMemberModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // page and time are signed in the same order as they are sent: bid, uid, page, time.
        doContentHttp({
            val uid = LoginUtils.uid
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                .getApplyForList(bandInfo.bandId, uid, page, time, contentSign(bandInfo.bandId, uid, page, time))
        }, {
            // A new ApplyForListHandler is made for each reply and invoked with it, passing fail
            // and success on.
            ApplyForListHandler(fail, success)(it)
        }, fail, refreshToken)
    }

    /** Agrees to (type 1) or refuses (type 2) the application [id]. */
    fun doApplyManager(id: Long, type: Int, success: (JoinModel) -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // Built by hand rather than with signed(). platform and channel are whatever BandRequest
        // holds, and the sign order is uid, id, bid, type, platform, channel.
        doUserHttp({
            val request = BandRequest()
            request.bid = bandInfo.bandId
            request.id = id
            request.type = type
            request.uid = LoginUtils.uid
            request.sign = Tools.sign(request.uid, request.id, request.bid, request.type, request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java).applyManager(request)
        }, { JoinModelHandler(success)(it) }, fail, refreshToken)
    }

    /** Transfers the band's management to the member [toUid]. */
    fun changeManager(toUid: Long, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // The target member is set on the request and is the only extra signed value.
        doUserHttp({
            val request = CreateBandRequest()
            request.toUid = toUid
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .changeManager(request.signed(toUid))
        }, { success() }, fail, refreshToken)
    }

    /** Members the management can be handed to. */
    fun getAllowManagerList(success: (BandChangeManagerModel) -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // The uid is signed before the bid, matching the order of the arguments.
        doContentHttp({
            val uid = LoginUtils.uid
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                .getMembers(uid, bandInfo.bandId, contentSign(uid, bandInfo.bandId))
        }, { success(it) }, fail, refreshToken)
    }

    /** All roles; the id-0 entry ("other") gives [CreateBandModel.roleHint]. Cached in [rolesLiveData]. */
    fun getRoles(success: (ArrayList<RoleItemModel>) -> Unit, failure: (String?) -> Unit, refreshToken: () -> Unit) {
        // Once a list is cached, success runs at once with it and no request is made; failure and
        // refreshToken are never called on this path.
        rolesLiveData.value?.let {
            success(it)
            return
        }
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java).getRoles(contentSign())
        }, { model ->
            val data = model.data
            if (data == null) {
                failure(model.msg)
            } else {
                // roleHint changes only on a fresh load and only if an entry with id 0 exists;
                // otherwise it keeps its value.
                data.firstOrNull { it.id == 0L }?.let { bandInfo.roleHint = it.name }
                rolesLiveData.value = data
                success(data)
            }
        }, failure, refreshToken)
    }

    /** Band square: bands that recruit, matching [keyword]. */
    fun doHttpGetRecruit(
        keyword: String,
        page: Int,
        onSuccess: (BandRecruitModel) -> Unit,
        onError: (String?) -> Unit,
        onExpireToken: () -> Unit
    ) {
        // uid is sent as text here. It is signed after keyword: keyword, uid, page, platform,
        // channel.
        doUserHttp({
            val request = SearchRequest().apply {
                channel = getChannelValue()
                platform = "mobile-android"
                this.page = page
                this.keyword = keyword
                uid = LoginUtils.uid.toString()
                sign = Tools.sign(keyword, uid, page, platform, channel)
            }
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java).searchBandInSquare(request)
        }, {
            // A reply without data goes to onError with the server's msg.
            if (it.data == null) onError(it.msg) else onSuccess(it)
        }, onError, onExpireToken)
    }

    /** The recruit posts of band [bid] with its manager and the viewer's apply state. */
    fun doHttpBandRecruitList(
        bid: Long,
        success: (BandRecruitDetailModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // The request object is built for bid and invoked to make the call; the handler is made
        // per reply in the same way.
        doContentHttp({ BandRecruitDetailRequest(bid)() }, {
            BandRecruitDetailHandler(fail, success)(it)
        }, fail, refreshToken)
    }

    /** Adds, edits or removes recruit posts ([BandRequest.type] 1, 2, 3). */
    fun createRecruit(
        request: BandRequest,
        doSuccess: () -> Unit,
        doError: (String?) -> Unit,
        doRefreshToken: () -> Unit
    ) {
        // createRecruitBlock builds the call and createRecruitHandler receives its reply together
        // with doSuccess.
        doUserHttp({ createRecruitBlock(request) }, { createRecruitHandler(it, doSuccess) }, doError, doRefreshToken)
    }

    /**
     * Sets uid and sign on the caller's request object itself.
     */
    fun doPublishOrUpdateRecruit(request: BandRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            request.uid = LoginUtils.uid
            // An id of 0 means a new post, so id is left out of the signature. For example, id 0
            // signs uid, bid, roleId, roleName, txt, platform, channel, while id 12 puts 12 right
            // after uid.
            request.sign = if (request.id == 0L) {
                Tools.sign(request.uid, request.bid, request.roleId, request.roleName, request.txt, request.platform, request.channel)
            } else {
                Tools.sign(request.uid, request.id, request.bid, request.roleId, request.roleName, request.txt, request.platform, request.channel)
            }
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java).publishRecruit(request)
        }, { success() }, fail, refreshToken)
    }

    /**
     * The request and handler objects are built and invoked per call, as in doHttpBandRecruitList.
     */
    fun doDeleteRecruit(request: BandRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({ DeleteRecruitRequest(request)() }, { DeleteRecruitHandler(success)(it) }, fail, refreshToken)
    }

    /** Asks to join band [bid]; the answer's status tells whether a role is missing (1), refused (2) or to chat (3). */
    fun doSendJoinMsg(bid: Long, success: (BaseModel) -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        // BandViewModelDoSendJoinMsg1(bid) is passed directly as the request block; its reply
        // reaches success unchanged.
        doUserHttp(BandViewModelDoSendJoinMsg1(bid), { success(it) }, fail, refreshToken)
    }

    /** Opens a one-to-one chat with [id]. */
    fun addFriend(id: String, name: String?) {
        // The user-info lookup is started, but the chat below is opened without waiting for its
        // callback.
        V2TIMManager.getInstance().getUsersInfo(listOf(id), BandViewModelFetchUserInfo1())
        val info = ChatInfo()
        info.type = V2TIMConversation.V2TIM_C2C
        info.id = id
        // A null or empty name falls back to the id as the chat title.
        info.chatName = if (TextUtils.isEmpty(name)) id else name!!
        val intent = Intent(BaseApplication.context, ChatActivity::class.java)
        intent.putExtra("chatInfo", info)
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }

    /** The band's invitations, paged by [page] and the [time] of the first page. */
    fun doHttpInvitationList(
        page: Int,
        time: Long,
        success: (InvitationMemberModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({
            val uid = LoginUtils.uid
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                .getInvitationList(bandInfo.bandId, uid, page, time, contentSign(bandInfo.bandId, uid, page, time))
        }, {
            // A reply with no band_member list counts as a failure and carries the server's msg.
            if (it.band_member == null) fail(it.msg) else success(it)
        }, fail, refreshToken)
    }

    /** Cancels (type 1) or deletes (type 2) the invitation [id] sent to [authorId]. */
    fun doInvitationManager(
        id: Long,
        authorId: Long,
        type: Int,
        success: (JoinModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            val request = BandRequest()
            request.bid = bandInfo.bandId
            request.id = id
            request.type = type
            request.uid = LoginUtils.uid
            request.sign = Tools.sign(request.uid, request.id, request.bid, request.type, request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java).invitationManager(request)
        }, { success(it) }, fail, refreshToken)
    }

    /**
     * Uses UserApi rather than BandApi; uid, channel and platform are written into the caller's
     * request.
     */
    fun report(request: ReportRequest, success: () -> Unit, fail: (String?) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            request.uid = LoginUtils.uid
            request.channel = getChannelValue()
            request.platform = "mobile-android"
            // With no pictures, null is signed in place of the JSON list, so the signature order
            // stays uid, toUid, reason, desc, images, platform, channel.
            val images = if (request.pics.isNullOrEmpty()) null else Gson().toJson(request.pics)
            request.sign = Tools.sign(request.uid, request.toUid, request.reason, request.desc, images,
                request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).report(request)
        }, { success() }, fail, refreshToken)
    }

    /** What to ask storage paths for: one entry (size, extension) per file; null if a file is missing. */
    private fun uploadRequest(type: Int, uid: Long, videos: ArrayList<Video>): CosResId? {
        // Every file is checked for existence before any size is read. A single missing path makes
        // the whole request null.
        if (videos.any { !FileTools.isExists(File(it.path)) }) return null
        val request = CosResId()
        request.type = type
        request.uid = uid
        request.channel = getChannelValue()
        request.platform = "mobile-android"
        // Makes one CosResItem per video, in the same order. A zero width or height is read from
        // the file and written back into the caller's Video.
        request.pic = videos.mapTo(ArrayList()) {
            if (it.width == 0 || it.height == 0) {
                val size = MediaTools.getImageSize(it.path)
                it.width = size.first
                it.height = size.second
            }
            CosResItem().apply {
                w = it.width
                h = it.height
                // Only the extension is sent; for example, a path ending in "a.jpg" gives "jpg".
                end = File(it.path).extension
            }
        }
        val pic = Gson().toJson(request.pic)
        // Type 0 leaves the type out of the signature; other types sign it right after uid.
        request.sign = if (type == 0) {
            Tools.sign(request.uid, pic, request.platform, request.channel)
        } else {
            Tools.sign(request.uid, type, pic, request.platform, request.channel)
        }
        return request
    }

    /**
     * Gets storage paths for [videos] (type 0: the user's, other types: the band's) and makes one
     * upload task per file.
     */
    fun uploadBandImage(
        type: Int,
        videos: ArrayList<Video>,
        onSuccess: (tasks: ArrayList<UpLoadTask>) -> Unit,
        onError: (msg: String?) -> Unit
    ) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The callbacks
        // run on the scope's main dispatcher, while blocking steps switch to IO.
        viewModelScope.launch {
            try {
                val uid = LoginUtils.uid
                // Credentials are fetched and the transfer manager is set up only when
                // TXUploadUtils asks for it. A null reply or a nonzero code stops here with an
                // error.
                if (TXUploadUtils.isNeedUpdate()) {
                    val info: CosTempInfoModel? = withContext(Dispatchers.IO, BandViewModelExcCredential2(uid))
                    if (info == null || info.code != 0) {
                        onError("验证信息获取失败!")
                        return@launch
                    }
                    TXUploadUtils.initTransferManager(info)
                }
                // Done on IO because it checks files and may read image sizes.
                val id = withContext(Dispatchers.IO) { uploadRequest(type, uid, videos) }
                if (id == null) {
                    onError("资源文件丢失或被删除!")
                    return@launch
                }
                // Type 0 asks the user's path endpoint; every other type asks the band's.
                val model: CosResModel? = if (type == 0) {
                    withContext(Dispatchers.IO, BandViewModelExcCosSourceIds2(id))
                } else {
                    withContext(Dispatchers.IO, BandViewModelExcBandCosSourceIds2(id))
                }
                if (model == null || model.code != 0) {
                    onError("服务器请求路径失败!")
                    return@launch
                }
                // A reply whose number of paths differs from the number of files is rejected
                // before any task is made.
                if (model.pic.size != videos.size) {
                    onError("服务器存储路径与本地文件不符")
                    return@launch
                }
                onSuccess(createUploadTasks(model, videos))
            } catch (e: Exception) {
                // Any exception from the steps above, including those thrown inside the IO blocks,
                // ends here with a generic error message.
                e.printStackTrace()
                onError("创建请求失败, 请重试!")
            }
        }
    }
}
