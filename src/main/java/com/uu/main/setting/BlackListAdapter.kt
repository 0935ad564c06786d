/*
 * Binds BlackBean rows for a block list, showing the name, the avatar and an action button whose
 * label, background and text colour follow is_black. A tap on the button reports the opposite of
 * is_black as the requested operation, along with the row position and the item. The adapter never
 * changes the item itself, so the caller must update the data and refresh the row. LoadMoreModule
 * adds the library's paging support.
 */
package com.uu.main.setting

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BlackBean
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.widget.HeaderView

class BlackListAdapter(dataList: ArrayList<BlackBean>?)
    : BaseQuickAdapter<BlackBean, BaseViewHolder>(R.layout.item_black_lists, dataList), LoadMoreModule{

    var listener: IClickListener? = null

    override fun convert(holder: BaseViewHolder, item: BlackBean) {
        holder.setText(R.id.nick_name_tv, item.name)
        holder.getView<HeaderView>(R.id.head_iv).setImage(item.headUrl)
        // When is_black is true the button shows break_black on a filled shape; when false it
        // shows already_break_black, with the background cleared and grey text.
        if (item.is_black) {
            holder.setText(R.id.handle_tv, getStrings(R.string.break_black))
            holder.setBackgroundResource(R.id.handle_tv, R.drawable.shape_black_yes_bg)
            holder.getView<TextView>(R.id.handle_tv).setTextColor(getAppColor(R.color.c0D0D0D))
        } else {
            holder.setText(R.id.handle_tv, getStrings(R.string.already_break_black))
            holder.setBackgroundResource(R.id.handle_tv, 0)
            holder.getView<TextView>(R.id.handle_tv).setTextColor(getAppColor(R.color.color_C0C0C0))
        }
        holder.getView<TextView>(R.id.handle_tv).setOnClickListener {
            // Taps are ignored unless uid is positive and both name and headUrl are non-empty; for
            // example, a row with uid 0 does nothing.
            if (item.uid > 0 && !TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(item.headUrl)) {
                // The position is read at tap time, so it can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                listener?.onBlackClick(!item.is_black, holder.adapterPosition, item)
            }
        }
    }

    /**
     * 是否拉黑
     */
    interface IClickListener {
        /**
         * blackOperate true requests blocking and false requests unblocking, because the adapter
         * passes the inverse of the current state.
         */
        fun onBlackClick(blackOperate: Boolean, position: Int, item: BlackBean)
    }

}
