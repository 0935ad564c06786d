/*
 * Shows an edit icon button inflated from its own layout. When inflation finishes, the inner view
 * btnBack gets a fixed listener that forwards each tap to onEditClickListener.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import kotlinx.android.synthetic.main.view_icon_edit_button.view.*

class IconEditButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // Looked up on every tap rather than captured once, so it can be assigned or swapped after
    // inflation. While it is null, taps do nothing.
    var onEditClickListener: OnNoDoubleClickListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_icon_edit_button, this, true
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        btnBack.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onEditClickListener?.onNoDoubleClick(v)
            }
        })
    }

}
