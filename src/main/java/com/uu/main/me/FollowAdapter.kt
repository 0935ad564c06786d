/*
 * Binds each followed account to a row showing avatar, name, fan count and a follow toggle, and
 * forwards toggle taps to the listener the activity sets. convert delegates to bindSysFans, which
 * also sends avatar and name taps to the profile screen through no-double-click listeners and
 * hides the divider on the last row. IFocusListener has empty default methods, so a caller
 * overrides only what it needs.
 */
package com.uu.main.me

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.RelateFansBean
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.adapter.DiffBaseQuickAdapter
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.FollowRecyclerFocusView
import com.uu.main.widget.HeaderView

class FollowAdapter(dataList: ArrayList<RelateFansBean>?) :
    DiffBaseQuickAdapter<RelateFansBean>(R.layout.item_fans_follow, dataList), LoadMoreModule {

    /**
     * While null, toggle taps are dropped.
     */
    var listener: IFocusListener? = null


    private fun bindSysFans(holder: BaseViewHolder, item: RelateFansBean) {

        val head_iv = holder.getView<HeaderView>(R.id.fans_head_iv)
        val nick = holder.getView<TextView>(R.id.fans_nick_tv)
        head_iv.setImage(item.author_head_url, checkIdBand(item.uid))
        holder.setText(R.id.fans_nick_tv, item.author_name)
        // fans_num is a format pattern that is filled with fansnum.
        holder.setText(R.id.fans_num_tv, String.format(getStrings(R.string.fans_num), item.fansnum))
        val recyclerFocusView = holder.getView<FollowRecyclerFocusView>(R.id.rv_focus_view)
        recyclerFocusView.initUI(
            item.author_head_url, item.author_name, item.is_follow(), item.uid
        )
        // The position is read when the tap happens, not at bind time, so it follows rows moved by
        // later diffs.
        recyclerFocusView.setFocusClick { head_url, nick, focusOperate, author_id ->
            listener?.click(
                head_url,
                nick,
                focusOperate,
                author_id,
                holder!!.adapterPosition
            )
        }
        handleCommon(head_iv, nick, item)
        // Compared against the current data size; with 5 rows, only position 4 hides its divider.
        if (holder.adapterPosition == data.size - 1) {
            holder.setGone(R.id.divider_line, true)
        } else {
            holder.setGone(R.id.divider_line, false)
        }
    }


    private fun handleCommon(head_iv: HeaderView, nick: TextView, item: RelateFansBean) {
        head_iv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(item.uid)
            }
        })
        nick.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(item.uid)
            }
        })
    }

    abstract class IFocusListener {
        open fun click(
            head_url: String,
            nick: String,
            focusOperate: Boolean,
            author_id: Long,
            position: Int
        ) {
        }

        open fun onCommentLike(item: RelateFansBean, position: Int) {}
    }


    override fun convert(holder: BaseViewHolder, item: RelateFansBean) {
        bindSysFans(holder, item)
    }
}
