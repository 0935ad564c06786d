/*
 * Inflates layout_focus into itself and shows either focus_no_iv or focus_yes_tv, depending on
 * mFocus. initUI stores the author data, sets the toggle, and hides the whole view when
 * AppUtils.hideFocus says so. setFocusResult changes only the toggle.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R

class FocusEmptyView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var mFocus: Boolean = false
    private var mHeadUrl: String? = null
    private var mNick: String? = null
    private var mAuthorId = 0L

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_focus, this, true)
    }

    /**
     * When mFocus is true, focus_yes_tv shows and focus_no_iv is gone; when false, the reverse.
     */
    private fun initFocus() {
        if (mFocus) {
            findViewById<ImageView>(R.id.focus_no_iv).visibility = View.GONE
            findViewById<TextView>(R.id.focus_yes_tv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.focus_no_iv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.focus_yes_tv).visibility = View.GONE
        }
    }

    fun initUI(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        author_id: Long
    ) {
        mFocus = focus
        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        initFocus()
        // INVISIBLE keeps the view's space in the layout while hiding it.
        visibility = if(AppUtils.hideFocus(author_id)) {
            View.INVISIBLE
        } else View.VISIBLE
    }

    fun setFocusResult(focusState: Boolean) {
        mFocus = focusState
        initFocus()
    }

    fun setOnFocusClick(click: ()->Unit) {
        // Replaces any earlier click listener; the callback runs only when LoginUtils.checkLogin()
        // returns true.
        setOnClickListener {
            if (LoginUtils.checkLogin()){
                click()
            }
        }
    }
}
