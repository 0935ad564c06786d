/*
 * Binds music tools into half-screen-wide cells. The cover is sized to the picture's stated aspect
 * ratio with a capped height and then loaded, and a tap opens the instrument detail page for that
 * tool's tid.
 */
package com.uu.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MusicToolBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getRatioSize2
import com.uu.common.extension.getStrings
import com.uu.common.utils.ImageUtils
import com.uu.main.InstrumentActivity
import com.uu.main.R
import com.uu.main.utils.WorkUtils

/**
 * 音乐工具
 */
class MusicToolAdapter(var userId: Long): BaseQuickAdapter<MusicToolBean, BaseViewHolder>(
    R.layout.item_music_tool, null), LoadMoreModule {

    //item宽度取屏幕宽度的一半
    private val parentWidth: Float by lazy { deviceWidth() * 0.5f }
    override fun convert(holder: BaseViewHolder, item: MusicToolBean) {
        val bean = WorkUtils.handleMusicToolPic(item)
        // A brand name equal to the custom_music string leaves the name line blank.
        if (TextUtils.equals(bean.brand_name, getStrings(R.string.custom_music))){
            holder.setText(R.id.tool_name_tv, null)
        } else {
            holder.setText(R.id.tool_name_tv, bean.brand_name)
        }
        holder.setText(R.id.tool_model_tv, bean.model)
        var iv = holder.getView<ImageView>(R.id.tool_iv)
        val lp = iv.layoutParams
        lp.width = parentWidth.toInt()
        // Height follows the picture's ratio at the cell width. Example: with a 540px cell, a
        // 1000x2000 picture gives 1080.
        var scaleHeight = ((bean.first_pic_height * parentWidth) / bean.first_pic_width).toInt()
        // Capped at a 9:16 cell less 52dp, so the 1080 from the example is cut to 960px minus 52dp
        // in pixels.
        scaleHeight = scaleHeight.coerceAtMost((parentWidth * 16f / 9).toInt() - dp2px(52f))
        lp.height = scaleHeight
        iv.layoutParams = lp
        val scale = getRatioSize2(bean.first_pic_width.toFloat(), bean.first_pic_height.toFloat())
        // The image is requested at the source size divided by the scale from getRatioSize2.
        ImageUtils.loadImage(iv, bean.first_pic_url, (bean.first_pic_width / scale).toInt(), (bean.first_pic_height / scale).toInt())

        // A new listener replaces the old one on each bind, so a recycled view opens the tool it
        // currently shows.
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                InstrumentActivity.toInstrumentDetail(bean.tid)
            }
        })
    }
}
