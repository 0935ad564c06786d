/*
 * Shows a like icon and count for one work. When tapped, it hands the caller a LikeBean describing
 * that work, plus the work's position. initData builds the bean and redraws the icon and count.
 * setLike puts the tap handler on the whole view, and a tap reports nothing until initData has
 * run. A tap never changes the icon here; the caller must call initData again to show a new state.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.LikeBean
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_little_like.view.*

/**
 * 点赞控件
 */
class LittleLikeView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        this.orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_little_like, this, true)

    }

    private fun initLike(like: Boolean, like_num: Int) {
        val resId = if (like) {
            R.mipmap.home_like_yes
        } else {
            R.mipmap.home_like_no
        }

        ImageUtils.loadImage(like_iv, resId)

        like_num_tv.text = numConvert(like_num)
    }

    private var mLikeBean: LikeBean? = null
    private var mPosition = 0
    fun initData(
        traceId: String?,
        traceInfo: String?,
        toSubUid: Long,
        userHeadImage: String?,
        toUid: Long,
        work_id: Long,
        cover: String?,
        like: Boolean,
        like_num: Int,
        position: Int
    ) {
        mLikeBean = LikeBean().apply {
            this.toUid = toUid
            this.toSubUid = toSubUid
            this.realHeadUrl = userHeadImage
            this.work_id = work_id
            // Uses the user's head image when the cover is null or empty, so a work without a
            // cover still gets a picture address.
            this.first_pic_url = if (!TextUtils.isEmpty(cover)) {
                cover
            } else {
                userHeadImage
            }
            this.is_like = like
            this.like_num = like_num
            this.traceId = traceId
            this.traceInfo =traceInfo
        }
        mPosition = position
        initLike(like, like_num)
    }

    fun setLike(onClick: (LikeBean,Int) -> Unit) {
        this.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Taps before login or before initData report nothing.
                if (LoginUtils.checkLogin()) {
                    mLikeBean?.let { likeBean -> onClick(likeBean,mPosition) }
                }
            }
        }
        )
    }
}
