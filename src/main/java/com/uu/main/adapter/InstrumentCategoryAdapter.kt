/*
 * Binds each category to a row that shows its icon, loaded through ImageUtils, and its name. The
 * adapter holds no state and registers no click targets.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class InstrumentCategoryAdapter(categorys: ArrayList<InstrumentBrandModel.Category>) : BaseQuickAdapter<InstrumentBrandModel.Category, BaseViewHolder>(R.layout.item_instrument_category, categorys) {

    override fun convert(holder: BaseViewHolder, item: InstrumentBrandModel.Category) {
        ImageUtils.loadImage(holder.getView(R.id.iv), item.icon)
        holder.setText(R.id.tvCategory, item.name)
    }

}
