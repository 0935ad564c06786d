/*
 * Lists users that can be followed, showing each user's name, avatar and a follow button. The
 * button's text, color and background follow the item's isCared flag. Taps on the button, avatar
 * and name go to the child click listener, so the caller decides what each one does.
 */
package com.uu.main.ui.find.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.CareUserModel
import com.uu.common.extension.getAppColor
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class CareAdapter(careList: ArrayList<CareUserModel.CareUser>) :
    BaseQuickAdapter<CareUserModel.CareUser, BaseViewHolder>(
        R.layout.item_care_user,
        careList
    ) {
    init {
        addChildClickViewIds(R.id.btnCare,R.id.ivCareHeader ,R.id.tvCareName)
    }

    override fun convert(holder: BaseViewHolder, item: CareUserModel.CareUser) {
        holder.setText(R.id.tvCareName, item.author_name)
        val imageView = holder.getView<ImageView>(R.id.ivCareHeader)
        ImageUtils.loadHeadImage(imageView, item.author_head_url)
        val tvCare = holder.getView<TextView>(R.id.btnCare)
        // Both branches set the text, color and background. A recycled row would otherwise keep
        // the previous user's button state.
        if (item.isCared) {
            tvCare.setTextColor(getAppColor(R.color.cf1f1f1))
            tvCare.text = context.getString(R.string.already_focus)
            tvCare.setBackgroundResource(R.drawable.shape_login_et)
        } else {
            tvCare.setTextColor(getAppColor(R.color.color_202020))
            tvCare.text = context.getString(R.string.focus_on)
            tvCare.setBackgroundResource(R.drawable.shape_login_et_pressed)
        }
    }
}
