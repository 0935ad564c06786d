/*
 * Shows a back button inflated from its own layout. When inflation finishes, a tap is wired either
 * to backListener or, if that is null, to onBackPressed of the hosting AppCompatActivity.
 * setBackListener replaces the tap handler at once, so a handler set after inflation overrides the
 * default.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.view_icon_back_button.view.*

class IconBackButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_icon_back_button, this, true
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The field initializer runs after init but before the framework calls onFinishInflate, so
        // this check sees the value the field holds at that point.
        if (backListener == null) {
            btnBack.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // If no AppCompatActivity is found from the context, the safe call makes the
                    // tap do nothing.
                    ActivityUtils.findAppCompatActivity(context)?.onBackPressed()
                }
            })
        } else {
            btnBack.setOnClickListener(backListener)
        }

    }

    // Holds the custom handler so that onFinishInflate can reuse it if it was set earlier.
    private var backListener: OnNoDoubleClickListener? = null

    fun setBackListener(listener: OnNoDoubleClickListener) {
        backListener = listener
        // The safe call skips the assignment when btnBack is not found. Otherwise this replaces
        // whichever listener was attached before, including the default back action.
        btnBack?.setOnClickListener(listener)
    }

}
