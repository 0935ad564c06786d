/*
 * Renders a strip of band cards, choosing a layout per item by its addBand flag. Real bands get a
 * card showing a blurred cover, avatar, name, genre and city line, and member count. The card is
 * styled differently when is_creater is set, and its width depends on onlyOne. The add tile and
 * the cover image report clicks through IBandAdapterListener. onlyOne is read during each bind, so
 * a new value affects only items bound after the change.
 */
package com.uu.main.widget

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.CommentUtils

/**
 * onlyOne is a var so the owning view can switch card width without creating a new adapter.
 */
class BandInfoAdapter(
    var onlyOne: Boolean,
    dataList: MutableList<BandInfo>?,
    val bandClick: IBandAdapterListener?
) : BaseDelegateMultiAdapter<BandInfo, BaseViewHolder>(dataList) {
    companion object {
        const val TYPE_BAND = 1
        const val TYPE_ADD_BAND = 2
    }

    interface IBandAdapterListener {
        fun onCreateBand()
        fun onClickBand(bid: Long)
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BandInfo>() {
            // The type is decided only by addBand, so one placeholder BandInfo with addBand set
            // becomes the add tile.
            override fun getItemType(data: List<BandInfo>, position: Int): Int {
                return if (data[position].addBand) {
                    TYPE_ADD_BAND
                } else {
                    TYPE_BAND
                }
            }

        })
        // Pairs each type with its layout: TYPE_BAND uses item_band_info and TYPE_ADD_BAND uses
        // item_add_band.
        getMultiTypeDelegate()?.addItemType(TYPE_BAND, R.layout.item_band_info)?.addItemType(TYPE_ADD_BAND, R.layout.item_add_band)
    }

    override fun convert(holder: BaseViewHolder, item: BandInfo) {
        when (holder.itemViewType) {
            TYPE_BAND -> {
                bindBandInfo(holder, item)
            }
            TYPE_ADD_BAND -> {
                bindAddBand(holder)
            }
        }
    }

    private fun bindAddBand(holder: BaseViewHolder) {
        // The whole add tile is clickable and asks the listener to start band creation.
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                bandClick?.onCreateBand()
            }
        })
    }

    private fun bindBandInfo(holder: BaseViewHolder, b: BandInfo) {
        val rootView = holder.getView<CardView>(R.id.root_cv)
        val layoutParams = rootView.layoutParams
        // The width is computed from the device width each bind. For example, on a 1080-pixel
        // screen at density 3, onlyOne gives 1080 − 90 = 990 px, otherwise 1080 − 231 = 849 px.
        layoutParams.width = if (onlyOne) {
            deviceWidth() - dp2px(30f)
        } else {
            deviceWidth() - dp2px(77f)
        }
        rootView.layoutParams = layoutParams
        ImageUtils.loadImageBlur(holder.getView(R.id.bigHeadIv), b.cover)
        Glide.with(context).load(b.avatar).into(holder.getView<ImageView>(R.id.headView))
        holder.setText(R.id.bandNameTv, b.name)

        // The genre and city line may use the card width minus 116dp, so it follows the onlyOne
        // choice made above.
        checkGenres(holder.getView(R.id.style_tv), b.genre, b.city, layoutParams.width - dp2px(116f))
        holder.setText(R.id.member_tv, " · ${getStrings(R.string.band_member_me)}")
        holder.setText(R.id.member_num_tv, String.format(getStrings(R.string.band_member_nums), b.partner_num))
        // Creator cards get the builder icon, a gold tint, the bg2 panel and gold name text. The
        // else branch resets all four values, so a recycled holder never keeps creator styling.
        if (b.is_creater) {
            // 如果是creater
            holder.getView<View>(R.id.joinTypeIv).background = getDrawable(R.mipmap.builder_icon)
            holder.getView<View>(R.id.bigHeadIvPre).setBackgroundColor(getAppColor(R.color.color_0FE7CC84))
            holder.setBackgroundResource(R.id.info_cl, R.drawable.shape_me_band_bg2)
            holder.setTextColor(R.id.bandNameTv, getAppColor(R.color.color_E7CC84))
        } else {
            // 如果不是creater
            holder.getView<View>(R.id.joinTypeIv).background = getDrawable(R.mipmap.member_icon)
            holder.getView<View>(R.id.bigHeadIvPre).setBackgroundColor(getAppColor(R.color.color_0FFFFFFF))
            holder.setBackgroundResource(R.id.info_cl, R.drawable.shape_me_band_bg1)
            holder.setTextColor(R.id.bandNameTv, getAppColor(R.color.white))
        }

        // Only the cover image opens the band, passing its bid; the rest of the card ignores taps.
        holder.getView<View>(R.id.bigHeadIv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                bandClick?.onClickBand(b.bid)
            }

        })
    }

    /**
     * Shows whatever limitLineBandInfoGenres returns for the given width. If that result is null
     * or empty, the view is hidden instead of left blank.
     */
    private fun checkGenres(textView: TextView, genres: String?, city: String?, maxWidth: Int) {
        val content = CommentUtils.limitLineBandInfoGenres(textView, genres, city, maxWidth)
        if (TextUtils.isEmpty(content)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = content
        }
    }
}
