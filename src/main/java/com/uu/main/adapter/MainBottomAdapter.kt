/*
 * Drives the bottom tab bar: each entry of the main_tab array becomes a tab, drawn with a normal
 * or selected icon and text color depending on selectedPos. Index 2 uses its own publish layout
 * with no label, and index 3 can show a red point toggled by setMsgRed. A tap on another tab asks
 * onItemClickListener, and only a true answer moves the selection and redraws. Two quick taps on
 * the current tab call onDoubleClick instead.
 */
package com.uu.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStringArray
import com.uu.main.R
import com.uu.main.callback.OnHomeItemClickListener

import java.util.Calendar

/**
 * homeBottomTab
 */
class MainBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Longest gap in milliseconds between two taps on the current tab for them to count as a
     * double tap.
     */
    private val MIN_CLICK_DELAY_TIME: Long = 500
    private val tabNames = getStringArray(R.array.main_tab)

    /**
     * Indexed by tab position, so main_tab must not list more than five tabs.
     */
    private val tabResIds = arrayListOf(R.drawable.ic_community , R.drawable.ic_tab_find,
        R.drawable.ic_publish, R.drawable.ic_msg, R.drawable.ic_my)

    /**
     * Index 2 holds the same drawable as the unselected list, so the publish tab looks the same
     * whether selected or not.
     */
    private val tabResIdsSelected = arrayListOf(R.drawable.ic_community_selected , R.drawable.ic_tab_find_selected,
        R.drawable.ic_publish, R.drawable.ic_msg_selected, R.drawable.ic_my_selected)

    /**
     * A plain field: setting it from outside does not redraw the tabs until the adapter is
     * notified.
     */
    var selectedPos = 0
    private var lastClickTime = 0L
    private var count = 0

    private var redShow = false

    var onItemClickListener: OnHomeItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return if (position == 2) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> IconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_msg_icon, parent, false))
            1 -> PublishViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_bottom_publish, parent, false))
            else -> IconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_msg_icon, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = tabNames[position]
        val res: Int
        val colorRes:Int
        if (selectedPos == position) {
            res = tabResIdsSelected[position]
            colorRes = R.color.cE7CC84
        } else {
            res = tabResIds[position]
            colorRes = R.color.c666666
        }
        var imageView: ImageView
        if (holder is IconViewHolder) {
            holder.tv.text = title
            holder.tv.setTextColor(getAppColor(colorRes))
            imageView = holder.iv
            // Only index 3 can show the red point; every other icon holder hides it, so a recycled
            // view keeps no stale dot.
            if (position == 3) {
                holder.redPoint.visibility = if (redShow) View.VISIBLE else View.GONE
            } else {
                holder.redPoint.visibility = View.GONE
            }
        } else {
            holder as PublishViewHolder
            imageView = holder.iv

        }
        imageView.setBackgroundResource(res)
        holder.itemView.setOnClickListener {
            if (selectedPos != position) {
                var sel = false
                // With no listener, sel stays false and the tap is ignored; the listener's answer
                // decides whether the selection moves.
                onItemClickListener?.let { sel = it.onItemClick(position) }
                // The publish tab at index 2 never becomes selected, although its listener call
                // still runs.
                if (position != 2 && sel) {
                    selectedPos = position
                }
                if (sel && position != 2) {
                    // Rebinding every item redraws both the previously selected tab and the new
                    // one.
                    notifyDataSetChanged()
                }
            } else {
                count++
                val currentTime = Calendar.getInstance().timeInMillis
                // Example: the first tap after a pause takes count to 1, then back to 0. A second
                // tap 300 ms later takes it to 1, then 2, which resets it and fires onDoubleClick.
                if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {//双击事件的移动间隔小于一个固定时间
                    count++
                } else {
                    count = 0
                }
                lastClickTime = currentTime
                if (count >= 2) {
                    count = 0
                    onItemClickListener?.onDoubleClick(position)
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return tabNames.size
    }

    fun setMsgRed(red: Boolean) {
        redShow = red
        // Only index 3 shows the red point, so only that item is rebound.
        notifyItemChanged(3)
    }

    class PublishViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv: ImageView = itemView.findViewById(R.id.ivIcon)
        var tv: TextView = itemView.findViewById(R.id.tvName)
        var redPoint: View = itemView.findViewById(R.id.red_point)
    }
}
