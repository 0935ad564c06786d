/*
 * Loads replies to a comment one page at a time and hands them to mCallback, keeping a next-page
 * number and a version string per comment id between calls. Each loadData call reads these maps,
 * fetches on the IO dispatcher and reports one of three error kinds or a result. Before reporting,
 * it copies author name and avatar onto each reply, drops replies that WorkUtils.checkRemove
 * flags, and tags the rest with the comment id. Calling destroy drops the callback and cancels any
 * fetch still running.
 */
package com.uu.main.widget

import android.util.ArrayMap
import com.uu.common.api.HomeRepository
import com.uu.common.api.Result
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.extension.checkTokenContent
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.*

class ReplyPresenter{
    companion object {
        const val TAG = "ReplyPresenter"
    }

    var mCallback: IReplyCallback? = null
    // The SupervisorJob keeps one failed load from cancelling the scope, so other comments can
    // still load.
    private val uiScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    // Holds the next page to request for each comment id; -1 marks a comment with nothing more to
    // load.
    private val pageMap by lazy { ArrayMap<Long, Int>() }
    private val versionMap by lazy { ArrayMap<Long, String>() }

    // Returns 0 for a comment not seen before and stores that 0, so the first request for any
    // comment asks for page 0.
    private fun fetchPage(commentId: Long): Int {
        return (pageMap[commentId] ?: 0).apply {
            pageMap[commentId] = this
        }
    }

    private fun fetchVersion(commentId: Long): String? {
        return versionMap[commentId]
    }

    private fun setPage(commentId: Long, page: Int) {
        pageMap[commentId] = page
    }

    // A null version leaves the last stored one in place, so the next request still sends it.
    private fun setVersion(commentId: Long, version: String?) {
        version?.let {
            versionMap[commentId] = it
        }
    }

    // Builds a uid-to-user map from response.userinfo (a repeated uid keeps its last entry) and
    // writes name and avatar into the replies in place. Replies with no matching author keep their
    // own values.
    private fun handleDataPre(response: ReplyResponse) {
        val userinfo = response.userinfo
        val data = response.data
        val authorMap = ArrayMap<Long, SimpleUserInfo>()
        userinfo?.let {
            for (info in it) {
                authorMap[info.uid] = info
            }
        }
        data?.let {
            for (item in it) {
                authorMap[item.author_id]?.let { info ->
                    item.author_head_url = info.author_head_url
                    item.author_name = info.author_name
                }
            }
        }
    }

    internal fun sign(author_id: String, commentId: String, workId: String, nextPage: Int): String {
        return Tools.signSecond(LoginUtils.uid, 2, author_id, commentId, workId , nextPage, LoginUtils.contentToken)
    }

    // Cancelling the scope stops pending loads, so no callback fires after destroy.
    fun destroy() {
        if (mCallback != null) mCallback = null
        pageMap.clear()
        uiScope.cancel()
    }

    fun loadData(position: Int, authorId: Long, commentId: Long, workId: Long, likeArr : ArrayList<String>?) {
        val page = fetchPage(commentId)
        // a page of -1 means there are no more replies to load
        if (page != -1) {
            uiScope.launch(Dispatchers.Main) {
                // The signature is built from the stored page, which matches page unless another
                // load for the same comment updated it first.
                val result = withContext(Dispatchers.IO) {
                    HomeRepository.instance.doGetReply(LoginUtils.uid.toString(), authorId, commentId, workId.toString(), page, sign(authorId.toString(), commentId.toString(), workId.toString(), fetchPage(commentId)), fetchVersion(commentId))
                }
                // The last onLoadError argument names the failure: 1 for a failed request, 2 for a
                // non-zero response code, 3 for a response with no data.
                if (result is Result.Error) {
                    logD("ReplyPresenter,loadData Result.Error")
                    mCallback?.onLoadError(position, commentId, 1)
                } else {
                    val response = (result as Result.Success).data
                    if (response.code != 0) {
                        mCallback?.onLoadError(position, commentId, 2, checkTokenContent(response.code))
                    } else if (response.data == null) {
                        mCallback?.onLoadError(position, commentId, 3)
                    } else {
                        handleDataPre(response)
                        val data = response.data!!
                        // The server's pagenum becomes the next page requested. For example, page
                        // 0 returning pagenum 1 makes the next call ask for page 1, while -1 makes
                        // later calls return without a request.
                        setPage(commentId, response.pagenum)
                        setVersion(commentId, response.version)

                        val finalList = withContext(Dispatchers.Default) {
                            ArrayList<ReplyBean>().apply {
                                for(item in data) {
                                    //预判拉黑文
                                    if(!WorkUtils.checkRemove(item)){
                                        add(item)
                                    }
                                }
                                forEach {
                                    it.page_1 = commentId
                                }
                            }
                        }
                        // Passes the page that was requested and whether more pages remain.
                        mCallback?.onLoadData(page, position, commentId, finalList, response.pagenum != -1)
                    }
                }
            }
        }
    }
}
