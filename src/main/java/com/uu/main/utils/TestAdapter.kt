/*
 * Binds each string into text_tv of the item_test layout. By implementing UpFetchModule and
 * DraggableModule, the adapter supplies its own drag and up-fetch module objects through the two
 * add methods.
 */
package com.uu.main.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

class TestAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_test, data
), UpFetchModule, DraggableModule {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.run {
            setText(R.id.text_tv, item)
        }
    }

    /**
     * Returns a DragModel built on this adapter as the adapter's drag module.
     */
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return DragModel(baseQuickAdapter)
    }

    /**
     * UpFetchModuleImpl enables up-fetch on construction, so the activity only has to set its
     * listener.
     */
    override fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
        return UpFetchModuleImpl(baseQuickAdapter)
    }


}
