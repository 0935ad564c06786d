/*
 * Binds band search results into cards whose colour scheme rotates through four parallel tables by
 * list position. It then fills the name, city, genre and recruiting text, and loads the avatar
 * twice: once circle-cropped and once blurred as a backdrop. One index picks from all three lazy
 * arrays, so each must keep four entries.
 */
package com.uu.main.ui.band.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandSquareSearchItem
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandSquareBandAdapter(data: ArrayList<BandSquareSearchItem>) :
    BaseQuickAdapter<BandSquareSearchItem, BaseViewHolder>(
        R.layout.item_band_square_search_band,
        data
    ), LoadMoreModule {

    /**
     * Read with layoutPosition % 4, together with innerBgRes and colorRes. Adding a style means
     * extending all three arrays and the modulus.
     */
    private val outerBgRes by lazy {
        arrayOf(
            R.drawable.shape_band_square_search_band0,
            R.drawable.shape_band_square_search_band1,
            R.drawable.shape_band_square_search_band2,
            R.drawable.shape_band_square_search_band3
        )
    }

    private val innerBgRes by lazy {
        arrayOf(
            R.drawable.shape_band_square_search_band_inner0,
            R.drawable.shape_band_square_search_band_inner1,
            R.drawable.shape_band_square_search_band_inner2,
            R.drawable.shape_band_square_search_band_inner3
        )
    }

    private val colorRes by lazy {
        arrayOf("#FF3737", "#37EFFF", "#FFF337", "#379CFF")
    }

    override fun convert(holder: BaseViewHolder, item: BandSquareSearchItem) {
        // Positions cycle through 0..3. For example, row 5 gives 1, which selects the second
        // background pair and the second name colour.
        val pos = holder.layoutPosition % 4
        holder.itemView.setBackgroundResource(outerBgRes[pos])
        holder.getView<View>(R.id.innerLayout).setBackgroundResource(innerBgRes[pos])
        val builder = StringBuilder()
        val size = item.role?.size ?: 0
        item.role?.forEachIndexed { index, role ->
            builder.append(role)
            if (index < size - 1) {
                builder.append("、")
            }
        }
        // Roles are joined with "、" between entries only. When bstatus is false the joined roles
        // are not used, and a no-recruiting label is shown instead.
        val recruit = if (item.bstatus) "·  正在招募：" + builder else "·  暂无招募"
        holder.setText(R.id.tvBandName, item.name)
            .setTextColor(R.id.tvBandName, Color.parseColor(colorRes[pos]))
            .setText(R.id.tvCity, "·  " + item.city)
            .setText(R.id.tvStyle, "·  " + item.genre)
            .setText(R.id.tvRecruit, recruit)
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.ivBand), item.avatar, isCircleCrop = true)
        ImageUtils.loadImageBlur(holder.getView<ImageView>(R.id.idBlur), item.avatar, isHeader = true)
    }
}
