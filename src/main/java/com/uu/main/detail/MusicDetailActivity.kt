/*
 * Shows one audio work on a detail screen whose player and panels follow a DragLayout's state.
 * initUi receives the work and its audio URL, fills the player, title, tags and play count, binds
 * the like/collect/comment bar, then wires the drag and tap listeners. The headShow flag is
 * shared: taps on the player in drag state 1 flip it, and every drag callback reads it to decide
 * whether the head view and bottom layout are shown. Like and collect results arrive through
 * base-class overrides, and the player is paused in onPause and released on back and destroy.
 */
package com.uu.main.detail

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.widget.BottomCommentEmptyView
import com.uu.main.widget.DetailFocusView
import com.uu.main.widget.DragLayout
import com.uu.main.widget.MusicPlayView
import com.uu.main.widget.TagViewLayout

/**
 * Registers this activity with ARouter under this path, so other code can open it by path.
 */
@Route(path = "/activity/music_detail")
class MusicDetailActivity : DetailBaseActivity() {

    companion object {
        const val TAG = "MusicDetailActivity"
    }
    /**
     * Holds the work passed to initUi, with musicUrl already set to the URL given there.
     */
    private var mWorkBean: WorkBean? = null
    /**
     * Tracks whether the head view and bottom layout should be visible; it starts true and is read
     * on every drag state change.
     */
    private var headShow = true
    /**
     * A first argument of false selects the collect counter on the bottom bar, while likeChange
     * passes true to select the like counter.
     */
    public override fun collectChange(collect: Boolean, collectNum: Int) {
        findViewById<BottomCommentEmptyView>(R.id.bottom_comment_out)
            .setNewChange(false, collect, collectNum)
    }

    public override fun getLayoutId(): Int {
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return R.layout.activity_music_detail
    }

    public override fun initUi(workBean: WorkBean, url: String) {
        // musicUrl is set before realInitUi hands the work to MusicPlayView.initData.
        workBean.musicUrl = url
        mWorkBean = workBean
        realInitUi(workBean)
        initLikeMessage(workBean)
        initDragLayout()
        initClickListener()
    }

    public override fun likeChange(like: Boolean, likeNum: Int) {
        findViewById<BottomCommentEmptyView>(R.id.bottom_comment_out)
            .setNewChange(true, like, likeNum)
    }

    public override fun onBackPressed() {
        // The player is released after the default back handling; onDestroy calls destory as well.
        super.onBackPressed()
        val musicPlayView = findViewById<MusicPlayView>(R.id.music_play)
        musicPlayView?.destory()
    }

    override fun onDestroy() {
        super.onDestroy()
        val musicPlayView = findViewById<MusicPlayView>(R.id.music_play)
        musicPlayView?.destory()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the activity leaves the foreground.
        val musicPlayView = findViewById<MusicPlayView>(R.id.music_play)
        musicPlayView?.pause()
    }

    public override fun showActivity() {
        findViewById<DragLayout>(R.id.drag_layout).visibility = View.VISIBLE
    }

    /**
     * Showing the panels also resets their alpha to 1, because drag state 3 fades them by percent;
     * hiding them leaves alpha unchanged.
     */
    private fun checkPlayerShow(show: Boolean) {
        if (show) {
            findViewById<DetailFocusView>(R.id.head_view).visibility = View.VISIBLE
            findViewById<DetailFocusView>(R.id.head_view).alpha = 1.0f
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottom_layout).alpha = 1.0f
        } else {
            findViewById<DetailFocusView>(R.id.head_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
        }
    }

    private fun initClickListener() {
        findViewById<MusicPlayView>(R.id.music_play).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // In state 2 a tap calls switchOpen, and in state 1 it toggles the panels. For
                // example, if headShow is true, the panels are hidden, the progress bar is shown
                // and headShow becomes false. Taps in any other state are ignored.
                val state = findViewById<DragLayout>(R.id.drag_layout).fetchState()
                if (state == 2) {
                    findViewById<DragLayout>(R.id.drag_layout).switchOpen()
                }else if (state == 1){
                    LogCat.d("MusicDetailActivity,initClickListener,state =" + state )
                    if (headShow){
                        checkPlayerShow(false)
                        findViewById<MusicPlayView>(R.id.music_play)
                            .setProgressVisibility(true)
                    }else{
                        checkPlayerShow(true)
                    findViewById<MusicPlayView>(R.id.music_play)
                        .setProgressVisibility(false)}
                    // The flip happens after the views change, so in state 1 headShow matches what
                    // is on screen.
                    headShow =!headShow
                }
            }
        })
        findViewById<MusicPlayView>(R.id.music_play).setListener(object :
            MusicPlayView.IMusicPlayListener {
            override fun onProgress(progress: Int, max: Int) {
                // max is set before progress, so the new progress is clamped against the updated
                // range and not the old one.
                findViewById<SeekBar>(R.id.seek_progress).max = max
                findViewById<SeekBar>(R.id.seek_progress).progress = progress
            }
        })
    }

    private fun initDragLayout() {
        findViewById<DragLayout>(R.id.drag_layout).setListener(object :
            DragLayout.IStateChange {
            override fun onStateChange(state: Int, percent: Float, upBottomArea: Boolean) {
                // The player scales on every callback before the panels react to the new state.
                findViewById<MusicPlayView>(R.id.music_play)
                    .scale(state, percent, upBottomArea)
                LogCat.d("MusicDetailActivity, state=$state, percent=$percent" + ",headShow=$headShow")
                // State 2 hides both panels, and state 1 restores them according to headShow,
                // showing the progress bar only while they are hidden. State 3 fades them in by
                // percent only when headShow is true.
                when (state) {
                    2 -> {
                        checkPlayerShow(false)
                    }
                    1 -> {
                        checkPlayerShow(headShow)
                        findViewById<MusicPlayView>(R.id.music_play)
                            .setProgressVisibility(!headShow)
                    }
                    3 -> {
                        if (!headShow) {
                            findViewById<DetailFocusView>(R.id.head_view).visibility =
                                View.GONE
                            findViewById<LinearLayout>(R.id.bottom_layout).visibility =
                                View.GONE
                        } else {
                            findViewById<DetailFocusView>(R.id.head_view).visibility =
                                View.VISIBLE
                            // For example, a percent of 0.4 gives both panels alpha 0.4 while
                            // headShow is true.
                            findViewById<DetailFocusView>(R.id.head_view).alpha =
                                percent
                            findViewById<LinearLayout>(R.id.bottom_layout).visibility =
                                View.VISIBLE
                            findViewById<LinearLayout>(R.id.bottom_layout).alpha =
                                percent
                        }
                    }
                }
            }

            override fun onSwitchState(position: Boolean) {
                // Runs the interface's default handling first, then stops the player's check
                // animation on every switch.
                super.onSwitchState(position)
                findViewById<MusicPlayView>(R.id.music_play)
                    .stopCheckAnim()
            }
        })
    }

    /**
     * Binds the bottom bar to the work. Like and collect taps reach the comment view as
     * setClickEvent(true) and setClickEvent(false). The comment icon calls switchClose, and the
     * input opens showAddComment with null as its second argument.
     */
    private fun initLikeMessage(b: WorkBean) {
        findViewById<BottomCommentEmptyView>(R.id.bottom_comment_out).initData(b)
        findViewById<BottomCommentEmptyView>(R.id.bottom_comment_out)
            .setListener(object : BottomCommentEmptyView.IClickListener {
                override fun onCollectClick() {
                    getCommentView()?.setClickEvent(false)
                }

                override fun onCommentClickIcon() {
                    findViewById<DragLayout>(R.id.drag_layout).switchClose()
                }

                override fun onInputClick() {
                    showAddComment(b, null)
                }

                override fun onLikeClick() {
                    getCommentView()?.setClickEvent(true)
                }

            })
    }

    private fun realInitUi(mWorkBean: WorkBean) {
        findViewById<MusicPlayView>(R.id.music_play).initData(mWorkBean)
        findViewById<TextView>(R.id.title_tv).text =
            mWorkBean?.txt
        // Hides the tag row when notice_tag is null or empty. The !! cannot throw, because a null
        // list already satisfies the first test of the ||.
        if (null == mWorkBean?.notice_tag || mWorkBean?.notice_tag?.isEmpty()!!) {
            findViewById<TagViewLayout>(R.id.detail_tag).visibility = View.GONE
        } else {
            findViewById<TagViewLayout>(R.id.detail_tag).visibility = View.VISIBLE
            findViewById<TagViewLayout>(R.id.detail_tag)
                .initData(mWorkBean.notice_tag)
        }
        // The count is shortened by AppUtils.numConvert and inserted into the localized watch_num
        // format string.
        findViewById<TextView>(R.id.play_times_tv).text =
            String.format(
                AppUtils.getLocalStr(R.string.watch_num),
                AppUtils.numConvert(mWorkBean.watch_num)
            )

        // A title tap does the same thing as the comment icon and the up button: it calls
        // switchClose.
        findViewById<TextView>(R.id.title_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DragLayout>(R.id.drag_layout).switchClose()

            }
        })
        findViewById<FrameLayout>(R.id.up_button_fl).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v : View?){
                findViewById<DragLayout>(R.id.drag_layout).switchClose()
            }
        })
    }
}
