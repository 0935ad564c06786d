/*
 * Shows topic rows, each with a #-prefixed title, a show-more button and a nested three-column
 * grid of the topic's works. Taps on the button or on any grid cell call onTopicItemClickListener
 * with the topic id. The caller must set that listener for taps to do anything.
 */
package com.uu.main.ui.find.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.TopicListModel
import com.uu.main.R
import com.uu.main.callback.OnNoDoubleItemClickListener

class TopicAdapter(careList: ArrayList<TopicListModel>) :
    BaseQuickAdapter<TopicListModel, BaseViewHolder>(
        R.layout.item_topic_list,
        careList
    ) {

    /**
     * While this is null, taps are ignored. It is read at tap time, so setting it after rows are
     * bound still takes effect.
     */
    var onTopicItemClickListener: OnTopicItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: TopicListModel) {
        holder.getView<TextView>(R.id.tvTopicTitle).text = String.format("#%s", item.name)

        // A new listener is set on every bind so that it captures the item now bound to this
        // recycled row.
        holder.getView<View>(R.id.btnShowNext).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onTopicItemClickListener?.onShowAllTopic(item.id)
            }
        })

        val recyclerGridTopic = holder.getView<RecyclerView>(R.id.recyclerGridTopic)
        val topicWorks = item.prolist
        // A null or empty prolist hides the grid.
        if (topicWorks.isNullOrEmpty()) {
            recyclerGridTopic.visibility = View.GONE
        } else {
            recyclerGridTopic.visibility = View.VISIBLE
            // Every bind builds a fresh layout manager and TopicGridAdapter for this row.
            recyclerGridTopic.layoutManager = GridLayoutManager(context, 3)
            val topicGridAdapter = TopicGridAdapter(topicWorks)
            recyclerGridTopic.adapter = topicGridAdapter
            // Any cell opens the whole topic rather than the tapped work, and the position is
            // unused.
            topicGridAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
                override fun onNoDoubleClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    onTopicItemClickListener?.onShowAllTopic(item.id)
                }
            })
        }
    }

    interface OnTopicItemClickListener {
        fun onShowAllTopic(id: Long)
    }
}
