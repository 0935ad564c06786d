/*
 * Binds each image URL into the item's ImageView through ImageUtils and routes taps on that view
 * to the click lambda passed at construction.
 */
package com.uu.main.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class PicFullAdapter(val click: () -> Unit) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic_full) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val photoView = holder.getView<ImageView>(R.id.photo_view)
        ImageUtils.loadImage(photoView, item)
        photoView.setOnClickListener {
            click()
        }
    }
}
