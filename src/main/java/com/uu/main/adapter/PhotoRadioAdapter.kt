/*
 * Binds a single-select photo grid. Only the row whose layout position equals selectPos shows its
 * selection group, and every row loads a 90dp thumbnail of the item's path.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Video
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 照片单选
 */
class PhotoRadioAdapter(
    videoList: ArrayList<Video>,
) : BaseQuickAdapter<Video, BaseViewHolder>(
    R.layout.item_photo_radio, videoList
) {

    /**
     * -1 matches no row, so nothing starts selected. After changing this value, the old and new
     * rows must be rebound for the group to move.
     */
    var selectPos:Int = -1

    override fun convert(holder: BaseViewHolder, item: Video) {
        val group = holder.getView<Group>(R.id.group)

        // 单选
        group.visibility = if (holder.layoutPosition == selectPos) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val ivShare = holder.getView<ImageView>(R.id.iv)
        ImageUtils.loadImage(ivShare, item.path, dp2px(90f), dp2px(90f))
    }


}
