/*
 * Lists fans in a single row layout, one text per fan, showing each author name prefixed with "@".
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.FansItemModel
import com.uu.main.R

class FansAdapter(tagList: ArrayList<FansItemModel>) :
    BaseQuickAdapter<FansItemModel, BaseViewHolder>(R.layout.item_fans, tagList) {

    override fun convert(helper: BaseViewHolder, item: FansItemModel) {
        helper.setText(R.id.tvFan, "@" + item.author_name)
    }
}
