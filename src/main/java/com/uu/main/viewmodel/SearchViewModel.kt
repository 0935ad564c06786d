/*
 * Runs keyword searches as two chained requests: the user API returns matching ids and paging,
 * then the content API returns details for those ids. Both search methods launch in
 * viewModelScope, do their network work on Dispatchers.IO and report through success or fail
 * callbacks instead of exposed state. The only shared state is the cached recommend list, which
 * storeRecommend prunes, de-duplicates, caps at ten items and saves under "recommendList";
 * uploadRecommendLike only sends a tracking event.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.LikeBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.HotSearchModel
import com.uu.common.bean.main.RecommendListModel
import com.uu.common.bean.main.SearchRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.SearchApi
import com.uu.main.bean.SearchDetailModel
import com.uu.main.bean.SearchModel
import com.uu.main.track.TrackUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : BaseViewModel() {

    /**
     * Hands a signed request block to doContentHttp and forwards each of its three outcomes to the
     * matching caller callback.
     */
    fun getHotSearchList(
        success: (HotSearchModel) -> Unit,
        fail: () -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({
            val sign = Tools.signSecond(LoginUtils.getContentToken())
            RetrofitUtils.getInstance().getContentApi(SearchApi::class.java).hotSearch(sign)
        }, { result ->
            success(result)
        }, {
            fail()
        }, {
            refreshToken()
        })
    }

    /**
     * The second request needs the ids from the first, so it is never sent when the first fails or
     * finds nothing; any exception in either step is printed and turned into fail().
     */
    fun search(type: Int, keyWord: String, page: Int, success: (SearchDetailModel) -> Unit, fail: () -> Unit) {
        viewModelScope.launch {
            try {
                val userResult: SearchModel? = withContext(Dispatchers.IO) {
                    val searchRequest = SearchRequest()
                    searchRequest.channel = channelValue
                    searchRequest.platform = "mobile-android"
                    searchRequest.keyword = keyWord
                    searchRequest.page = page
                    searchRequest.type = type
                    val uid = LoginUtils.getUid().toString()
                    // For the id "0" the uid field is left unset, so the request carries no user.
                    if (uid != "0") {
                        searchRequest.uid = uid
                    }
                    // The signature covers keyword, type, page, platform and channel, so those
                    // fields must be final before this call.
                    searchRequest.sign = Tools.sign(
                        keyWord,
                        type,
                        page,
                        searchRequest.platform,
                        searchRequest.channel
                    )

                    RetrofitUtils.getInstance().getUserApi(SearchApi::class.java)
                        .search(searchRequest)
                }

                // A null response or null list fails, but an empty list means no results: success
                // gets a model with an empty data list and the detail request is skipped.
                if ((userResult == null) || (userResult.data == null)) {
                    fail()
                    return@launch
                } else if (userResult.data.isEmpty()) {
                    val emptyResult = SearchDetailModel()
                    emptyResult.data = ArrayList()
                    success(emptyResult)
                    return@launch
                }

                val result: SearchDetailModel? = withContext(Dispatchers.IO) {
                    val loginModel = LoginUtils.getLoginModel()
                    // Without a login model the detail request uses uid "0" and the fallback
                    // token, so signing still gets all four values.
                    val uid = if (loginModel == null) {
                        "0"
                    } else {
                        loginModel.id.toString()
                    }

                    val contentToken: String =
                        loginModel?.contentToken ?: "DEFAULT_CONTENT_TOKEN_PLACEHOLDER"

                    // The ids are sent as one JSON string, "[]" if serialization gives null; the
                    // same string is signed, so both must match.
                    val worksIds = Tools.getJsonStr(userResult.data) ?: "[]"
                    val sign = Tools.signSecond(worksIds, uid, type, contentToken)

                    RetrofitUtils.getInstance().getContentApi(SearchApi::class.java)
                        .searchDetail(worksIds, uid, type, sign)
                }

                if ((result == null) || (result.data == null)) {
                    fail()
                } else {
                    // Paging comes from the id search, not from the detail response.
                    result.page = userResult.page
                    result.totalPages = userResult.totalPages
                    success(result)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                fail()
            }
        }
    }

    /**
     * Same chain as search with type fixed at 3, but results are read from the activity list: an
     * empty id list succeeds with an empty activity list, and a null activity list in the detail
     * response fails.
     */
    fun searchActivity(keyWord: String, page: Int, success: (SearchDetailModel) -> Unit, fail: () -> Unit) {
        viewModelScope.launch {
            try {
                val userResult: SearchModel? = withContext(Dispatchers.IO) {
                    val searchRequest = SearchRequest()
                    searchRequest.channel = channelValue
                    searchRequest.platform = "mobile-android"
                    searchRequest.keyword = keyWord
                    searchRequest.page = page
                    searchRequest.type = 3
                    val uid = LoginUtils.getUid().toString()
                    if (uid != "0") {
                        searchRequest.uid = uid
                    }
                    searchRequest.sign = Tools.sign(
                        keyWord,
                        3,
                        page,
                        searchRequest.platform,
                        searchRequest.channel
                    )

                    RetrofitUtils.getInstance().getUserApi(SearchApi::class.java)
                        .search(searchRequest)
                }

                if ((userResult == null) || (userResult.data == null)) {
                    fail()
                    return@launch
                } else if (userResult.data.isEmpty()) {
                    val emptyResult = SearchDetailModel()
                    emptyResult.activity = ArrayList()
                    success(emptyResult)
                    return@launch
                }

                val result: SearchDetailModel? = withContext(Dispatchers.IO) {
                    val loginModel = LoginUtils.getLoginModel()
                    val uid = if (loginModel == null) {
                        "0"
                    } else {
                        loginModel.id.toString()
                    }

                    val contentToken: String =
                        loginModel?.contentToken ?: "DEFAULT_CONTENT_TOKEN_PLACEHOLDER"

                    val worksIds = Tools.getJsonStr(userResult.data) ?: "[]"
                    val sign = Tools.signSecond(worksIds, uid, 3, contentToken)

                    RetrofitUtils.getInstance().getContentApi(SearchApi::class.java)
                        .searchDetail(worksIds, uid, 3, sign)
                }

                if ((result == null) || (result.activity == null)) {
                    fail()
                } else {
                    result.page = userResult.page
                    result.totalPages = userResult.totalPages
                    success(result)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                fail()
            }
        }
    }

    /**
     * Last saved recommend list; starts null and lives only as long as this view model.
     */
    private var localRecommendModel: RecommendListModel? = null

    /**
     * Merges a new batch into the cache and saves it; a null or empty batch changes nothing.
     * Example: cache holds 10, 4 have local_head set and are dropped, leaving 6; of 8 incoming, 3
     * are already cached, so 5 are appended to make 11, then trimmed to the last 10.
     */
    fun storeRecommend(recommendListModel: RecommendListModel) {
        if (recommendListModel.data.isNullOrEmpty()) {
            return
        }

        val changeModel: RecommendListModel
        if (localRecommendModel == null) {
            changeModel = recommendListModel
        } else {
            val localSize: Int = localRecommendModel?.data?.size ?: 0
            // 先将本地数据刷新，已滑动切走的，去掉
            if (localSize > 0) {
                // Walking backwards keeps the remaining indexes valid while removeAt shifts later
                // items.
                for (index in localSize - 1 downTo 0) {
                    val localWorkBean = localRecommendModel?.data?.get(index)
                    if (!TextUtils.isEmpty(localWorkBean?.local_head)) {  //已经被滑走了
                        localRecommendModel?.data?.removeAt(index)
                    }
                }
            }

            // 再提取所有新数据与旧数据不同的数据
            val newRecommendModelList = ArrayList(recommendListModel.data)
            changeModel = RecommendListModel()
            val removeNewModelList = ArrayList<WorkBean>()
            // Matching is by work_id only, so an incoming item with a cached id is dropped even if
            // other fields differ.
            newRecommendModelList.forEach { newModel ->
                val isExist = localRecommendModel?.data?.any {
                    it?.work_id == newModel?.work_id
                } ?: false
                if (isExist) {
                    removeNewModelList.add(newModel)
                }
            }

            if (!removeNewModelList.isNullOrEmpty()) {
                newRecommendModelList.removeAll(removeNewModelList)
            }

            changeModel.data = newRecommendModelList
        }

        // 保存剩余数据
        val changeSize: Int = changeModel.data?.size ?: 0
        // If every incoming item was already cached, nothing is saved, though pruning above may
        // have changed the cache in memory.
        if (changeSize <= 0) {
            return
        } else if (changeSize >= 10) {
            // With ten or more new items the cache becomes the incoming model itself, duplicates
            // included, sharing the caller's object.
            localRecommendModel = recommendListModel
        } else {
            if (localRecommendModel == null) {
                localRecommendModel = RecommendListModel()
                localRecommendModel!!.data = ArrayList()
            }
            localRecommendModel!!.data?.addAll(changeModel.data ?: ArrayList())
            // Keeps only the newest ten, dropping the oldest cached items first.
            if ((localRecommendModel!!.data?.size ?: 0) > 10) {
                localRecommendModel!!.data = localRecommendModel!!.data?.takeLast(10) as ArrayList<WorkBean>?
            }
        }

        // The cache is non-null here because every path reaching this line has assigned it.
        Tools.saveLocalData("recommendList", localRecommendModel!!)
    }

    /**
     * likeT chooses a like or unlike event; both send the bean's trace id, trace info and work id
     * with the same two fixed codes.
     */
    fun uploadRecommendLike(likeBean: LikeBean, likeT: Boolean) {
        if (likeT) {
            TrackUtils.like(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01")
        } else {
            TrackUtils.unlike(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01")
        }
    }
}
