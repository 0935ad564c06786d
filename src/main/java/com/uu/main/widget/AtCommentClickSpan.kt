/*
 * A clickable text span that forwards taps to an optional listener and paints its text in a fixed
 * colour with no underline.
 */
package com.uu.main.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class AtCommentClickSpan(var listener: IClickListener?) : ClickableSpan() {
    interface IClickListener{
        fun onClickUser()
    }
    override fun onClick(widget: View) {
        listener?.onClickUser()
    }
    override fun updateDrawState(ds: TextPaint) {
        //去掉下划线
        ds.color = Color.parseColor("#E7CC84")
        ds.isUnderlineText=false
    }
}
