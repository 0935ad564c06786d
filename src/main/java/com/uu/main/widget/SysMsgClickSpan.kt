/*
 * A clickable text span that calls its listener's onClickUser when tapped. It draws its text in a
 * fixed colour with no underline. The listener is mutable and may be null, in which case a tap
 * does nothing.
 */
package com.uu.main.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class SysMsgClickSpan(var listener: IClickListener?) :
    ClickableSpan() {

    interface IClickListener {
        fun onClickUser()
    }

    override fun onClick(widget: View) {
        listener?.onClickUser()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Overriding updateDrawState replaces ClickableSpan's default link colour and underline.
        ds.color = Color.parseColor("#E7CC84")
        ds.isUnderlineText = false
    }
}
