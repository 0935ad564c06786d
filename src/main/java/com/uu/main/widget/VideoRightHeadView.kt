/*
 * Header for the video screen that shows the author's avatar, a marker when checkIdBand holds for
 * the author id, and a follow button whose visibility follows local follow and block flags.
 * initData stores the author details and installs the button's click handler. The handler passes
 * the requested change to the caller's clickFocus or removeBlack callback. The caller reports the
 * outcome through exeResult or exeResultBlack, which rewrite the flags and refresh the button.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.uu.common.R
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.getStrings
import com.uu.common.extension.hideFocus
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.NetworkUtils
import com.uu.main.databinding.LayoutVideoHeaderBinding
import com.uu.main.utils.WorkUtils

class VideoRightHeadView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var listener: IClickListener? = null
    /**
     * Inflated and attached while properties initialize, so the binding's views exist before
     * initData or onFinishInflate use them.
     */
    private val mBinding: LayoutVideoHeaderBinding = LayoutVideoHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var mFocus = false
    private var mBlack = false

    private var mHeadUrl: String? = null
    private var mNick: String? = null
    private var mAuthorId = 0L    // 视频作者id
    private var mWorkId = 0L    // 作品id
    private var mRealUserId = 0L // 发布视频的下级用户id

    fun initData(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        black: Boolean,
        author_id: Long,
        realUserId: Long,
        workId: Long,
        clickFocus: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit,
        removeBlack: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit
    ) {
        ImageUtils.loadHeadImage(mBinding.headerIv, head_url)
        mBinding.bandIv.visibility = if (author_id.checkIdBand()) View.VISIBLE else View.GONE
        // initUI also assigns mAuthorId, which initFocus needs; the assignment below stores the
        // same value again.
        initUI(head_url, nick, focus, black, author_id, clickFocus, removeBlack)
        mAuthorId = author_id
        mRealUserId = realUserId
        mWorkId = workId
    }

    fun clickFocusView() {

    }

    /**
     * Runs only for XML inflation; a view built in code gets no avatar click handler.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mBinding.headerIv.setOnClickListener { goToPersonal() }
    }

    /**
     * 去个人页面
     */
    private fun goToPersonal() {
        WorkUtils.goPersonOrBandInfo(mAuthorId)
    }

    /**
     * 初始化UI
     */
    private fun initUI(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        black: Boolean,
        author_id: Long,
        clickFocus: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit,
        removeBlack: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit
    ) {
        mBlack = black
        mFocus = focus
        mHeadUrl = head_url
        mNick = nick
        // All fields are set before initFocus because it reads mAuthorId, mBlack and mFocus.
        mAuthorId = author_id

        initFocus()

        // The handler reads the fields at tap time, not these arguments, so later exeResult calls
        // change what a tap requests. Nothing happens when the user is not logged in or is the
        // author.
        mBinding.focusView.setOnClickListener {
            val checkLogin = LoginUtils.checkLogin()
            if (checkLogin) {
                if (LoginUtils.uid == mAuthorId) {
                    return@setOnClickListener
                }

                if (mBlack) {  // 原已拉黑，取消拉黑
                    removeBlacks(removeBlack)
                } else {    // 原取消或加关注
                    focus(clickFocus)
                }
            }
        }
    }

    /**
     * 初始化关注view
     */
    private fun initFocus() {
        // The button shows only when hideFocus is false and the author is neither blocked nor
        // followed; every other case hides it.
        if (mAuthorId.hideFocus()) {
            mBinding.focusView.visibility = GONE
            return
        }

        if (mBlack) {
            // 已拉黑
            mBinding.focusView.visibility = GONE
        } else {
            if (mFocus) {
                // 已关注
                mBinding.focusView.visibility = GONE
            } else {
                // 未关注
                mBinding.focusView.visibility = VISIBLE
                mBinding.focusView.setBackgroundResource(com.uu.main.R.mipmap.add_focus)
            }
        }
    }


    /**
     * 处理关注操作结果
     */
    fun exeResult(success: Boolean, focusOperate: Boolean) {
        // On success the flag becomes the attempted operation; on failure it becomes the opposite of
        // the attempted operation. Example: a failed follow (focusOperate = true) leaves mFocus
        // false and the button visible.
        mFocus = if (success) {
            focusOperate
        } else {
            !focusOperate
        }
        initFocus()
    }

    /**
     * 关注、取消关注
     */
    private fun focus(clickFocus: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit) {
        if (checkParameter()) {
            return
        }
        // Requests the opposite of the current follow state. The non-null assertions hold because
        // checkParameter rejects a null or empty head URL and nickname. The flag changes only when
        // exeResult is called.
        clickFocus.invoke(mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
    }

    /**
     * 移除拉黑 or 拉黑
     */
    private fun removeBlacks(removeBlack: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit) {
        if (checkParameter()) {
            return
        }

        // Passes the inverse of mBlack, so from a blocked state this asks to unblock.
        removeBlack.invoke(mHeadUrl!!, mNick!!, !mBlack, mAuthorId)
    }

    /**
     * 移除拉黑 or 拉黑
     * @param success Boolean
     */
    fun exeResultBlack(
        success: Boolean
    ) {
        // A successful call flips mBlack, e.g. true to false after an unblock, and initFocus then
        // shows the button if the author is not followed.
        mBlack = if (success) {
            !mBlack
        } else {
            true
        }
        initFocus()
    }

    /**
     * 校验参数
     */
    private fun checkParameter(): Boolean {

        // Returns true to abort when there is no network, author data is missing, or the logged-in
        // user's data is incomplete. Only the network case shows an alert.
        if (!NetworkUtils.isNetworkConnected()) {
            AlertTools.alert(R.string.net_connect_break.getStrings())
            return true
        }

        if (mHeadUrl.isNullOrEmpty()) {
            return true
        }

        if (mNick.isNullOrEmpty()) {
            return true
        }

        if (mAuthorId <= 0) {
            return true
        }

        if (LoginUtils.headUrl.isNullOrEmpty()) {
            return true
        }

        if (LoginUtils.name.isNullOrEmpty()) {
            return true
        }

        if (LoginUtils.uid <= 0) {
            return true
        }

        return false
    }

    /**
     * 事件监听
     */
    interface IClickListener {

        /**
         * 退出
         */
        fun onBackClick()

        /**
         * 更多
         */
        fun onMoreClick(workId: Long, realUserId: Long)
    }

    companion object {
        const val TAG = "VideoRightHeadView"
    }
}
