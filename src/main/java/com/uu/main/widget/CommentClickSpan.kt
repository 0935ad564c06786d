package com.uu.main.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class CommentClickSpan(var listener :IClickListener?) :ClickableSpan(){

    interface IClickListener{
        fun onClickComment(){

        }
    }


    override fun onClick(widget: View) {

        // A null listener makes taps on the span do nothing.
        listener?.onClickComment()

    }

    // Keeps the default link styling (color/underline) from being applied
    override fun updateDrawState(ds: TextPaint) {

    }
}
