/*
 * Receives actions from comment items: likes, opening replies, content taps and long presses.
 * Unlike ICommentCallback, its content tap carries no WorkBean.
 */
package com.uu.main.widget

import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.main.bean.DeleteData

interface ICommentListener {
    fun onLikeClick(request: LikeRequest, page1pos: Int, page2pos: Int, likeOperate: Boolean)

    fun onOpenReply(item: CommentBean, position: Int)

    fun onContentClick(item: CommentBean, position: Int)

    fun onLongClickComment(position: Int, item: CommentBean)

    fun onLongClickReply(deleteData: DeleteData)

}
