/*
 * Same title bar layout and center and right text handling as CommonTitle, but without
 * show_background. The right text view keeps the padding, color and background from the layout.
 * setCallback passes true for back clicks and false for right-text clicks.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.uu.main.R

class CommonTitleShadow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_layout, this, true)
        initView(context, attrs)
    }

    fun initView(
        context: Context?,
        attrs: AttributeSet?
    ) {
        context ?: return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.commonTitle)
        val centerText = typedArray.getString(R.styleable.commonTitle_center_text)
        val rightText = typedArray.getString(R.styleable.commonTitle_right_text)
        typedArray.recycle()

        findViewById<TextView>(R.id.title_tv).text = centerText
        // An empty or missing right_text attribute hides the right view, so it takes no space.
        if (TextUtils.isEmpty(rightText)) {
            findViewById<TextView>(R.id.right_tv).visibility = GONE
        } else {
            findViewById<TextView>(R.id.right_tv).visibility = VISIBLE
            findViewById<TextView>(R.id.right_tv).text = rightText
        }
    }

    fun setLeftGone() {
        findViewById<FrameLayout>(R.id.back_fl).visibility = GONE
    }

    fun setCallback(click: (Boolean) -> Unit) {
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            click(false)
        }

        findViewById<FrameLayout>(R.id.back_fl).setOnClickListener {
            click(true)
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.title_tv).text = title
    }
}
