/*
 * Tracks which list item currently holds the video player and keeps that item's cover, play icon
 * and loading views in step with playback. Subclasses bind items in convertData and choose the
 * playing holder through setCurrentVideoVH. onStartPlay fades the cover out once playback begins
 * at that holder's position. The reset paths pull the TXPlayer out of the player_rl container and
 * show the cover and play icon again, and the detach and recycle callbacks for view types 3 and 4
 * run them.
 */
package com.uu.main.home

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.PlayerUtils
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.uu.common.bean.WorkBean
import com.uu.common.extension.logD
import com.uu.main.R

abstract class BasePlayAdapter : BaseDelegateMultiAdapter<WorkBean, BaseViewHolder>,
    LoadMoreModule {

    constructor() : super(null)

    private var currentVideoVH: BaseViewHolder? = null

    fun fetchCurrentPlayVideoVH() = currentVideoVH

    /**
     * A start event only counts if its position matches the current holder's adapter position, so
     * an event for item 5 while the holder sits at 4 is ignored.
     */
    fun onStartPlay(position: Int) {
        if (currentVideoVH == null) return
        if (currentVideoVH!!.adapterPosition != position) {
            return
        }
        currentVideoVH!!.setGone(R.id.loading, true)
        // The holder is read again after the 200 ms delay because it may have been replaced or
        // cleared by then, and the fade is skipped if the cover is already hidden.
        recyclerView.postDelayed({
            getCurrentVideoVH()?.apply {
                val coverIv = this.getView<ImageView>(R.id.cover_iv)
                if (coverIv.visibility != View.VISIBLE) {
                    logD("VideoDetailFragment: playEventLog != View.VISIBLE")
                    return@postDelayed
                }
                logD("VideoDetailFragment: GONE")
                val animator = ValueAnimator.ofFloat(1f, 0f)
                animator.duration = 100
                animator.addUpdateListener { animation ->
                    val curVal = animation.animatedValue as Float
                    coverIv.alpha = curVal
                    // When the alpha reaches 0, the cover is hidden and its alpha reset to 1, so
                    // it shows fully the next time it is made visible.
                    if (curVal == 0f) {
                        coverIv.visibility = View.GONE
                        coverIv.alpha = 1f
                        logD("VideoDetailFragment: erIv.visibility = View.GONE")

                    }
                }
                animator.start()
            }
        }, 200)
    }

    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        convertData(holder, item)
    }

    abstract fun convertData(holder: BaseViewHolder, item: WorkBean)

    /**
     * Clearing the reference stops later onStartPlay and detach checks from matching this holder.
     */
    fun pausePlayingVideoReset() {
        resetPlayingVideoUi()
        currentVideoVH = null
    }

    fun pauseVideoAndResetUi(holder: BaseViewHolder) {
        val rl = holder.getView<RelativeLayout>(R.id.player_rl)
        if (rl.childCount > 0) {
            val player = rl.getChildAt(0)
            if (player is TXPlayer) {
                PlayerUtils.removeSelfFromParent(player)
                player.resetPlayer()
            }
        }

        holder.setGone(R.id.cover_iv, false)
        holder.setGone(R.id.play_iv, false)
        holder.setGone(R.id.loading, true)
    }

    protected fun getCurrentVideoVH() = currentVideoVH

    protected fun resetPlayingVideoUi() {
        currentVideoVH?.apply {
            val rl = this.getView<RelativeLayout>(R.id.player_rl)
            if (rl.childCount > 0) {
                val player = rl.getChildAt(0)
                if (player is TXPlayer) {
                    player.resetPlayer()
                }
                // The child is removed here even when it is not a TXPlayer, unlike in
                // pauseVideoAndResetUi.
                PlayerUtils.removeSelfFromParent(player)
            }
            this.setGone(R.id.cover_iv, false)
            this.setGone(R.id.play_iv, false)
            this.setGone(R.id.loading, true)
        }
    }

    protected fun setCurrentVideoVH(vh: BaseViewHolder?) {
        currentVideoVH = vh
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder.itemViewType) {
            3, 4 -> {
                // Only the holder that owns the player is reset on detach; other video holders
                // keep their views until they are recycled.
                if (holder != currentVideoVH) return
                pauseVideoAndResetUi(holder)
                currentVideoVH = null
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when (holder.itemViewType) {
            // Recycled holders are reset whether or not they are current, so a reused view starts
            // with its cover showing.
            3 -> {
                pauseVideoAndResetUi(holder)
            }
            4 -> {
                pauseVideoAndResetUi(holder)
            }
        }
    }
}
