/*
 * Shows a follow icon for one author and hands taps on it to a callback supplied by the caller.
 * initUI stores the author's data, shows the icon only while not followed, and hides the whole
 * view for ids where hideFocus returns true. setFocusClick can be called before or after initUI,
 * because the listener reads the fields at tap time. mFocus changes only through initUI, so the
 * view waits for the caller to re-bind after a request.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.uu.common.extension.getStrings
import com.uu.common.extension.hideFocus
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.NetworkUtils
import com.uu.main.R

/**
 * @description: recyvlerview等显示的关注用户
 */
class RecyclerFocusView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_focus, this, true)
    }

    private var mFocus = false//是否关注
    private var mHeadUrl: String? = null
    private var mNick: String? = null
    private var mAuthorId = 0L//装载它的数据对象的用户id

    /**
     * 初始化关注状态，头像设置  是否显示取关
     */
    private fun initFocus() {
        if (mFocus) {
            findViewById<View>(R.id.focus_no_iv).visibility = GONE
        } else {
            findViewById<View>(R.id.focus_no_iv).visibility = VISIBLE
        }

    }

    /**
     * 初始化数据
     */
    fun initUI(head_url: String?, nick: String?, focus: Boolean, author_id: Long) {
        mFocus = focus

        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        initFocus()
        // INVISIBLE hides the view but keeps its space.
        visibility = if (hideFocus(author_id)) {
            INVISIBLE
        } else {
            VISIBLE
        }
    }

    /**
     * 加关注的点击事件
     */
    fun setFocusClick(click: (String, String, Boolean, Long) -> Unit) {
        findViewById<View>(R.id.focus_no_iv).setOnClickListener {
            if (findViewById<View>(R.id.focus_no_iv).visibility != VISIBLE) {
                return@setOnClickListener
            }
            // Offline taps show an alert and send nothing.
            if (!NetworkUtils.isNetworkConnected()) {
                AlertTools.alert(getStrings(com.uu.common.R.string.net_connect_break))
                return@setOnClickListener
            }
            if (!LoginUtils.checkLogin()) {
                return@setOnClickListener
            }
            // An empty head URL, an empty nick or a non-positive id drops the tap, which keeps the
            // !! below from throwing.
            if (TextUtils.isEmpty(mHeadUrl)) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mNick)) {
                return@setOnClickListener
            }
            if (mAuthorId <= 0) {
                return@setOnClickListener
            }
            // For the user's own item the whole view becomes GONE and the click ends here.
            if (LoginUtils.uid == mAuthorId) {
                visibility = GONE
                return@setOnClickListener
            } else {
                visibility = VISIBLE
            }
            // The third argument is the requested state, the opposite of mFocus; repeated taps
            // before the next initUI send the same request.
            click(mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
        }
    }
}
