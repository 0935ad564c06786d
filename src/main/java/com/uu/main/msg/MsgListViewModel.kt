/*
 * Loads paged message lists of one numeric type through BaseViewModel's doContentHttp and reports
 * each outcome to callbacks supplied by the caller. A first-page request resets the page cursor
 * and saves the list to local storage. Later requests continue from the page number the server
 * returned and add their results to that storage on an IO coroutine. The version string from each
 * response is sent back with the next request. The page cursor and version are shared by the
 * normal and Sys paths and by every type, so one instance pages through a single list at a time.
 */
package com.uu.main.msg

import android.util.ArrayMap
import androidx.lifecycle.viewModelScope
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.MessageListBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.response.MessageListResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.LocalDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MsgListViewModel : BaseViewModel() {

    /**
     * Starts null, so the very first request sends no version; it is replaced after each
     * successful response and is not cleared by refresh.
     */
    private var mVersion: String? = null

    // -1 means there are no more pages to load
    private var nextPage = 0

    /**
     * isFirst picks refresh or loadMore; success receives isFinish true once the server's pagenum
     * is -1.
     */
    fun fetchData(
        type: Int,
        isFirst: Boolean,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        if (isFirst) {
            refresh(type, success, fail, tokenError)
        } else {
            loadMore(type, success, fail, tokenError)
        }
    }

    /**
     * Reads the list cached under this type's key; every unmapped type shares the "unknow" key.
     */
    fun fetchDataFromLocalType(type: Int) : List<MessageListBean>? {
        return LocalDataUtils.fetchDataFromLocal(fetchTypeStr(type), MessageListBean::class.java)
    }

    /**
     * Uses the same dispatch as fetchData, and the Sys variants call the same endpoint with the
     * same handling.
     */
    fun fetchSysData(
        type: Int,
        isFirst: Boolean,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        if (isFirst) {
            refreshSys(type, success, fail, tokenError)
        } else {
            loadMoreSys(type, success, fail, tokenError)
        }
    }

    private fun loadMore(
        type: Int,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        // After the server has reported -1, the call returns without invoking any callback, so
        // callers must not wait for one.
        if (nextPage == -1) return
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetMsgList(
                    LoginUtils.getUid().toString(),
                    type,
                    nextPage,
                    sign(type, nextPage),
                    mVersion
                )
        },
            {
                val data = it.data
                // A response without data counts as a failure and leaves nextPage and mVersion
                // unchanged, so a retry asks for the same page.
                if (data == null) {
                    fail()
                } else {
                    this.mVersion = it.version
                    if(type != 1004){
                        // handleData edits the beans in place before success, so the caller
                        // already gets the author fields filled in.
                        handleData(it)
                    }
                    // Example: pagenum 3 makes the next call request page 3 and sign with 3;
                    // pagenum -1 ends paging.
                    nextPage = it.pagenum
                    success(nextPage == -1, data)

                    // The same list object handed to success is also written on the IO dispatcher,
                    // so the caller should not mutate it while the write runs.
                    viewModelScope.launch(Dispatchers.IO) {
                        LocalDataUtils.addLocalDataMsgNew(
                            fetchTypeStr(type),
                            data,
                            MessageListBean::class.java
                        )
                    }
                }

            }, {


                fail()
            }, {
                tokenError()
            })

    }

    private fun loadMoreSys(
        type: Int,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        // Shares nextPage with loadMore, so a -1 left by either path also stops this one.
        if (nextPage == -1) return
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetMsgList(
                    LoginUtils.getUid().toString(),
                    type,
                    nextPage,
                    sign(type, nextPage),
                    mVersion
                )
        },
            {
                val data = it.data
                if (data == null) {
                    fail()
                } else {
                    this.mVersion = it.version
                    if(type != 1004){
                        handleData(it)
                    }
                    nextPage = it.pagenum
                    success(nextPage == -1, data)

                    viewModelScope.launch(Dispatchers.IO) {

                            LocalDataUtils.addLocalDataMsgNew(
                                fetchTypeStr(type),
                                data,
                                MessageListBean::class.java
                            )

                    }
                }

            }, {


                fail()
            }, {
                tokenError()
            })

    }


    private fun refresh(
        type: Int,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        // Resetting first makes both the request and its signature use page 0, wherever earlier
        // paging stopped.
        nextPage = 0
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetMsgList(
                    LoginUtils.getUid().toString(),
                    type,
                    nextPage,
                    sign(type, nextPage),
                    mVersion
                )
        },
            {
                val data = it.data
                if (data == null) {
                    fail()
                } else {

                    if(type != 1004){
                        handleData(it)
                    }
                    mVersion = it.version
                    nextPage = it.pagenum
                    success(nextPage == -1, data)

                    // Written on the calling thread, unlike the IO launch used when loading more
                    // pages.
                    LocalDataUtils.saveLocalDataList(
                        fetchTypeStr(type),
                        data
                    )

                }
            }, {
                fail()

            }, {
                tokenError()
            })


    }

    private fun refreshSys(
        type: Int,
        success: (isFinish: Boolean, data: ArrayList<MessageListBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        // Same reset as refresh; this also clears any -1 left over from an earlier list.
        nextPage = 0
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetMsgList(
                    LoginUtils.getUid().toString(),
                    type,
                    nextPage,
                    sign(type, nextPage),
                    mVersion
                )
        },
            {
                val data = it.data
                if (data == null) {
                    fail()
                } else {
                    if(type != 1004){
                        handleData(it)
                    }
                    mVersion = it.version
                    nextPage = it.pagenum
                    success(nextPage == -1, data)

                    LocalDataUtils.saveLocalDataList(
                        fetchTypeStr(type),
                        data
                    )



                }
            }, {
                fail()

            }, {
                tokenError()
            })


    }


    // Fills each message with the author's avatar and name from the response's user list
    private fun handleData(response: MessageListResponse) {
        val userinfo = response.userinfo
        val data = response.data;
        // Keyed by uid; if the user list repeats a uid, the later entry wins.
        val userMap = ArrayMap<Long, SimpleUserInfo>()
        userinfo?.let {
            for (item in userinfo) {
                userMap[item.uid] = item
            }
        }
        data?.let {
            for (item in data) {
                // Messages whose uid has no matching user keep their existing author fields.
                val info = userMap[item.uid] ?: continue
                item.author_head_url = info.author_head_url
                item.author_name = info.author_name
            }
        }

    }


    /**
     * Cache key per type, e.g. 1002 gives "msg_like", while an unlisted type such as 1005 gives
     * "unknow".
     */
    private fun fetchTypeStr(type: Int): String {
        return when (type) {
            1001 -> "msg_fans"
            1002 -> "msg_like"
            1003 -> "msg_comment"
            1004 -> "msg_sys"
            else -> "unknow"
        }
    }


    private fun sign(type: Int, pageNum: Int): String {
        // Includes the page number, so it is recomputed for every request from the same nextPage
        // value that the request sends.
        return Tools.signSecond(LoginUtils.getUid(), type, pageNum, LoginUtils.getContentToken())
    }

}
