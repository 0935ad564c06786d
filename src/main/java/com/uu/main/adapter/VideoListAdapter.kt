/*
 * Binds each Video to a picker row with three parts: the duration formatted by
 * TimeTools.getHMSTime, a thumbnail loaded from the video's path, and a selection mark.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Video
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.TimeTools
import com.uu.main.R

class VideoListAdapter(videoList: ArrayList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.item_publish_video, videoList) {


    override fun convert(holder: BaseViewHolder, item: Video) {
        holder.setText(R.id.tv, TimeTools.getHMSTime(item.duration))
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.iv), item.path)

        // Rows are recycled, so the GONE branch has to reset the mark; otherwise a reused row
        // would keep the check from a previously selected item.
        holder.getView<View>(R.id.ivSelected).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
    }
}
