/*
 * A band's follow, blacklist and chat control. It performs no network work itself: taps on its
 * children are checked for login and passed to IClickFocusResult together with the stored
 * BandInfo. The host reports the outcome back through exeResult or exeBlackResult. setData seeds
 * three flags (member, black, follow) from the BandInfo. setData, oAddBlack, exeResult and
 * exeBlackResult all end in initUI, which sets child visibility from those flags in priority
 * order: membership first, then blacklist, then follow. Until setData has run, every request path
 * is skipped, because each one forwards only when mBandInfo is non-null.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.main.R

class BandFocusView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "BandFocusView"
    }

    private var mIsFocus = false
    private var mIsBlack = false
    /**
     * When true, initUI shows the chat and followed group whatever mIsBlack and mIsFocus hold.
     */
    private var mMember = false
    private var mBandInfo: BandInfo? = null

    /**
     * While null, click requests and result callbacks are dropped without effect.
     */
    var listener: IClickFocusResult? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_band_focus, this, true)
    }

    /**
     * 处理结果
     */
    private fun focusResult() {
        listener?.onClickFocusResult(mIsFocus)
    }

    private fun blackResult() {
        listener?.onClickBlackResult(mIsBlack)
    }

    /**
     * 获取是否是黑名单
     */
    fun black() = mIsBlack

    /**
     * Acts only when already blacklisted, asking the host to remove the block; it never asks to
     * add one.
     */
    fun performClickBlack() {
        if (mIsBlack) {
            cancelBlackRequest()
        }
    }

    /**
     * （主动）设置为黑名单
     */
    fun oAddBlack() {
        // Updates only the local flag and the views, without calling blackResult, so the listener
        // hears nothing about this change.
        mIsBlack = true
        initUI()
    }

    /**
     * Both branches still require a login and a BandInfo before the listener is called.
     */
    fun performClickFocus(focusOperate: Boolean) {
        logD("$TAG performClickView focusOperate$focusOperate")
        if (focusOperate) {
            focusRequest()
        } else {
            cancelFocusRequest()
        }
    }

    fun performClickIM() {
        mBandInfo?.let { bandInfo ->
            listener?.onClickIM(bandInfo)
        }
    }

    fun exeResult(success: Boolean, focusOperate: Boolean) {
        // The flag becomes the requested state on success and its opposite on failure. For
        // example, exeResult(false, true) is a failed follow, so mIsFocus becomes false;
        // exeResult(true, false) is a successful unfollow, also false.
        mIsFocus = if (success) {
            focusOperate
        } else {
            !focusOperate
        }
        focusResult()
        initUI()
    }

    fun setData(bandInfo: BandInfo) {
        mIsBlack = bandInfo.is_black
        mMember = bandInfo.is_member
        mIsFocus = bandInfo.is_follow
        mBandInfo = bandInfo
        initUI()
    }

    fun exeBlackResult(success: Boolean, blackOperate: Boolean) {
        mIsBlack = if (success) blackOperate else !blackOperate
        // A successful un-block also clears follow, so initUI then shows focus_im_ll (the
        // not-followed group) instead of im_focus_ll.
        if (success) {
            if (!blackOperate) {
                mIsFocus = false
            }
        }
        blackResult()
        initUI()
    }

    private fun initUI() {
        // Members get im_focus_ll with the large chat icon. The branch also hides focus_little_iv,
        // whose click would unfollow.
        if (mMember) {
            findViewById<View>(R.id.delete_black_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
            findViewById<ImageView>(R.id.im_big_iv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.focus_little_iv).visibility = View.GONE
        } else {
            // A blacklisted non-member sees only delete_black_tv; both follow groups are hidden.
            if (mIsBlack) {
                findViewById<View>(R.id.delete_black_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
            } else {
                findViewById<View>(R.id.delete_black_tv).visibility = View.GONE
                // The follow flag decides which group is shown: im_focus_ll when followed,
                // focus_im_ll when not.
                if (mIsFocus) {
                    findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The children already exist here because init inflated them into this view. Each listener is
     * an OnNoDoubleClickListener, which filters repeated taps.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // focus_big_iv requests a follow, while focus_little_iv below requests an unfollow.
        findViewById<ImageView>(R.id.focus_big_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                logD("$TAG focus_big_iv onNoDoubleClick")
                focusRequest()
            }
        })
        findViewById<ImageView>(R.id.focus_little_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                logD("$TAG focus_little_iv onNoDoubleClick")
                cancelFocusRequest()
            }
        })
        findViewById<ImageView>(R.id.im_big_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin()) return
                mBandInfo?.let { bandInfo ->
                    listener?.onClickIM(bandInfo)
                }
            }
        })
        findViewById<ImageView>(R.id.im_little_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin()) return
                mBandInfo?.let { bandInfo ->
                    listener?.onClickIM(bandInfo)
                }
            }
        })
        // Same request as cancelBlackRequest: asks the host to remove the block, with blackOperate
        // false.
        findViewById<View>(R.id.delete_black_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin()) return
                mBandInfo?.let {
                    listener?.onClickBlack(it, false)
                }

            }

        })
    }

    /**
     * 点击（主动）撤销黑名单
     */
    private fun cancelBlackRequest() {
        if (!LoginUtils.checkLogin()) return
        mBandInfo?.let {
            listener?.onClickBlack(it, false)
        }
    }

    /**
     * 点击（主动）取关
     */
    private fun cancelFocusRequest() {
        if (!LoginUtils.checkLogin()) return
        mBandInfo?.let {
            listener?.onClickFocus(it, false)
        }
    }

    /**
     * 点击（主动）关注
     */
    private fun focusRequest() {
        if (!LoginUtils.checkLogin()) return
        mBandInfo?.let {
            listener?.onClickFocus(it, true)
        }
    }

    /**
     * onClickFocus and onClickBlack carry the desired new state. The host answers through
     * exeResult or exeBlackResult, which in turn fire onClickFocusResult or onClickBlackResult.
     */
    interface IClickFocusResult {
        fun onClickFocusResult(isFocus: Boolean)
        fun onClickBlackResult(isBlack: Boolean)

        /**点击即发送*/
        fun onClickFocus(bandInfo: BandInfo, focusOperate: Boolean)
        fun onClickIM(bandInfo: BandInfo)
        fun onClickBlack(bandInfo: BandInfo, blackOperate: Boolean)
    }
}
