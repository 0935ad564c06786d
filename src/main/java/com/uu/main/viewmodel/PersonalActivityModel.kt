/*
 * Loads a user's center activity list from the content API four items at a time, keeping the next
 * page number in shared state between calls. fetchData sends a fresh load to refresh, which always
 * asks for page zero, and anything else to loadMore, which continues from the last page number the
 * server returned. Both sign the request and pass the data to success with an end flag. When me is
 * true they also store the items locally. Like toggles only go to TrackUtils.
 */
package com.uu.main.viewmodel

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.ActivityModel
import com.uu.common.bean.LikeBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.track.TrackUtils
import com.uu.main.utils.LocalDataUtils

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalActivityModel : BaseViewModel() {
    // -1 once the server reports there are no more pages
    private var nextPage = 0L
    /**
     * Must run after a refresh has set nextPage from a server response.
     */
    private fun loadMore(
        me: Boolean,
        aid: Long,
        success: (dataEnd: Boolean, data: ArrayList<ActivityModel>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit,
    ) {
        // When the last page has been reached, nothing is requested and none of the callbacks
        // fire.
        if (nextPage != -1L) {
            doContentHttp({ RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetCenterActivity(aid.toString(), LoginUtils.getUid().toString(), nextPage, 4, sign(aid, nextPage)) },
                { response ->
                    val data = response.data
                    if (data == null) {
                        fail()
                    }
                    else {
                        // The server's pagenum becomes the next page to request, and -1 marks the
                        // end. For example, pagenum -1 produces success(true, data), and later
                        // loadMore calls do nothing.
                        nextPage = response.pagenum
                        success(nextPage == -1L, data)
                        when (me) {
                            // Adds this page to the "my_store_activity" store on the IO
                            // dispatcher, while refresh replaces the whole store instead.
                            true -> withContext(Dispatchers.IO) {
                                LocalDataUtils.addLocalDataMsgNew(
                                    "my_store_activity", data, ActivityModel::class.java
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }, {
                    fail()
                }, tokenError)
        }
    }

    /**
     * The signature covers the same aid, uid, page and page size 4 that the request sends, so both
     * places must change together.
     */
    private fun sign(aid: Long, page: Long) = Tools.signSecond(
        *arrayOf(aid.toString(), LoginUtils.getUid(), page, 4, LoginUtils.getContentToken())
    )

    fun fetchData(me: Boolean, isFresh: Boolean, aid: Long, success: (dataEnd: Boolean, data: ArrayList<ActivityModel>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        if (isFresh) {
            refresh(me, aid, success, fail, tokenError)
        } else {
            loadMore(me, aid, success, fail, tokenError)
        }
    }

    fun refresh(me: Boolean, aid: Long, success: (dataEnd: Boolean, data: ArrayList<ActivityModel>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        // Resetting here lets loadMore work again after the end was reached. If the request fails,
        // nextPage stays at 0.
        nextPage = 0
        doContentHttp({ RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetCenterActivity(aid.toString(), LoginUtils.getUid().toString(), 0L, 4, sign(aid, 0L)) },
            { response ->
                val data = response.data
                if (data == null) {
                    fail()
                }
                else {
                    nextPage = response.pagenum
                    success(nextPage == -1L, data)
                    when (me) {
                        true -> {
                            LocalDataUtils.saveLocalDataList("my_store_activity", data)
                        }

                        else -> {
                        }
                    }
                }
            }, {
                fail()
            }, tokenError)
    }

    fun uploadRecommendLike(likeBean: LikeBean, likeT: Boolean) {
        // Passes the same fixed code strings to both the like and the unlike tracking calls.
        if (likeT) TrackUtils.like(
            likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01"
        )
        else TrackUtils.unlike(
            likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01"
        )
    }
}
