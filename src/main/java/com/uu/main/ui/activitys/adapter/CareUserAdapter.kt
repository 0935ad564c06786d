/*
 * Shows followed users in a load-more list, each row with a name, a follower count and a head
 * image.
 */
package com.uu.main.ui.activitys.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.FansItemModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class CareUserAdapter(tagList: ArrayList<FansItemModel>) :
    BaseQuickAdapter<FansItemModel, BaseViewHolder>(R.layout.item_activity_care_user_list, tagList),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FansItemModel) {
        // The follower count goes through numConvert before it fills the tv_fans_num_input format
        // string.
        holder.setText(R.id.tvName, item.author_name)
            .setText(
                R.id.tvFans, String.format(
                    context.getString(R.string.tv_fans_num_input),
                    item.fansnum.numConvert()
                )
            )
        val ivHead = holder.getView<ImageView>(R.id.ivHeader)
        // The head image is requested at 40dp by 40dp, converted to pixels.
        ImageUtils.loadHeadImage(ivHead, item.author_head_url, 40f.dp2px(), 40f.dp2px())
    }
}
