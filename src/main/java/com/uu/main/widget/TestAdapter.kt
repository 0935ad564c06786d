/*
 * Binds each string in the list to the text_tv view of an item_test row, with view holders handled
 * by the quick-adapter base class.
 */
package com.uu.main.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

class TestAdapter(data: ArrayList<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test, data){
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.text_tv,item)
    }

}
