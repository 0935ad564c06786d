/*
 * Binds each fan row: avatar, name, formatted fans count, a follow control and a divider, with
 * both the avatar and the name opening the fan's profile through WorkUtils. Clicks on the follow
 * control are passed, with the row's position, to the listener set by the owning screen, which
 * runs the request. Rows use the item_fans_follow layout together with the diff support of
 * DiffBaseQuickAdapter and the LoadMoreModule.
 */
package com.uu.main.me

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.RelateFansBean
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.adapter.DiffBaseQuickAdapter
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.FollowRecyclerFocusView
import com.uu.main.widget.HeaderView

class FansAdapter(dataList: ArrayList<RelateFansBean>?) :
    DiffBaseQuickAdapter<RelateFansBean>(R.layout.item_fans_follow, dataList), LoadMoreModule {

    /**
     * Both methods have empty bodies, so a subclass overrides only the callbacks it needs.
     */
    abstract class IFocusListener {
        open fun click(
            head_url: String,
            nick: String,
            focusOperate: Boolean,
            author_id: Long,
            position: Int
        ) {

        }

        open fun onCommentLike(item: RelateFansBean, position: Int) {

        }
    }

    /**
     * While this is null, follow clicks are dropped.
     */
    var listener: IFocusListener? = null

    private fun bindSysFans(holder: BaseViewHolder, item: RelateFansBean) {
        val fans_hv = holder.getView<HeaderView>(R.id.fans_head_iv)
        val textview = holder.getView<TextView>(R.id.fans_nick_tv)
        fans_hv.setImage(item.author_head_url)
        holder.setText(R.id.fans_nick_tv, item.author_name)
        // fansnum is formatted into the fans_num string resource.
        val fansNumStr = String.format(getStrings(R.string.fans_num), item.fansnum)
        holder.setText(R.id.fans_num_tv, fansNumStr)
        val rvFocusView = holder.getView<FollowRecyclerFocusView>(R.id.rv_focus_view)
        rvFocusView.initUI(item.author_head_url, item.author_name, item.is_follow, item.uid)
        // holder.adapterPosition is read when the click happens rather than at bind time, so it
        // tracks rows that moved after binding.
        rvFocusView.setFocusClick { head_url, nick, focusOperate, author_id ->
            listener?.click(head_url, nick, focusOperate, author_id, holder.adapterPosition)
        }
        handleCommon(fans_hv, textview, item)
        // Example: with 5 items, the row at position 4 hides its divider and rows 0 to 3 show it.
        if (holder.adapterPosition == data.size - 1) {
            holder.setGone(R.id.divider_line, true)
        } else {
            holder.setGone(R.id.divider_line, false)
        }
    }

    protected override fun convert(holder: BaseViewHolder, item: RelateFansBean) {
        bindSysFans(holder, item)
    }

    private fun handleCommon(head_iv: View, nick: TextView, item: RelateFansBean) {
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


}
