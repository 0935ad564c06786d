/*
 * Loads pages of a fans list through a signed content API call, copies names and avatars from the
 * response's user-info list onto each row, and hands the rows to caller callbacks. fetchData
 * chooses refresh or loadMore. Both paths share nextPage and mVersion: each successful response
 * updates them, and the next request sends them back. A pagenum of -1 marks the last page and
 * makes later loadMore calls do nothing.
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

class FansViewModel : BaseViewModel() {
    /**
     * Page index sent with the next request: 0 asks for the first page, -1 means no pages remain.
     */
    internal var nextPage = 0L
    /**
     * Stays null until a response supplies a version, and is then sent back with every request,
     * including a refresh.
     */
    internal var mVersion: String? = null
    /**
     * The signature covers these arguments plus the current login uid and content token, so it
     * must be built from the same values passed to doGetRelate.
     */
    internal fun sign(aid: String, wid: String, page: Long, type: Int): String {
        return Tools.signSecond(aid, LoginUtils.uid, wid, page, type, LoginUtils.contentToken)
    }

    /**
     * Edits the beans in place. If userinfo repeats a uid, the last entry wins, and a bean with no
     * matching uid keeps its own name and avatar.
     */
    internal fun handleDataPre(response: RelateFansResponse) {
        val userinfo = response.userinfo
        val data = response.data
        val map = ArrayMap<Long?, SimpleUserInfo>()
        if (userinfo != null) {
            for (info in userinfo) {
                map.put(info.uid, info)
            }
        }
        if (data != null) {
            for (bean in data) {
                val simpleUserInfo = map.get(bean.uid)
                if (simpleUserInfo == null) continue
                bean.author_head_url = simpleUserInfo.author_head_url
                bean.author_name = simpleUserInfo.author_name
            }
        }
    }

    /**
     * With isFirst true the list restarts from page 0; otherwise the page stored by the last
     * response is requested.
     */
    fun fetchData(
        type: Int,
        userId: Long,
        wid: Long,
        isFirst: Boolean,
        success: (ArrayList<RelateFansBean>, isEmpty: Boolean) -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        if (isFirst) {
            refresh(type, userId, wid, success, fail, tokenError)
        } else {
            loadMore(type, userId, wid, success, fail, tokenError)
        }
    }

    private fun loadMore(
        type: Int,
        userId: Long,
        wid: Long,
        success: (ArrayList<RelateFansBean>, isEmpty: Boolean) -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        if (nextPage != -1L) {
            doContentHttp(
                exc = {
                    val contentApi = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    contentApi.doGetRelate(
                        userId.toString(),
                        LoginUtils.uid.toString(),
                        wid.toString(),
                        nextPage,
                        type,
                        mVersion,
                        sign(userId.toString(), wid.toString(), nextPage, type)
                    )
                },
                success = { response ->
                    val data = response.data
                    if (data == null) {
                        // A response without data is reported as fail(null) and leaves nextPage
                        // and mVersion unchanged, so the same page can be retried.
                        fail(null)
                        return@doContentHttp
                    }
                    mVersion = response.version
                    handleDataPre(response)
                    nextPage = response.pagenum
                    success(data, nextPage == -1L)
                    withContext(Dispatchers.Default) {
                        // Runs on Dispatchers.Default after the success callback, so the callback
                        // sees the rows before they are stored.
                        LocalDataUtils.addLocalDataMsgNew("my_fans_list", data, RelateFansBean::class.java)
                    }
                },
                fail,
                tokenError
            )
        }
    }

    private fun refresh(
        type: Int,
        userId: Long,
        wid: Long,
        success: (ArrayList<RelateFansBean>, isEmpty: Boolean) -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // The reset must come first because the exc lambda reads nextPage when it builds the
        // request.
        nextPage = 0L
        doContentHttp(exc = {
            val contentApi = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
            contentApi.doGetRelate(
                userId.toString(),
                LoginUtils.uid.toString(),
                wid.toString(),
                nextPage,
                type,
                mVersion,
                sign(userId.toString(), wid.toString(), nextPage, type)
            )
        },
            success = { response ->
                val data = response.data
                if (data == null) {
                    fail(null)
                    return@doContentHttp
                }
                mVersion = response.version
                handleDataPre(response)
                nextPage = response.pagenum
                success(data, nextPage == -1L)
                LocalDataUtils.saveLocalDataList("my_fans_list", data)
            },
            fail,
            tokenError
        )
    }

}
