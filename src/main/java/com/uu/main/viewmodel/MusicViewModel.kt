/*
 * Pages a user's music-tool list from the content API for a given aid and signs each request with
 * the uid, page and content token. fetchData sends a first load to refresh and later loads to
 * loadMore, which share nextPage. When me is true, refresh replaces the local "my_music_tool" list
 * and loadMore appends to it.
 */
package com.uu.main.viewmodel

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.MusicToolBean
import com.uu.common.bean.response.MusicToolResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.LocalDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicViewModel : BaseViewModel() {

    // -1 means there are no more pages to load
    var nextPage: Int = 0

    private fun loadMore(
        me: Boolean,
        aid: Long,
        success: (Boolean, ArrayList<MusicToolBean>) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        // After the server has signalled the end, this returns without calling success, fail or
        // tokenError, so the caller gets no callback.
        if (nextPage == -1) return
        doContentHttp(
            {
                RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetCenterMusicTool(
                    aid.toString(),
                    LoginUtils.uid.toString(),
                    nextPage,
                    2,
                    sign(aid, nextPage)
                )
            }, { response: MusicToolResponse ->
                val data = response.data
                if (data == null) {
                    fail()
                    return@doContentHttp
                }
                // The server's pagenum becomes the page for the next request. For example, pagenum
                // -1 makes success receive true and blocks further loadMore calls.
                nextPage = response.pagenum
                success(nextPage == -1, data)
                // The local write runs on the IO dispatcher after the success callback has already
                // been called.
                withContext(Dispatchers.IO) {
                    if (me) {
                        LocalDataUtils.addLocalDataMsgNew("my_music_tool", data, MusicToolBean::class.java)
                    }
                }
            }, {
                fail()
            }, {
                tokenError()
            }
        )
    }

    private fun refresh(me: Boolean, aid: Long, success: (Boolean, ArrayList<MusicToolBean>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        // The reset comes before the request, so sign reads page 0, which matches the literal 0
        // sent here.
        nextPage = 0
        doContentHttp({
            RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetCenterMusicTool(
                aid.toString(),
                LoginUtils.uid.toString(),
                0,
                2,
                sign(aid, nextPage)
            )
        }, { response: MusicToolResponse ->
            val data = response.data
            if (data == null) {
                fail()
                return@doContentHttp
            }
            nextPage = response.pagenum
            success(nextPage == -1, data)
            withContext(Dispatchers.IO) {
                if (me) {
                    LocalDataUtils.saveLocalDataList("my_music_tool", data)
                }
            }
        }, {
            fail()
        }, {
            tokenError()
        })
    }

    fun fetchData(me: Boolean, aid: Long, isFirst: Boolean, success: (Boolean, ArrayList<MusicToolBean>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        if (isFirst) {
            refresh(me, aid, success, fail, tokenError)
        } else {
            loadMore(me, aid, success, fail, tokenError)
        }
    }

    /**
     * The page and the constant 2 must match the values passed to doGetCenterMusicTool, so both
     * callers pass the same nextPage they request.
     */
    private fun sign(aid: Long, page: Int) = Tools.signSecond(aid.toString(), LoginUtils.uid, page, 2, LoginUtils.contentToken)

}
