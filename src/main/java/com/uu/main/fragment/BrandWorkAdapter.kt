/*
 * Shows a list of Ints in item_brand_work rows. convert hands each row to convertItem, which
 * writes the number as text, so 7 appears as "7".
 */
package com.uu.main.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

import java.util.ArrayList

/**
 * 品牌作品  adapter
 */
class BrandWorkAdapter(dataList: ArrayList<Int>): BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_brand_work, dataList) {
    override fun convert(helper: BaseViewHolder, item: Int) {

        convertItem(helper,item)

    }

    protected fun convertItem(helper: BaseViewHolder, item: Int) {
        helper.setText(R.id.text,item.toString())


    }



}
