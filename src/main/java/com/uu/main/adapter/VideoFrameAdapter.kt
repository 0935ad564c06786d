/*
 * Displays already-decoded Bitmap frames one per row. Each bitmap is set directly on the row's
 * image view, with no loading, scaling or caching step in between.
 */
package com.uu.main.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

class VideoFrameAdapter(videoList: ArrayList<Bitmap>) :
    BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_video_frame, videoList) {


    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        holder.getView<ImageView>(R.id.iv).setImageBitmap(item)
    }
}
