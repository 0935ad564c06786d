/*
 * Two-type grid of picked images and an add placeholder. An item whose path is exactly "add"
 * becomes type 0 with the placeholder layout, and any other item becomes type 1 with a thumbnail.
 * Clicks on either child view are passed to the host.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Video
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class InstrumentImageAddAdapter(paths: ArrayList<Video>) : BaseDelegateMultiAdapter<Video, BaseViewHolder>(paths) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Video>() {
            override fun getItemType(data: List<Video>, position: Int): Int =
                if (data[position].path != "add") 1 else 0
        })
        getMultiTypeDelegate()?.run {
            addItemType(0, R.layout.item_instrument_image_add_default)
                ?.addItemType(1, R.layout.item_instrument_image_add)
        }
        addChildClickViewIds(R.id.iv_image_add_default, R.id.ivImageAdd)
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        when (holder.itemViewType) {
            // The placeholder needs no binding because its layout is static.
            0 -> {

            }
            else -> {
                // Every path, local or remote, is loaded at 97dp square.
                ImageUtils.loadImage(holder.getView(R.id.ivImageAdd), item.path, dp2px(97f), dp2px(97f))
            }
        }
    }

}
