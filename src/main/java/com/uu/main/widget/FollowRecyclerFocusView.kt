/*
 * Follow toggle for list rows that switches between a not-followed icon and a followed label.
 * initUI only stores state and sets visibility. The click handler comes from setFocusClick and
 * reads the stored fields at tap time, so rebinding a row with initUI changes what the next tap
 * sends.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.uu.common.extension.hideFocus
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_sp_focus.view.*

/**
 * 关注列表
 */
class FollowRecyclerFocusView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_sp_focus, this, true)
    }

    private var mAuthorId:Long = 0
    private var mFocus: Boolean = false
    private var mHeadUrl: String?=null
    private var mNick: String?=null
    private fun initFocus() {
        if (mFocus) {
            focus_no_iv.visibility = View.GONE
            focus_yes_tv.visibility = View.VISIBLE
        } else {
            focus_no_iv.visibility = View.VISIBLE
            focus_yes_tv.visibility = View.GONE
        }
    }
    /**
     * 初始化UI
     */
    fun initUI(head_url: String?, nick: String?, focus: Boolean, author_id: Long) {
        mFocus = focus
        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        initFocus()
        visibility = if (hideFocus(author_id)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
    // This check does not look at the logged-in user's head url, name or uid. It passes the
    // toggled state, for example false when mFocus is true. No method here updates mFocus after a
    // tap, so the row must be rebound through initUI to show the new state.
    fun setFocusClick(click: (String,String,Boolean,Long)->Unit){
        setOnClickListener {
            if (!LoginUtils.checkLogin()) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mHeadUrl)) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mNick)) {
                return@setOnClickListener
            }
            if (mAuthorId <= 0) {
                return@setOnClickListener
            }
            click( mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
        }
    }
}
