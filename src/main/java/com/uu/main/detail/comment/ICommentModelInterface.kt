/*
 * Declares the comment operations behind a work's detail screen, with every result delivered
 * through caller-supplied lambdas rather than return values. Most methods split outcomes into
 * success, a fail callback with a nullable message, and a separate tokenError callback, so callers
 * can treat token problems apart from other failures. Paging positions come in as ids, and like
 * states as a nullable list of strings.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.BaseCommentBean
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData

/**
 * All methods return Unit, so callers must handle each outcome inside the lambdas they pass.
 */
interface ICommentModelInterface {
    //请求数据接口
    fun requestData(
        cid: Long, page1: Long = 0,
        page2: Long = 0, isFirst: Boolean, workId: Long,
        likeArr: ArrayList<String>?,
        success: (isRefreshed: Boolean, data: ArrayList<CommentBean>, isTop: Boolean) -> Unit,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //添加评论
    fun addComment(
        workBean: WorkBean?,
        commentBean: CommentBean?,
        content: String,
        success: (data: AddCommentSuccess) -> Unit,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //删除评论
    fun deleteComment(
        data: DeleteData,
        success: () -> Unit,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //删除作品
    fun deleteWork(
        workId: Long,
        success: () -> Unit,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //点赞或取消点赞某条评论
    fun addOrCancelLikeComment(
        workBean: WorkBean?,
        mItem: BaseCommentBean?,
        likeOperate: Boolean,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    /**
     * Takes a ready LikeRequest instead of the work and comment beans, and like the method above
     * it reports only failures.
     */
    fun addOrCancelLikeCommentDetail1(
        request: LikeRequest,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //获取回复数据
    fun loadReplyData(
        position: Int,
        author_id: Long,
        page1Id: Long,
        workId: Long,
        likeArr: ArrayList<String>?,
        success: (authorId: Int, pageSize: Int, lastId: Long, data: ArrayList<ReplyBean>, isTop: Boolean) -> Unit,
        fail: ((msg: String?) -> Unit),
        tokenError: () -> Unit
    )

    //推荐评论
    fun uploadRecommendComment(workBean: WorkBean)

    //数据清空
    fun clearData()
}
