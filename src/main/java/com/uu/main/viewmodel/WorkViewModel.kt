/*
 * Loads pages of work items for a user's center from the content API, and reports like or unlike
 * tracking events. fetchData and fetchLikeData differ only in the type they pass, and each picks
 * refresh or loadMore. Both paths sign the request with the logged-in uid and content token, run
 * WorkUtils.handleData off the main thread, then call success with a flag that is true once the
 * server reports pagenum -1. For the user's own list (me), pages are also kept locally under
 * "my_work". The shared nextPage field links the two paths, so loadMore depends on an earlier
 * refresh to set it.
 */
package com.uu.main.viewmodel

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.LikeBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.response.FocusListResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.track.TrackUtils
import com.uu.main.utils.LocalDataUtils
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkViewModel : BaseViewModel() {

    // -1 means there are no more pages to load
    var nextPage = 0

    /**
     * Passes type 1 to the shared paging path.
     */
    fun fetchData(
        me: Boolean,
        isRefresh: Boolean,
        aid: Long,
        success: (stopRefresh: Boolean, ArrayList<WorkBean>) -> Unit,
        fail: () -> Unit, tokenError: () -> Unit
    ) {
        if (isRefresh) {
            refresh(1, me, aid, success, fail, tokenError)
        } else {
            loadMore(1, me, aid, success, fail, tokenError)
        }
    }

    /**
     * Same as fetchData, but with type 3.
     */
    fun fetchLikeData(
        me: Boolean,
        isRefresh: Boolean,
        aid: Long,
        success: (stopRefresh: Boolean, ArrayList<WorkBean>) -> Unit,
        fail: () -> Unit, tokenError: () -> Unit
    ) {
        if (isRefresh) {
            refresh(3, me, aid, success, fail, tokenError)
        } else {
            loadMore(3, me, aid, success, fail, tokenError)
        }
    }


    fun refresh(
        type: Int,
        me: Boolean,
        aid: Long,
        success: (stopRefresh: Boolean, ArrayList<WorkBean>) -> Unit,
        fail: () -> Unit, tokenError: () -> Unit
    ) {
        // Resetting here lets a refresh reopen paging after loadMore has reached -1. The request
        // below always asks for page 0 and does not read this field.
        nextPage = 0
        doContentHttp(exc = {
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetCenter(
                    aid.toString(),
                    LoginUtils.uid.toString(),
                    0,
                    type,
                    sign(aid, type, 0)
                )
        }, success = { response: FocusListResponse ->
            val data = response.data
            if (data != null) {
                val list = data as ArrayList<WorkBean>
                list.let {
                    // The return value of handleData is ignored and the same list is passed on, so
                    // any changes it makes happen to the list in place.
                    val handleList = withContext(Dispatchers.Default) {
                        WorkUtils.handleData(it)
                        it
                    }
                    // The server's pagenum becomes the next page to request. For example, pagenum
                    // 2 makes the next loadMore ask for page 2 and sign with 2.
                    nextPage = response.pagenum
                    // success runs before the local save, so callers get the list first.
                    success.invoke(nextPage == -1, handleList)
                    if (me) {
                        LocalDataUtils.saveLocalDataList("my_work", handleList)
                    }
                }
            } else {
                fail.invoke()
            }
        }, {
            fail.invoke()
        }, {
            tokenError.invoke()
        })
    }

    private fun loadMore(
        type: Int,
        me: Boolean,
        aid: Long,
        success: (stopRefresh: Boolean, ArrayList<WorkBean>) -> Unit,
        fail: () -> Unit, tokenError: () -> Unit
    ) {
        // At -1 no request is made and no callback runs, so the caller gets no success or fail
        // call to stop a loading state.
        if (nextPage != -1) {
            doContentHttp(exc = {
                RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    .doGetCenter(
                        aid.toString(),
                        LoginUtils.uid.toString(),
                        nextPage,
                        type,
                        sign(aid, type, nextPage)
                    )
            }, success = { response: FocusListResponse ->
                val data = response.data
                if (data != null) {
                    // This is set before processing, so later calls see the new page even while
                    // this one is still running.
                    nextPage = response.pagenum
                    val handleList = withContext(Dispatchers.Default) {
                        WorkUtils.handleData(data as ArrayList<WorkBean>)
                        data
                    }
                    success.invoke(nextPage == -1, handleList)
                    if (me) {
                        // Appending to the local list runs on the IO dispatcher, while the save in
                        // refresh runs in the callback's own context.
                        withContext(Dispatchers.IO) {
                            LocalDataUtils.addLocalDataMsgNew(
                                "my_work",
                                handleList,
                                WorkBean::class.java
                            )
                        }
                    }
                } else {
                    fail.invoke()
                }
            }, {
                fail.invoke()
            }, {
                tokenError.invoke()
            })
        }
    }

    /**
     * The page and type signed here are the same values sent in the request, and userId is the aid
     * of the profile being viewed.
     */
    private fun sign(userId: Long, type: Int, page: Int): String {
        return Tools.signSecond(
            userId.toString(),
            LoginUtils.uid,
            page,
            type,
            LoginUtils.contentToken
        )
    }

    fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        // likeOperate picks whether a like or an unlike event is tracked, with the same fields either
        // way.
        if (likeOperate) {
            TrackUtils.like(
                likeBean.traceId,
                likeBean.traceInfo,
                likeBean.work_id,
                "101",
                "tj01"
            )
        } else {
            TrackUtils.unlike(
                likeBean.traceId,
                likeBean.traceInfo,
                likeBean.work_id,
                "101",
                "tj01"
            )
        }
    }
}
