/*
 * Title bar with cancel and confirm actions that reports which one was tapped through a single
 * boolean callback.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_change_frame.view.*

class FrameChangeTitle @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_change_frame, this, true)
    }

    // The flag is true for cancel and false for confirm; calling this again replaces both
    // listeners.
    fun setOnListener(click: (Boolean) -> Unit) {
        cancel_tv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                click(true)
            }
        })
        confirm_tv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                click(false)
            }
        })
    }
}
