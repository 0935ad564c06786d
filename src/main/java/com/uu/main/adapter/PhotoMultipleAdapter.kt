/*
 * Binds a grid of media items for multi-select. Each cell shows a 30dp thumbnail, a dimmed overlay
 * when selected, and a badge with the item's selection order. Taps on the check area are reported
 * as child clicks unless IgnoreUtils.isPublishImageIgnore() returns true. Glide loads are cleared
 * when a cell is recycled.
 */
package com.uu.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.Video
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.IgnoreUtils

/**
 * 相册多选
 */
class PhotoMultipleAdapter(videoList: ArrayList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(
    R.layout.item_photo_list, videoList
) {
    init {
        // When the check is true, no child-click id is registered, so tapping checkLayout raises
        // no child-click event.
        if (!IgnoreUtils.isPublishImageIgnore()) {
            addChildClickViewIds(R.id.checkLayout)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        val tvSelected = holder.getView<TextView>(R.id.tvSelected)
        holder.setVisible(R.id.viewAlpha, item.isSelected)

        if (item.isSelected) {
            tvSelected.setBackgroundResource(R.drawable.shape_photo_text)
            // selectedPos is shown as text, so the third picked item reads "3". Unselected cells
            // set the text to null so a recycled cell keeps no old number.
            holder.setText(R.id.tvSelected, item.selectedPos.toString())
        } else {
            tvSelected.setBackgroundResource(R.drawable.ic_select)
            holder.setText(R.id.tvSelected, null)
        }

        val ivShare = holder.getView<ImageView>(R.id.ivShare)
        ImageUtils.loadImage(ivShare, item.path, dp2px(30f), dp2px(30f), null, null, false, false, false, false, true)
        // The tag carries the adapter position at bind time, for example "shareImage4" for
        // position 4, so each bound thumbnail gets a distinct tag.
        ivShare.tag = "shareImage${holder.adapterPosition}"
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the Glide request on the thumbnail. The call returns early if the holder has no
        // ivShare view.
        Glide.with(BaseApplication.context).clear(holder.getViewOrNull<ImageView>(R.id.ivShare) ?: return)
    }
}
