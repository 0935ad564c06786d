/*
 * Loads a work's comments page by page, loads the replies under each comment with separate paging
 * per comment, and sends delete, add-comment and like requests. Top-level paging lives in
 * nextPage: refresh resets it to 0, each response stores the server's pagenum there, and loadMore
 * does nothing once it is -1. Reply paging is kept per comment id in pageMap, and the reply
 * response version in versionMap; clearData and onCleared empty both maps. Each query response
 * carries a userinfo list, which handleData and handleDataPre match to items by author id to fill
 * in name and head url. Every network call passes success, fail and token-error callbacks to
 * doContentHttp or doUserHttp.
 */
package com.uu.main.detail.comment

import android.text.TextUtils
import android.util.ArrayMap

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
import com.uu.main.api.MainApi
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.track.TrackUtils

import java.net.URLEncoder

open class CommentViewModel : BaseViewModel(), ICommentModelInterface {

    /**
     * Page index sent to the comment query. It is 0 before the first load and is replaced by the
     * response's pagenum after each load. -1 means there are no more pages and turns loadMore into
     * a no-op.
     */
    private var nextPage = 0
    /**
     * Reply page per comment id. fetchPage stores 0 for an id it has not seen, and loadReplyData
     * stores each returned pagenum. A stored -1 stops reply loading for that comment.
     */
    private val pageMap by lazy { ArrayMap<Long, Int>() }
    /**
     * Last non-null reply version per comment id, read back by fetchVersion. loadReplyData writes
     * it only when the page had data.
     */
    private val versionMap by lazy { ArrayMap<Long, String>() }

    // 评论区第一个接口
    override fun requestData(
        cid: Long,
        page1: Long,
        page2: Long,
        isFirst: Boolean,
        workId: Long,
        likeArr: ArrayList<String>?,
        success: (isRemove: Boolean, arr: ArrayList<CommentBean>, isEnd: Boolean) -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // isFirst chooses refresh, which restarts at page 0 and reports isRemove true so the
        // caller replaces its list. Otherwise loadMore appends from the stored nextPage. page1 and
        // page2 are not used here.
        if (isFirst) {
            refresh(cid.toString(), workId, likeArr, success, fail, tokenError)
        } else {
            loadMore(workId, likeArr, success, fail, tokenError)
        }
    }

    fun loadMore(
        workId: Long,
        likeArr: ArrayList<String>?,
        success: (isRemove: Boolean, arr: ArrayList<CommentBean>, isEnd: Boolean) -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        if (nextPage == -1) return
        doContentHttp({
            // Signed through the three-argument sign overload with MainApi.CMT_QUERY in the first
            // slot. refresh puts the comment id string in that same slot.
            val sign = sign(MainApi.CMT_QUERY, workId, nextPage)
            val api = RetrofitUtils.getInstance().getContentApi(ContentApi::class.java)
            // The leading argument is 1 here and 0 in refresh.
            api.queryComment(1, mVersion, LoginUtils.uid, workId, nextPage, LoginUtils.contentToken, sign)
        }, {
            // pagenum is stored before the empty check. For example, a response with pagenum -1
            // and no data sets nextPage to -1 and invokes no callback, so the next loadMore
            // returns at once. Unlike refresh, an empty page here reports nothing to the caller.
            nextPage = it.pagenum
            if (it.data.isNullOrEmpty()) {
                return@doContentHttp
            }
            handleData(it)
            // isEnd is always false. The caller gets a new ArrayList copy of the response data.
            success(false, ArrayList(it.data!!), false)
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    /**
     * Builds a uid-to-SimpleUserInfo map, then copies head url and name onto each comment whose
     * author_id is in it. With no userinfo, nothing changes. With duplicate uids, the later entry
     * wins. Comments with no match keep their own values.
     */
    internal fun handleData(it: CommentResponse) {
        val array = ArrayMap<Long, SimpleUserInfo>()
        val userinfo = it.userinfo
        val data = it.data
        if (userinfo == null) return
        for (userInfo in userinfo) {
            array[userInfo.uid] = userInfo
        }
        if (data == null) return
        for (comment in data) {
            // Skipping authors that are not in the map is what keeps the !! below from failing.
            array[comment.author_id] ?: continue
            comment.author_head_url = array[comment.author_id]!!.author_head_url
            comment.author_name = array[comment.author_id]!!.author_name
        }
    }

    override fun loadReplyData(
        position: Int,
        author_id: Long,
        page1Id: Long,
        workId: Long,
        likeArr: ArrayList<String>?,
        success: (position: Int, nextPage: Int, firstPage1Id: Long, arr: ArrayList<ReplyBean>, isEnd: Boolean) -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // This local shadows the field: reply paging uses pageMap, not the top-level counter. The
        // first call for a comment id gets 0.
        val nextPage = fetchPage(page1Id)
        if (nextPage == -1) return
        doContentHttp({
            // Uses the four-argument sign overload with author, comment id, work id and page.
            val sign = sign(author_id.toString(), page1Id.toString(), workId.toString(), nextPage)
            val api = RetrofitUtils.getInstance().getContentApi(ContentApi::class.java)
            api.queryCommentReply(
                1,
                mVersion,
                LoginUtils.uid,
                author_id,
                page1Id,
                workId,
                nextPage,
                LoginUtils.contentToken,
                sign
            )
        }, {
            val page = it.pagenum
            // The page is recorded even when the data is empty, so a returned -1 ends reply
            // loading for this comment. Empty pages skip setVersion and success.
            setPage(page1Id, page)
            if (it.data.isNullOrEmpty()) return@doContentHttp
            setVersion(page1Id, it.version)
            handleDataPre(it)
            // Reports the new pagenum as nextPage and the queried comment id as firstPage1Id.
            success(position, it.pagenum, page1Id, ArrayList(it.data!!), false)
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    internal fun setPage(commentId: Long, page: Int) {
        pageMap[commentId] = page
    }

    internal fun setVersion(commentId: Long, version: String?) {
        if (version == null) return
        versionMap[commentId] = version
    }

    override fun onCleared() {
        super.onCleared()
        pageMap.clear()
        versionMap.clear()
    }

    override fun uploadRecommendComment(workBean: WorkBean) {
        TrackUtils.comment(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
    }

    override fun deleteComment(
        data: DeleteData,
        success: () -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        doUserHttp({
            val request = prepareRequest(data)
            val userApi = RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
            userApi.delete(request)
        }, {
            success()
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    override fun deleteWork(
        workId: Long,
        success: () -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // Uses the same delete endpoint as deleteComment, with a request whose page1 and page2 are
        // 0 and whose messageId is "0".
        doUserHttp({
            val request = prepareRequestDeleteWork(workId)
            val userApi = RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
            userApi.delete(request)
        }, {
            success()
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    override fun addOrCancelLikeCommentDetail1(
        request: LikeRequest,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        addOrCancelLikeCommentDetail(request, fail, tokenError)
    }

    override fun clearData() {
        pageMap.clear()
        versionMap.clear()
    }

    private fun prepareRequestDeleteWork(workId: Long): DeleteRequest {
        val request = DeleteRequest()

        request.uid = LoginUtils.uid
        // The workId field is set only for positive ids. The signature uses the passed workId in
        // every case.
        if (workId > 0) request.workId = workId.toString()
        request.page2 = 0
        request.page1 = 0
        request.messageId = "0"
        // The argument order is uid, workId, page1, page2, messageId, platform, channel, the same
        // as in prepareRequest.
        request.sign = Tools.sign(request.uid, workId, 0,
            0, request.messageId, request.platform, request.channel)
        return request
    }

    private fun prepareRequest(data: DeleteData): DeleteRequest {
        val request = DeleteRequest()
        val uid = LoginUtils.uid
        request.uid = uid
        val messageId = data.messageId
        val page2 = data.page_2
        val page1 = data.page_1
        val workId = data.workId.toString()

        request.workId = workId
        // A null or empty messageId is sent, and signed, as "0".
        request.messageId = if (TextUtils.isEmpty(messageId)) {
            "0"
        } else {
            messageId
        }
        request.page2 = 0
        // When page2 is not positive, it is sent and signed as 0. For example, page_1 5 with
        // page_2 -1 gives page1 5 and page2 0. Otherwise both values are sent and signed.
        if (page2 <= 0) {
            request.page1 = page1
            request.sign = Tools.sign(
                uid, data.workId, page1, 0,
                request.messageId, request.platform, request.channel
            )
        } else {
            request.page1 = page1
            request.page2 = page2
            request.sign = Tools.sign(
                uid, data.workId, page1, page2,
                request.messageId, request.platform, request.channel
            )
        }
        return request
    }

    override fun addComment(
        workBean: WorkBean?, commentBean: CommentBean?, content: String,
        success: (data: AddCommentSuccess) -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // With no work, the method returns without calling any callback.
        if (workBean == null) return
        doUserHttp({
            // The text is URL-encoded as UTF-8 before it is put in the request and signed.
            // handleAddCommentResponse still receives the raw content.
            val text = URLEncoder.encode(content, "utf-8")
            val request = prepareAddComment(workBean, commentBean, text)
            val userApi = RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
            userApi.comment(request)
        }, {
            handleAddCommentResponse(it, content, workBean, commentBean, fail, success)
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    private fun prepareAddComment(workBean: WorkBean, commentBean: CommentBean?, content: String): CommentRequest {
        val request = CommentRequest()
        // Falls back to the work author's head url when the first picture url is null or empty.
        request.firstPageUrl = if (!TextUtils.isEmpty(workBean.first_pic_url)) workBean.first_pic_url else workBean.author_head_url
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name
        // A reply to a comment takes page1 and toUid from that comment. A top-level comment sends
        // page1 0 and targets the work's author.
        if (commentBean != null) {
            request.page1 = commentBean.page_1
        } else {
            request.page1 = 0
        }
        if (commentBean != null) {
            request.toUid = commentBean.author_id
        } else {
            request.toUid = workBean.author_id
        }
        request.toSubUid = workBean.sub_author_id
        request.name = LoginUtils.name
        request.txt = content
        request.uid = LoginUtils.uid

        request.workId = workBean.work_id
        // The two branches differ only in the page1 argument. For a top-level comment, 0 equals
        // the request.page1 set above.
        request.sign = if (commentBean != null) {
            Tools.sign(
                request.uid.toString(),
                request.name,
                request.headUrl,
                request.toUid,
                request.toSubUid,
                request.workId,
                request.page1,
                content,
                request.firstPageUrl,
                request.platform,
                request.channel
            )
        } else {
            Tools.sign(
                request.uid.toString(),
                request.name,
                request.headUrl,
                request.toUid,
                request.toSubUid,
                request.workId,
                0,
                content,
                request.firstPageUrl,
                request.platform,
                request.channel
            )
        }
        return request
    }

    override fun addOrCancelLikeComment(
        workBean: WorkBean?, mItem: BaseCommentBean?, likeOperate: Boolean,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // A null request means a check failed. In that case neither fail nor tokenError is called.
        val request = prepareLikeCommentRequest(workBean, mItem, likeOperate)?:return
        addOrCancelLikeCommentDetail(request, fail, tokenError)
    }

    private fun prepareLikeCommentRequest(
        workBean: WorkBean?,
        mItem: BaseCommentBean?,
        likeOperate: Boolean
    ): LikeRequest? {
        // Requires both objects, a non-empty user head url and name, and a positive work id and
        // author id.
        if (workBean == null || mItem == null) return null
        if (TextUtils.isEmpty(LoginUtils.headUrl)) return null
        if (TextUtils.isEmpty(LoginUtils.name)) return null
        if (workBean.work_id <= 0) return null
        if (mItem.author_id <= 0) return null
        val request = LikeRequest()
        request.firstPageUrl = workBean.first_pic_url
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name

        request.page1 = mItem.page_1
        // A negative page2 is sent as 0.
        request.page2 = if (mItem.page_2 <= 0) 0 else mItem.page_2
        // Both ids being 0 shows the comment_verifying alert and aborts. For example, page_1 0
        // with page_2 -3 gives page2 0, so the alert is shown.
        if (request.page1 == 0L && request.page2 == 0L) {
            AlertTools.alert(getStrings(R.string.comment_verifying))
            return null
        }

        request.toUid = mItem.author_id
        request.uid = LoginUtils.uid
        // A cancel is sent as the work id with a leading minus: work 42 becomes "-42". The
        // signature covers this string.
        request.workId = if (likeOperate) {
            workBean.work_id.toString()
        } else {
            "-" + workBean.work_id
        }
        // The toSubUid slot of the signature is always 0 here.
        request.sign = Tools.sign(
            request.uid, request.name, request.headUrl,
            request.toUid, 0, request.workId, request.page1,
            request.page2, request.firstPageUrl, request.platform, request.channel
        )
        return request
    }

    /**
     * Does the same author matching as handleData, for reply lists.
     */
    internal fun handleDataPre(it: ReplyResponse) {
        val array = ArrayMap<Long, SimpleUserInfo>()
        val userinfo = it.userinfo
        val data = it.data
        if (userinfo == null) return
        for (userInfo in userinfo) {
            array[userInfo.uid] = userInfo
        }
        if (data == null) return
        for (comment in data) {
            array[comment.author_id] ?: continue
            comment.author_head_url = array[comment.author_id]!!.author_head_url
            comment.author_name = array[comment.author_id]!!.author_name
        }
    }

    fun refresh(
        cidStr: String,
        workId: Long,
        likeArr: ArrayList<String>?,
        success: (isRemove: Boolean, arr: ArrayList<CommentBean>, isEnd: Boolean) -> Unit,
        fail: (message: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // nextPage is reset before the request; the lambda reads it, so both the signature and the
        // query use page 0.
        nextPage = 0
        doContentHttp({
            val sign = sign(cidStr, workId, nextPage)
            val api = RetrofitUtils.getInstance().getContentApi(ContentApi::class.java)
            api.queryComment(0, mVersion, LoginUtils.uid, workId, nextPage, LoginUtils.contentToken, sign)
        }, {
            nextPage = it.pagenum
            if (it.data.isNullOrEmpty()) {
                // An empty first page still calls success, with an empty list and isRemove true,
                // so the caller clears its old items.
                success(true, arrayListOf(), false)
                return@doContentHttp
            }
            handleData(it)
            success(true, ArrayList(it.data!!), false)
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }

    /**
     * Lets the caller set the top-level page directly; for example, -1 stops loadMore.
     */
    fun setNextPager(page: Int) {
        nextPage = page
    }

    /**
     * Reply-query signature: uid, the constant 2, author, comment id, work id, page and content
     * token.
     */
    internal fun sign(author_id: String, commentId: String, workId: String, nextPage: Int): String {
        return Tools.signSecond(
            LoginUtils.uid, 2,
            author_id, commentId, workId, nextPage, LoginUtils.contentToken
        )
    }

    /**
     * Returns null when no version has been stored for the comment.
     */
    internal fun fetchVersion(commentId: Long): String? {
        return versionMap[commentId]
    }

    /**
     * Returns the stored page, or 0, which it also stores so the id gets an entry in pageMap.
     */
    internal fun fetchPage(commentId: Long): Int {
        var page = pageMap[commentId]
        if (page == null) page = 0
        pageMap[commentId] = page
        return page
    }

    /**
     * Top-level query signature: secId, uid, the constant 1, work id, page and content token.
     */
    internal fun sign(secId: String, workId: Long, nextPage: Int): String {
        return Tools.signSecond(
            secId,
            LoginUtils.uid,
            1,
            workId,
            nextPage,
            LoginUtils.contentToken
        )
    }

    /**
     * Sent as the version argument of both the comment query and the reply query. It stays null
     * until a caller sets it.
     */
    var mVersion: String ?= null
}
