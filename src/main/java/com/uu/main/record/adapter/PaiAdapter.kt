/*
 * Displays the strings as an endless strip in which each item is a seventh of the device width and
 * positions wrap around the list. At most one position is highlighted in a distinct color, and
 * highlightItem and resetLightItem change it and refresh the affected rows. Taps report the
 * unwrapped position, which fetchNumStr maps back to its string.
 */
package com.uu.main.record.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.getAppColor
import com.uu.main.R

class PaiAdapter(private val mContext: Context, private val list: ArrayList<String>) : RecyclerView.Adapter<PaiAdapter.AgeItemViewHolder>() {

    var mOnClickListener: IOnClickNumListener? = null
    private val itemWidth by lazy { deviceWidth() / 7 }
    /**
     * -1 means nothing is highlighted, since adapter positions are never negative.
     */
    private var mHighlight = -1

    override fun onBindViewHolder(holder: AgeItemViewHolder, position: Int) {
        // This needs a non-empty list; for example, position 15 with 7 strings shows list[1].
        holder.mTextView.text = list[position % list.size]
        if (isSelect(position)) {
            holder.mTextView.setTextColor(getAppColor(R.color.color_E7CC84))
        } else {
            holder.mTextView.setTextColor(getAppColor(R.color.white))
        }
        holder.mTextView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Reports the unwrapped position, for example 15 rather than 1.
                mOnClickListener?.onClick(position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeItemViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pai, parent, false)
        itemView.layoutParams.width = itemWidth
        return AgeItemViewHolder(itemView)
    }

    // Effectively endless list; positions wrap around the data
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    private fun isSelect(position: Int): Boolean {
        return mHighlight == position
    }

    fun fetchNumStr(position: Int): String {
        val index = position % list.size
        return list[index]
    }

    fun highlightItem(position: Int) {
        mHighlight = position
        // Refreshes the new position and three neighbours on each side; for example, highlighting
        // 10 rebinds rows 7 to 13.
        for(index in position-3..position+3){
            notifyItemChanged(index)
        }
    }

    fun resetLightItem() {
        val lastLight = mHighlight
        mHighlight = -1
        // Rebinds the previously lit row so it returns to white.
        notifyItemChanged(lastLight)
    }

    inner class AgeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTextView: TextView = itemView.findViewById(R.id.name_tv)
    }

}
