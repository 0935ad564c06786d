/*
 * Lets the user pick a video from the device, shows it as a paused preview, and passes the choice
 * on to the publish-content route. onResume drives the flow: while the grid has no adapter, it
 * asks for storage permission, loads the videos through the view model and fills a four-column
 * grid. Each tap on the grid moves the single selection flag, stores the video in videoSelect and
 * replays the preview. onPause records whether the player was running, so onResume can restart it
 * rather than reload it. The header's next button checks the selection and its length, then copies
 * the topic and band extras into the route.
 */
package com.uu.main.ui.publish.video

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.adapter.VideoListAdapter
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.viewmodel.PublishViewModel
import com.uu.videoplayer.listener.OnPreparedListener
import kotlinx.android.synthetic.main.fragment_publish_video.*

class PublishVideoBaseActivity : BaseActivity() {

    private val viewModel by lazy {
        getViewModel(PublishViewModel::class.java)
    }

    // Written in onPause and read and reset in onResume.
    private var isPlayingBeforePause = false
    // Stays null until the list has loaded or an item is tapped, and the next button stops while
    // it is null.
    private var videoSelect: Video? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_publish_video
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        publishHeader.setContent(getString(R.string.max_video_duration))
    }

    override fun initView() {
        super.initView()
        videoSelectRecycler.setHasFixedSize(true)
        videoSelectRecycler.layoutManager = GridLayoutManager(this, 4)
    }

    override fun bindEvent() {
        super.bindEvent()
        publishHeader.setNext(getString(R.string.next)) {
            if (videoSelect == null) {
                AlertTools.alert(this@PublishVideoBaseActivity, getString(R.string.alert_no_select_video))
                return@setNext
            }
            videoSelect?.let {
                // Duration is in milliseconds: 10 * 1000 * 60 = 600000, ten minutes, so a 600001
                // ms video is refused while exactly 600000 passes.
                if (it.duration > 10 * 1000 * 60) {
                    AlertTools.alert(getString(R.string.video_too_lang))
                    return@setNext
                }
            }

            val topic = intent?.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")

            val postcard = ARouter.getInstance()
                .build("/activity/publishContent")
                .withParcelable("publish_video", videoSelect)
                .withParcelable("INTENT_KEY_TOPIC", topic)
                .withInt("publish_type", 3)

            // getLongExtra returns 0 when the extra is absent, so the band id, name and header are
            // only forwarded for a positive id.
            val bandId = intent?.getLongExtra("intent_bandId", 0)
            if (bandId != null && bandId > 0) {
                val bandName = intent?.getStringExtra("bandName")
                val bandHeader = intent?.getStringExtra("bandHeader")
                postcard.withLong("intent_bandId", bandId)
                postcard.withString("bandName", bandName)
                postcard.withString("bandHeader", bandHeader)
            }

            postcard.navigation()
        }

        videoPlayer.onPrepared = object : OnPreparedListener {
            override fun onPrepared() {
                // Seeking and then pausing right after preparation leaves a single frame on screen
                // as a still preview. The fade-in only runs while the player is still fully
                // transparent.
                videoPlayer.seekTo(10)    //Play a frame of screen
                if (videoPlayer.alpha == 0f) {
                    videoPlayer.animate().setDuration(600).alpha(1f).startDelay
                    publishHeader.animate().setDuration(300).alpha(1f).startDelay
                }
                videoPlayer.pause()
            }
        }
    }

    private fun initVideoList() {
        PermissionTools.checkPermission(this, { granted ->
            if (granted) {
                loadingView.showLoading()
                viewModel.getVideos(object : RetrofitCallback<ArrayList<Video>>() {
                    override fun onFailed(ex: Throwable?) {
                        loadingView.hideLoading()
                        ex?.printStackTrace()
                    }

                    override fun onSuccess(videos: ArrayList<Video>) {
                        // The list setup runs 300 ms later on the loading view's queue, and the
                        // spinner is hidden only after the first video starts.
                        loadingView.postDelayed({
                            videos[0].isSelected = true //Set first one selected because the preview video will be this one at first
                            videoSelect = videos[0]
                            val adapter = VideoListAdapter(videos)
                            videoSelectRecycler.adapter = adapter
                            // Every flag except the tapped index is cleared, so exactly one item
                            // stays selected before the whole grid is redrawn.
                            adapter.setOnItemClickListener { _, _, position ->
                                videos.forEachIndexed { index, video ->
                                    video.isSelected = (index == position)
                                }
                                adapter.notifyDataSetChanged()
                                videoSelect = videos[position]
                                playVideo()
                            }
                            playVideo()
                            loadingView.hideLoading()
                        }, 300)
                    }
                })
            } else {
                AlertTools.alert(getString(R.string.no_storage_permission))
                // Without storage access there is nothing to list, so the screen closes.
                finish()
            }
        }, true, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
    }

    private fun playVideo() {
        // Posting through the loading view delays playback until after work already queued on it.
        loadingView.post { videoPlayer.playVideo(videoSelect) }
    }

    private fun toCameraVideo() {
        PermissionTools.checkPermission(this, { granted ->
            if (granted) {
                // Earlier camera recordings are cleared before the camera screen opens.
                MediaTools.deleteCameraRecordDir()
                startActivity(Intent(this, CameraVideoActivity::class.java))
            } else {
                AlertTools.alert(getString(R.string.no_camera_permission))
            }
        }, arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
    }

    override fun onResume() {
        super.onResume()
        // A pause during playback resumes from the same point; otherwise the selected video is
        // loaded into the player again.
        if (isPlayingBeforePause) {
            videoPlayer.start()
            isPlayingBeforePause = false
        } else if (videoSelect != null) {
            videoPlayer.playVideo(videoSelect)
        }

        // The adapter is only set after a successful load, so each resume retries the request
        // until that happens.
        if (videoSelectRecycler.adapter == null) {
            initVideoList()
        }
    }

    override fun onPause() {
        super.onPause()
        isPlayingBeforePause = videoPlayer.isPlaying()
        if (isPlayingBeforePause)
            videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the activity is destroyed.
        videoPlayer?.release()
    }
}
