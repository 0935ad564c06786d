/*
 * Binds each band recruit entry into an item_band_square row with a cover image, a genre tag
 * hidden when empty, the band's name and city, and a recruiting block. The button text, role
 * summary and next arrow of that block depend on bstatus. BaseQuickAdapter calls convert for every
 * bound row, and LoadMoreModule adds paging support.
 */
package com.uu.main.ui.band.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandRecruitModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandSquareAdapter(data: ArrayList<BandRecruitModel.BandRecruit>) :
    BaseQuickAdapter<BandRecruitModel.BandRecruit, BaseViewHolder>(
        R.layout.item_band_square,
        data
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BandRecruitModel.BandRecruit) {
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.ivBand), item.cover)
        holder.setVisible(R.id.tvBandStyle, !TextUtils.isEmpty(item.genre))
            .setText(R.id.tvBandStyle, item.genre)
        // An empty or null city falls back to a fixed default city string, so the location is
        // never left blank.
        val city = if (TextUtils.isEmpty(item.city)) "北京市" else item.city
        holder.setText(R.id.tvBandName, item.name)
            .setText(R.id.tvBandLocation, city)
        if (item.bstatus) {//是否在招募
            val builder = StringBuilder()
            // Roles are joined with " | " only between entries, so [a, b, c] with size 3 gives "a
            // | b | c". A null or empty role list leaves the summary empty after the prefix.
            val size = item.role?.size ?: 0
            item.role?.forEachIndexed { index, role ->
                builder.append(role)
                if (index < size - 1) {
                    builder.append(" | ")
                }
            }
            holder.setText(R.id.btn, "正在招募")
                .setText(R.id.tvRecruit, "招募角色：%s".format(builder))
                .setVisible(R.id.viewNext, true)
        } else {
            holder.setText(R.id.btn, "查看详情")
                .setText(R.id.tvRecruit, "当前无招募")
                .setVisible(R.id.viewNext, false)
        }
    }
}
