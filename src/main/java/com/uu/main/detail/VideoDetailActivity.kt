/*
 * Shows a vertical video work on a detail screen. initUi takes the work and its video URL, fills
 * the title, tags and watch count, wires the comment bar, drag layout and player callbacks, starts
 * playback and preloads the cover as the player background. The head and bottom bars are shown or
 * hidden by two inputs that must agree: the drag layout's state (1, 2 or 3) and whether the
 * player's controls are showing. Playback only starts while the activity is resumed, and onResume
 * retries with the saved mWorkBean until it does. Full screen moves the player view into root_fl
 * and later back into player_rl at index 0.
 */
package com.uu.main.detail

import android.graphics.Bitmap
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.controller.controler.PlayerUtils
import com.tencent.liteav.demo.play.controller.controler.SuperPlayerViewV
import com.uu.common.base.BaseApplication
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.callback.OnSuperPlayerVCallback
import com.uu.main.widget.BottomCommentEmptyView
import com.uu.main.widget.DragLayout
import kotlinx.android.synthetic.main.activity_video_detail.*

/**
 * 视频竖屏
 */
@Route(path = "/activity/video_detail_vertical")
class VideoDetailActivity : DetailBaseActivity() {

    companion object {
        const val TAG = "VideoDetail"
    }

    // Saved in initUi so that onResume can retry playback if the first attempt ran while the
    // activity was not resumed.
    private var mWorkBean: WorkBean? = null
    // True once playSuccess(...) has handed the URL to the player; onResume then only resumes the
    // player instead of starting it again.
    private var playSuccess = false

    // show is the player's controls-showing flag: visible controls hide both bars so they don't
    // overlap, otherwise the bars return at full opacity, undoing any fade left by drag state 3.
    private fun checkPlayerShow(show: Boolean) {
        if (show) {
            head_view.visibility = View.GONE
            bottom_layout.visibility = View.GONE
        } else {
            head_view.visibility = View.VISIBLE
            head_view.alpha = 1f
            bottom_layout.visibility = View.VISIBLE
            bottom_layout.alpha = 1f
        }
    }

    // Showing the controls means the bars must be hidden, the same result as
    // checkPlayerShow(true).
    private fun enterWindow() {
        tx_player.show()
        head_view.visibility = View.GONE
        bottom_layout.visibility = View.GONE
    }

    // For state 3, percent is used directly as the bars' alpha, e.g. percent 0.5 gives
    // half-transparent bars, unless the player's controls are showing, in which case the bars stay
    // hidden.
    private fun initDragLayout() {
        drag_layout.setListener(object : DragLayout.IStateChange {
            override fun onStateChange(state: Int, percent: Float, isUp: Boolean) {
                LogCat.d(TAG + ", state=" + state + ", percent=" + percent)
                when (state) {
                    1 -> {
                        checkPlayerShow(tx_player.showing)
                    }
                    2 -> {
                        //关闭状态
                        bottom_layout.visibility = View.GONE
                        head_view.visibility = View.GONE
                    }


                    3 -> {
                        //中途状态
                        if (tx_player.showing) {
                            head_view.visibility = View.GONE
                            bottom_layout.visibility = View.GONE
                        } else {
                            head_view.visibility = View.VISIBLE
                            head_view.alpha = percent
                            bottom_layout.visibility = View.VISIBLE
                            bottom_layout.alpha = percent
                        }
                    }
                }
            }
        })
    }


    // Like passes true and collect passes false to commentView's setClickEvent, matching
    // likeChange and collectChange, which pass true and false as the first argument to
    // setNewChange; when commentView is null those clicks do nothing.
    private fun initLikeMessage(b: WorkBean) {


        bottom_comment_out.initData(b)
        bottom_comment_out.setListener(object : BottomCommentEmptyView.IClickListener {
            override fun onCollectClick() {
                commentView?.setClickEvent(false)
            }

            override fun onCommentClickIcon() {
                drag_layout.switchClose()
            }

            override fun onInputClick() {
                showAddComment(b, null)
            }

            override fun onLikeClick() {
                commentView?.setClickEvent(true)
            }
        })


    }


    // Returns false without touching the player when not resumed, so playSuccess stays false and
    // onResume retries. The full-screen button shows only when width >= height, e.g. 1920x1080
    // shows it and 720x1280 hides it.
    private fun playSuccess(workBean: WorkBean): Boolean {
        if (!isResumed()) return false
        val model = SuperPlayerModel()
        model.url = workBean.getVideoUrl()
        tx_player.playWithModel(model)
        tx_player.setFullScreenVisible(workBean.getVideo_width() >= workBean.getVideo_height())
        return true
    }


    // Null or empty URLs are skipped. The bitmap is preloaded with the application context, and
    // both listener callbacks return true, telling Glide the event is handled; the background is
    // set through tx_player.post so it runs on the view's message queue.
    private fun preLoadCover(picCover: String?) {
        if (TextUtils.isEmpty(picCover)) return
        Glide.with(BaseApplication.context)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(picCover)
                .addListener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                        return true
                    }

                    override fun onResourceReady(bitmap: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        tx_player.post {
                            if (bitmap != null) {
                                tx_player.setBackground(bitmap)
                            }
                        }
                        return true
                    }
                }).preload()
    }

    private fun realInitUi(workBean: WorkBean) {
        // setBreakStrategy and BREAK_STRATEGY_SIMPLE need API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            title_tv.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
        }
        title_tv.setText(workBean.getTxt())
        // Tags show only when the list is non-null and non-empty; otherwise the view is removed
        // from layout.
        if (workBean.getNotice_tag() != null && !workBean.getNotice_tag()?.isEmpty()!!) {
            detail_tag.visibility = View.VISIBLE
            detail_tag.initData(workBean.getNotice_tag())
        } else {
            detail_tag.visibility = View.GONE
        }
        // The watch_num resource is a format template filled with the converted count.
        play_times_tv.text = String.format(AppUtils.getLocalStr(R.string.watch_num), AppUtils.numConvert(workBean.getWatch_num()))

        title_tv.setOnClickListener { drag_layout.switchClose() }

        up_button_fl.setOnClickListener { drag_layout.switchClose() }

        tx_player.setPlayerViewCallback(object : OnSuperPlayerVCallback() {
            // The player is detached from its current parent and becomes root_fl's only child.
            override fun onStartFullScreenPlay() {
                //全屏： 将播放器重新添加到全屏容器
                PlayerUtils.removeSelfFromParent(tx_player)
                if (root_fl.childCount > 0) root_fl.removeAllViews()
                root_fl.addView(tx_player)
            }

            override fun onStopFullScreenPlay() {

                // 2: 全屏模式
                if (tx_player != null && tx_player.playMode == 2) {
                    //全屏： 将播放器重新添加回原来的容器
                    PlayerUtils.removeSelfFromParent(tx_player)
                    // If index 0 already holds a SuperPlayerViewV it is removed; otherwise
                    // tx_player goes back at index 0, drawn before the container's later children.
                    if(player_rl.getChildAt(0) is SuperPlayerViewV){
                        player_rl.removeViewAt(0)
                    }else{
                        player_rl.addView(tx_player, 0)
                    }
                    enterWindow()
                }
            }

            override fun onClickSmallReturnBtn() {
                this@VideoDetailActivity.finish()
            }

            override fun onToggle(show: Boolean) {
                LogCat.d(TAG + ",onToggle show=" + show)
                // In state 1 the bars follow the controls directly. In state 2 the layout is
                // opened first, then checkPlayerShow applies the same rule and resets alpha. Other
                // states are ignored.
                when (drag_layout.fetchState()) {
                    1 -> {
                        val s = if (show) View.GONE else View.VISIBLE
                        bottom_layout.visibility = s
                        head_view.visibility = s
                    }
                    2 -> {
                        drag_layout.switchOpen()
                        checkPlayerShow(show)
                    }
                }

            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // Each progress tick pauses the player if the activity is no longer resumed,
                // catching playback that keeps going after onPause.
                if (!isResumed()) {
                    tx_player.onPause()
                }
                seek_progress.setProgress(progress)
            }


        })
        // Recorded so that onResume knows whether to resume the player or start it again.
        playSuccess = playSuccess(workBean)
    }

    override fun collectChange(collect: Boolean, collectNum: Int) {
        // The false first argument marks a collect update; likeChange passes true.
        bottom_comment_out.setNewChange(false, collect, collectNum)
    }


    override fun getLayoutId(): Int {
        // Sets the window to full screen as a side effect of supplying the layout id.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.activity_video_detail
    }

    override fun initUi(workBean: WorkBean, url: String) {
        // The URL must be stored on the bean before realInitUi, because playSuccess reads it
        // through getVideoUrl.
        workBean.setVideoUrl(url)
        mWorkBean = workBean
        realInitUi(workBean)
        initLikeMessage(workBean)
        initDragLayout()
        preLoadCover(getCoverUrl())

    }

    override fun likeChange(like: Boolean, likeNum: Int) {
        bottom_comment_out.setNewChange(true, like, likeNum)

    }

    // In full screen, Back returns to window mode and keeps the activity open, using the same
    // re-parenting as onStopFullScreenPlay.
    override fun onBackPressed() {
        // 2: 全屏模式
        if (tx_player != null && tx_player.playMode == 2) {
            //全屏： 将播放器重新添加回原来的容器
            PlayerUtils.removeSelfFromParent(tx_player)
            if(player_rl.getChildAt(0) is SuperPlayerViewV){
                player_rl.removeViewAt(0)
            }else{
                player_rl.addView(tx_player, 0)
            }
            // 1: 窗口模式
            tx_player.requestPlayMode(1)
            enterWindow()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the player's state before releasing it.
        tx_player?.resetPlayer()
        tx_player?.release()
    }


    override fun onPause() {
        super.onPause()
        tx_player?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Until playback has started, each resume retries it with the saved work.
        if (playSuccess) {
            tx_player?.onResume()
        } else {
            mWorkBean?.let { playSuccess = playSuccess(it) }
        }
    }


    override fun showActivity() {
    }
}
