/*
 * Lets the user pick a local video to publish. The list comes from the activity-scoped
 * PublishViewModel and shows in a four-column grid whose first cell opens the camera. The chosen
 * video previews in LocalVideoPlayerView, and Next checks it before routing to the publish-content
 * screen. videoSelect is the state shared by the grid click handler, the player, the lifecycle
 * callbacks and the Next button. The list is first requested from onResume, once the view exists
 * and the grid has no adapter yet.
 */
package com.uu.main.fragment

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.extension.logE
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.PermissionTools
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.VideoListAdapter
import com.uu.main.player.LocalVideoPlayerView
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.viewmodel.PublishViewModel
import com.uu.main.widget.HeaderActionView
import com.uu.videoplayer.listener.OnPreparedListener

/**
 * TypeCode : 3
 */
class PublishVideoBaseFragment : BaseFragment() {

    /**
     * Kept in the activity's ViewModelStore, so this fragment gets the same PublishViewModel
     * instance as anything else in the activity that uses that store.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java) }
    /**
     * The current choice. It stays null until a loaded list has at least one real video, and it is
     * read by the Next check, playVideo and onResume.
     */
    private var videoSelect: Video? = null
    /**
     * Set in onPause only when the player was playing, so onResume can call start() to continue
     * instead of loading the video again through playVideo.
     */
    private var isPlayingBeforePause = false

    override fun getLayoutResId() = R.layout.fragment_publish_video

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setContent(getString(R.string.max_video_duration))
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireView().findViewById<RecyclerView>(R.id.videoSelectRecycler).apply {
            setHasFixedSize(true)
            // Four columns per row; the first cell is the camera placeholder inserted in
            // initVideoList.
            layoutManager = GridLayoutManager(requireContext(), 4)
        }
    }

    private fun fixWidthAndHeight() {
        // 翻转视频长宽互换
        videoSelect?.apply {
            if (!orientation) {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(videoSelect?.path)
                val rotate = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                )?.toInt() ?: 0
                var width: Int = videoSelect?.width ?: 0
                var height: Int = videoSelect?.height ?: 0
                if (width <= 1 || height <= 1) {
                    if (videoSelect != null) {
                        width = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                        )?.toInt() ?: 0
                        videoSelect?.width = width
                    }
                    if (videoSelect != null) {
                        height = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                        )?.toInt() ?: 0
                        videoSelect?.height = height
                    }
                }
                if (rotate == 90 || rotate == 270) {
                    val w = videoSelect?.width
                    videoSelect?.width = videoSelect?.height
                    videoSelect?.height = w
                    videoSelect?.orientation = true
                }
                logE("width -> ${videoSelect?.width}, height -> ${videoSelect?.height}")
            }
        }
    }

    private fun initVideoList() {
        requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getVideos(object : RetrofitCallback<ArrayList<Video>>() {
            override fun onFailed(ex: Throwable?) {
                view?.findViewById<LoadingView>(R.id.loadingView)?.hideLoading()
                ex?.printStackTrace()
            }

            override fun onSuccess(t: ArrayList<Video>) {
                // The grid is built 300 ms after a successful response, posted on the loading
                // view, and the loading indicator stays visible until then.
                requireView().findViewById<LoadingView>(R.id.loadingView).postDelayed({
                    // The first real video is chosen before the placeholder is inserted, so it
                    // ends up at index 1. With an empty result nothing is selected and only the
                    // camera cell shows.
                    t.firstOrNull()?.apply {
                        isSelected = true
                        videoSelect = this@apply
                    }
                    // 拍摄添加项
                    t.add(0, Video())
                    val adapter = VideoListAdapter(t).apply {
                        setOnItemClickListener { _, _, i ->
                            if (i == 0) {
                                toCameraVideo()
                            } else {
                                // For a click at i ≥ 1, only item i stays marked. For example, a
                                // click at 3 clears the mark at 1 and sets it at 3, then the whole
                                // grid is redrawn.
                                t.forEachIndexed { index, video ->
                                    video.isSelected = index == i
                                }
                                notifyDataSetChanged()
                                // t already holds the placeholder at 0, so the adapter position
                                // indexes the list directly with no offset.
                                videoSelect = t[i]
                                playVideo()
                            }
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.videoSelectRecycler).adapter = adapter
                    // Starts the preview of the preselected first video; with an empty list
                    // videoSelect is still null and is passed to the player as is.
                    playVideo()
                    requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
                }, 300)
            }
        })
    }

    private fun playVideo() {
        // The play call runs later from the UI thread's message queue rather than inside the
        // caller.
        requireView().findViewById<LoadingView>(R.id.loadingView).post {
            requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).playVideo(videoSelect)
        }
    }

    private fun toCameraVideo() {
        // Both camera and microphone permissions are requested together; the callback's flag
        // chooses between opening CameraVideoActivity and showing the no-permission alert.
        PermissionTools.checkPermissionFragment(this, {
            if (it) {
                MediaTools.deleteCameraRecordDir()
                startActivity(Intent(requireContext(), CameraVideoActivity::class.java))
            } else {
                AlertTools.alert(getString(R.string.no_camera_permission))
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setNext(getString(R.string.next)) {
            if (videoSelect == null) {
                AlertTools.alert(requireContext(), getString(R.string.alert_no_select_video))
                return@setNext
            }
            // 时长>10分钟 不可上传
            if (videoSelect!!.duration > 10 * 60 * 1000) {
                AlertTools.alert(getString(R.string.video_too_lang))
                return@setNext
            }
            // Publish type 3 matches the TypeCode noted on this class; the chosen Video is carried
            // as a Parcelable under "publish_video".
            val post = ARouter.getInstance().build("/activity/publishContent")
                    .withParcelable("publish_video", videoSelect)
                    .withInt("publish_type", 3)
            // A missing intent or extra yields 0, so band id, name and header are forwarded only
            // when the host activity was started with a positive band id.
            val bandId = requireActivity().intent?.getLongExtra("intent_bandId", 0) ?: 0
            if (bandId > 0) {
                val bandName = requireActivity().intent?.getStringExtra("bandName")
                val bandHeader = requireActivity().intent?.getStringExtra("bandHeader")

                post.withLong("intent_bandId", bandId)
                post.withString("bandName", bandName)
                post.withString("bandHeader", bandHeader)
            }
            post.navigation()
        }
        requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer)
            .onPrepared = object : OnPreparedListener {
                override fun onPrepared() {
                    // Each prepared video is moved to 10 and paused, so a new selection is left
                    // paused rather than playing on. The player and header fade in, over 600 and
                    // 300 ms, only while the player's alpha is still 0.
                    requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).seekTo(10)
                    if (requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).alpha == 0F) {
                        requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).animate().setDuration(600).alpha(1f).startDelay
                        requireView().findViewById<HeaderActionView>(R.id.publishHeader).animate().setDuration(300).alpha(1f).startDelay
                    }
                    requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).pause()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls let this pass when no view is attached; the player is released with the view,
        // not with the fragment.
        view?.findViewById<LocalVideoPlayerView>(R.id.videoPlayer)?.release()
    }

    override fun onPause() {
        super.onPause()
        isPlayingBeforePause = requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).isPlaying()
        if (isPlayingBeforePause) {
            requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A video paused by onPause is continued. Otherwise the selection is reloaded into the
        // player, which runs onPrepared again and leaves it paused.
        if (isPlayingBeforePause) {
            requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).start()
            isPlayingBeforePause = false
        } else if (videoSelect != null) {
            requireView().findViewById<LocalVideoPlayerView>(R.id.videoPlayer).playVideo(videoSelect)
        }
        // A null adapter means this view has no list yet, so loading happens on the first resume
        // and again after the view is recreated.
        if (requireView().findViewById<RecyclerView>(R.id.videoSelectRecycler).adapter == null) {
            initVideoList()
        }
    }

}
