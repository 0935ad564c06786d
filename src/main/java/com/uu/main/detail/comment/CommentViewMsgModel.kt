/*
 * Loads and changes the comments of a work: pages of top-level comments and per-comment pages of
 * replies come through the content API, while like, add and delete actions go through the user
 * API. Each request is signed through Tools from the logged-in user's fields and then run by
 * doContentHttp or doUserHttp. Their success lambda copies user names and avatars into the
 * returned items and records paging state, then calls the caller's success callback. Top-level
 * paging is held in nextPage and mVersion, and reply paging in pageMap and versionMap, keyed by
 * the first-level comment id. A pagenum of -1 from the server means there are no more pages.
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
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.track.TrackUtils
import com.uu.main.utils.WorkUtils
import java.net.URLEncoder

open class CommentViewMsgModel : BaseViewModel(), ICommentModelInterface {
    /**
     * Reply list version strings per first-level comment id, written by setVersion and read by
     * fetchVersion when the next reply page is requested.
     */
    private val versionMap by lazy {
        ArrayMap<Long, String>()
    }

    /**
     * Next reply page per first-level comment id; a stored -1 makes loadReplyData return without a
     * request.
     */
    private val pageMap by lazy {
        ArrayMap<Long, Int>()
    }

    /**
     * Version of the top-level comment list, sent with every commentList call; refresh does not
     * reset it.
     */
    internal var mVersion: String? = null

    /**
     * First- and second-level ids recorded by refresh; checkReplyRemove drops the reply that
     * matches both.
     */
    private var commendIdMsg: Long = 0

    private var replyIdMsg: Long = 0

    override fun uploadRecommendComment(workBean: WorkBean) {
        TrackUtils.comment(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
    }

    override fun loadReplyData(
        position: Int,
        author_id: Long, page1Id: Long, workId: Long, likeArr: ArrayList<String>?,
        success: (Int, Int, Long, ArrayList<ReplyBean>, Boolean) -> Unit,
        fail: (String?) -> Unit, tokenError: () -> Unit
    ) {
        // fetchPage yields 0 for a comment that has not been seen yet, so the first call asks for
        // page 0.
        val page = fetchPage(page1Id)
        // A previous response reported pagenum -1, so the reply list is exhausted; neither success
        // nor fail is called.
        if (page == -1)
            return
        doContentHttp({
            RetrofitUtils.instance.getContentApi(ContentApi::class.java)
                    .replyList(author_id, page1Id, workId, page, fetchVersion(page1Id),
                            sign(author_id.toString(), page1Id.toString(), workId.toString(), page))
        }, { response ->
            handleDataPre(response)
            // Server page state is stored before success runs, so a call made from inside the
            // callback already sees the new page and version.
            setVersion(page1Id, response.version)
            setPage(page1Id, response.pagenum)
            val list = ArrayList<ReplyBean>()
            // Filtering happens after handleDataPre, so the kept replies already carry the
            // looked-up names and avatars.
            response.data?.filterTo(list) { !checkReplyRemove(it, page1Id) }
            // Passes the page that was requested, not the next one, plus a has-more flag; for
            // example, pagenum 3 gives true and -1 gives false.
            success(position, page, page1Id, list, response.pagenum != -1)
        },
                { fail(it) },
                { tokenError() })
    }

    override fun requestData(
        cid: Long, page1: Long, page2: Long, isFirst: Boolean, workId: Long, likeArr: ArrayList<String>?,
        success: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
        fail: (String?) -> Unit, tokenError: () -> Unit
    ) {
        // isFirst chooses between restarting at page 0 and continuing from nextPage.
        if (isFirst) {
            refresh(page1, page2, cid.toString(), workId, likeArr, success, fail, tokenError)
        } else {
            loadMore(page1, page2, workId, likeArr, success, fail, tokenError)
        }
    }

    /**
     * Next top-level page to request: 0 after refresh, then whatever pagenum the server returns,
     * and -1 once the list is finished.
     */
    internal var nextPage: Int = 0
    fun refresh(page1: Long, page2: Long, cidStr: String, workId: Long,
                likeArr: ArrayList<String>?,
                success: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
                fail: (String?) -> Unit, tokenError: () -> Unit) {
        // Resetting to 0 before the request makes the lambda below sign and send page 0, whatever
        // loadMore had reached.
        nextPage = 0
        // Recorded here so that reply pages loaded later can filter out the reply identified by
        // page1 and page2.
        commendIdMsg = page1
        replyIdMsg = page2
        doContentHttp({
            RetrofitUtils.instance.getContentApi(ContentApi::class.java)
                    .commentList(workId, nextPage, page1, page2, mVersion, sign(workId, nextPage, page1, page2))
        }, { response ->
            handleData(response)
            mVersion = response.version
            nextPage = response.pagenum
            val list = ArrayList<CommentBean>()
            response.data?.let { list.addAll(it) }
            // The first argument true tells the caller to replace its list rather than append to
            // it.
            success(true, list, nextPage != -1)
        }
                , { fail(it) },
                { tokenError() })
    }

    fun loadMore(page1: Long, page2: Long, workId: Long,
                 likeArr: java.util.ArrayList<String>?,
                 success: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
                 fail: (String?) -> Unit, tokenError: () -> Unit) {
        // Returns silently when the server has reported the last page, so no callback fires.
        if (nextPage == -1) return
        doContentHttp({
            RetrofitUtils.instance.getContentApi(ContentApi::class.java)
                    .commentList(workId, nextPage, page1, page2, mVersion, sign(workId, nextPage, page1, page2))
        }, { response ->
            handleData(response)
            mVersion = response.version
            nextPage = response.pagenum
            val list = ArrayList<CommentBean>()
            response.data?.let { list.addAll(it) }
            // The first argument false marks these items as an appended page.
            success(false, list, nextPage != -1)
        },
                { fail(it) },
                { tokenError() })
    }

    /**
     * Signature for the top-level comment list; the values, including the literal 3, must keep
     * this order because they are passed straight into Tools.signSecond.
     */
    internal fun sign(workId: Long, nextPage: Int, page1: Long, page2: Long): String {
        val signParams = arrayOf(
                LoginUtils.uid, 3, workId,
                nextPage, page1, page2, LoginUtils.contentToken)
        return Tools.signSecond(*signParams)
    }

    /**
     * Signature for a reply page; it differs from the other overload in its leading literal and in
     * taking the ids as strings.
     */
    internal fun sign(author_id: String, commentId: String, workId: String, nextPage: Int): String {
        val signParams = arrayOf(
                LoginUtils.uid, 2, author_id, commentId,
                workId, nextPage, LoginUtils.contentToken)
        return Tools.signSecond(*signParams)
    }

    override fun addOrCancelLikeComment(workBean: WorkBean?, mItem: BaseCommentBean?,
                                        likeOperate: Boolean, fail: (String?) -> Unit,
                                        tokenError: () -> Unit) {
        // A null request means a precondition failed, and nothing is sent.
        val request = prepareLikeCommentRequest(workBean, mItem, likeOperate) ?: return
        addOrCancelLikeCommentDetail(request, fail, tokenError)
    }

    override fun addOrCancelLikeCommentDetail1(request: LikeRequest, fail: (String?) -> Unit, tokenError: () -> Unit) {
        addOrCancelLikeCommentDetail(request, fail, tokenError)
    }

    private fun prepareLikeCommentRequest(workBean: WorkBean?, mItem: BaseCommentBean?, likeOperate: Boolean): LikeRequest? {
        if (workBean == null || mItem == null) return null
        // Liking needs the user's avatar and name, because both go into the request and its
        // signature.
        if (TextUtils.isEmpty(LoginUtils.headUrl)) return null
        if (TextUtils.isEmpty(LoginUtils.name)) return null
        if (workBean.work_id <= 0) return null
        if (mItem.author_id <= 0) return null

        val request = LikeRequest()
        request.firstPageUrl = workBean.first_pic_url
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name
        request.page1 = mItem.page_1
        // Negative second-level ids are normalised to 0, so a first-level comment is sent with
        // page2 0.
        request.page2 = if (mItem.page_2 <= 0) 0 else mItem.page_2

        // Both ids being 0 means the comment has no server ids yet; the user is alerted and no
        // request is made.
        if (request.page1 == 0.toLong() && request.page2 == 0.toLong()){
            AlertTools.alert(getStrings(R.string.comment_verifying))
            return null
        }
        request.toUid = mItem.author_id
        request.uid = LoginUtils.uid
        // The sign on the work id encodes the action: liking work 42 sends "42" and unliking sends
        // "-42".
        request.workId = if (likeOperate) workBean.work_id.toString() else "-${workBean.work_id}"
        // Field order is part of the signature; the literal 0 sits between toUid and workId.
        val par = arrayOf(request.uid, request.name,
                request.headUrl, request.toUid,
                0, request.workId, request.page1, request.page2, request.firstPageUrl
                , request.platform, request.channel)
        request.sign = Tools.sign(*par)
        return request
    }


    internal fun setPage(commentId: Long, page: Int) {
        // Stores -1 as well, which is how fetchPage later stops further reply loads.
        pageMap.put(commentId, page)
    }


    internal fun setVersion(commentId: Long, version: String?) {
        // A null version leaves the earlier version in place instead of removing it.
        if (version == null) return
        versionMap.put(commentId, version)
    }


    /**
     * Only the reply paging maps are cleared; nextPage and mVersion remain.
     */
    override fun clearData() {
        pageMap.clear()
        versionMap.clear()
    }

    /**
     * Lets a caller set the top-level cursor directly; setting it to -1 makes loadMore a no-op.
     */
    fun setNextPager(page: Int) {
        nextPage = page
    }

    override fun addComment(workBean: WorkBean?, commentBean: CommentBean?, content: String,
                            success: (AddCommentSuccess) -> Unit,
                            fail: (String?) -> Unit,
                            tokenError: () -> Unit) {
        // Without a work nothing is sent and no callback fires.
        workBean ?: return

        doUserHttp({
            // The request and its signature carry the URL-encoded text, for example "a b" becomes
            // "a+b", while handleAddCommentResponse below gets the raw text.
            val request = prepareAddComment(workBean, commentBean, URLEncoder.encode(content, "utf-8"))
            RetrofitUtils.instance.getUserApi(UserApi::class.java).comment(request)
        }, { response ->
            handleAddCommentResponse(response, content, workBean, commentBean, fail, success)
        },
                { fail(it) },
                { tokenError() })

    }

    /**
     * 准备添加评论的对象
     */
    private fun prepareAddComment(workBean: WorkBean, commentBean: CommentBean?, content: String): CommentRequest {
        val request = CommentRequest()
        // Falls back to the work author's avatar when the work has no first picture URL.
        request.firstPageUrl = if (!TextUtils.isEmpty(workBean.first_pic_url)) workBean.first_pic_url else workBean.author_head_url
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name;
        // A null commentBean means a top-level comment on the work (page1 0, addressed to the work
        // author); otherwise it is a reply addressed to that comment's author.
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
        // The two branches differ only in the seventh signed value, which is 0 or the comment's
        // page_1, so it always equals request.page1.
        request.sign = if (commentBean == null) {
            val signParams = arrayOf(LoginUtils.uid.toString(), LoginUtils.name, LoginUtils.headUrl,
                    request.toUid, request.toSubUid,
                    workBean.work_id, 0
                    , content, request.firstPageUrl, request.platform, request.channel)
            Tools.sign(*signParams)
        } else {
            val signParams2 = arrayOf(LoginUtils.uid.toString(), LoginUtils.name, LoginUtils.headUrl, request.toUid,
                    request.toSubUid, workBean.work_id, commentBean.page_1,
                    content, request.firstPageUrl, request.platform, request.channel)
            Tools.sign(*signParams2)
        }
        return request
    }

    override fun deleteComment(data: DeleteData, success: () -> Unit, fail: (String?) -> Unit, tokenError: () -> Unit) {
        doUserHttp({
            val request: DeleteRequest = prepareRequest(data)
            RetrofitUtils.instance.getUserApi(UserApi::class.java).delete(request)
        }, { success() }, { fail(it) }, { tokenError() })
    }

    /**
     * 根据信息创建出一个请求对象
     * @param data   删除评论的对象
     */
    private fun prepareRequest(data: DeleteData): DeleteRequest {
        val request = DeleteRequest()
        request.uid = LoginUtils.uid
        request.workId = data.workId.toString()
        // An empty message id is sent as "0" and signed the same way.
        request.messageId = if (TextUtils.isEmpty(data.messageId)) "0" else data.messageId
        request.page2 = 0
        // A page_2 of 0 or less marks a first-level comment, whose page2 stays 0 in both the
        // request and the signature.
        if (data.page_2 <= 0) {
            // 同级评论
            request.page1 = data.page_1
            request.sign = Tools.sign(LoginUtils.uid, data.workId, data.page_1, 0, request.messageId, request.platform, request.channel)
        } else {
            // 回复
            request.page1 = data.page_1
            request.page2 = data.page_2
            request.sign = Tools.sign(LoginUtils.uid, data.workId, data.page_1, data.page_2, request.messageId, request.platform, request.channel)
        }
        return request
    }

    override fun deleteWork(workId: Long, success: () -> Unit, fail: (String?) -> Unit, tokenError: () -> Unit) {
        doUserHttp({
            val request = prepareRequestDeleteWork(workId)
            RetrofitUtils.instance.getUserApi(UserApi::class.java).delete(request)
        }, { success() }, { fail(it) }, { tokenError() })
    }

    /**
     * 根据信息创建出一个请求对象
     */
    private fun prepareRequestDeleteWork(workId: Long): DeleteRequest {
        // Uses the same delete endpoint and signature order as prepareRequest, with page1, page2
        // and messageId all set to zero.
        val request = DeleteRequest()
        request.uid = LoginUtils.uid
        if (workId > 0) {
            request.workId = workId.toString()
        }
        request.page2 = 0
        request.page1 = 0

        request.messageId = "0"

        request.sign = Tools.sign(request.uid, workId, 0, 0, request.messageId, request.platform, request.channel)

        return request
    }

    /**
     * Null until a reply response with a non-null version has been stored for this comment.
     */
    internal fun fetchVersion(commentId: Long): String? = versionMap[commentId]

    /**
     * 处理一级评论
     * 修改item中的name以及头像
     */
    internal fun handleData(response: CommentResponse) {
        // Builds a uid-to-user lookup so that each comment's author name and avatar can be filled
        // in with one map lookup; authors missing from userinfo keep their existing values.
        val listInfo = response.userinfo
        val list = response.data
        val map = ArrayMap<Long, SimpleUserInfo>()
        if (listInfo != null) {
            for (info in listInfo) {
                map[info.uid] = info
            }
        }
        if (list != null) {
            for (item in list) {
                val info = map[item.author_id] ?: continue
                item.author_head_url = info.author_head_url
                item.author_name = info.author_name
            }
        }
    }

    /**
     * Does the same as handleData, but for ReplyResponse items.
     */
    internal fun handleDataPre(response: ReplyResponse) {
        val listInfo = response.userinfo
        val list = response.data
        val map = ArrayMap<Long, SimpleUserInfo?>()
        if (listInfo != null) {
            for (info in listInfo) {
                map[info.uid] = info
            }
        }
        if (list != null) {
            for (item in list) {
                val info = map[item.author_id] ?: continue
                item.author_head_url = info.author_head_url
                item.author_name = info.author_name
            }
        }
    }

    internal fun checkReplyRemove(bean: ReplyBean, page1Id: Long): Boolean {
        // `&&` binds tighter than `||`, so a reply is removed if WorkUtils reports it as removed,
        // or if it is exactly the second-level id recorded by refresh under the first-level id
        // recorded there.
        return WorkUtils.checkRemove(bean) || bean.page_2 == replyIdMsg && page1Id == commendIdMsg
    }

    internal fun fetchPage(commentId: Long): Int {
        // Stores the default 0 back into the map, so every comment that has been looked up gets an
        // entry.
        val page = pageMap[commentId] ?: 0
        pageMap[commentId] = page
        return page
    }

    /**
     * Clears the reply paging maps when the ViewModel is destroyed, in the same way clearData
     * does.
     */
    override fun onCleared() {
        super.onCleared()
        pageMap.clear()
        versionMap.clear()
    }
}
