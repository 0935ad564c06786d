/*
 * Renders one of three states for another user's entry: a remove-from-blacklist label, a followed
 * block or a not-followed block. Taps on the whole view go to either the blacklist callback or the
 * follow callback. initUI loads the author's data and flags, and the handler installed by
 * setListener reads those fields when tapped. The caller reports each request's outcome through
 * exeFocusResult or exeBlackResult, which update the flags and redraw through initView. A tap
 * never changes the flags by itself, so the old state stays on screen until a result arrives.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.hideFocus
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_person_focus.view.*

/**
 * 圈子内自定义关注按钮
 */
class FocusBlackPersonView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_person_focus, this, true)
    }

    // Zero means no author is loaded; operateFocus sends no request while this is not positive.
    private var mAuthorId: Long = 0
    private var mFocus: Boolean = false
    private var mIsBlack = false

    private var mHeadUrl: String? = null
    private var mNick: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts hidden when inflated from XML, so nothing shows before initUI picks a visibility.
        visibility = View.INVISIBLE
    }

    fun setListener(
        clickFocus: (String, String, Boolean, Long) -> Unit,
        clickBlack: () -> Unit,
        imClick: () -> Unit
    ) {
        setOnClickListener {
            if (!LoginUtils.checkLogin()) {
                return@setOnClickListener
            }
            // Tapping one's own entry does nothing.
            if (LoginUtils.uid == mAuthorId) {
                return@setOnClickListener
            }
            // A blacklisted author's tap goes only to clickBlack, and no follow request is made.
            if (mIsBlack) {
                clickBlack()
            } else {
                operateFocus(clickFocus)
            }
        }
        im_ll.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                imClick()
            }
        })
        no_im_iv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                imClick()
            }
        })
    }

    private fun initView() {
        // The blacklist state wins: while mIsBlack is true, both follow blocks are hidden whatever
        // mFocus holds.
        if (mIsBlack) {
            delete_black_tv.visibility = View.VISIBLE
            focus_yse_ll.visibility = View.GONE
            focus_no_ll.visibility = View.GONE
        } else {
            delete_black_tv.visibility = View.GONE
            if (mFocus) {
                focus_yse_ll.visibility = View.VISIBLE
                focus_no_ll.visibility = View.GONE
            } else {
                focus_yse_ll.visibility = View.GONE
                focus_no_ll.visibility = View.VISIBLE
            }
        }
    }


    private fun operateFocus(clickFocus: (String, String, Boolean, Long) -> Unit) {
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
        // Sends the toggled state as the requested operation; for example, while mFocus is true
        // the callback gets false. The non-null assertions hold because the empty checks above
        // return on null.
        clickFocus(mHeadUrl!!, mNick!!, !mFocus, mAuthorId)
    }

    /**
     * 执行关注返回结果
     */
    fun exeFocusResult(success: Boolean, focusOperate: Boolean) {
        // On success the state becomes the requested operation. On failure it becomes the opposite
        // of the requested operation, which is the state before the click. For example, a failed
        // follow (focusOperate true) leaves mFocus false.
        mFocus = if (success) {
            focusOperate
        } else {
            !focusOperate
        }
        initView()
    }

    /**
     * 初始化UI 关注 取消关注 黑名单 取消黑名单
     */
    fun initUI(head_url: String?,
               nick: String?,
               focus: Boolean,
               isBlack: Boolean,
               author_id: Long
    ) {
        mFocus = focus
        mIsBlack = isBlack
        mHeadUrl = head_url
        mNick = nick
        mAuthorId = author_id
        visibility = if (hideFocus(author_id)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        initView()
    }

    /**
     * 执行黑名单返回结果
     */
    fun exeBlackResult(success: Boolean, blackOperate: Boolean) {
        mIsBlack = if (success) {
            blackOperate
        } else {
            !blackOperate
        }

        // A successful removal from the blacklist also clears the follow flag, so the view then
        // shows the not-followed block.
        if (success && !blackOperate) {
            mFocus = false
        }

        initView()
    }

    /**
     * 设置为黑名单
     */
    fun oAddBlack() {
        // Sets the flag directly, with no request result as in exeBlackResult.
        mIsBlack = true
        initView()
    }

    /**
     * 是否是黑名单
     */
    fun black(): Boolean = mIsBlack

}
