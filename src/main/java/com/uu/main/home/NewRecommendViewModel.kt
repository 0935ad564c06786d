/*
 * Loads recommended works for the home feed, works related to an instrument, and search results,
 * all through signed requests, and prepares each returned work's media before handing it back
 * through caller-supplied callbacks. Feed requests go through fetchDataRecommend to either the
 * refresh path or the load-more path, and both sign the user, the device and a status value.
 * getLocalRecommend reads a locally saved list into localRecommendModel. storeRecommend later
 * merges new works into that model, so reading the cache first lets new works be merged rather
 * than replace it. Search chains a keyword search with a detail lookup.
 */
package com.uu.main.home

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.uu.common.base.BaseApplication
import com.uu.common.bean.LikeBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.InstrumentRecommendModel
import com.uu.common.bean.main.RecommendListModel
import com.uu.common.bean.main.SearchRequest
import com.uu.common.bean.response.FocusListResponse
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.getDeviceId
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.api.InstrumentApi
import com.uu.main.api.RecommendApi
import com.uu.main.api.SearchApi
import com.uu.main.bean.SearchDetailModel
import com.uu.main.track.TrackUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.FocusOnViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each network call passes doContentHttp four lambdas: one that builds the request, one that
 * handles the response, one that reports failure and one that forwards to refreshToken.
 */
class NewRecommendViewModel : FocusOnViewModel() {

    /**
     * Status value signed and sent with a refresh request. Each refresh sets it to STATUS_REFRESH,
     * and each load more sets it to STATUS_LOAD_MORE.
     */
    private var init: Int = STATUS_REFRESH

    /**
     * In-memory copy of the cached list. It stays null until a cache read succeeds or
     * storeRecommend first saves, and storeRecommend starts a fresh cache while it is null.
     */
    private var localRecommendModel: RecommendListModel? = null

    fun fetchDataRecommend(
        refresh: Boolean,
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // A refresh asks for the first batch, and any other call asks for the next batch with the
        // load-more status.
        if (refresh) {
            getRefreshRecommend(success, fail, refreshToken)
        } else {
            getLoadMoreRecommend(success, fail, refreshToken)
        }
    }

    fun getLocalRecommend(success: (ArrayList<WorkBean>?) -> Unit) {
        RxUtils.doObservableAuto<RecommendListModel>({
            // A missing cache fails the non-null assertion here rather than yielding an empty
            // list.
            Tools.getLocalData("recommendList", RecommendListModel::class.java)!!
        }, {
            // The loaded model is kept so that storeRecommend can filter duplicates against it.
            localRecommendModel = it
            success.invoke(it.data)
        }, {
            success.invoke(null)
        })
    }

    private fun getRefreshRecommend(
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        init = STATUS_REFRESH
        doContentHttp<FocusListResponse>({
            // With no login, user id 0 and a fallback token are used, so the request is still
            // signed.
            val (userId, token) = LoginUtils.loginModel?.let { Pair(it.id, it.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN") } ?: Pair(0L, "YOUR_DEFAULT_CONTENT_TOKEN")
            val deviceId = getDeviceId(BaseApplication.context) ?: "0"
            // Only the signed form of the device id goes into both the signature and the request.
            val deviceIdSign = Tools.sign(deviceId)
            // The signature covers the same scene, user, device sign, page 1 and status values as
            // the request, so both lists must match in value and order.
            val signStr = Tools.signSecond("tj01", userId, deviceIdSign, 1, init, token)
            RetrofitUtils.instance.getContentApi(RecommendApi::class.java)
                .getRecommends1("tj01", userId, deviceIdSign, 1, init, signStr)
        }, {
            if (it.data == null) {
                fail.invoke(null)
            } else {
                // handleData changes the works in place, off the main thread, so the same list is
                // returned.
                val dataFinal = withContext(Dispatchers.Default) {
                    val data = it.data as ArrayList<WorkBean>
                    handleData(data)
                    data
                }
                // The flag tells the caller the batch was empty. For example, an empty list gives
                // (true, empty list).
                success.invoke(dataFinal.isNullOrEmpty(), dataFinal)
            }
        }, {
            fail.invoke(null)
        }, {
            refreshToken.invoke()
        })
    }

    private fun getLoadMoreRecommend(
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        init = STATUS_LOAD_MORE
        doContentHttp<FocusListResponse>({
            val (userId, token) = LoginUtils.loginModel?.let { Pair(it.id, it.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN") } ?: Pair(0L, "YOUR_DEFAULT_CONTENT_TOKEN")
            val deviceId = getDeviceId(BaseApplication.context) ?: "0"
            val deviceIdSign = Tools.sign(deviceId)
            // Signs the constant directly, which equals the value just stored in init.
            val signStr = Tools.signSecond("tj01", userId, deviceIdSign, 1, STATUS_LOAD_MORE, token)
            RetrofitUtils.instance.getContentApi(RecommendApi::class.java)
                .getRecommends1("tj01", userId, deviceIdSign, 1, STATUS_LOAD_MORE, signStr)
        }, {
            if (it.data == null) {
                fail.invoke(null)
            } else {
                val dataFinal = withContext(Dispatchers.Default) {
                    val data = it.data as ArrayList<WorkBean>
                    handleData(data)
                    data
                }
                success.invoke(dataFinal.isNullOrEmpty(), dataFinal)
            }
        }, {
            fail.invoke(null)
        }, {
            refreshToken.invoke()
        })
    }

    /**
     * Type 1 works get picture handling, types 3 and 4 get video handling plus a cover check, and
     * works of any other type pass through unchanged.
     */
    fun handleData(workList: ArrayList<WorkBean>) {
        workList.forEach { work ->
            when (work.type) {
                1 -> {
                    WorkUtils.handlePicFocus(work)
                }

                3, 4 -> {
                    WorkUtils.handleVideo(work)
                    WorkUtils.checkVideoPic(work)
                }
            }
        }
    }

    fun getRecommendInstruments(
        instrumentId: String,
        page: Int,
        success: (InstrumentRecommendModel) -> Unit,
        fail: () -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp<InstrumentRecommendModel>({
            val (userId, token) = LoginUtils.loginModel?.let { Pair(it.id, it.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN") } ?: Pair(0L, "YOUR_DEFAULT_CONTENT_TOKEN")
            // Signs twice: first over instrument, user, page and token, then that result is signed
            // again to form the sign that is sent. The token itself is not a request field.
            val recommendSign = Tools.sign(instrumentId, userId, page, token)
            val sign = Tools.sign(recommendSign)
            RetrofitUtils.instance.getContentApi(InstrumentApi::class.java)
                .getInstrumentRecommend(instrumentId, userId.toString(), page, sign)
        }, {
            val dataList = it.data
            // Both branches hand the model to success, and only a non-empty list is prepared first
            // on a background dispatcher.
            if (!dataList.isNullOrEmpty()) {
                it.data = withContext(Dispatchers.Default) {
                    WorkUtils.handleData(dataList)
                    dataList
                }
                success(it)
            } else {
                success(it)
            }
        }, {
            fail()
        }, {
            refreshToken.invoke()
        })
    }

    /**
     * 搜索
     */
    fun search(
        type: Int,
        keyWord: String,
        page: Int,
        success: (SearchDetailModel) -> Unit,
        fail: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The first step is the keyword search on the user API, built and sent on the IO
                // dispatcher.
                val searchModel = withContext(Dispatchers.IO) {
                    val request = SearchRequest()
                    request.channel = getChannelValue()
                    request.platform = "mobile-android"
                    request.keyword = keyWord
                    request.page = page
                    request.type = type
                    val uid = LoginUtils.uid.toString()
                    // A uid of 0 means no logged-in user, so the uid field is left unset.
                    if (uid != "0") request.uid = uid
                    request.sign = Tools.sign(
                        keyWord, type, page, request.platform, request.channel
                    )
                    RetrofitUtils.instance.getUserApi(SearchApi::class.java).search(request)
                }
                val data = searchModel?.data
                // A missing body or list counts as a failure. An empty list counts as a successful
                // empty result and skips the detail request.
                if (searchModel == null || data == null) {
                    fail()
                    return@launch
                }
                if (data.isEmpty()) {
                    success(SearchDetailModel().also { it.data = arrayListOf() })
                    return@launch
                }
                val detailModel = withContext(Dispatchers.IO) {
                    val (userId, token) = LoginUtils.loginModel?.let { Pair(it.id.toString(), it.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN") } ?: Pair("0", "YOUR_DEFAULT_CONTENT_TOKEN")
                    // The search results are turned into JSON, and that string is both signed and
                    // sent as the detail query. A null conversion falls back to an empty JSON
                    // array.
                    val jsonStr = Tools.getJsonStr(data) ?: "[]"
                    val signStr = Tools.signSecond(jsonStr, userId, type, token)
                    RetrofitUtils.instance.getContentApi(SearchApi::class.java)
                        .searchDetail(jsonStr, userId, type, signStr)
                }
                val detailData = detailModel?.data
                if (detailModel == null || detailData == null) {
                    fail()
                    return@launch
                }
                // Paging values are copied from the search response, so the caller sees the
                // keyword search's paging on the detail model.
                detailModel.page = searchModel.page
                detailModel.totalPages = searchModel.totalPages
                val workList = withContext(Dispatchers.Default) {
                    WorkUtils.handleData(detailData)
                    detailData
                }
                detailModel.data = workList
                success(detailModel)
            } catch (e: Exception) {
                e.printStackTrace()
                fail()
            }
        }
    }

    fun storeRecommend(recommendListModel: RecommendListModel) {
        // A null or empty incoming list leaves both the cache and the saved data untouched.
        if (recommendListModel.data.isNullOrEmpty()) return
        val tempList = if (localRecommendModel == null) {
            // With no cache yet, the incoming model is used unfiltered.
            recommendListModel
        } else {
            val deleteCount = localRecommendModel?.data?.size ?: 0
            if (deleteCount > 0) {
                // Walking indices from the end keeps a removal from shifting entries not yet
                // checked. Cached works with a non-empty local_head are dropped, so 8 cached works
                // with 2 such entries leave 6.
                for (i in deleteCount - 1 downTo 0) {
                    if (!TextUtils.isEmpty(localRecommendModel?.data?.get(i)?.local_head)) localRecommendModel?.data?.removeAt(i)
                }
            }
            val addList = ArrayList(recommendListModel.data!!)
            RecommendListModel().also {
                val filterList =
                    addList.filter { a -> localRecommendModel?.data?.any { b -> a.work_id == b.work_id } == true }
                if (filterList.isNotEmpty()) addList.removeAll(filterList)
                it.data = addList
            }
        }
        val size = tempList.data?.size ?: 0
        // If every incoming work was a duplicate, nothing is saved.
        if (size <= 0) return
        // With 10 or more new works, the last 10 of them replace the cache.
        if (size >= 10) localRecommendModel = RecommendListModel().also { it.data = ArrayList(tempList.data!!.takeLast(10)) }
        else {
            if (localRecommendModel == null) {
                localRecommendModel = RecommendListModel().also { it.data = arrayListOf() }
            }
            localRecommendModel?.apply {
                // Only the filtered new works are appended. For example, 6 cached plus 7 incoming
                // (2 duplicates) gives 5 new, so 11 are held and then trimmed to the last 10.
                data?.addAll(tempList.data!!)
                // takeLast keeps the most recently added works, because new works are appended at
                // the end.
                if ((data?.size ?: 0) > 10) data = data?.takeLast(10) as ArrayList<WorkBean>?
            }
        }
        // Saves under the same key that getLocalRecommend reads.
        Tools.saveLocalData("recommendList", localRecommendModel!!)
    }

    fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        // Sends a like or unlike tracking event, chosen by likeOperate, with fixed identifiers for
        // this feed.
        if (likeOperate) TrackUtils.like(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01") else TrackUtils.unlike(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01")
    }

    companion object {
        /**
         * Sent and signed as the status parameter: 1 marks a refresh and 2 marks a load more.
         */
        private const val STATUS_REFRESH = 1
        private const val STATUS_LOAD_MORE = 2
    }
}
