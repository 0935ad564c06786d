/*
 * Binds BandInfo rows for the band list, with load-more support. Each holder installs its touch
 * and click listeners on the root card once, when it is created. Touch-down always forwards the
 * holder to onDrag. A click reaches onItemClick only while editModel is false. bindBandInfo fills
 * the cover, avatar, name, genre and city line and member count, then styles the row as creator or
 * member.
 */
package com.uu.main.setting

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.CommentUtils

/**
 * onDrag and onItemClick come from the activity. editModel is read when a row is clicked.
 */
class MyBandListAdapter(
    val onDrag: (BaseViewHolder) -> Unit,
    val onItemClick: (BaseViewHolder) -> Unit,
    var editModel: Boolean = false
) : BaseQuickAdapter<BandInfo, MyBandListAdapter.VH>(R.layout.item_band_info), LoadMoreModule {

    /**
     * An inner class, so the listeners can read editModel and the adapter's lambdas.
     */
    inner class VH(view: View) : BaseViewHolder(view), View.OnTouchListener {
        init {
            // Listeners are installed per holder, not per bind, so any row or state they need must
            // be read when the event arrives.
            getView<View>(R.id.root_cv).setOnTouchListener(this)

            // Every holder gets the click; editModel is read when it comes, so rows open no band
            // while sorting.
            getView<View>(R.id.root_cv).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    logD("MyBandListAdapter onNoDoubleClick=$adapterPosition")
                    if (!editModel) {
                        onItemClick(this@VH)
                    }
                }
            })
        }

        /**
         * Returning false leaves the event unconsumed, so the card's click listener still fires
         * after a touch-down has been forwarded.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event ?: return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Sent on every press. The activity decides whether a drag actually starts.
                    onDrag(this)
                }

                MotionEvent.ACTION_UP -> {
                    logD("MyBandListAdapter ACTION_UP=$adapterPosition")
                }
                else -> {
                }
            }
            return false
        }

    }

    override fun convert(holder: VH, item: BandInfo) {

        bindBandInfo(holder, item)
    }

    /**
     * Payload updates, such as the activity's "data" notify, pass to super unchanged.
     */
    override fun convert(holder: VH, item: BandInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    private fun bindBandInfo(holder: BaseViewHolder, item: BandInfo) {
        ImageUtils.loadImageBlur(holder.getView(R.id.bigHeadIv), item.cover)

        Glide.with(context).load(item.avatar).into(holder.getView<ImageView>(R.id.headView))
        holder.setText(R.id.bandNameTv, item.name)
        // Null genre or city become empty strings. If dp2px(116f) is 348 on a device 1080 px wide,
        // the width limit is 732 px.
        checkGenres(
                holder.getView(R.id.style_tv),
                item.genre.orEmpty(),
                item.city.orEmpty(),
                deviceWidth() - dp2px(116f)
        )

        holder.setText(R.id.member_tv, " · " + getStrings(R.string.band_member_me))

        // The count is passed as Any to fill the single format argument.
        holder.setText(R.id.member_num_tv, String.format(getStrings(R.string.band_member_nums), item.partner_num as Any))

        //是否是自己创建的乐队
        if (item.is_creater) {
            //设置乐队Icon为builde

            holder.getView<View>(R.id.joinTypeIv).background = getDrawable(R.mipmap.builder_icon)
            //创建乐队为黄色透明图
            holder.getView<View>(R.id.bigHeadIvPre).setBackgroundColor(getAppColor(R.color.color_0FE7CC84))

            //创建乐队背景
            holder.setBackgroundResource(R.id.info_cl, R.drawable.shape_me_band_bg2)

            holder.setTextColor(R.id.bandNameTv, getAppColor(R.color.color_E7CC84))
        } else {
            //设置乐队Icon为Memeber
            holder.getView<View>(R.id.joinTypeIv).background = getDrawable(R.mipmap.member_icon)

            //加入乐队为透明图
            holder.getView<View>(R.id.bigHeadIvPre).setBackgroundColor(getAppColor(R.color.color_0FFFFFFF))
            //加入乐队背景
            holder.setBackgroundResource(R.id.info_cl, R.drawable.shape_me_band_bg1)
            //加入乐队时Title颜色
            holder.setTextColor(R.id.bandNameTv, getAppColor(R.color.white))
        }

    }


    /**
     * Takes the text the helper decides to show. An empty result hides the view with GONE so it
     * takes no space.
     */
    private fun checkGenres(textView: TextView, genresStr: String, city: String, maxWidth: Int) {
        val shouldShow = CommentUtils.limitLineBandInfoGenres(textView, genresStr, city, maxWidth)

        if (TextUtils.isEmpty(shouldShow)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = shouldShow
        }
    }
}
