/*
 * Shows like, collect and comment counts with icons for a WorkBean and forwards taps on the three
 * row containers to an IEmptyClickListener. The layout is inflated into this horizontal
 * LinearLayout in init, while the click handlers are attached in onFinishInflate, so taps reach
 * onClick only after that callback has run. initUi fills all three counts and both icon states at
 * once. setNewChange later updates either the like pair or the collect pair without touching the
 * rest.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.uu.common.utils.AppUtils
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LogCat
import com.uu.main.R
import com.uu.main.bean.WorkBean
import kotlinx.android.synthetic.main.layout_message_like_home.view.*

class MessageLikeHomeEmptyView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    init {
        this.orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_message_like_home, this, true)
    }

    // Receiver for the three tap callbacks; while it is null, taps do nothing because of the safe
    // calls below.
    var mListener: IEmptyClickListener? = null

    private fun like() {
        mListener?.onLikeClick()
    }

    private fun collect() {
        mListener?.onCollectClick()
    }

    private fun comment() {
        mListener?.onCommentClickIcon()
    }

    // Picks the filled or empty like icon from the flag; initCollect does the same for the collect
    // icon.
    private fun initLike(like: Boolean) {
        if (like) {
            ImageUtils.loadDrawable(like_iv, R.mipmap.like_yes)
        } else {
            ImageUtils.loadDrawable(like_iv, R.mipmap.white_like_no)
        }
    }

    private fun initCollect(collect: Boolean) {
        if (collect) {
            ImageUtils.loadDrawable(collect_iv, R.mipmap.collect_yes)
        } else {
            ImageUtils.loadDrawable(collect_iv, R.mipmap.collect_no)
        }
    }

    // Counts pass through AppUtils.numConvert before display; only like and collect have icon
    // states, and the comment row shows just its count.
    fun initUi(workBean: WorkBean) {
        like_tv.text = AppUtils.numConvert(workBean.like_num)
        collect_tv.text = AppUtils.numConvert(workBean.collect_num)
        comment_tv.text = AppUtils.numConvert(workBean.comment_num)
        like_tv.visibility = View.VISIBLE
        collect_tv.visibility = View.VISIBLE
        comment_tv.visibility = View.VISIBLE
        initLike(workBean.is_like)
        initCollect(workBean.is_collect)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.like_ll -> {
                like()
            }
            // The store_ll container acts as the collect button.
            R.id.store_ll -> {
                collect()
            }
            R.id.comment_ll -> {
                comment()
            }
            else -> {}
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        like_ll.setOnClickListener(this)
        store_ll.setOnClickListener(this)
        comment_ll.setOnClickListener(this)
    }


    // aboutLike chooses which pair to update: true for the like icon and count, false for the
    // collect pair, where like is read as the collect state; e.g. setNewChange(false, true, 12)
    // shows collect_yes and numConvert(12) in collect_tv.
    fun setNewChange(aboutLike: Boolean, like: Boolean, likeNum: Int) {
        LogCat.d("MessageLikeHomeEmptyView,aboutLike=" + aboutLike + ",like=" +like +",likeNum=" + likeNum)
        if (aboutLike) {
            initLike(like)
            like_tv.text = AppUtils.numConvert(likeNum)
        } else {
            initCollect(like)
            collect_tv.text = AppUtils.numConvert(likeNum)
        }
    }

    // Callbacks have empty default bodies, so a subclass overrides only the taps it handles.
    abstract class IEmptyClickListener {
        open fun onLikeClick(){}
        open fun  onCollectClick(){}
        open fun  onCommentClickIcon(){}
    }
}
