/*
 * Shows a follow/unfollow toggle for one author and turns taps into requests sent through
 * FocusViewPresenter. The caller must call initUI with the author's data first. Until then focus()
 * returns early, because the author fields are empty or zero, and no result callback is installed.
 * A tap flips the shown state at once and sends the request, and the presenter's callback flips it
 * back only on failure. The view starts invisible and initUI decides whether it shows.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.common.bean.FocusRequest

class FocusPersonView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Created on first use and destroyed when the view is detached, which cancels pending requests
     * and drops the callback.
     */
    private val presenter by lazy { FocusViewPresenter() }
    private var mAuthorId = 0L
    private var mHeadUrl: String? = null
    private var mNick: String? = null
    private var mMessageId: String? = null
    private var mFocus = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_person_focus, this, true)
    }

    private fun focus() {
        // Returns without sending when either side's head URL, name or id is missing, so a view
        // that is not fully set up ignores taps.
        if (TextUtils.isEmpty(mHeadUrl)) return
        if (TextUtils.isEmpty(mNick)) return
        if (mAuthorId <= 0) return
        if (TextUtils.isEmpty(LoginUtils.getHeadUrl())) return
        if (TextUtils.isEmpty(LoginUtils.getName())) return
        if (LoginUtils.getUid() <= 0L) return
        // The state is flipped before the network call so the UI responds immediately; from here
        // mFocus holds the requested state.
        mFocus = !mFocus
        initFocus()
        val request = FocusRequest()
        request.apply {
            headUrl = LoginUtils.getHeadUrl()
            name = LoginUtils.getName()
            toHeadUrl = mHeadUrl
            toName = mNick
            // Unfollow is marked by a leading minus sign: for author 42 a follow sends "42" and an
            // unfollow sends "-42".
            toUid = if (mFocus) "$mAuthorId" else "-$mAuthorId"
            uid = LoginUtils.getUid()
            sign =
                Tools.sign(uid, name, headUrl, toUid, toName, toHeadUrl, platform, channel)
        }
        presenter.addOrCancel(request, mFocus)
    }

    private fun initFocus() {
        if (mFocus) {
            findViewById<LinearLayout>(R.id.focus_yse_ll).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.focus_no_ll).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.focus_yse_ll).visibility = GONE
            findViewById<LinearLayout>(R.id.focus_no_ll).visibility = VISIBLE
        }
    }

    private fun initListener() {
        presenter.mCallback = object : IFocusCallback {
            override fun onFocusResult(success: Boolean, focusOperate: Boolean) {
                if (!success) {
                    // On failure the state is set to the opposite of the attempted operation,
                    // which is what it was before the tap; success needs no change.
                    mFocus = !focusOperate
                    initFocus()
                }
            }
        }
    }

    fun initUI(head_url: String?, nick: String?, focus: Boolean, author_id: Long) {
        mFocus = focus
        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        initFocus()
        initListener()
        // Visible only when AppUtils.hideFocus does not exclude this author; otherwise it stays
        // INVISIBLE and still takes up layout space.
        visibility = if (!AppUtils.hideFocus(author_id)) VISIBLE else INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.destroy()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            if (LoginUtils.checkLogin()) {
                // Following oneself is refused with a message before any request is built.
                if (LoginUtils.getUid() == mAuthorId) {
                    AlertTools.alert(AppUtils.getLocalStr(R.string.can_not_focus_me))
                    return@setOnClickListener
                }
                focus()
            }
        }
        visibility = View.INVISIBLE
    }

    /**
     * The IM row and the no-IM icon run the same function, each through a listener that filters
     * rapid repeat taps.
     */
    fun setIMClick(function: () -> Unit) {
        findViewById<LinearLayout>(R.id.im_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                function.invoke()
            }
        })
        findViewById<ImageView>(R.id.no_im_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                function.invoke()
            }
        })
    }
}
