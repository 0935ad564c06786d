/*
 * Shows a list of Int items as images in third-login rows. convert delegates to loadThirdImage,
 * which hands the Int unchanged to ImageUtils.loadImage for the row's image view.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class ThirdLoginAdapter(videoList: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_third_login, videoList) {


    override fun convert(holder: BaseViewHolder, item: Int) {
        loadThirdImage(holder, item)
    }

    protected fun loadThirdImage(holder: BaseViewHolder, item: Int) {
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.ivThirdImage), item)
    }
}
