/*
 * Follow button that shows the not-followed icon only while the author is not followed. initUI
 * stores the author's data, sets visibility and installs the click handler, so taps do nothing
 * until it runs. A tap checks the stored data and the logged-in user's data, then passes the
 * toggled state to the caller's callback. The caller reports the outcome through exeResult, which
 * sets mFocus and redraws.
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
import com.uu.main.callback.IDetailFocusListener
import kotlinx.android.synthetic.main.layout_focus.view.*

/**
 * 圈子内自定义关注按钮
 */
class FocusView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_focus, this, true)
    }

    private var mAuthorId: Long = 0
    private var mFocus: Boolean = false
    private var mFocusListener: IDetailFocusListener? = null

    private var mHeadUrl: String? = null
    private var mNick: String? = null
    /**
     * 关注或取消
     */
    private fun focus(clickFocus: (String, String, Boolean, Long) -> Unit
    ) {
        if (TextUtils.isEmpty(mHeadUrl)) {
            return
        }
        if (TextUtils.isEmpty(mNick)) {
            return
        }
        if (mAuthorId <= 0) {
            return
        }
        if (TextUtils.isEmpty(LoginUtils.headUrl)) {
            return
        }
        if (TextUtils.isEmpty(LoginUtils.name)) {
            return
        }
        if (LoginUtils.uid <= 0) {
            return
        }
        // Requests the opposite of the current state; mFocus stays unchanged until exeResult is
        // called.
        clickFocus(mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
    }

    private fun initFocus() {
        if (mFocus) {
            focus_no_iv.visibility = View.GONE
        } else {
            focus_no_iv.visibility = View.VISIBLE
        }
    }

    /**
     * 执行关注返回结果
     */
    fun exeResult(success: Boolean, focusOperate: Boolean) {
        if (success) {
            mFocus = focusOperate
            initFocus()
        } else {
            // On failure the flag falls back to the state before the tap; for example, a failed
            // follow request (focusOperate true) leaves mFocus false.
            mFocus = !focusOperate
            initFocus()
        }
    }

    /**
     * 初始化UI
     */
    fun initUI(head_url: String?,
               nick: String?,
               focus: Boolean,
               author_id: Long,
               clickFocus: (String, String, Boolean, Long) -> Unit) {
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
        // Each initUI call replaces the click handler, so the latest callback is the one used.
        setOnClickListener {
            if (!LoginUtils.checkLogin()) {
                return@setOnClickListener
            }
            focus(clickFocus)
        }
    }

    fun setListenerFocus(
        listener: IDetailFocusListener?
    ) {
        mFocusListener = listener
    }
}
