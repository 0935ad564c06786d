/*
 * Host callbacks from a video comment panel. They cover paging in more comments, likes, content
 * taps, long presses on comments and replies, two close events, and adding or sending comment
 * text. The commentBean argument may be null. The last callback loads the reply data for the
 * comment at a given position.
 */
package com.uu.main.widget

import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.WorkBean
import com.uu.main.bean.DeleteData
import java.util.ArrayList

interface IVideoCommentCallback {
    fun onLoadMoreComment()
    fun onLikeClick(request: LikeRequest, page1pos: Int, page2pos: Int, likeOperate:Boolean)
    fun commentClose()
    fun onContentClick(workBean: WorkBean, item: CommentBean, position: Int)
    fun onLongClickComment(position: Int, item: CommentBean)
    fun onLongClickReply(deleteData: DeleteData)
    fun fragmentClose()
    fun onAddComment(content:String,commentBean: CommentBean?,workBean: WorkBean)
    fun loadReplyData(
        position: Int,
        author_id: Long,
        page1Id: Long,
        workId: Long,
        likeArr: ArrayList<String>?
    )

    fun onSendComment(content:String,workBean: WorkBean,commentBean: CommentBean?)
}
