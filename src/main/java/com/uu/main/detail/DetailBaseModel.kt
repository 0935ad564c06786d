/*
 * Loads a work's detail with its comments, records a watch, and adds or deletes comments and whole
 * works for a detail screen. Each network action builds a signed request from LoginUtils values
 * and Tools signatures. It sends the request through doContentHttp or doUserHttp from
 * BaseViewModel, which takes a request lambda plus success, failure and complete callbacks.
 * fetchData filters and marks comments on a background dispatcher before handing the bean back.
 * Login values are read inside the request lambdas, when they run.
 */
package com.uu.main.detail

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.HomeApi
import com.uu.main.api.UserApi
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.CommentBean
import com.uu.main.bean.DeleteData
import com.uu.main.bean.WorkBean
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.main.repository.HomeRepository
import com.uu.main.track.TrackUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BaseViewModel

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class DetailBaseModel : BaseViewModel() {
    /**
     * Unlike sign, the watch type takes the place of the uid in the signature, alongside the work
     * id and content token.
     */
    private fun signAddWatch(type: Int, workId: Long): String {
        return Tools.signSecond(type, workId, LoginUtils.getContentToken())
    }

    /**
     * Signs the detail request from the current uid, the work id and the content token.
     */
    private fun sign(workId: Long): String {
        val uid = LoginUtils.getUid()
        val token = LoginUtils.getContentToken()
        LogCat.d("BaseViewModel DetailBaseModel,uid=$uid,workId=$workId")
        return Tools.signSecond(uid, workId, token)
    }

    /**
     * Nothing is reported back: the repository result is ignored and there are no callbacks; the
     * signature is also computed on the IO dispatcher.
     */
    fun doAddWatch(type: Int, workId: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                HomeRepository.instance.doGetAddWatch(type, workId, signAddWatch(type, workId))
            }
        }
    }

    fun fetchData(
        workId: Long,
        onSuccess: (WorkBean) -> Unit,
        onFailure: (msg: String?) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        doContentHttp(
            {
                val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                api.doGetDetail(LoginUtils.getUid().toString(), workId.toString(), sign(workId))
            },
            { response ->
                //请求成功后处理UI
                val bean = response.data
                if (bean == null) {
                    onFailure(null)
                } else {
                    // A bean whose source url list is null or empty, or whose first url is empty,
                    // counts as a failure with a null message. The labelled return leaves only the
                    // success lambda, so onSuccess is never called.
                    if (bean.source_url_list.isNullOrEmpty() || TextUtils.isEmpty(bean.source_url_list!![0])) {
                        onFailure(null)
                        return@doContentHttp
                    }
                    val likes = bean.like_arr
                    // The response-level page number is stored on the bean so it travels with the
                    // work to onSuccess.
                    bean.commentPageNum = response.pagenum
                    // onSuccess runs in a new coroutine only after the comment processing on
                    // Dispatchers.Default finishes. So it may be called after the success lambda
                    // has returned, and not at all if viewModelScope is cancelled first.
                    viewModelScope.launch {
                        val comments = withContext(Dispatchers.Default) {
                            // Comments flagged by WorkUtils.checkRemove are dropped into a new
                            // ArrayList. Each kept comment gets state 1 when child_num > 0 (it has
                            // replies), else 0, and its like flag from like_arr. A null comment
                            // list stays null.
                            val comments = bean.comment
                                ?.filterTo(arrayListOf()) { !WorkUtils.checkRemove(it) }
                            comments?.forEach {
                                it.state = if (it.child_num > 0) 1 else 0
                                it.like = WorkUtils.meLikeComment(it.id, likes)
                            }
                            comments
                        }
                        bean.comment = comments
                        onSuccess(bean)
                    }
                }
            },
            { e ->
                //请求错误后处理UI
                onFailure(e)
            },
            onComplete
        )
    }

    fun uploadRecommendComment(workBean: WorkBean) {
        // Sends a comment tracking event with the work's trace fields and the code "103".
        TrackUtils.comment(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
    }

    /**
     *需要判断 uid 和 name 哪一个为空？
     */
    private fun prepareAddComment(workBean: WorkBean, comment: CommentBean?, content: String) =
        CommentRequest().also {
            // When the work has no first picture url, the author's head url is used instead.
            it.firstPageUrl =
                if (!TextUtils.isEmpty(workBean.first_pic_url)) workBean.first_pic_url
                else workBean.author_head_url
            it.headUrl = LoginUtils.getHeadUrl()
            it.name = LoginUtils.getName()
            // Replying to a comment takes its page_1 and author; a top-level comment (null
            // comment) uses page 0 and the work's author.
            comment?.also { c ->
                it.page1 = c.page_1
            } ?: run { it.page1 = 0 }
            comment?.also { c ->
                it.toUid = c.author_id
            } ?: run { it.toUid = workBean.author_id }
            it.toSubUid = workBean.sub_author_id
            it.name = LoginUtils.getName()
            it.txt = content
            it.uid = LoginUtils.getUid()
            it.workId = workBean.work_id
            // The two branches differ only in the page value signed, comment.page_1 or 0, which
            // matches what was set in page1. The signature covers the same uid, name, head url,
            // target ids and text that the request carries.
            it.sign = if (comment != null) {
                Tools.sign(
                    LoginUtils.getUid().toString(),
                    LoginUtils.getName(),
                    LoginUtils.getHeadUrl(),
                    it.toUid,
                    it.toSubUid,
                    workBean.work_id,
                    comment.page_1,
                    content,
                    it.firstPageUrl,
                    it.platform,
                    it.channel
                )
            } else {
                Tools.sign(
                    LoginUtils.getUid().toString(),
                    LoginUtils.getName(),
                    LoginUtils.getHeadUrl(),
                    it.toUid,
                    it.toSubUid,
                    workBean.work_id,
                    0,
                    content,
                    it.firstPageUrl,
                    it.platform,
                    it.channel
                )
            }
        }

    fun addComment(
        workBean: WorkBean?,
        cb: CommentBean?,
        content: String,
        onSuccess: (comment: AddCommentSuccess) -> Unit,
        onFailure: (msg: String?) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        // A null work returns at once, so none of the callbacks, onComplete included, is called.
        workBean ?: return
        doUserHttp(
            {
                // The text is URL-encoded as UTF-8 before the request is built, so both txt and
                // the signature use the encoded form. AddCommentSuccess below keeps the raw
                // content.
                val newContent: String = URLEncoder.encode(content, "utf-8")
                val params = prepareAddComment(workBean, cb, newContent)
                val api =
                    RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                api.comment(params)
            },
            {
                //请求成功后处理UI
                if (TextUtils.isEmpty(it.messageId)) {
                    onFailure(null)
                } else {
                    val addCommentSuccess =
                        AddCommentSuccess(
                            content, workBean.work_id,
                            cb?.toAddReplyCommentPosition ?: -1, it.messageId!!
                        )
                    onSuccess(addCommentSuccess)
                }
            },
            {
                //请求错误后处理UI
                onFailure(it)
            },
            onComplete
        )
    }

    private fun prepareRequest(data: DeleteData) =
        DeleteRequest().also {
            it.uid = LoginUtils.getUid()
            it.workId = data.workId.toString()
            // An empty messageId is sent and signed as "0".
            it.messageId = if (TextUtils.isEmpty(data.messageId)) {
                "0"
            } else data.messageId!!
            it.page2 = 0
            // A non-positive page_2 means a first-level comment: page2 stays 0 and the signature
            // uses 0. For example, page_1 = 3 with page_2 = -1 gives page1 3, page2 0 and a
            // signature over (3, 0). A positive page_2 is sent and signed as given.
            if (data.page_2 <= 0) {
                it.page1 = data.page_1
                it.sign = Tools.sign(
                    LoginUtils.getUid(),
                    data.workId,
                    data.page_1,
                    0,
                    it.messageId,
                    it.platform,
                    it.channel
                )
            } else {
                it.page1 = data.page_1
                it.page2 = data.page_2
                it.sign = Tools.sign(
                    LoginUtils.getUid(),
                    data.workId,
                    data.page_1,
                    data.page_2,
                    it.messageId,
                    it.platform,
                    it.channel
                )
            }
        }

    /**
     * 删除评论接口
     */
    fun deleteComment(
        data: DeleteData,
        onSuccess: () -> Unit,
        onFailure: (msg: String?) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        doUserHttp(
            {
                val params = prepareRequest(data)
                val api =
                    RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                api.delete(params)
            },
            {
                //请求成功后处理UI
                onSuccess()
            },
            {
                //请求错误后处理UI
                onFailure(it)
            },
            onComplete
        )
    }

    private fun prepareRequestDeleteWork(workId: Long) =
        DeleteRequest().also {
            it.uid = LoginUtils.getUid()
            // workId is only set when positive, but the signature still uses the raw workId. So a
            // zero id signs 0 while the field keeps the request's default.
            if (workId > 0) {
                it.workId = workId.toString()
            }
            // Both pages are zero and messageId is "0", which marks this delete request as one for
            // the whole work rather than for a comment.
            it.page2 = 0
            it.page1 = 0
            it.messageId = "0"
            it.sign = Tools.sign(
                it.uid,
                workId,
                0,
                0,
                it.messageId,
                it.platform,
                it.channel
            )
        }

    fun deleteWork(
        workId: Long,
        onSuccess: () -> Unit,
        onFailure: (String?) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        // Uses the same delete endpoint as deleteComment. Only the request built by
        // prepareRequestDeleteWork tells the two apart.
        doUserHttp(
            {
                val params = prepareRequestDeleteWork(workId)
                val userApi =
                    RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                userApi.delete(params)
            },
            {
                //请求成功后处理UI
                onSuccess()
            },
            {
                //请求错误后处理UI
                onFailure(it)
            },
            onComplete
        )
    }
}
