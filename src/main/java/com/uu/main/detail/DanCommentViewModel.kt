/*
 * Loads and changes the comments and replies of one work on its detail screen. Comment and reply
 * pages come from the content API, and add, like/unlike and delete requests go to the user API.
 * Each list response is first enriched in place: author names and avatars are copied from the
 * response's user-info list onto the matching items. Paging state is kept in two maps, one keyed
 * by work id for top-level comments and one keyed by page1 id for replies. After each successful
 * load the map stores the next page, or -1 once an empty page arrives, and while a key holds -1
 * further loads for it send nothing. Every request carries a signature built from its own field
 * values, so those fields are filled before `Tools.sign` or `signSecond` is called, and results
 * reach the caller only through the passed callbacks.
 */
package com.uu.main.detail

import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.uu.common.api.ContentApi
import com.uu.common.api.UserApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.BaseCommentBean
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.WorkBean
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.response.CommentResponse
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.track.TrackUtils
import java.net.URLEncoder

class DanCommentViewModel : BaseViewModel() {
    /**
     * Next top-level comment page per work id, written by setNextPager and read by
     * getPageByWorkId; clearData leaves this map untouched.
     */
    private val pagerMap by lazy { HashMap<Long, Int>() }
    /**
     * Next reply page per page1 id, driven by loadReplyData through fetchPage and setPage.
     */
    private val pageMap by lazy { ArrayMap<Long, Int>() }
    /**
     * Version strings per comment id; only setVersion writes here and only fetchVersion reads.
     */
    private val versionMap by lazy { ArrayMap<Long, String>() }

    /**
     * An unseen id yields 0, and that 0 is stored, so the key exists after the first call.
     */
    internal fun fetchPage(commentId: Long): Int {
        var p = pageMap[commentId]
        if (p == null)
            p = 0
        pageMap[commentId] = p
        return p
    }

    internal fun fetchVersion(commentId: Long): String? {
        return versionMap[commentId]
    }

    /**
     * Builds a uid-to-user map and copies head url and name onto each comment whose author_id is
     * in it. If a uid appears twice, the later entry wins, and comments with no match keep their
     * current values. The response is changed in place, so callers run this before passing
     * response.data on.
     */
    internal fun handleData(t: CommentResponse) {
        val r = t
        val userinfo = r.userinfo
        val data = r.data
        val userInfoMap = ArrayMap<Long, SimpleUserInfo>()
        if (userinfo != null)
            for (simpleUserInfo in userinfo)
                userInfoMap.put(simpleUserInfo.uid, simpleUserInfo)
        if (data != null) {
            for (bean in data) {
                val simpleUserInfo = userInfoMap[bean.author_id] ?: continue
                bean.author_head_url = simpleUserInfo.author_head_url
                bean.author_name = simpleUserInfo.author_name
            }
        }
    }

    /**
     * Same enrichment as handleData, applied to reply lists.
     */
    internal fun handleDataPre(t: ReplyResponse) {
        val r = t
        val userinfo = r.userinfo
        val data = r.data
        val userInfoMap = ArrayMap<Long, SimpleUserInfo>()
        if (userinfo != null)
            for (simpleUserInfo in userinfo)
                userInfoMap.put(simpleUserInfo.uid, simpleUserInfo)
        if (data != null) {
            for (bean in data) {
                val simpleUserInfo = userInfoMap[bean.author_id] ?: continue
                bean.author_head_url = simpleUserInfo.author_head_url
                bean.author_name = simpleUserInfo.author_name
            }
        }
    }

    var mVersion: String? = null

    /**
     * Builds the add-comment request, using the author's head url as the cover when first_pic_url
     * is empty. With a commentData it is a reply: page1 and toUid come from that comment. Without
     * one, page1 is 0 and toUid is the work's author. The signature repeats these same values, and
     * its platform and channel are read from the request's own defaults.
     */
    private fun prepareAddComment(data: WorkBean, commentData: CommentBean?, content: String): CommentRequest {
        val request = CommentRequest()
        request.firstPageUrl = if (!TextUtils.isEmpty(data.first_pic_url)) data.first_pic_url else data.author_head_url
        request.headUrl = LoginUtils.getHeadUrl()
        request.name = LoginUtils.getName()
        if (commentData != null)
            request.page1 = commentData.page_1
        else
            request.page1 = 0
        if (commentData != null)
            request.toUid = commentData.author_id
        else request.toUid = data.author_id
        request.toSubUid = data.sub_author_id
        request.name = LoginUtils.getName()
        request.txt = content
        request.uid = LoginUtils.getUid()
        request.workId = data.work_id
        if (commentData != null)
            request.sign = Tools.sign(LoginUtils.getUid().toString(), LoginUtils.getName(), LoginUtils.getHeadUrl(), request.toUid, request.toSubUid, data.work_id, commentData.page_1, content, request.firstPageUrl, request.platform, request.channel)
        else
            request.sign = Tools.sign(LoginUtils.getUid().toString(), LoginUtils.getName(), LoginUtils.getHeadUrl(), request.toUid, request.toSubUid, data.work_id, 0, content, request.firstPageUrl, request.platform, request.channel)
        return request
    }

    /**
     * Returns null, so nothing is sent, when an argument is null, the user lacks a head url or
     * name, or the work or author id is not positive.
     */
    private fun prepareLikeCommentRequest(data: WorkBean?, mItem: BaseCommentBean?, isLike: Boolean): LikeRequest? {
        if (data == null || mItem == null)
            return null
        if (TextUtils.isEmpty(LoginUtils.getHeadUrl()))
            return null
        if (TextUtils.isEmpty(LoginUtils.getName()))
            return null
        if (data.work_id <= 0)
            return null
        if (mItem.author_id <= 0)
            return null
        val request = LikeRequest()
        request.firstPageUrl = data.first_pic_url
        request.headUrl = LoginUtils.getHeadUrl()
        request.name = LoginUtils.getName()
        val replyBean = mItem
        request.page1 = replyBean.page_1
        // A negative page_2 is clamped to 0 before the zero check and the signature.
        request.page2 = if (replyBean.page_2 <= 0) 0 else replyBean.page_2
        // Both page ids 0 means the item has no server ids yet, so an alert is shown instead of a
        // request.
        if (request.page1 == 0L && request.page2 == 0L) {
            AlertTools.alert(getStrings(R.string.comment_verifying))
            return null
        }
        request.toUid = replyBean.author_id
        request.uid = LoginUtils.getUid()
        // Like versus cancel travels in the sign of the work id: work 42 becomes "42" to like and
        // "-42" to cancel, and this string is also what gets signed.
        request.workId = (if (isLike) data.work_id else -data.work_id).toString()
        request.sign = Tools.sign(request.uid, request.name, request.headUrl, request.toUid, 0, request.workId, request.page1, request.page2, request.firstPageUrl, request.platform, request.channel)
        return request
    }

    /**
     * An empty messageId is sent as "0". When page_2 is not positive the target is the top-level
     * comment (page2 0); otherwise both ids name a reply.
     */
    private fun prepareRequest(data: DeleteData): DeleteRequest {
        val request = DeleteRequest()
        request.uid = LoginUtils.getUid()
        request.workId = data.workId.toString()
        request.messageId = if (TextUtils.isEmpty(data.messageId)) "0" else data.messageId
        request.page2 = 0
        if (data.page_2 <= 0) {
            request.page1 = data.page_1
            request.sign = Tools.sign(request.uid, data.workId, request.page1, 0, request.messageId, request.platform, request.channel)
        } else {
            request.page1 = data.page_1
            request.page2 = data.page_2
            request.sign = Tools.sign(request.uid, data.workId, request.page1, request.page2, request.messageId, request.platform, request.channel)
        }
        return request
    }

    /**
     * Deletes a whole work with both pages 0 and messageId "0". workId is copied into the request
     * only when positive, while the signature always receives the raw value.
     */
    private fun prepareRequestDeleteWork(workId: Long): DeleteRequest {
        val request = DeleteRequest()
        request.uid = LoginUtils.getUid()
        if (workId > 0)
            request.workId = workId.toString()
        request.page2 = 0
        request.page1 = 0
        request.messageId = "0"
        request.sign = Tools.sign(request.uid, workId, 0, 0, request.messageId, request.platform, request.channel)
        return request
    }

    internal fun setPage(commentId: Long, p: Int) {
        pageMap[commentId] = p
    }

    /**
     * A null version is ignored, so the previous entry stays.
     */
    internal fun setVersion(commentId: Long, v: String?) {
        if (v != null)
            versionMap[commentId] = v
    }

    /**
     * Signs top-level comment list requests; it passes 1 where the reply overload passes 2,
     * together with the uid and content token.
     */
    internal fun sign(cidStr: String, workId: Long, nextPage: Int): String {
        return Tools.signSecond(
                cidStr,
                LoginUtils.getUid(),
                1,
                workId,
                nextPage,
                LoginUtils.getContentToken()
        )
    }

    /**
     * Does nothing when data is null. The text is URL-encoded as UTF-8 before the request is
     * built, so the signature covers the encoded form, while success receives the original
     * content.
     */
    fun addComment(data: WorkBean?, commentData: CommentBean?, content: String, success: (AddCommentSuccess) -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        if (data == null) return

        doUserHttp({
            val replaceContent = URLEncoder.encode(content, "utf-8")
            val request = prepareAddComment(data, commentData, replaceContent)
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).comment(request)
        }, { response ->
            val result = response.data
            // A response without data is reported as failure with the server message, or an empty
            // string if that is null.
            if (result == null)
                fail(response.msg ?: "")
            else
                success(AddCommentSuccess(content, data, commentData, result))
        }, { fail(it) }, { tokenError() })
    }

    /**
     * 详情页点赞或取消点赞
     */
    fun addOrCancelLikeComment(workBean: WorkBean?, mItem: BaseCommentBean?, likeOperate: Boolean, fail: (String) -> Unit, tokenError: () -> Unit) {
        // A null request from the preparer ends here without calling fail.
        val request = prepareLikeCommentRequest(workBean, mItem, likeOperate) ?: return
        addOrCancelLikeCommentDetail(request, fail, tokenError)
    }

    /**
     * Resets reply paging and versions; called again from onCleared.
     */
    fun clearData() {
        pageMap.clear()
        versionMap.clear()
    }

    fun deleteComment(data: DeleteData, success: () -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        doUserHttp({
            val request = prepareRequest(data)
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).delete(request)
        }, { success() }, { fail(it) }, { tokenError() })
    }

    fun deleteWork(workId: Long, success: () -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        doUserHttp({
            val request = prepareRequestDeleteWork(workId)
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).delete(request)
        }, { success() }, { fail(it) }, { tokenError() })
    }

    /**
     * Unseen works start at page 0.
     */
    fun getPageByWorkId(workId: Long): Int {
        return pagerMap[workId] ?: 0
    }

    /**
     * Skips the request, and every callback, when the stored page is -1. Example: loading page 2
     * with 10 items stores 3; an empty page stores -1. The Boolean passed to success is true only
     * for page 0.
     */
    fun loadMore(workId: Long, likeArr: ArrayList<String>?, success: (Boolean, ArrayList<CommentBean>) -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        val nextPage = getPageByWorkId(workId)
        Log.d("BaseViewModel", "UUHandler() called with:: workId = $workId, nextPage = $nextPage, success = $success, fail = $fail, tokenError = $tokenError")
        // -1 marks that there are no more pages
        if (nextPage != -1) doContentHttp({
            // Top-level paging signs with an empty cid string.
            RetrofitUtils.getInstance().getContentApi(ContentApi::class.java).moreCommentList(workId, nextPage, sign("", workId, nextPage))
        }, { response ->
            handleData(response)
            val list = response.data
            if (list == null) {
                fail(response.msg ?: "")
            } else {
                setNextPager(workId, if (list.isEmpty()) -1 else nextPage + 1)
                success(nextPage == 0, list)
            }
        }, { fail(it) }, { tokenError() })

    }

    /**
     * Loads the next reply page of one comment. success gets the adapter position, the page just
     * loaded, page1Id, the list, and whether the list is non-empty.
     */
    fun loadReplyData(position: Int, author_id: Long, page1Id: Long, workId: Long, likeArr: ArrayList<String>?, success: (Int, Int, Long, ArrayList<ReplyBean>, isLiked: Boolean) -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        val nextPage = fetchPage(page1Id)
        if (nextPage != -1) doContentHttp({
            RetrofitUtils.getInstance().getContentApi(ContentApi::class.java).replyList(author_id, page1Id, workId, nextPage, sign(author_id.toString(), page1Id.toString(), workId.toString(), nextPage))
        }, { response ->
            handleDataPre(response)
            val list = response.data
            if (list == null) {
                fail(response.msg ?: "")
            } else {
                // Example: page 0 with 5 replies stores 1, and a later empty page stores -1,
                // stopping further reply loads for this comment.
                setPage(page1Id, if (list.isEmpty()) -1 else nextPage + 1)
                success(position, nextPage, page1Id, list, list.isNotEmpty())
            }
        }, { fail(it) }, { tokenError() })

    }

    override fun onCleared() {
        super.onCleared()
        clearData()
    }

    /**
     * Because page 0 is always requested, a successful refresh overwrites the work's entry with 1
     * or -1, so paging resumes even after an earlier -1.
     */
    fun refresh(cidStr: String, workId: Long, likeArr: ArrayList<String>?, success: (Boolean, ArrayList<CommentBean>) -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        // Always starts from page 0 for this work.
        val nextPage = 0
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(ContentApi::class.java).commentList(cidStr, workId, nextPage, sign(cidStr, workId, nextPage))
        }, { response ->
            handleData(response)
            val list = response.data
            if (list == null) {
                fail(response.msg ?: "")
            } else {
                setNextPager(workId, if (list.isEmpty()) -1 else nextPage + 1)
                success(nextPage == 0, list)
            }
        }, { fail(it) }, { tokenError() })
    }

    /**
     * Dispatches to refresh on the first load and to loadMore afterwards.
     */
    fun requestData(cid: Long, isFirst: Boolean, workId: Long, likeArr: ArrayList<String>?, success: (Boolean, ArrayList<CommentBean>) -> Unit, fail: (String) -> Unit, tokenError: () -> Unit) {
        Log.d("BaseViewModel", "UUHandler() called with: cid = $cid, isFirst = $isFirst, workId = $workId, likeArr = $likeArr, success = $success, fail = $fail, tokenError = $tokenError")
        if (isFirst)
            refresh(cid.toString(), workId, likeArr, success, fail, tokenError)
        else
            loadMore(workId, likeArr, success, fail, tokenError)

    }

    fun setNextPager(workId: Long, page: Int) {
        pagerMap[workId] = page
    }

    /**
     * Reports a comment event for the work's trace fields with the fixed code "103".
     */
    fun uploadRecommendComment(workBean: WorkBean) {
        TrackUtils.comment(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
    }

    /**
     * Signing overload for reply lists; all ids arrive as strings and are signed with the uid, the
     * constant 2 and the content token.
     */
    internal fun sign(author_id: String, commentId: String, workId: String, nextPage: Int): String {
        return Tools.signSecond(
                LoginUtils.getUid(),
                2,
                author_id,
                commentId,
                workId,
                nextPage,
                LoginUtils.getContentToken()
        )
    }

}
