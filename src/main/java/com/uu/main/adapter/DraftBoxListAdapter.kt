/*
 * Shows saved drafts, each with a cover thumbnail, a type badge, its title and a formatted date.
 * The delete view is registered as a child click view, so the host handles deletion through the
 * adapter's child click listener.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.db.DraftBox
import com.uu.common.utils.AppUtils
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import java.util.ArrayList

// noinspection SpellCheckingInspection
class DraftBoxListAdapter(draftBoxs: ArrayList<DraftBox>): BaseQuickAdapter<DraftBox, BaseViewHolder>(
    R.layout.item_draft_box,
    draftBoxs
) {

    init {
        // Without this registration, taps on the delete view would not reach the child click
        // listener.
        addChildClickViewIds(R.id.delete)
    }


    override fun convert(holder: BaseViewHolder, box: DraftBox) {
        val cover = box.cover
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv)
        val video = box.video
        // A draft with no video defaults to type 3.
        val videoType = video?.type ?: 3
        val imageList = box.imageList
        var type = 1
        // Example: an empty image list with video type 2 gives the music badge over the cover,
        // while a non-empty list keeps type 1 whatever the video holds.
        if (imageList.isNullOrEmpty()) {
            type = videoType
            ImageUtils.loadImageFitCenterCrop(iv, cover)
        } else {
            val path = imageList.first().path
            // A first entry whose path is the literal "add" shows the add-image drawable instead
            // of loading a file.
            if (path == "add") {
                ImageUtils.loadImageFitCenterCrop(iv, R.drawable.ic_image_add_default)
            } else {
                ImageUtils.loadImageFitCenterCrop(iv, path)
            }

        }
        // 1 图片，2 音频，3 视频，4 及其他按图片显示
        holder.getView<View>(R.id.tvType).setBackgroundResource(
            when(type){
                1 ->{
                    R.drawable.ic_draft_box_image
                }
                2 ->{
                    R.drawable.ic_draft_box_music
                }
                3 ->{
                    R.drawable.ic_draft_box_video
                }
                4 ->{
                    R.drawable.ic_draft_box_image
                }
                else ->{
                    R.drawable.ic_draft_box_image
                }
            }
        )
        // The raw date is turned into display text by AppUtils.fetchTime.
        holder.setText(R.id.tvDes,box.title)
            .setText(R.id.tvDate,AppUtils.fetchTime(box.date))
    }
}
