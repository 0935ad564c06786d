/*
 * Shows picked media thumbnails plus an add placeholder. An item whose path is exactly "add" gets
 * view type 0 with the placeholder layout, and any other item gets type 1 with an image. Taps on
 * either child view are reported to the host, and a thumbnail's image load is cancelled when its
 * holder is recycled.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.Video
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class ImageAddAdapter(paths: ArrayList<Video>) : BaseDelegateMultiAdapter<Video, BaseViewHolder>(paths) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Video>() {
            // Only an exact match of "add" picks the placeholder, so an empty path still counts as
            // an image.
            override fun getItemType(data: List<Video>, position: Int): Int =
                if (data[position].path != "add") 1 else 0
        })
        getMultiTypeDelegate()?.run {
            addItemType(0, R.layout.item_image_add_default)
                ?.addItemType(1, R.layout.item_image_add)
        }
        addChildClickViewIds(R.id.iv_image_add_default, R.id.ivImageAdd)
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        when (holder.itemViewType) {
            0 -> {

            }
            else -> {
                // Remote URLs load without a target size, while local paths are sized to 60dp
                // square.
                if (item.path.startsWith("http")) {
                    ImageUtils.loadImage(holder.getView(R.id.ivImageAdd), item.path, isCenterCrop = true)
                } else {
                    ImageUtils.loadImage(holder.getView(R.id.ivImageAdd), item.path, dp2px(60f), dp2px(60f), isCenterCrop = true)
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // getViewOrNull is used because a placeholder holder may lack ivImageAdd; clearing stops a
        // pending Glide load from landing in a reused view.
        val imageView = holder.getViewOrNull<ImageView>(R.id.ivImageAdd)
        if (imageView != null) {
            Glide.with(BaseApplication.context).clear(imageView)
        }
    }

}
