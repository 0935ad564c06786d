package com.uu.main.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The commenter's name at the head of a comment line: white, no underline, bold when isBold.
 */
open class NickCommentClickSpan(private val isBold: Boolean, var listener: IClickListener?) :
    ClickableSpan() {

    interface IClickListener {
        fun onClickUser()
    }

    override fun onClick(widget: View) {
        listener?.onClickUser()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.WHITE
        ds.isUnderlineText = false
        ds.isFakeBoldText = isBold
    }
}
