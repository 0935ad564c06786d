/*
 * Inflates a settings row layout into this RelativeLayout and fills its icon, title, title colour
 * and description from XML attributes. Callers can then show or hide a red-dot view, replace the
 * description, and attach a click callback. The constructor must inflate before calling initView,
 * because every accessor here looks up child views by id inside that inflated layout.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.uu.main.R

class SettingLineView : RelativeLayout {
    constructor(context: Context?, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_line, this, true)
        initView(context, attributeSet)
    }

    fun initView(context: Context?, set: AttributeSet?) {
        context?.let {
            // The styled attributes are all read before recycle, because the TypedArray must not
            // be used after it is recycled.
            val ta = context.obtainStyledAttributes(set, R.styleable.settingLineView)
            val icon = ta.getDrawable(R.styleable.settingLineView_icon)
            val title = ta.getString(R.styleable.settingLineView_title_text)
            val desStr = ta.getString(R.styleable.settingLineView_des_text)
            // When the XML sets no title colour, color_C0C0C0 is used instead.
            val titleColor = ta.getColor(
                R.styleable.settingLineView_title_color,
                context.getColor(R.color.color_C0C0C0)
            )
            ta.recycle()
            // The icon becomes the ImageView background, not its image source; with no icon
            // attribute, the layout's own background stays.
            icon?.let { findViewById<ImageView>(R.id.left_iv).background = it }
            findViewById<TextView>(R.id.title_tv).text = title
            findViewById<TextView>(R.id.title_tv).setTextColor(titleColor)
            // A null or empty description hides des_tv with GONE, so the row takes no space for
            // it.
            if (TextUtils.isEmpty(desStr)) {
                findViewById<TextView>(R.id.des_tv).visibility = GONE
            } else {
                findViewById<TextView>(R.id.des_tv).visibility = VISIBLE
                findViewById<TextView>(R.id.des_tv).text = desStr
            }
        }
    }

    fun setClickListener(click: () -> Unit) {
        setOnClickListener {
            click.invoke()
        }
    }

    /**
     * The getter reads the red point's visibility, so it returns false for both GONE and
     * INVISIBLE; the setter only ever uses VISIBLE or GONE.
     */
    var redVisible: Boolean
        get() {
            return findViewById<View>(R.id.red_point).visibility == VISIBLE
        }
        set(visible) {
            if (visible) {
                findViewById<View>(R.id.red_point).visibility = VISIBLE
            } else {
                findViewById<View>(R.id.red_point).visibility = GONE
            }
        }

    /**
     * Unlike initView, this makes the description visible even when str is empty.
     */
    fun setDesStr(str: String) {
        findViewById<TextView>(R.id.des_tv).visibility = VISIBLE
        findViewById<TextView>(R.id.des_tv).text = str
    }
}
