/*
 * Loads one page of comments for a work at a time and hands it to mCallback on the main thread.
 * loadMore fetches on the IO dispatcher, copies author names and avatars from the response's user
 * list onto each comment with handleData, then drops and marks comments on the Default dispatcher
 * before delivering them. nextPage and mVersion carry state from one response to the next request:
 * nextPage is replaced by the server's pagenum and -1 stops paging. After destroy the callback is
 * cleared and the scope is cancelled, so pending loads deliver nothing.
 */
package com.uu.main.widget

import android.util.ArrayMap

import com.uu.common.api.HomeRepository
import com.uu.common.api.Result
import com.uu.common.bean.CommentBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.response.CommentResponse
import com.uu.common.extension.checkTokenContent
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.utils.WorkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentViewPresenter {

    var mCallback: ICommentReplyCallback? = null

    var nextPage = 0

    private val uiScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    internal var mVersion: String? = null

    /**
     * Builds a uid-to-user map so each comment's author is found without rescanning the list. If a
     * uid repeats, the last entry wins. A comment whose author_id has no entry keeps its own name
     * and avatar: with users [uid 7 "A"], a comment by 7 gets "A" and one by 9 is left as it was.
     */
    private fun handleData(response: CommentResponse) {
        val userinfo = response.userinfo
        val data = response.data

        val userMap = ArrayMap<Long, SimpleUserInfo>()
        userinfo?.forEach { userMap[it.uid] = it }

        data?.forEach {
            val user = userMap[it.author_id] ?: return@forEach
            it.author_head_url = user.author_head_url
            it.author_name = user.author_name
        }

    }

    /**
     * Passes the current login uid and content token to Tools.signSecond with the work id and page
     * index; loadMore calls it with the same page it requests.
     */
    internal fun sign(id: Long, pageIndex: Int) = Tools.signSecond("0",
        LoginUtils.uid,
        1,
        id,
        pageIndex,
        LoginUtils.getContentToken())

    fun destroy() {
        if (mCallback != null) {
            mCallback = null
        }
        uiScope.cancel()
    }

    fun loadMore(
        workId: Long,
        tags: ArrayList<String>?,
    ) {
        // -1 is stored from a server pagenum and means no further page; the first call asks for
        // page 0.
        if (nextPage == -1) {
            return
        }
        uiScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                HomeRepository.instance
                    .doGetAllComment("0",
                        LoginUtils.uid.toString(),
                        workId,
                        nextPage,
                        sign(workId, nextPage), mVersion)
            }
            // On a failed request nextPage stays unchanged, so the next loadMore asks for the same
            // page again.
            if (result is Result.Error) {
                mCallback?.onLoadMoreData(null, false)
                return@launch
            }
            val response =
                (result as Result.Success<CommentResponse>).data
            when (response.code) {
                0 -> {
                    // Returns before nextPage or mVersion change, so an empty body does not
                    // advance paging.
                    if (response.data == null) {
                        mCallback?.onLoadMoreData(null, false)
                        return@launch
                    }
                    nextPage = response.pagenum
                    handleData(response)
                    val data = response.data

                    if (data == null) {
                        mCallback?.onLoadMoreData(null, false)
                        return@launch
                    }
                    // The version from this page is sent with the next request.
                    mVersion = response.version

                    val filterData = withContext(Dispatchers.Default) {

                        val list = ArrayList<CommentBean>()
                        data.forEach {
                            if (!WorkUtils.checkRemove(it)) {
                                list.add(it)
                            }
                        }

                        list.forEach {
                            // state is 1 only when the comment has replies: child_num 3 gives 1,
                            // child_num 0 gives 0.
                            it.state = if (it.child_num > 0) 1 else 0

                            it.is_like = WorkUtils.meLikeComment(it.id, tags)
                        }
                        list
                    }
                    // The third argument is true while another page remains, that is while
                    // nextPage is not -1.
                    mCallback?.onLoadMoreData(ArrayList(filterData), true, nextPage != -1)
                }
                else -> mCallback?.onLoadMoreData(null, false, checkTokenContent(response.code))
            }
        }
    }
}
