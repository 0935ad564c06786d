/*
 * Binds each Video as a selectable music entry showing its name, modified date, formatted size and
 * a check mark, with paging through LoadMoreModule.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Video
import com.uu.common.utils.Tools
import com.uu.main.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 音乐列表
 */
class MusicListAdapter( searchUsers: java.util.ArrayList<Video>): BaseQuickAdapter<Video, BaseViewHolder>(
    R.layout.item_music_select, searchUsers),
    LoadMoreModule {
    /**
     * One formatter per adapter, reused for every row; modifiedDate is read as epoch milliseconds,
     * e.g. 0 prints 1970-01-01 in a UTC zone.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    override fun convert(holder: BaseViewHolder, item: Video) {
        holder
            .setText(R.id.tvMusic, item.name)
            .setText(R.id.tvDate, simpleDateFormat.format(Date(item.modifiedDate)))
            .setText(R.id.tvSize, Tools.formatFileSize(item.size))
        // Every row gets the same default cover; no per-item artwork is loaded.
        holder.setBackgroundResource(R.id.iv, R.drawable.ic_music_cover_default)

        if (item.isSelected) {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
        }
    }
}
