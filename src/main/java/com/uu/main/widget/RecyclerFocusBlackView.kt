/*
 * Shows either a follow icon or a remove-block label for one author and turns taps on the whole
 * view into follow or unblock requests. initUI stores the author's data and the two callbacks and
 * sets which child is visible; a tap, after a login check and skipping the user's own id, goes to
 * removeBlacks or focus. Those pass the requested state to the caller and change nothing
 * themselves. mFocus and mBlack only move when the caller reports back through exeResult or
 * exeResultBlack, which then refresh the children.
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
import com.uu.common.extension.hideFocus
import com.uu.common.utils.LoginUtils
import com.uu.main.R

/**
 * @description: 加关注拉黑合一布局
 */
class RecyclerFocusBlackView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_focus_black, this, true)
    }

    private var mBlack = false//是否拉黑（出现拉黑字样，没有加关注按钮）
    private var mFocus = false//是否关注
    private var mHeadUrl: String? = null
    private var mNick: String? = null
    private var mAuthorId = 0L//装载它的数据对象的用户id

    /**
     * 检查参数
     */
    private fun checkParameter(): Boolean {
        if (TextUtils.isEmpty(mHeadUrl)) {
            return true
        }

        if (TextUtils.isEmpty(mNick)) {
            return true
        }

        if (mAuthorId <= 0) {
            return true
        }

        // 校验用户自身的数据
        if (TextUtils.isEmpty(LoginUtils.headUrl)) {
            return true
        }

        if (TextUtils.isEmpty(LoginUtils.name)) {
            return true
        }

        if (LoginUtils.uid <= 0) {
            return true
        }

        return false
    }

    /**
     * 设置关注按钮的状态，是否显示"取关"，加关注
     */
    private fun focus(clickFocus: (iconUrl: String, nick: String, focus: Boolean, focusedId: Long) -> Unit) {
        if (checkParameter()) {
            return
        }
        // !mFocus is the requested state: with mFocus false the callback gets true.
        clickFocus(mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
    }

    /**
     * 初始化关注状态，头像设置  是否显示取关
     */
    private fun initFocus() {
        // Blocked shows only the label; not blocked shows the icon only while not followed.
        if (mBlack) {
            findViewById<ImageView>(R.id.focus_no_iv).visibility = View.GONE
            findViewById<TextView>(R.id.delete_black_tv).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.delete_black_tv).visibility = GONE
            if (mFocus) {
                findViewById<ImageView>(R.id.focus_no_iv).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.focus_no_iv).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 取消拉黑
     */
    private fun removeBlacks(removeBlack: (
        iconUrl: String,
        nick: String,
        focus: Boolean,
        removedId: Long
    ) -> Unit) {
        if (checkParameter()) {
            return
        }
        // Reached only from the click with mBlack true, so the third argument is always false.
        removeBlack(mHeadUrl!!, mNick!!, !mBlack, mAuthorId)
    }

    /**
     * 设置关注 取关结果
     */
    fun exeResult(success: Boolean, focusOperate: Boolean) {
        //成功后设为请求的关注状态，否则恢复本来状态
        mFocus = if (success) {
            focusOperate
        } else {
            !focusOperate
        }
        initFocus()

    }

    /**
     * 设置取消拉黑结果
     */
    fun exeResultBlack(success: Boolean) {
        //成功后切换拉黑状态，失败则保持拉黑状态
        mBlack = !success || !mBlack
        initFocus()
    }

    /**
     * 初始化数据
     */
    fun initUI(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        black: Boolean,
        author_id: Long,
        clickFocus: (iconUrl: String, nick: String, focus: Boolean, focusedId: Long) -> Unit,
        removeBlack: (iconUrl: String, nick: String, focus: Boolean, removedId: Long) -> Unit
    ) {
        mBlack = black
        mFocus = focus

        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        initFocus()
        // INVISIBLE hides the view but keeps its space in the row.
        visibility = if (hideFocus(author_id)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Each call replaces the listener; the handler reads the fields at tap time, so it uses
        // the latest initUI data.
        this.setOnClickListener {
            // 点击事件
            if (LoginUtils.checkLogin()) {
                if (LoginUtils.uid == mAuthorId) {
                    return@setOnClickListener
                }
                if (mBlack) {
                    removeBlacks(removeBlack)
                } else {
                    focus(clickFocus)
                }
            }
        }
    }
}
