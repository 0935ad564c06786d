/*
 * Loads a list of video works from the content API, processes it off the main thread, hands it to
 * the caller and stores it locally, and also reports collect and like actions to tracking.
 * fetchData is the public entry point and picks refresh or loadMore. Both send the same signed
 * request and differ only in how they store the result under "videoList". Callers get three
 * callbacks: onData with the list and an emptiness flag, onError with a message, and onFinish.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.uu.common.base.BaseApplication
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.HomeApi
import com.uu.main.bean.WorkBean
import com.uu.main.track.TrackUtils
import com.uu.main.utils.LocalDataUtils
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoViewModel : BaseViewModel() {

    /**
     * Sends the same request as refresh, but appends the result to local storage through
     * addLocalData instead of replacing it.
     */
    private fun loadMore(
        onData: (hasNoData: Boolean, list: ArrayList<WorkBean>) -> Unit,
        onError: (msg: String?) -> Unit,
        onFinish: () -> Unit
    ) {
        doContentHttp({
            val channel = "sp01"
            val uid = LoginUtils.uid.toString()
            // A null device id is signed as "0", so the request is still built.
            val sign = AppUtils.getDeviceId(BaseApplication.context).let { deviceId ->
                Tools.sign(deviceId ?: "0")
            }
            // The same channel, uid, sign and count 3 are passed to both signSecond and
            // doGetIndexVideo, so these values must change together.
            val signSecond = Tools.signSecond(
                channel, uid, sign, 3, LoginUtils.contentToken
            )
            val contentApi = RetrofitUtils.instance.getContentApi(HomeApi::class.java)
            contentApi.doGetIndexVideo(channel, sign, uid, 3, signSecond)
        }, {
            when {
                // When the response has no data, onError gets null instead of a message, and
                // onData is not called.
                it.data == null -> {
                    onError(null)
                }

                else -> {
                    val list = it.data as ArrayList<WorkBean>
                    viewModelScope.launch {
                        // handleData changes the list in place on a background thread, and onData
                        // runs only after it finishes, so the caller never sees the unprocessed
                        // list.
                        withContext(Dispatchers.Default) {
                            WorkUtils.handleData(list)
                        }
                        // hasNoData only reflects this page, so an empty page gives true with an
                        // empty list.
                        onData(list.isEmpty(), list)
                        // Started as a child coroutine that is not awaited, so storage runs after
                        // onData returns and may still be running when the next fetch starts.
                        launch(Dispatchers.Default) {
                            LocalDataUtils.addLocalData(
                                "videoList",
                                list,
                                WorkBean::class.java, false
                            )
                        }
                    }
                }
            }
        }, {
            onError(it)
        }, {
            onFinish()
        })
    }

    /**
     * Makes the same request as loadMore, but replaces the stored "videoList" through
     * saveLocalDataList after the caller receives the data.
     */
    private fun refresh(
        onData: (hasNoData: Boolean, list: ArrayList<WorkBean>) -> Unit,
        onError: (msg: String?) -> Unit,
        onFinish: () -> Unit
    ) {
        doContentHttp({
            val channel = "sp01"
            val uid = LoginUtils.uid.toString()
            val sign = AppUtils.getDeviceId(BaseApplication.context).let { deviceId ->
                Tools.sign(deviceId ?: "0")
            }
            val signSecond = Tools.signSecond(
                channel, uid, sign, 3, LoginUtils.contentToken
            )
            val contentApi = RetrofitUtils.instance.getContentApi(HomeApi::class.java)
            contentApi.doGetIndexVideo(channel, sign, uid, 3, signSecond)
        }, {
            when {
                it.data == null -> {
                    onError(null)
                }

                else -> {
                    val list = it.data as ArrayList<WorkBean>
                    viewModelScope.launch {
                        withContext(Dispatchers.Default) {
                            WorkUtils.handleData(list)
                        }
                        onData(list.isEmpty(), list)
                        // This write runs on viewModelScope's main dispatcher, unlike loadMore,
                        // which writes through addLocalData on Dispatchers.Default.
                        LocalDataUtils.saveLocalDataList("videoList", list)
                    }
                }
            }
        }, {
            onError(it)
        }, {
            onFinish()
        })
    }

    fun fetchData(
        isRefresh: Boolean,
        onData: (hasNoData: Boolean, list: ArrayList<WorkBean>) -> Unit,
        onError: (msg: String?) -> Unit,
        onFinish: () -> Unit
    ) {
        // For example, isRefresh = true goes to refresh and replaces the stored list, while false
        // goes to loadMore and adds to it.
        if (isRefresh) {
            refresh(onData, onError, onFinish)
        } else {
            loadMore(onData, onError, onFinish)
        }
    }

    fun uploadRecommendCollect(workBean: WorkBean) {
        // Only sends a collect event when is_collect is false; an already collected work sends
        // nothing, because no uncollect event exists here.
        if (!workBean.is_collect) {
            TrackUtils.collect(
                workBean.traceId,
                workBean.traceInfo,
                workBean.work_id,
                "101"
            )
        }
    }

    fun uploadRecommendLike(workBean: WorkBean) {
        // The is_like value at call time picks the event: false sends like and true sends unlike.
        if (!workBean.is_like) {//喜欢
            TrackUtils.like(
                workBean.traceId,
                workBean.traceInfo,
                workBean.work_id,
                "101"
            )
        } else {
            TrackUtils.unlike(
                workBean.traceId,
                workBean.traceInfo,
                workBean.work_id,
                "101"
            )
        }
    }
}
