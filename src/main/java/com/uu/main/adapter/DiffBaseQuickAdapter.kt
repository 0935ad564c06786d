/*
 * Base for single-layout adapters whose list updates go through DiffUtil, except while the empty
 * view is showing.
 */
package com.uu.main.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class DiffBaseQuickAdapter<T>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: T) {
    }

    /**
     * While the empty view is showing, the list is replaced at once and commitCallback runs right
     * away. Otherwise the differ runs it after the diffed list is committed.
     */
    override fun setDiffNewData(list: MutableList<T>?, commitCallback: Runnable?) {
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
