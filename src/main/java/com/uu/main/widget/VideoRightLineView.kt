/*
 * Builds the right-hand button column of the video player: like, comment, share, a clear-screen
 * toggle, a join-recording entry and a header view. initUi must bind a WorkBean, position and
 * listener first. Until then, like, comment and share taps do nothing because each needs
 * mWorkBean. Taps go through onClick to the listener, and the clear toggle hides or restores the
 * column, using the header view's visibility as its only state.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.WorkBean
import com.uu.common.extension.dp2px
import com.uu.common.extension.numConvert
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.databinding.LayoutVideoRightLineBinding

/**
 *  视频播放界面右侧按钮UI
 */
class VideoRightLineView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    View.OnClickListener {

    var mListener: IVideoRightLineListener? = null
    private var mPosition = 0
    private var mWorkBean: WorkBean? = null
    private val mBinding: LayoutVideoRightLineBinding = LayoutVideoRightLineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only XML inflation triggers onFinishInflate, so this is where the four click targets get
     * wired; a view created in code ignores those taps.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mBinding.likeLl.setOnClickListener(this)
        mBinding.commentLl.setOnClickListener(this)
        mBinding.shareFl.setOnClickListener(this)
        mBinding.clearFl.setOnClickListener(this)
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        if (v == null) return

        when (v.id) {
            R.id.like_ll -> like()
            R.id.comment_ll -> comment()
            R.id.share_fl -> share()
            R.id.clear_fl -> switchShowScreen()
        }
    }

    /**
     * 检测一起录视频入口是否显示
     */
    private fun initTogether() {

        // If no WorkBean is bound, the entry keeps its current visibility. Example: is_can_merge 1
        // with a non-empty merge_stream shows it, while is_can_merge 0 hides it regardless.
        mWorkBean?.let { work ->
            mBinding.togetherLl.visibility = if (work.is_can_merge == 1) {
                if (work.merge_stream.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    /**
     * 是否需要展示一起录按钮
     */
    private fun initTogetherLl(isCanTogether: Boolean) {
        if (isCanTogether) {
            initTogether()
        } else {
            mBinding.togetherLl.visibility = View.GONE
        }

        val paramL = mBinding.likeLl.layoutParams as LinearLayout.LayoutParams
        // The like button's top margin depends on the entry above it: 9dp when the join entry is
        // visible, 14dp when hidden.
        paramL.topMargin = if (mBinding.togetherLl.visibility == View.VISIBLE) dp2px(9f) else dp2px(14f)
        mBinding.likeLl.layoutParams = paramL
    }

    companion object {
        const val TAG = "VideoRightLineView"
    }

    /**
     * 点赞，取消点赞
     */
    private fun like() {
        mWorkBean?.let {
            if (LoginUtils.checkLogin()) {
                // The like view animates before the listener hears of it; without login neither
                // happens.
                mBinding.likeView.onClick()
                mListener?.onLikeClick(mPosition, it)
            }
        }
    }

    /**
     * 单独触发点赞控件的点击
     */
    fun setCanAnimLike() {
        // Triggers only the like animation, without the login check or listener call.
        mBinding.likeView.onClick()
    }

    /**
     * 评论
     */
    private fun comment() {
        mWorkBean?.let {
            mListener?.onCommentClick(mPosition, it)
        }
    }

    /**
     * 转发、分享
     */
    private fun share() {
        mWorkBean?.let {
            mListener?.onMoreClick(it.work_id, it.sub_author_id)
        }
    }

    /**
     * 切换全屏清屏
     */
    private fun switchShowScreen() {
        // Header visibility is the toggle state: visible means the screen is currently full.
        if (mBinding.headView.visibility == View.VISIBLE) {
            clearScreen()
        } else {
            showScreen()
        }
    }

    /**
     * 清屏
     */
    private fun clearScreen() {
        mBinding.headView.visibility = View.GONE
        // Passing false hides the join entry without checking the work and sets the like margin to
        // 14dp.
        initTogetherLl(false)
        mBinding.likeLl.visibility = View.GONE
        mBinding.commentLl.visibility = View.GONE
        mBinding.shareFl.visibility = View.GONE
        mBinding.clearIv.setBackgroundResource(R.mipmap.detail_show)
        mListener?.onSwitchShowScreen(false)
    }

    /**
     * 全屏
     */
    private fun showScreen() {
        mBinding.headView.visibility = View.VISIBLE
        initTogetherLl(true)
        mBinding.likeLl.visibility = View.VISIBLE
        mBinding.commentLl.visibility = View.VISIBLE
        mBinding.shareFl.visibility = View.VISIBLE
        mBinding.clearIv.setBackgroundResource(R.mipmap.detail_clear)
        mListener?.onSwitchShowScreen(true)
    }

    /**
     * 初始化视频界面右侧按钮
     */
    fun initUi(
        position: Int,
        workBean: WorkBean,
        listener: IVideoRightLineListener?
    ) {
        mListener = listener
        mPosition = position
        mWorkBean = workBean

        mBinding.likeTv.text = workBean.like_num.numConvert()
        mBinding.commentTv.text = workBean.comment_num.numConvert()
        mBinding.likeTv.visibility = View.VISIBLE
        mBinding.commentTv.visibility = View.VISIBLE

        mBinding.likeView.initUI(workBean.is_like)

        initTogetherLl(true)
        mBinding.togetherLl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Reads mWorkBean when tapped but calls the listener passed to this initUi; each call
                // installs a new listener.
                mWorkBean?.let {
                    listener?.onTogetherRecord(it)
                }
            }
        })

        // Ending with showScreen means every rebind restores the full layout and reports
        // onSwitchShowScreen(true), even if the user had cleared the screen.
        showScreen()
    }

    /**
     * 初始化头部信息
     */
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
        // The header arguments pass straight through to the header view's initData; this view
        // keeps none of them.
        mBinding.headView.initData(head_url, nick, focus, black, author_id, realUserId, workId, clickFocus, removeBlack)
    }

}
