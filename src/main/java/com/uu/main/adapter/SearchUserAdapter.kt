/*
 * Binds each WorkBean in a user search list to a row with the author name, a fan-count label, an
 * avatar and a follow control. convert fills one row per bound item. The follow view's tap
 * callback forwards the avatar URL, nickname, follow flag and author id to the optional listener,
 * and adds the row's adapter position at the end.
 */
package com.uu.main.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.WorkBean
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.numConvert
import com.uu.main.R
import com.uu.main.widget.HeaderView
import com.uu.main.widget.RecyclerFocusView

@SuppressLint("SetTextI18n")
class SearchUserAdapter(searchUsers: ArrayList<WorkBean>) :
    BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_search_user, searchUsers),
    LoadMoreModule {

    /**
     * Nullable: if no listener is set, follow taps are dropped without effect.
     */
    var listener: IFocusListener? = null

    interface IFocusListener {
        fun click(
            head_url: String,
            nick: String,
            focusOperate: Boolean,
            author_id: Long,
            position: Int
        )
    }

    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        val fansnum = item.fansnum
        holder.setText(R.id.tvUserName, item.author_name)
            .setText(R.id.tvFans, String.format("粉丝数：%s", numConvert(fansnum)))

        holder.getView<HeaderView>(R.id.ivUserHead)
            .setImage(item.author_head_url, item.author_id.checkIdBand())

        val focusView = holder.getView<RecyclerFocusView>(R.id.focusView)
        focusView.initUI(
            item.author_head_url,
            item.author_name,
            item.is_follow,
            item.author_id
        )
        // adapterPosition is read when the tap happens, not when the row is bound, so it follows
        // later moves. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        focusView.setFocusClick { head_url, nick, focusOperate, authorId ->
            listener?.click(head_url, nick, focusOperate, authorId, holder.adapterPosition)
        }
    }
}
