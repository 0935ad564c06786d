/*
 * Shows a horizontal like and collect bar for one work in a list. initUi stores the work and its
 * list position and draws both icons from its flags. Taps on like_ll and store_ll go through
 * onClick, which checks login and then passes the bean and position to mListener. Tapping does not
 * change the icons; the caller must update the bean and call initUi again.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.WorkBean
import kotlinx.android.synthetic.main.layout_home_like.view.*

class RecyclerMessageLikeHomeView(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs), View.OnClickListener {
    private var mPosition: Int = 0
    private var mWorkBean: WorkBean? = null
    // When null, taps are dropped.
    var mListener: IClickListener? = null

    interface IClickListener {
        fun onLikeClick(workBean: WorkBean?, position: Int)
        fun onCollectClick(workBean: WorkBean?, position: Int)
    }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_home_like, this, true)
    }

    // Reached only from onClick, so login is checked again after the check there.
    private fun collect() {
        if (LoginUtils.checkLogin()) {
            mListener?.onCollectClick(mWorkBean, mPosition)
        }
    }

    private fun initCollect(collect: Boolean) {
        if (collect) {
            ImageUtils.loadDrawable(collect_iv, R.mipmap.collect_yes)
        } else {
            ImageUtils.loadDrawable(collect_iv, R.mipmap.collect_no)
        }
    }

    private fun initLike(like: Boolean) {
        if (like) {
            ImageUtils.loadDrawable(like_iv, R.mipmap.like_yes)
        } else {
            // The unliked state uses the white icon.
            ImageUtils.loadDrawable(like_iv, R.mipmap.white_like_no)
        }
    }

    private fun like() {
        if (LoginUtils.login()) {
            mListener?.onLikeClick(mWorkBean, mPosition)
        }
    }

    fun initUi(workBean: WorkBean, position: Int) {
        mWorkBean = workBean
        mPosition = position
        initLike(workBean.is_like())
        initCollect(workBean.is_collect())
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.like_ll -> {
                if (LoginUtils.checkLogin()) {
                    like()
                }
            }
            R.id.store_ll -> {
                if (LoginUtils.checkLogin()) {
                    collect()
                }
            }

        }
    }

    // Android calls this only when the view itself is inflated from XML, so a view built in code
    // gets no click wiring. By this point init has already inflated the children.
    override fun onFinishInflate() {
        super.onFinishInflate()
        like_ll.setOnClickListener(this)
        store_ll.setOnClickListener(this)
    }
}
