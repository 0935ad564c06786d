/*
 * Binds member search results into cards styled by gender. One index picks the outer and inner
 * backgrounds, the sex icon, the name bar colour and the role tag background from five parallel
 * two-entry tables. It then fills the name, city and genre, shows the roles joined with "/" or
 * hides the role tag when there are none, and loads a circle-cropped avatar.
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

class BandSquareMemberAdapter(data: ArrayList<BandSquareSearchItem>) :
    BaseQuickAdapter<BandSquareSearchItem, BaseViewHolder>(
        R.layout.item_band_square_search_member,
        data
    ), LoadMoreModule {

    private val sexDrawableRes by lazy {
        arrayOf(
            R.drawable.ic_sex_man,
            R.drawable.ic_sex_women
        )
    }

    private val nameColorRes by lazy {
        arrayOf("#00EAFF", "#FF7575")
    }

    private val roleDrawableRes by lazy {
        arrayOf(
            R.drawable.shape_band_search_sex_man,
            R.drawable.shape_band_search_sex_woman
        )
    }

    private val outerBgRes by lazy {
        arrayOf(
            R.drawable.shape_band_search_sex_member0,
            R.drawable.shape_band_search_sex_member1
        )
    }

    private val innerBgRes by lazy {
        arrayOf(
            R.drawable.shape_band_search_sex_inner0,
            R.drawable.shape_band_search_sex_inner1
        )
    }

    override fun convert(holder: BaseViewHolder, item: BandSquareSearchItem) {//gender 性别：1男
        // Only gender 1 maps to index 0. Any other value, including unknown ones, uses the index 1
        // styles.
        val pos = if (item.gender == 1) 0 else 1
        holder.itemView.setBackgroundResource(outerBgRes[pos])
        holder.getView<View>(R.id.innerLayout).setBackgroundResource(innerBgRes[pos])
        holder.getView<View>(R.id.viewSex).setBackgroundResource(sexDrawableRes[pos])
        holder.getView<View>(R.id.viewName).setBackgroundColor(Color.parseColor(nameColorRes[pos]))
        holder.getView<View>(R.id.tvRole).setBackgroundResource(roleDrawableRes[pos])
        val builder = StringBuilder()
        val size = item.role?.size ?: 0
        // Roles [a, b] give "a/b". A null list gives size 0 and leaves the builder empty, and the
        // tag is then hidden.
        if (size > 0) {
            item.role?.forEachIndexed { index, role ->
                builder.append(role)
                if (index < size - 1) {
                    builder.append("/")
                }
            }
        }
        // setGone follows setText, so an empty role tag is removed from the layout and takes no
        // space.
        holder.setText(R.id.tvBandName, item.name)
            .setText(R.id.tvCity, "·  " + item.city)
            .setText(R.id.tvStyle, "·  " + item.genre)
            .setText(R.id.tvRole, builder).setGone(R.id.tvRole, size <= 0)
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.ivBand), item.avatar, isCircleCrop = true)
    }
}
