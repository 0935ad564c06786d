/*
 * Hosts the like, comment and share buttons for one work on the home screen and forwards each tap
 * to mListener, with the work and its position, after a login check. initUi must run before a like
 * tap does anything, since it binds the like button and the work it reports. Comment and share
 * taps are wired in onFinishInflate and report whatever work initUi last set, or null before that.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.uu.common.bean.WorkBean
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_home_like.view.*

/**
 * 首页喜欢、评论、分享父控件
 */
class LikeHomeView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    init {
        this.orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_home_like, this, true)
    }

    private var mWorkBean: WorkBean? = null
    private var mPosition = 0

    var mListener: IClickListener? = null

    fun initUi(workBean: WorkBean, position: Int) {
        this.mWorkBean = workBean
        this.mPosition = position
        like_view.initUI(workBean.is_like)
        // The like button updates itself before mListener is told, and nothing happens unless
        // checkLogin passes.
        like_view.setOnClickListener {
            if (LoginUtils.checkLogin()) {
                like_view.onClick()
                mListener?.onLikeClick(mWorkBean, mPosition)
            }
        }
    }

    private fun comment() {
        // Reached only after checkLogin in onClick, so checkLogin and login must both pass;
        // onShareClick uses the same two checks.
        if (LoginUtils.login()) {
            mListener?.onCommentClick(mWorkBean, mPosition)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.comment_ll -> {
                if (LoginUtils.checkLogin()) {
                    comment()
                }
            }
            R.id.share_ll -> {
                if (LoginUtils.checkLogin()) {
                    onShareClick()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        comment_ll.setOnClickListener(this)
        share_ll.setOnClickListener(this)
    }

    interface IClickListener {
        fun onLikeClick(workBean: WorkBean?, position: Int)
        fun onCommentClick(workBean: WorkBean?, position: Int)
        fun onShareClick(workBean: WorkBean?, position: Int)
    }

    private fun onShareClick() {
        if (LoginUtils.login()) {
            mListener?.onShareClick(mWorkBean, mPosition)
        }
    }
}
