/*
 * Callbacks raised for a long press or content tap on a comment.
 */
package com.uu.main.widget

import android.view.View

import com.uu.main.bean.CommentBean

interface ICommentReplyListener {
    fun onLongClick(view: View?, position: Int, item: CommentBean)
    fun onContentClick(item: CommentBean)
}
