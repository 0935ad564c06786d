/*
 * Lists parent music styles, showing each one's full name and the joined names of its selected
 * child styles, and passes the tapped bean to the click callback.
 */
package com.uu.main.setting

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MusicStyleBean
import com.uu.main.R

class MusicStylePreAdapter(val onClick : (MusicStyleBean) -> Unit) : BaseQuickAdapter<MusicStyleBean, BaseViewHolder>(R.layout.item_music_pre_style, null) {

    override fun convert(holder: BaseViewHolder, item: MusicStyleBean) {
        holder.setText(R.id.parent_name_tv, item.totalName)
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClick(item)
            }
        })
        // Shows the names the child screen last saved into selectNameStr.
        holder.setText(R.id.son_name_tv, item.selectNameStr)
    }

}
