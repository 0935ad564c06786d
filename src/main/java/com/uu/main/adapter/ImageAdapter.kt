/*
 * Binds a banner of Video items, inflating one image view per page and loading each item's path
 * into it. Glide loads are cleared when a holder is recycled.
 */
package com.uu.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.Video
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The list is cast to MutableList<Video> to match the element type of the banner adapter.
 */
class ImageAdapter(data: MutableList<out Video>)
    : BannerAdapter<Video, ImageAdapter.BannerViewHolder>(data as MutableList<Video>){

    override fun onBindView(holder: BannerViewHolder?, data: Video?, position: Int, size: Int) {
        // The tag records the position, so position 2 gives Image2.
        holder?.imageView?.tag = "Image$position"
        ImageUtils.loadImage(holder?.imageView, data?.path, 0, 0, null, null, false, false, false, false, true)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {

        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_image_gallery,parent,false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable because findViewById returns null when the layout has no view with that id.
         */
        val imageView:ImageView? = itemView.findViewById(R.id.image)

    }

    /** 在销毁ViewHolder时清空图片 */
    override fun onViewRecycled(holder: BannerViewHolder) {
        super.onViewRecycled(holder)

        holder.imageView?.let {

            Glide.with(BaseApplication.context).clear(it)
        }
    }
}
