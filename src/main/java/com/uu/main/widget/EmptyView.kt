/*
 * Shows a placeholder image and message by inflating view_empty into this ConstraintLayout;
 * setEmpty fills both and looks up the two child views on each call.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.main.R

/**
 * @description: 空View
 */
class EmptyView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_empty, this)
    }

    fun setEmpty(imageResId: Int, msg: String) {
        // The image is set as the ImageView's background, not its source drawable.
        findViewById<ImageView>(R.id.ivEmpty).setBackgroundResource(imageResId)
        findViewById<TextView>(R.id.tvEmpty).text = msg
    }

}
