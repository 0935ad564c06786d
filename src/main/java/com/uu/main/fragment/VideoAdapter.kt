/*
 * Binds each WorkBean into a video feed card with its cover, play count, duration, author header
 * and like/collect bar, and tracks which card is playing. Tapping a cover first tears down the
 * player held by the previously tracked card. It then shows the loading view and passes the first
 * source URL and the card's player container to mIClickListener, and records that holder in
 * currentVideoVH. onStartPlay later hides the cover and loading only if the tracked holder is
 * still at the reported position. Detaching or recycling a card resets any player found in its
 * container, and payload rebinds refresh only the like/collect bar.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.PlayerUtils
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.tencent.liteav.demo.play.utils.TCTimeUtil
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AppUtils
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.NetworkUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.callback.IHomeAdapterListener
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.RecyclerHeadPortraitView
import com.uu.main.widget.RecyclerMessageLikeHomeView

class VideoAdapter(focusList: ArrayList<WorkBean>?) :
    BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_video, focusList), LoadMoreModule {

    /**
     * Set only by the cover click handler and never cleared in this class; pausePlayingVideo and
     * onStartPlay act on whatever holder it last pointed to.
     */
    private var currentVideoVH: BaseViewHolder? = null
    var refreshFirstSuccess: Boolean = false

    var mIClickListener: IHomeAdapterListener? = null

    fun fetchCurrentPlayVideoVH():BaseViewHolder? =currentVideoVH

    /**
     * Does nothing unless the tracked holder's current adapterPosition equals position: with the
     * tracked card at 4, a call for 5 leaves every cover untouched.
     */
    fun onStartPlay(position:Int){
        if (currentVideoVH == null || currentVideoVH!!.adapterPosition!=position){
            return
        }
        currentVideoVH!!.setGone(R.id.cover_iv,true)
        currentVideoVH!!.setGone(R.id.loading,true)
    }

    /**
     * Only the first child of player_rl is examined. A TXPlayer is reset before it is detached,
     * and any other child is detached without a reset. Afterwards the cover container and image
     * are shown (setGone false) and loading is hidden.
     */
    fun pausePlayingVideo() {
        currentVideoVH?.apply {
            val player_rl = getView<RelativeLayout>(R.id.player_rl)
           val t =  player_rl.childCount;
            if (t > 0) {
                val childAt = player_rl.getChildAt(0)
                if (childAt is TXPlayer) {
                    childAt.resetPlayer()
                }
                PlayerUtils.removeSelfFromParent(childAt)
            }
            setGone(R.id.cover_cl, false)
            setGone(R.id.cover_iv, false)
            setGone(R.id.loading, true)
        }
    }

    /**
     * Works on any holder rather than the tracked one and tolerates absent views through
     * getViewOrNull. The first child is removed only when it is a TXPlayer, and it is detached
     * before it is reset.
     */
    fun pauseVideoAndResetUi(holder: BaseViewHolder) {
        holder.getViewOrNull<RelativeLayout>(R.id.player_rl)?.apply {
            if (this.childCount > 0) {
                val childAt = this.getChildAt(0)
                if (childAt is TXPlayer) {
                    PlayerUtils.removeSelfFromParent(childAt)
                    childAt.resetPlayer()
                }
            }
        }
        holder.getViewOrNull<View>(R.id.cover_cl)?.apply {
                visibility = View.VISIBLE
        }
        holder.getViewOrNull<View>(R.id.cover_iv)?.apply {
            visibility = View.VISIBLE
        }
        holder.getViewOrNull<View>(R.id.loading)?.apply {
            visibility = View.GONE
        }
    }


    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        with(item) {
            val play_total_cv = holder.getView<CardView>(R.id.play_total_cv)
            val cover_cl = holder.getView<ConstraintLayout>(R.id.cover_cl)
            val cover_iv = holder.getView<ImageView>(R.id.cover_iv)
            holder.setText(R.id.play_times_tv, AppUtils.numConvert(watch_num))
            holder.setText(R.id.duration_tv, TCTimeUtil.formattedTime(video_time))
            val player_rl = holder.getView<RelativeLayout>(R.id.player_rl)
            // Width and height are converted to Float before being passed with the card view.
            WorkUtils.layoutVideoSize(video_width * 1.0f, video_height * 1.0f, play_total_cv)
            // Remote items load first_pic_url. Local items load the drawable named by
            // local_pic_url, but only when local_pic_url is set; otherwise null reaches the
            // loader.
            var picUrl: Any? = null
            if (!local) {
                first_pic_url?.let { picUrl = it }
            } else {
                if (local_pic_url!=null){
                    picUrl =
                        Tools.getDrawableByName(local_pic_url!!)
                }
            }
            ImageUtils.loadVideoPic(
                cover_iv,
                picUrl,
                pic_view_width,
                pic_view_height
            )
            holder.setText(R.id.release_time_tv, AppUtils.fetchTime(create_time))
            handleCommonData(holder, item)
            // The listener is replaced on every bind, so it captures this item's data and this
            // holder.
            cover_cl.setOnClickListener(object : View.OnClickListener {
                override fun onClick(vv: View) {
                    // With playback not allowed, the forbid callback fires and the current player
                    // is left running.
                    if (!NetworkUtils.checkCanPlay()) {
                        mIClickListener?.onPlayVideoForbid(vv)
                        return
                    }
                    // Any earlier card's player is torn down before the new one starts, so at most
                    // one tracked card holds a player.
                    pausePlayingVideo();
                    val urlList: List<String>? = source_url_list
                    if (urlList.isNullOrEmpty()) {
                        return
                    }
                    // Only the first source URL is used; a null or empty list stops here, after
                    // the previous player is already gone.
                    var url = urlList[0]
                    if (!TextUtils.isEmpty(url) && player_rl != null) {
                        cover_cl.visibility = View.GONE
                        holder.setGone(R.id.loading, false)
                        // The landscape flag is width > height: 1920×1080 gives true, while
                        // 1080×1080 or 1080×1920 give false.
                        mIClickListener?.onPlayVideoClick(
                            url,
                            txt,
                            player_rl,
                            video_width > video_height,
                            holder.adapterPosition
                        )
                        currentVideoVH = holder
                    }
                }
            })
        }
    }

    /**
     * Any non-empty payload list, whatever it contains, rebinds only the message bar; an empty
     * list does nothing in this override.
     */
    override fun convert(holder: BaseViewHolder, item: WorkBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            var message_hlv = holder.getView<RecyclerMessageLikeHomeView>(R.id.message_hlv)
            message_hlv.initUi(item, holder.adapterPosition)
        }
    }

    private fun handleCommonData(helper: BaseViewHolder, item: WorkBean) {
        helper.setText(R.id.title_tv, item.txt)
        val head_pv = helper.getView<RecyclerHeadPortraitView>(R.id.head_pv)
        head_pv.initUI(
            item.local,
            item.local_head,
            item.author_head_url,
            item.author_name,
            item.author_id,
            item.is_focus
        )

        // adapterPosition is read when the click happens, not at bind time, so the position
        // reported follows later inserts or removals.
        head_pv.setFocusClick { local, focusImg, focus, authorId ->
            mIClickListener?.onFocusClick(local, focusImg, focus, authorId, helper.adapterPosition)
        }

        val message_hlv = helper.getView<RecyclerMessageLikeHomeView>(R.id.message_hlv)
        message_hlv.initUi(item, helper.adapterPosition)

        // Callbacks carrying a null item are dropped rather than forwarded.
        message_hlv.mListener = object : RecyclerMessageLikeHomeView.IClickListener {
            override fun onLikeClick(item: WorkBean?, like: Int) {
                item?.run {
                    mIClickListener?.onLikeClick(item, like)
                }
            }

            override fun onCollectClick(item: WorkBean?, pos: Int) {
                item?.run {
                    mIClickListener?.onCollectClick(item, pos)
                }
            }

        }

        helper.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Navigation to the detail screen runs before the item listener is notified.
                WorkUtils.goToDetailPosition(3,helper.adapterPosition,item.work_id,item.first_pic_url)
                listener?.run {
                    onItemClick(item)
                }
            }
        })
    }

    /**
     * Together with onViewRecycled, this means a card leaving the screen or being reused never
     * keeps a player in its container.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        pauseVideoAndResetUi(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        pauseVideoAndResetUi(holder)
    }

    var listener: IRecycleClickListener? = null

    interface IRecycleClickListener {
        fun onItemClick(item: WorkBean)
    }
}
