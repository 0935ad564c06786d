/*
 * Binds message-list rows for one message category in a multi-type list adapter with load-more
 * support. The constructor's type selects one layout for every row, and -1 is reserved for the
 * empty placeholder. convert dispatches on the view type to a bind method that fills text, loads
 * images and attaches debounced click listeners. Taps on avatars, nicknames, rows or covers open a
 * profile or work detail through WorkUtils, while follow taps from the focus widget go to the
 * outer listener together with the row position.
 */
package com.uu.main.msg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MessageListBean
import com.uu.common.extension.fetchTime
import com.uu.common.extension.getStrings
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.adapter.DiffBaseDelegateMultiAdapter
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.RecyclerFocusView

/**
 * Only 1001 to 1004 have registered layouts; because type is a var and getItemType reads it on
 * every call, changing it alters the layout of rows bound afterwards.
 */
class MsgListAdapter(var type: Int) :
    DiffBaseDelegateMultiAdapter<MessageListBean>(),
    LoadMoreModule {
    /**
     * Receives follow taps from fan rows; while it is null, those taps are dropped by the safe
     * call.
     */
    var listener: IFocusListener? = null

    init {
        // Every item uses the adapter's type; an empty list shows the placeholder layout
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MessageListBean>() {
            override fun getItemType(data: List<MessageListBean>, position: Int): Int {
                return if (data.isEmpty()) -1 else type
            }
        })
        getMultiTypeDelegate()?.run {
            addItemType(1001, R.layout.item_msg_fans)
            addItemType(1002, R.layout.item_msg_like)
            addItemType(1003, R.layout.item_msg_comment)
            addItemType(1004, R.layout.item_msg_sys)
            addItemType(-1, R.layout.item_recommend_null)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        // System rows (1004) never call checkLastLine, and the -1 placeholder matches no branch,
        // so nothing is bound for it.
        when (holder.itemViewType) {
            1001 -> {
                bindSysFans(holder, item)
                checkLastLine(holder)
            }

            1002 -> {
                bindSysLike(holder, item)
                checkLastLine(holder)
            }

            1003 -> {
                bindMsgComment(holder, item)
                checkLastLine(holder)
            }

            1004 -> bindSysMsg(holder, item)
        }
    }

    private fun bindSysMsg(holder: BaseViewHolder, item: MessageListBean) {
        holder.setText(R.id.content_tv, item.txt)
        holder.setText(R.id.time_tv, fetchTime(item.time))
        val headIv: ImageView = holder.getView(R.id.head_iv)
        ImageUtils.loadHeadImage(headIv, item.author_head_url)
    }

    private fun bindSysFans(holder: BaseViewHolder, item: MessageListBean) {
        val headIv: ImageView = holder.getView(R.id.fans_head_iv)
        ImageUtils.loadHeadImage(headIv, item.author_head_url)
        holder.setText(R.id.fans_nick_tv, item.author_name)
        holder.setText(
            R.id.fans_time_tv,
            String.format(getStrings(R.string.star_to_focus), fetchTime(item.time))
        )
        val recyclerFocusView = holder.getView<RecyclerFocusView>(R.id.rv_focus_view)
        recyclerFocusView.initUI(item.author_head_url, item.author_name, item.is_follow, item.uid)
        // holder.adapterPosition is read when the tap happens, not at bind time, so the position
        // reported reflects where the row is at that moment.
        recyclerFocusView.setFocusClick { head_url, nick, focusOperate, author_id ->
            listener?.click(head_url, nick, focusOperate, author_id, holder.adapterPosition)
        }

        // The listener is replaced on every bind, so a recycled row view never keeps a click tied
        // to its previous item.
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(item.uid)
            }
        })
    }

    private fun bindMsgComment(holder: BaseViewHolder, item: MessageListBean) {
        val headIv = holder.getView<ImageView>(R.id.like_head_iv)
        val nickTv = holder.getView<TextView>(R.id.like_nick_tv)
        ImageUtils.loadHeadImage(headIv, item.author_head_url)
        holder.setText(R.id.like_nick_tv, item.author_name)

        val workCoverIv = holder.getView<ImageView>(R.id.work_cover_iv)
        ImageUtils.loadImageRound(workCoverIv, item.firstPageUrl)

        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                goToVideoWorkDetail(item)
            }
        })

        handleCommon(headIv, nickTv, item)

        holder.setText(R.id.title_tv, item.sceneText)
        // A status of 2 shows the deleted-comment text in place of the comment body.
        if (item.status == 2) {
            holder.setText(R.id.content_tv, getStrings(R.string.comment_delete))
        } else {
            holder.setText(R.id.content_tv, item.txt)
        }
    }

    private fun checkLastLine(holder: BaseViewHolder) {
        // With 5 items, position 4 hides the divider and positions 0 to 3 show it; both branches
        // set visibility because a recycled holder may still carry the other state.
        if (holder.adapterPosition == (data.size - 1)) {
            holder.setGone(R.id.divider_line, true)
        } else {
            holder.setGone(R.id.divider_line, false)
        }
    }

    private fun bindSysLike(holder: BaseViewHolder, item: MessageListBean) {
        val headIv: ImageView = holder.getView(R.id.like_head_iv)
        val nickTv: TextView = holder.getView(R.id.like_nick_tv)
        ImageUtils.loadHeadImage(headIv, item.author_head_url)
        holder.setText(R.id.like_nick_tv, item.author_name)

        val likeTimeTv: TextView = holder.getView(R.id.like_time_tv)
        // The format string receives two arguments in order: the like-type text from
        // fetchMsgLikeType, then the formatted time.
        likeTimeTv.text =
            String.format(getStrings(R.string.like_you_work), WorkUtils.fetchMsgLikeType(item), fetchTime(item.time))

        val workCoverIv: ImageView = holder.getView(R.id.work_cover_iv)
        ImageUtils.loadImageRound(workCoverIv, item.firstPageUrl)

        handleCommon(headIv, nickTv, item)

        // On like rows only the cover opens the work detail, whereas comment rows make the whole
        // row clickable.
        workCoverIv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                goToWorkDetail(item)
            }

        })
    }

    /**
     * Makes the same call as goToWorkDetail, with workId passed in both positional slots, and adds
     * page1 and page2 converted to Long.
     */
    private fun goToVideoWorkDetail(item: MessageListBean) {
        WorkUtils.goToDetailUnSearch(
            -1,
            8,
            item.workId,
            null,
            item.workId,
            null,
            null,
            page1 = item.page1.toLong(),
            page2 = item.page2.toLong()
        )
    }


    private fun goToWorkDetail(item: MessageListBean) {
        WorkUtils.goToDetailUnSearch(-1, 8, item.workId, null, item.workId, null, null)
    }

    /**
     * Both the avatar and the nickname open the profile for item.uid.
     */
    private fun handleCommon(head_iv: View, nick: TextView, item: MessageListBean) {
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

    /**
     * click is an open no-op, so an implementation overrides it to react to follow taps.
     */
    abstract class IFocusListener {
        open fun click(head_url: String, nick: String, focusOperate: Boolean, author_id: Long, position: Int){}
    }
}
