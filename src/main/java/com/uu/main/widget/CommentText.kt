/*
 * Shows a one-line, 12sp comment summary whose spans respond to taps. initData picks
 * CommentUtils.handleCommentAtHome1 when the post's author wrote the comment, otherwise
 * handleCommentAtHome, then sets MyLinkedMovementMethod so links in the text react. onDraw
 * shortens the text when the layout has more than two lines.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.uu.common.bean.CommentBean
import com.uu.common.extension.fetchColor
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod

class CommentText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setLines(1)
        isSingleLine = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 12f
        setTextColor(R.color.cC0C0C0.fetchColor())
    }

    fun initData(postUserId: Long, item: CommentBean) {
        // A postUserId of 0 or less always takes the handleCommentAtHome branch.
        text = if (postUserId > 0 && postUserId == item.author_id) {
            CommentUtils.handleCommentAtHome1(item, context)
        } else {
            CommentUtils.handleCommentAtHome(item)
        }
        movementMethod = MyLinkedMovementMethod.getInstance()
    }

    override fun onDraw(canvas: Canvas?) {
        if (layout.lineCount <= 2) {
            super.onDraw(canvas)
            return
        }
        // cut the text after the second line and append an ellipsis
        val lineEndOffset = layout.getLineVisibleEnd(1)
        // Example: with lineEndOffset 40, the first 36 characters are kept and "..." is appended,
        // giving 39 characters.
        if (text.length > lineEndOffset) {
            val content = SpannableStringBuilder()
            content.append(text.subSequence(0, lineEndOffset - "...".length - 1)).append("...")
            text = content
        }
        super.onDraw(canvas)
    }
}
