/*
 * Callbacks from a comment view to its host for likes, content taps, long presses on comments and
 * replies, adding a comment, picture taps with their URL list, and sharing.
 */
package com.uu.main.widget

import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.WorkBean
import com.uu.main.bean.DeleteData
import java.util.ArrayList

interface ICommentCallback {
    fun onLikeClick(request: LikeRequest, page1pos: Int, page2pos: Int, likeOperate:Boolean)
    fun onContentClick(workBean: WorkBean, item: CommentBean, position: Int)
    fun onLongClickComment(position: Int, item: CommentBean)
    fun onLongClickReply(deleteData: DeleteData)
    fun onAddComment(fastInput:Boolean,workBean: WorkBean?)
    fun onPicClick(index: Int, picUrlList:ArrayList<String>?)
    fun onShareClickIcon(workBean: WorkBean)
}
