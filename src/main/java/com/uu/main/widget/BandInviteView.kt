/*
 * Shows a horizontal strip of share targets and reports which one the user tapped. The constructor
 * inflates the share layout and gives its recycler a horizontal layout manager. `onFinishInflate`
 * then loads six fixed `ShareItem` entries into the adapter, attaches it and routes each row click
 * to `mListener`. The list is only filled in `onFinishInflate`, so the view must come from XML
 * inflation to show any items.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.bean.main.ShareItem
import com.uu.main.R
import com.uu.main.adapter.BandInviteAdapter
import com.uu.main.callback.OnBandInviteClickListener

class BandInviteView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Created with an empty list on first use, which is the `setList` call in `onFinishInflate`.
     */
    private val adapter: BandInviteAdapter by lazy { BandInviteAdapter(arrayListOf()) }

    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    var mListener: OnBandInviteClickListener? = null

    /**
     * Redraws every row from the adapter's current data and does not reload or change the list.
     */
    fun notifyList() {
        adapter.notifyDataSetChanged()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_share, this, true)
        findViewById<RecyclerView>(R.id.shareRecycler).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.shareRecycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val shareList = arrayListOf(
            ShareItem("站内好友", R.mipmap.invite_icon),
            ShareItem("微信好友", R.drawable.ic_share_wx),
            ShareItem("朋友圈", R.drawable.ic_share_friend),
            ShareItem("微博", R.drawable.ic_share_wb),
            ShareItem("QQ好友", R.drawable.ic_share_qq),
            ShareItem("QQ空间", R.drawable.ic_share_zone)
        )
        adapter.setList(shareList)
        findViewById<RecyclerView>(R.id.shareRecycler).adapter = adapter
        // The tapped position indexes straight into the adapter's data, so the listener receives
        // the `ShareItem` shown in that row.
        adapter.setOnItemClickListener { _, _, position ->
            mListener?.onBandInviteItemClick(adapter.data[position])
        }
    }

}
