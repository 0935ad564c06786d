/*
 * Binds ActivityModel items to a load-more RecyclerView list with two row layouts. A multi-type
 * delegate picks each row's view type from the item's isDivider flag, and convert fills only
 * regular rows.
 */
package com.uu.main.ui.activitys.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.ActivityModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class ActivityListAdapter(careList: ArrayList<ActivityModel>) :
    BaseDelegateMultiAdapter<ActivityModel, BaseViewHolder>(careList), LoadMoreModule {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ActivityModel>() {
            override fun getItemType(data: List<ActivityModel>, position: Int): Int {
                // Divider items get type 1 (item_activity_mid), and all other items get type 0
                // (item_activity).
                return if (data[position].isDivider) 1 else 0
            }
        })
        getMultiTypeDelegate()
            ?.addItemType(0, R.layout.item_activity)
            ?.addItemType(1, R.layout.item_activity_mid)
    }

    override fun convert(holder: BaseViewHolder, item: ActivityModel) {
        // Type 1 rows are left as inflated; only type 0 rows get text and a cover image.
        if (holder.itemViewType == 0) {
            val builder = StringBuilder()
            // A null tag list leaves the tag text empty; otherwise each tag is followed by a
            // space, so [a, b] becomes "a b ".
            item.tag?.forEach {
                builder.append(it)
                builder.append(" ")
            }
            holder.setText(R.id.tvActivityName, item.title)
                .setText(R.id.tvActivityData, item.date)
                .setText(R.id.tvActivityLocal, item.position)
                .setText(R.id.tvActivityTag, builder)
            val ivActivity = holder.getView<ImageView>(R.id.ivActivity)
            ImageUtils.loadImage(ivActivity, item.cover)
        }
    }


}
