/*
 * Binds each MusicTool in the list to a row showing its icon and a title built from its type, name
 * and model.
 */
package com.uu.main.widget

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.MusicTool
import com.uu.common.extension.getStrings
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class MusicalViewAdapter(toolList :ArrayList<MusicTool>) :BaseQuickAdapter<MusicTool, BaseViewHolder>(R.layout.item_view_music_tool,toolList) {
    override fun convert(holder: BaseViewHolder, item: MusicTool) {
        holder.getViewOrNull<ImageView>(R.id.music_tool_iv)?.run {
            ImageUtils.loadImage(this, item.icon)
        }
        // Type 1 uses the "other" string, with "/model" appended when a model is present. Other
        // types join name and model with "/", or show whichever one is present; for example, name
        // A and model B give A/B.
        val title :String? = if (item.type ==1) {
            if (TextUtils.isEmpty(item.model)) getStrings(R.string.other) else getStrings(R.string.other)+"/"+item.model
        } else {
            if (TextUtils.isEmpty(item.name)) item.model else if (TextUtils.isEmpty(item.model)) item.name else item.name +"/"+item.model
        }
        holder.setText(R.id.tool_name_tv, title)
    }
}
