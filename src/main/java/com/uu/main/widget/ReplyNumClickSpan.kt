/*
 * Draws its text in a given color string at 18dp with no underline, and reports taps through an
 * optional listener. The class is open, so subclasses can override the click or the drawing.
 */
package com.uu.main.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.uu.common.utils.AppUtils

open class ReplyNumClickSpan(color:String,listener: IClickListener?) : ClickableSpan() {
    var color = ""
    var listener: IClickListener? = null

    init {
        this.color = color
        this.listener = listener
    }

    override fun onClick(widget: View) {
        listener?.onClickUser()
    }

    interface IClickListener {
        fun onClickUser()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The color must be a string Color.parseColor accepts, such as "#FF6600", or it throws
        // IllegalArgumentException.
        ds.color = Color.parseColor(color)
        // dp2px converts 18dp to pixels, and multiplying by 1.0f makes it the float textSize
        // expects.
        ds.textSize = AppUtils.dp2px(18f)*1.0f
        ds.isUnderlineText = false
    }
}
