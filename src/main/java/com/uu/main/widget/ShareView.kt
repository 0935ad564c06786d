/*
 * Shows a horizontal list of five fixed share targets, each with a label and a drawable, and
 * passes a tapped item to onShareItemClickListener. The constructor inflates the layout and sets
 * up the RecyclerView. onFinishInflate then fills the adapter, attaches it and installs a click
 * handler that filters repeat taps. Only the context-and-attributes constructor exists, so the
 * view is built from XML.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.bean.main.ShareItem
import com.uu.main.R
import com.uu.main.adapter.ShareAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.callback.OnShareItemClickListener

class ShareView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_share, this, true)
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        findViewById<RecyclerView>(R.id.shareRecycler).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.shareRecycler).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The adapter is created lazily with an empty list; notifyList only redraws whatever data it
     * currently holds.
     */
    private val shareAdapter: ShareAdapter by lazy { ShareAdapter(arrayListOf()) }
    fun notifyList() {
        shareAdapter.notifyDataSetChanged()
    }

    var onShareItemClickListener: OnShareItemClickListener? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        val list = arrayListOf(
            ShareItem("微信好友", R.drawable.ic_share_wx),
            ShareItem("朋友圈", R.drawable.ic_share_friend),
            ShareItem("微博", R.drawable.ic_share_wb),
            ShareItem(
                "QQ好友",
                R.drawable.ic_share_qq
            ),
            ShareItem(
                "QQ空间",
                R.drawable.ic_share_zone
            )
        )
        // The data is set before the adapter is attached, so the first layout already shows all
        // five items.
        shareAdapter.setList(list)
        findViewById<RecyclerView>(R.id.shareRecycler).adapter = shareAdapter
        shareAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes the adapter data.
                val item = shareAdapter.data[position]
                // The listener is read at click time, so it can be assigned after inflation; while
                // it is null, taps are dropped.
                onShareItemClickListener?.onShareItemClick(item)
            }
        })
    }
}
