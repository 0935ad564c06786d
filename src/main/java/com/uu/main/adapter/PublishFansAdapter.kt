/*
 * Binds rows of fans that can be picked for an @-mention when publishing a video. Each row shows
 * the fan's name, a formatted fan count, a 40dp avatar and a check mark that follows isSelected.
 * LoadMoreModule adds paging.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.FansItemModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 发布视频选取 @ 好友
 */
class PublishFansAdapter(tagList: ArrayList<FansItemModel>) :
    BaseQuickAdapter<FansItemModel, BaseViewHolder>(R.layout.item_publish_fans, tagList),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FansItemModel) {
        holder.setText(R.id.tvName, item.author_name)
            .setText(R.id.tvFans, String.format(context.getString(R.string.tv_fans_num_input),item.fansnum.numConvert()))
        ImageUtils.loadHeadImage(holder.getView<ImageView>(R.id.ivHeader),
            item.author_head_url,dp2px(40f),dp2px(40f))

        // Both branches set the background, so a recycled row never keeps the previous item's
        // check state.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
        }
    }
}
