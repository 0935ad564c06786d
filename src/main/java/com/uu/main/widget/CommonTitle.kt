/*
 * A title bar that inflates the shared title layout and fills it from the commonTitle XML
 * attributes: center text, right text and show_background. The right text view is hidden when no
 * right text is given. show_background switches it between a gold drawable with dark text and even
 * 15dp side padding, and no background with grey text and 5dp right padding. setCallback sends one
 * handler true for a back-area click and false for a right-text click.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.uu.common.extension.dp2px
import com.uu.main.R

class CommonTitle(
    context: Context?,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs) {

    init {
        // Inflation must come first, because initView looks up title_tv and right_tv among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_common_layout, this, true)
        initView(context, attrs)
    }

    fun initView(context: Context?, attrs: AttributeSet?) {
        // With no context the attributes are not read and the inflated views keep their layout
        // values.
        context ?: return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.commonTitle)
        val centerText = typedArray.getString(R.styleable.commonTitle_center_text)
        val rightText = typedArray.getString(R.styleable.commonTitle_right_text)
        val rightBg = typedArray.getBoolean(R.styleable.commonTitle_show_background, false)
        // All three values are read before recycle, since the TypedArray must not be used after
        // it.
        typedArray.recycle()

        findViewById<TextView>(R.id.title_tv).text = centerText
        if (TextUtils.isEmpty(rightText)) {
            findViewById<TextView>(R.id.right_tv).visibility = GONE
        } else {
            findViewById<TextView>(R.id.right_tv).visibility = VISIBLE
            findViewById<TextView>(R.id.right_tv).text = rightText
        }
        if (rightBg) {
            findViewById<TextView>(R.id.right_tv)
                .setPadding(15f.dp2px(), 3f.dp2px(), 15f.dp2px(), 3f.dp2px())
            findViewById<TextView>(R.id.right_tv).setTextColor(context.getColor(R.color.c0D0D0D))
            findViewById<TextView>(R.id.right_tv).background =
                context.getDrawable(R.drawable.shape_right_gold)
        } else {
            findViewById<TextView>(R.id.right_tv)
                .setPadding(15f.dp2px(), 3f.dp2px(), 5f.dp2px(), 3f.dp2px())
            findViewById<TextView>(R.id.right_tv).setTextColor(context.getColor(R.color.cC0C0C0))
            findViewById<TextView>(R.id.right_tv).background = null
        }
    }

    fun setLeftGone() {
        findViewById<FrameLayout>(R.id.back_fl).visibility = GONE
    }

    /**
     * A later call replaces both listeners; there is one handler for both targets.
     */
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
