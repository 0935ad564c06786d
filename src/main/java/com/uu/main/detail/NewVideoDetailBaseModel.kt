/*
 * Loads feeds of works for a detail screen and sends vote and watch requests, all through the
 * inherited doContentHttp with a signed parameter map. fetchDataDetail is the entry point: dType 1
 * goes to the recommendation flow, which sends an init flag of 1 for refresh or 2 for load more,
 * while dTypes 2 to 8 build a map per type and go through realFetchUnRecommendDetail. The paging
 * state nextPageNum is shared by the map builders, the signers and the feed response handlers,
 * which are given this model. A refresh resets it to 0 before the map is built, so the page number
 * and the signature agree. fetchPicDetailData is a separate single-work path that filters and
 * marks comments before returning one WorkBean.
 */
package com.uu.main.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.billy.android.swipe.internal.ActivityTranslucentUtil
import com.uu.common.api.HomeApi
import com.uu.common.api.HomeRepository
import com.uu.common.base.BaseApplication
import com.uu.common.bean.WorkBean
import com.uu.common.extension.getDeviceId
import com.uu.common.extension.logD
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.FocusOnViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 最新视频基类
 */
open class NewVideoDetailBaseModel : FocusOnViewModel() {
    /**
     * Values sent as the init parameter of the recommendation request: 1 when refreshing, 2 when
     * loading more.
     */
    companion object {
        private const val STATUS_REFRESH  = 1
        private const val STATUS_LOAD_MORE  = 2
    }
    /**
     * Stores STATUS_REFRESH in init, builds the signed map with that value and passes the response
     * to onRefreshRecommendFlowResponse, which decides what reaches success; request failures go
     * to fail and token errors to refreshToken.
     */
    private fun getRefreshRecommend(success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                    fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        init = STATUS_REFRESH
        val params = recommendParams(init)
        doContentHttp(
            {
                val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                api.getUnRecommendDetail(params)
            },
            { onRefreshRecommendFlowResponse(it, fail, success) },
            {
                fail(it)
            },
            refreshToken
        )
    }

    /**
     * Same as the refresh path but with init 2, and the response goes to
     * onLoadMoreRecommendFlowResponse; this success callback takes a non-null list.
     */
    private fun getLoadMoreRecommend(success: (first: Boolean, dataArray: ArrayList<WorkBean>) -> Unit,
                                    fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        init = STATUS_LOAD_MORE
        val params = recommendParams(init)
        doContentHttp(
            {
                val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                api.getUnRecommendDetail(params)
            },
            { onLoadMoreRecommendFlowResponse(it, fail, success) },
            {
                fail(it)
            },
            refreshToken
        )
    }
    /**
     * 获取推荐信息
     */
    private fun fetchDataRecommend(refresh : Boolean, success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                   fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit) {
        // The recommendation flow keeps no page number; only init tells a first page from a later
        // one.
        if(refresh){
            getRefreshRecommend(success, fail, refreshToken)
        }else{
            getLoadMoreRecommend(success, fail, refreshToken)
        }
    }

    /**
     * Last init value used for a recommendation request; recommendParams takes a parameter of the
     * same name, which shadows this field inside it.
     */
    private var init = 1
    /**
     * The device id, or "0" when none is returned, goes through Tools.sign, and that result rather
     * than the raw id is both sent as imei and fed into the signature with the scene id, uid, init
     * and content token.
     */
    private fun recommendParams(init: Int):HashMap<String,String>{
        val imei = getDeviceId(BaseApplication.context) ?: "0"
        val newIMei = Tools.sign(imei)
        val map = hashMapOf<String,String>()
        map["dtype"] = "1"
        map["sceneId"] = "tj01"
        map["uid"] = LoginUtils.getUid().toString()
        map["imei"] = newIMei
        map["init"] = init.toString()
        map["sign"] = signRecommend(newIMei,init)
        return map
    }

    /**
     * Refresh request for dTypes 2 to 8; the response goes to RefreshUnRecommendHandler, which
     * receives this model along with the callbacks.
     */
    private fun refreshUnRecommend(c: HashMap<String, String>,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                       fail: (errorMsg: String?) -> Unit, tokenError : () -> Unit){
        doContentHttp(
                {
                    // Runs when the request executes, after the map and signature were already
                    // built, so it affects only what the handler and later calls see.
                    nextPageNum = 0
                    val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    api.getUnRecommendDetail(c)
                },
                RefreshUnRecommendHandler(success, this, fail),
                {
                    fail(it)
                },
                tokenError
        )
    }

    private fun loadMoreUnRecommend(map: HashMap<String, String>,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                        fail: (errorMsg: String?) -> Unit, tokenError : () -> Unit) {
        // -1 marks that no further page exists; then no request is made and success gets true with
        // an empty list, so a load more after the last page adds nothing.
        if(nextPageNum != -1){
            doContentHttp(
                    {
                        val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                        api.getUnRecommendDetail(map)
                    },
                    LoadMoreUnRecommendHandler(success, this, fail),
                    {
                        fail(it)
                    },
                    tokenError
            )
        }else{
            //无更多数据
            success(true, ArrayList<WorkBean>())
        }
    }

    /**
     * Single request for the picture detail path; RealRefreshPicDetailHandler gets only the
     * callbacks, not this model, so paging state is not involved.
     */
    private fun realRefreshPicDetail(map: HashMap<String, String>,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                     fail: (errorMsg: String?) -> Unit, tokenError : () -> Unit){
        doContentHttp(
            {
                val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                api.getUnRecommendDetail(map)
            },
            RealRefreshPicDetailHandler(success, fail),
            {
                fail(it)
            },
            tokenError
        )
    }

    private fun realFetchUnRecommendDetail(refresh : Boolean,map: HashMap<String, String>, success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                              fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        // Both branches call the same endpoint; they differ only in the response handler and in
        // the -1 check on load more.
        if(refresh){
            refreshUnRecommend(map,success,fail,refreshToken)
        }else{
            loadMoreUnRecommend(map,success,fail,refreshToken)
        }
    }

    private fun fetchUnRecommendDetail(dType: Int, id: String, refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                       fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        // Reset before the per-type map is built, so a refresh always sends and signs page 0; for
        // example, after several load mores a refresh still asks for page 0 and not the current
        // page.
        if(refresh){
            nextPageNum = 0
        }

        // dType 2, 3 to 7 and 8 each use a different key set; any other value builds no request
        // and calls none of the callbacks.
        if(dType == 2){
            request2(refresh ,success, fail, refreshToken)
        }else if(dType in 3..7){
            request34567(dType, id, refresh,success, fail, refreshToken)
        }else if(dType == 8){
            request8(dType, id, refresh,success, fail, refreshToken)
        }
    }

    private fun fetchRecommendDetail(refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                                     fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        fetchDataRecommend(refresh,success, fail, refreshToken)
    }

    /**
     * Sends uid and the current page; sign2 reads nextPageNum itself, so the sent page and the
     * signed page are the same value.
     */
    private fun request2(refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                         fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        val uid = LoginUtils.getUid().toString()
        val map = hashMapOf<String,String>()
        map["dtype"] = "2"
        map["uid"] = uid
        map["pagenum"] = nextPageNum.toString()
        map["sign"] = sign2(uid)
        realFetchUnRecommendDetail(refresh, map, success, fail, refreshToken)

    }
    /**
     * Loads one work by id through the dType 8 picture path and keeps only the first item of the
     * list; a null or empty list is reported as fail(null).
     */
    fun fetchPicDetailData(workId :Long, success: (workBean: WorkBean) -> Unit,
                           fail: (errorMsg: String?) -> Unit, tokenError : () -> Unit){
        request8Pic(8,workId.toString(),
                success = { _, dataArray ->
                    if(dataArray.isNullOrEmpty()){
                        fail(null)
                    }else{
                        val workBean = dataArray[0]
                        // Comment processing runs on the IO dispatcher, and success is then called
                        // on viewModelScope's main dispatcher, so the caller gets the bean on the
                        // main thread.
                        viewModelScope.launch {
                            val likedIds = ArrayList<String>()
                            // 过滤需移除的评论并设置展开与点赞状态
                            val dataFinal = withContext(Dispatchers.IO) {
                                // Drops comments that WorkUtils.checkRemove flags, sets state from
                                // child_num (3 gives 1, 0 gives 0) and sets is_like from
                                // WorkUtils.meLikeComment; with no comment list the result stays
                                // null.
                                workBean.comment?.filter {
                                    !WorkUtils.checkRemove(it)
                                }?.onEach {
                                    it.state = if(it.child_num > 0) 1 else 0
                                    it.is_like = WorkUtils.meLikeComment(it.id, likedIds)
                                }
                            }
                            // The bean is changed in place, so the filtered list replaces the one
                            // parsed from the response.
                            workBean.comment = dataFinal
                            success(workBean)
                        }
                    }
                },
                fail = {
                    fail(it)
                },
                tokenError = tokenError
        )
    }
    /**
     * Same keys as request8 but without paging; sign8Pic computes the same signature as sign8.
     */
    private fun request8Pic(dType: Int, wid: String, success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                              fail: (errorMsg: String?) -> Unit, tokenError : () -> Unit){
        val uid = LoginUtils.getUid().toString()
        val map = hashMapOf<String,String>()
        map["dtype"] = dType.toString()
        map["proid"] = wid
        map["uid"] = uid
        map["sign"] = sign8Pic(uid, wid)
       realRefreshPicDetail(map,success,fail,tokenError)
    }

    /**
     * Feed for one work given as proid; no pagenum is sent, and the signature covers only uid,
     * work id and content token.
     */
    private fun request8(dType: Int, wid: String, refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                         fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        val uid = LoginUtils.getUid().toString()
        val map = hashMapOf<String,String>()
        map["dtype"] = dType.toString()
        map["proid"] = wid
        map["uid"] = uid
        map["sign"] = sign8(uid, wid)
        realFetchUnRecommendDetail(refresh, map, success, fail, refreshToken)

    }
    /**
     * dTypes 3 to 7 share this key set: target id, uid and current page, with sign3456 reading
     * nextPageNum while the map is built.
     */
    private fun request34567(dType: Int, id: String,refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                             fail: (errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        val uid = LoginUtils.getUid().toString()
        val map = hashMapOf<String,String>()
        map["dtype"] = dType.toString()
        map["id"] = id
        map["uid"] = uid
        map["pagenum"] = nextPageNum.toString()
        map["sign"] = sign3456(id, uid)
        realFetchUnRecommendDetail(refresh, map, success, fail, refreshToken)

    }

    /**
     * Page to request for dTypes 2 to 7; starts at 1, every refresh resets it to 0, and -1 stops
     * load more. It is public and the feed handlers receive this model.
     */
    var nextPageNum = 1
    private  fun sign2(uid: String): String {
        return Tools.signSecond(uid,nextPageNum, LoginUtils.getContentToken())
    }

    private fun sign3456(id: String, uid: String): String {
        return Tools.signSecond(id,uid,nextPageNum, LoginUtils.getContentToken())
    }

    private fun sign8(uid: String, wid: String): String {
        return Tools.signSecond(uid, wid, LoginUtils.getContentToken())
    }

    private fun sign8Pic(uid: String, wid: String): String {
        return Tools.signSecond(uid, wid, LoginUtils.getContentToken())
    }

    private fun signPic(workId: Long) :String{
        val uid = LoginUtils.getUid()
        val contentToken = LoginUtils.getContentToken()
        logD("FocusOnViewModel DetailBaseModel,uid=$uid,workId=$workId")
        return Tools.signSecond(LoginUtils.getUid(), workId, contentToken)
    }

    /**
     * Signs the same scene id, uid, processed imei and init that recommendParams sends, so the two
     * must change together.
     */
    private  fun signRecommend(imei: String, init: Int): String {
        return Tools.signSecond("tj01",LoginUtils.getUid(),imei,init,LoginUtils.getContentToken())
    }

    /**
     * Signature for the watch report sent by doAddWatch, covering type, work id and content token.
     */
    internal fun signAddWatch(type: Int, workId: Long): String {
        return Tools.signSecond(type, workId, LoginUtils.getContentToken())
    }

    /**
     * dType 1 selects the recommendation flow and ignores id; all other values go to the per-type
     * flow, where id is used only for dTypes 3 to 8.
     */
    fun fetchDataDetail(dType: Int, id: String, refresh : Boolean,success: (first: Boolean, dataArray: ArrayList<WorkBean>?) -> Unit,
                        fail:(errorMsg: String?) -> Unit, refreshToken: () -> Unit){
        if (dType == 1) {
            fetchRecommendDetail(refresh,success, fail, refreshToken)
        } else {
            fetchUnRecommendDetail(dType, id, refresh,success, fail, refreshToken)
        }
    }

    /**
     * Records a vote for tagId on a work; a token error is passed to fail with null rather than
     * through a separate callback.
     */
    fun vote(workId : Long, tagId : Long, success: () -> Unit, fail: (errorMsg: String?) -> Unit){
        val uid = LoginUtils.getUid()
        val sign = Tools.sign(uid, workId, tagId ,LoginUtils.getContentToken())
        doContentHttp(
                {
                    val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    api.vote(UrlC.voteUrl(), uid, workId, tagId ,sign)
                },
                {
                    success()
                },
                { errorMsg ->
                    fail(errorMsg)
                },
                {
                    fail(null)
                }
        )
    }

    /**
     * Reads the user's current vote and passes the response's votes field, which may be null, to
     * success.
     */
    fun getVote(success: (tagId: Int?) -> Unit, fail: (errorMsg: String?) -> Unit){
        val uid = LoginUtils.getUid()
        val sign = Tools.sign(uid ,LoginUtils.getContentToken())
        doContentHttp(
                {
                    val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    api.getVotes(UrlC.voteUrl, uid, sign)
                },
                {  tagId ->
                    success(tagId.votes)
                },
                { errorMsg ->
                    fail(errorMsg)
                },
                {
                    fail(null)
                }
        )
    }

    /**
     * Reports a watch without waiting and with no callbacks; the coroutine runs on IO and is
     * cancelled together with the view model.
     */
    fun doAddWatch(type: Int, workId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            HomeRepository.instance.doGetAddWatch(type,workId,signAddWatch(type, workId))
        }
    }

    /**
     * Each of these LiveData objects is created on first access and holds no value until something
     * sets it.
     */
    val keyBordDismiss : MutableLiveData<Boolean> by lazy  {
        MutableLiveData()
    }

    val translucentUtil : MutableLiveData<ActivityTranslucentUtil> by lazy {
        MutableLiveData()
    }

    /**
     * Holds the work currently shown to observers of this model.
     */
    val currentWorkBean : MutableLiveData<WorkBean> by lazy {
        MutableLiveData()
    }
}
