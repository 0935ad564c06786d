/*
 * Binds each share option into an item_share_invite row. It sets the option's name as text and
 * uses the drawable id the item carries in resId as the icon background.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.ShareItem
import com.uu.main.R

class BandInviteAdapter(tagList: ArrayList<ShareItem>) :
    BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share_invite, tagList), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShareItem) {
        holder.setText(R.id.tvShare, item.name).setBackgroundResource(R.id.ivShare, item.resId)
    }
}
