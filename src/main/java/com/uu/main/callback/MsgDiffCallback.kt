/*
 * Tells DiffUtil how to compare message rows: two rows are the same item when their uid matches,
 * and unchanged when their toString() texts are equal.
 */
package com.uu.main.callback

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.uu.common.bean.MessageListBean

class MsgDiffCallback : DiffUtil.ItemCallback<MessageListBean>() {
    override fun areItemsTheSame(
            oldItem: MessageListBean,
            newItem: MessageListBean
    ) = oldItem.uid == newItem.uid

    override fun areContentsTheSame(
            oldItem: MessageListBean,
            newItem: MessageListBean
    ): Boolean {
        // Equality rests entirely on MessageListBean.toString(), so a change to a field left out
        // of that string will not redraw the row.
        return TextUtils.equals(oldItem.toString(), newItem.toString())
    }
}
