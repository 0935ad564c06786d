/*
 * Binds rows of users from RelateFansBean items, loading each avatar and name into the row. Taps
 * on either the avatar or the name go through WorkUtils to that user's person or band page, and
 * the adapter also implements LoadMoreModule for paged loading.
 */
package com.uu.main.me

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.RelateFansBean
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.adapter.DiffBaseQuickAdapter
import com.uu.main.utils.WorkUtils

class WorkLikeAdapter : DiffBaseQuickAdapter<RelateFansBean>(R.layout.item_work_like),LoadMoreModule {
    /**
     * convert calls this on every bind, so both listeners are replaced each time. A recycled row
     * therefore opens the uid of the item it was last bound to.
     */
    private fun handleCommon(head_iv:View,nick:TextView,item: RelateFansBean) {
        head_iv.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(item.uid)
            }
        })
        nick.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(item.uid)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: RelateFansBean) {
        ImageUtils.loadHeadImage(holder.getView(R.id.user_head_iv), item.author_head_url)
        holder.setText(R.id.user_nick_tv,item.author_name)
        handleCommon(holder.getView(R.id.user_head_iv),holder.getView(R.id.user_nick_tv), item)
    }
}
