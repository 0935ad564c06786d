/*
 * Serves as the base list adapter for work detail pages, with load-more support. A full bind first
 * fills the like info, then fills the header and content from the first source URL when the work
 * has one. A bind with a non-empty payload list refreshes only the like info, so a like change
 * does not rebuild the whole item. Subclasses supply the three init methods.
 */
package com.uu.main.detail

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.WorkBean

abstract class BaseDetailAdapter(
    @LayoutRes private val layoutResId: Int, data: MutableList<WorkBean>? = null
) : BaseQuickAdapter<WorkBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    //当前播放界面item的位置
    var currentPlayPos: Int = 0

    abstract fun initUi(holder: BaseViewHolder, workBean: WorkBean, url: String)

    abstract fun initHeadInfo(holder: BaseViewHolder, workBean: WorkBean)

    abstract fun initLikeMessage(workBean: WorkBean, holder: BaseViewHolder)


    private fun handleData(holder: BaseViewHolder, workBean: WorkBean) {

        // A work with a null or empty source_url_list gets no header or content bind, so a
        // recycled holder keeps what it last showed.
        workBean.source_url_list?.let { list ->
            if (list.isNotEmpty()) {
                initHeadInfo(holder, workBean)
                // Only the first URL is passed on, even when the list holds several.
                initUi(holder, workBean, list[0])
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        initLikeMessage(item, holder)

        handleData(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: WorkBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            initLikeMessage(item, holder)
        }
    }
}
