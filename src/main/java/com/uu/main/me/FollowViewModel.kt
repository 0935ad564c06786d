/*
 * Loads the list of users a given user follows, one page at a time, and fills each entry's author
 * name and avatar from the user info sent in the same response. fetchData chooses between refresh
 * and loadMore. Both send the same signed request, then store the page number, category and
 * version returned by the server, and the next call reuses those fields. A refresh resets paging
 * first, and a stored page of -1 stops further loading. Each page received is also handed to
 * LocalDataUtils under the "my_follow_list" key.
 */
package com.uu.main.me

import android.util.ArrayMap
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.RelateFansBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.response.RelateFansResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.LocalDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowViewModel : BaseViewModel() {
    // -1 means there are no more pages to load
    private var nextPage: Long = 0
    /**
     * Category sent with each request: it starts at 1, refresh sets it back to 1, and every
     * successful response replaces it with its own cate.
     */
    private var cate = 1
    /**
     * Version from the last successful response, sent back on the next request; null until the
     * first page arrives, and refresh does not clear it.
     */
    private var mVersion: String? = null

    /**
     * Maps uid to user info, then copies the head url and name onto each data entry with a
     * matching uid. For example, a userinfo uid 5 named A gives every data entry with uid 5 the
     * name A, while entries with no match keep their values.
     */
    private fun handleDataPre(response: RelateFansResponse) {
        val userinfo = response.userinfo
        val data = response.data
        val userMap = ArrayMap<Any, SimpleUserInfo>()
        userinfo?.forEach {
            userMap[it.uid] = it
        }
        data?.forEach {
            val info = userMap[it.uid]
            if (info != null) {
                it.author_head_url = info.author_head_url
                it.author_name = info.author_name
            }
        }
    }

    private fun loadMore(
        userId: Long,
        success: (data: ArrayList<RelateFansBean>, isEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // Once the end marker is stored, this returns without calling any callback.
        if (nextPage != -1L) {
            doContentHttp({
                val retrofitUtils = RetrofitUtils.getInstance()
                val contentApi = retrofitUtils.getContentApi(HomeApi::class.java)
                contentApi.doGetFollowList(
                    userId.toString(),
                    LoginUtils.getUid().toString(),
                    nextPage,
                    cate,
                    mVersion,
                    sign(userId.toString(), cate, nextPage)
                )
            }, { response ->
                val data = response.data
                // A response without data is reported as a failure with a null message, and paging
                // state stays unchanged.
                if (data == null) {
                    fail(null)
                } else {
                    mVersion = response.version
                    handleDataPre(response)
                    nextPage = response.pagenum
                    cate = response.cate
                    // isEnd is true when the server returned page -1, so any later loadMore does
                    // nothing.
                    success(data, nextPage == -1L)
                    // The cache write runs on the Default dispatcher after the caller has already
                    // received the page.
                    withContext(Dispatchers.Default) {
                        LocalDataUtils.addLocalDataMsgNew(
                            "my_follow_list",
                            data,
                            RelateFansBean::class.java
                        )
                    }
                }
            }, fail, tokenError)
        }
    }

    private fun refresh(
        userId: Long,
        success: (data: ArrayList<RelateFansBean>, isEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // Paging is reset before the request is built, so both the request and its signature use
        // category 1 and page 0.
        cate = 1
        nextPage = 0L
        doContentHttp({
            val retrofitUtils = RetrofitUtils.getInstance()
            val contentApi = retrofitUtils.getContentApi(HomeApi::class.java)
            contentApi.doGetFollowList(
                userId.toString(),
                LoginUtils.getUid().toString(),
                nextPage,
                cate,
                mVersion,
                sign(userId.toString(), cate, nextPage)
            )
        }, { response ->
            val data = response.data
            if (data == null) {
                fail(null)
            } else {
                mVersion = response.version
                handleDataPre(response)
                cate = response.cate
                nextPage = response.pagenum
                success(data, nextPage == -1L)
                // Unlike loadMore, this caches with saveLocalDataList and without switching
                // dispatcher.
                LocalDataUtils.saveLocalDataList(
                    "my_follow_list",
                    data
                )
            }
        }, fail, tokenError)
    }

    /**
     * Signs the target id, own uid, page, category and content token; callers pass the same page
     * and category they send in the request.
     */
    private fun sign(aid: String, cate: Int, page: Long) = Tools.signSecond(
        aid,
        LoginUtils.getUid(),
        page,
        cate,
        LoginUtils.getContentToken()
    )

    fun fetchData(
        userId: Long,
        isFirst: Boolean,
        success: (data: ArrayList<RelateFansBean>, isEnd: Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // isFirst restarts from the first page; otherwise the stored page is continued.
        if (isFirst) {
            refresh(userId, success, fail, tokenError)
        } else {
            loadMore(userId, success, fail, tokenError)
        }
    }
}
