package com.uu.main.adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class DiffBaseDelegateMultiAdapter<T>(data: MutableList<T>? = null) :
    BaseDelegateMultiAdapter<T, BaseViewHolder>(data) {

    /**
     * This binds nothing. Subclasses supply the real binding.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
    }

    override fun setDiffNewData(list: MutableList<T>?, commitCallback: Runnable?) {
        // While the empty view shows, the list is set directly and commitCallback is run right
        // after. Otherwise the differ runs it.
        if (hasEmptyView()) {
            // If the current view is an empty view, set data directly
            setNewInstance(list)
            commitCallback?.run()
        } else {
            // Submit to DiffUtil
            getDiffer().submitList(list, commitCallback)
        }
    }
}
