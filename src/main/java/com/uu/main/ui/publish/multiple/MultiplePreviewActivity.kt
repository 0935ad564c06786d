/*
 * Plays several recorded clips side by side in a grid layout, lets the user pick a cell to edit
 * its clip, then merges the grid into one video and opens the publish screen. initView waits for
 * the container to be laid out, builds the grid, and gives each clip a GLSurfaceView registered
 * with controllerRoot, which owns playback, range edits and the merge. One seek bar spans the
 * longest clip, and SeekBarHandler advances it while playing. start, pause, resume and seekTo keep
 * controllerRoot, isVideoPlaying, the handler's pending ticks and the play icon in step; pause
 * also runs from onPause, the headset receiver and before merging.
 */
package com.uu.main.ui.publish.multiple

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.event.CloseActivityEvent
import com.uu.common.bean.main.Tags
import com.uu.common.extension.logE
import com.uu.common.utils.DisplayUtil
import com.uu.common.utils.MediaTools
import com.uu.common.utils.TimeTools
import com.uu.main.R
import com.uu.main.dialog.ProgressDialogFragment
import com.uu.main.record.HeadsetPlugReceiver
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.bean.CellBean
import com.uu.main.record.utils.fetchRecordCellView
import com.uu.main.ui.publish.multiple.widget.MultipleControllerView
import com.uu.main.ui.publish.video.PublishVideoDetailActivity
import kotlinx.android.synthetic.main.activity_multiple_preview.*

import java.io.File

import org.greenrobot.eventbus.Subscribe

class MultiplePreviewActivity : BaseActivity() {

    /**
     * Grid layout id read in initView, defaulting to "4_1"; passed to fetchRecordCellView and
     * forwarded to the publish screen. It is assigned only when the clip list is non-empty.
     */
    private lateinit var fid: String
    /**
     * Longest clip duration from controllerRoot.getMaxDuration; it is both the seek bar maximum
     * and the loop point in SeekBarHandler. The handler adds 100 every 100 ms, so the value is
     * treated as milliseconds.
     */
    private var maxVideoDuration: Long = 0


    private var isVideoPlaying = false
    /**
     * Handler() binds to the looper of the thread that first uses it; every use here comes from UI
     * callbacks, so ticks run on the main thread.
     */
    private val seekBarHandler by lazy { SeekBarHandler(this) }

    /**
     * Holds the grid: view is the whole layout, list holds one container per cell in the same
     * order as cameraVideoList. It stays null until the post in initView runs.
     */
    private var cellGridView: CellBean? = null

    override fun getLayoutId() = R.layout.activity_multiple_preview

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerPlugReceiver()
    }


    override fun initView() {
        super.initView()
        controllerRoot.keepScreenOn = true
        // Without this extra nothing is built and the screen stays empty.
        val videoList: ArrayList<CameraVideo> =
            intent?.getParcelableArrayListExtra("cameraAndVideo") ?: return
        cameraVideoList = videoList
        if (videoList.isEmpty())return
        fid = intent?.getStringExtra("video_frame_fid") ?: "4_1"

        fl.removeAllViews()
        // Deferred until fl is measured, because fetchRecordCellView sizes the grid from fl.width
        // and fl.height, which are 0 before layout.
        fl.post {
            cellGridView =
                fetchRecordCellView(this, fl.width, fl.height, fid, 3) ?: return@post
            val flParent = FrameLayout.LayoutParams(-2,-2)
            flParent.gravity = Gravity.CENTER
            fl.addView(cellGridView?.view, flParent)
            val htmlViews = cellGridView?.list ?: return@post
            if (htmlViews.isEmpty()) return@post
            // Cell index doubles as the index into cameraVideoList and into controllerRoot; a clip
            // whose path is the literal "NULL" gets no surface or controller entry, leaving that
            // cell blank.
            for (index in 0..(htmlViews.size - 1)) {
                val cameraVideo = cameraVideoList?.get(index)
                if (cameraVideo?.path == "NULL") continue
                val parent = htmlViews[index]
                val textureView =
                    GLSurfaceView(this)
                val rlSurface = RelativeLayout.LayoutParams(-1,-1)

                // A 2dp rim lets the selector background set on the cell show around the surface.
                val padding = DisplayUtil.dp2px(this@MultiplePreviewActivity, 2f)
                parent.setPadding(padding, padding, padding, padding)
                parent.addView(textureView, rlSurface)
                // Tapping a surface outlines its cell, clears every other cell, and shows the
                // editing controls for that cell's index.
                textureView.setOnClickListener {
                    cellGridView?.list?.forEachIndexed { index, viewCamera ->
                        if (viewCamera == parent) {
                            viewCamera.setBackgroundResource(R.drawable.shape_multiple_selector)
                            controllerRoot.showControllerByIndex(index)
                        } else {
                            viewCamera.setBackgroundResource(0)
                        }
                    }
                }
                controllerRoot.initData(
                    index,
                    textureView,
                    cameraVideo!!.path,
                    cameraVideo.volume
                )
                // The first cell starts outlined, matching showControllerByIndex(0) below.
                if (index == 0) {
                    parent.setBackgroundResource(R.drawable.shape_multiple_selector)
                }

            }
            // After a clip's range changes, playback pauses, the timeline is rebuilt from the new
            // longest clip with progress reset to 0, and playback restarts from 0.
            controllerRoot.onVideoRangeChangedListener = object :
                MultipleControllerView.OnVideoRangeChangedListener {
                override fun onVideoRanged() {
                    pause()
                    executeMaxDurationVideo()
                    start()
                }
            }
            // Must precede start, which reads the seek bar progress as its start position.
            executeMaxDurationVideo()
            controllerRoot.showControllerByIndex(0)
            start()
        }
    }

    /**
     * Rebuilds the timeline from the longest clip: clips of 8000 and 12000 ms give a seek bar max
     * of 12000 and that formatted total, with the position text and progress reset to zero.
     */
    private fun executeMaxDurationVideo() {
        maxVideoDuration = controllerRoot.getMaxDuration()
        val seekBar = videoController.findViewById<SeekBar>(R.id.seekBar)
        seekBar.max = maxVideoDuration.toInt()
        seekBar.progress = 0
        videoController.findViewById<TextView>(R.id.tvCurrentPos).text = "00:00"
        videoController.findViewById<TextView>(R.id.tvDuration).text = TimeTools.getFormatTimeShort(maxVideoDuration)
    }


    override fun bindEvent() {
        super.bindEvent()

        videoController.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags move the players; handler ticks arrive with fromUser false and just
                // refresh the position text.
                if (fromUser) {
                    seekTo(progress)
                }
                videoController.findViewById<TextView>(R.id.tvCurrentPos).text =
                    TimeTools.getFormatTimeShort(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Ticks stop while dragging so the handler does not move the thumb under the
                // finger.
                seekBarHandler.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Ticks resume after one second only when playing; a paused preview keeps its
                // position.
                if (isVideoPlaying) {
                    seekBarHandler.sendEmptyMessageDelayed(0, 1000)
                }
            }
        })
        videoController.findViewById<FrameLayout>(R.id.btnPlay).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val viewPlay = videoController.findViewById<View>(R.id.viewPlay)
                if (isVideoPlaying) {
                    pause()
                    viewPlay.setBackgroundResource(R.drawable.ic_vod_play_normal)
                } else {
                    // resume continues from the current seek bar position rather than restarting
                    // the timeline.
                    resume()
                    viewPlay.setBackgroundResource(R.drawable.ic_vod_pause_normal)
                }
            }
        })

        btnBack.setOnClickListener {
            showBackDialog()
        }
        btnMix.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Clicks before the grid exists are ignored.
                cellGridView?.view ?: return
                execMix()
            }
        })

    }

    /**
     * Shared by the back button and system back; confirming closes the screen without merging.
     */
    private fun showBackDialog() {
        showErrorDialog(
            "是否要放弃当前更改？",
            getString(R.string.confirm), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    finish()
                }
            },
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                }
            })
    }

    /**
     * Created on the first showProgressDialog and reused by later merges and retries.
     */
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Merges through controllerRoot.save with three callbacks: success, progress and failure. Each
     * returns early when isInvalid() is true and switches to the UI thread before touching
     * dialogs. On success the merged path goes to the publish screen; on failure an error dialog
     * offers a retry that runs this method again from progress 0.
     */
    private fun execMix() {
        showProgressDialog()
        pause()
        val cellView = cellGridView?.view as BaseCellView
        controllerRoot.save(cellView, {
            if (isInvalid()) return@save
            runOnUiThread {
                toPublishActivity(it.path)
                hideProgressDialog()
            }
        }, { progress ->
            if (isInvalid()) return@save
            runOnUiThread {
                progressDialog?.setProgress(progress)
            }
        }) {
            if (isInvalid()) return@save
            logE("编辑失败....")
            runOnUiThread {
                hideProgressDialog()
                this.showErrorDialog(
                    "视频合并过程出错，请重试！",
                    getString(R.string.cancel),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            hideErrorDialog()
                        }
                    },
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            hideErrorDialog()
                            execMix()
                        }
                    })
            }


        }

    }

    /**
     * When the output is an existing file, its width, height and duration are read with
     * PLMediaFile, passed to MediaTools.exposureVideo, and the media file is released. The publish
     * screen opens either way with the path, layout id, edited clip list and publish_type 3.
     */
    private fun toPublishActivity(mixVideoOutput: String) {
        if (!TextUtils.isEmpty(mixVideoOutput)) {
            val videoFile =
                File(mixVideoOutput)
            if (videoFile.exists() && videoFile.isFile) {

                val plMediaFile = PLMediaFile(videoFile.absolutePath)
                MediaTools.exposureVideo(
                    videoFile.absolutePath,
                    plMediaFile.videoWidth,
                    plMediaFile.videoHeight,
                    plMediaFile.durationMs
                )
                plMediaFile.release()
            }
        }
        val intent = Intent(this, PublishVideoDetailActivity::class.java)
        intent.putExtra("KEY_MUL_RECORD_VIDEO_PATH", mixVideoOutput)
        intent.putExtra("KEY_MUL_RECORD_VIDEO", true)
        intent.putExtra("KEY_MUL_RECORD_VIDEO_LAYOUT", fid)
        intent.putExtra(
            "KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID",
            getIntent().getLongExtra("KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID", -1)
        )
        intent.putParcelableArrayListExtra("paths", controllerRoot.editVideoList)

        val tag = getIntent().getParcelableExtra<Tags>("INTENT_KEY_TOPIC")
        tag?.let {
            intent.putExtra("INTENT_KEY_TOPIC", tag)
        }
        intent.putExtra("publish_type", 3)
        val bandId = getIntent()?.getLongExtra("intent_bandId", 0) ?: 0
        // Band extras are forwarded only for a positive id; a missing id reads as 0 and is
        // skipped.
        if (bandId > 0) {
            val bandName = getIntent()?.getStringExtra("bandName")
            val bandHeader = getIntent()?.getStringExtra("bandHeader")
            intent.putExtra("intent_bandId", bandId)
            intent.putExtra("bandName", bandName)
            intent.putExtra("bandHeader", bandHeader)
        }
        startActivity(intent)
    }


    /**
     * Drives the shared timeline. Each message adds 100 to the progress and schedules the next
     * message after 100 ms. Once progress reaches maxVideoDuration, every clip is rewound and
     * restarted from 0, so the preview loops: with a 12000 ms max, the 12000 tick restarts.
     * Setting progress fires onProgressChanged with fromUser false, which updates the position
     * text.
     */
    private class SeekBarHandler(val activity: MultiplePreviewActivity?) : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activity?.run {
                val seekBar =
                    videoController.findViewById<SeekBar>(R.id.seekBar)
                seekBar.progress += 100
                if (seekBar.progress.toLong() >= maxVideoDuration) {
                    seekTo(0)
                    pause()
                    seekBar.progress = 0
                    logE("video  is  stop....")
                    start()
                } else {
                    this@SeekBarHandler.sendEmptyMessageDelayed(0, 100)
                }
            }


        }
    }

    /**
     * Any loading dialog is closed first so only the progress dialog shows, and progress resets to
     * 0 for a reused dialog.
     */
    private fun showProgressDialog() {
        if (isInvalid()) return
        dismissLoadingDialog()
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(true)
        }
        progressDialog?.setProgress(0)
        progressDialog?.show(supportFragmentManager, "activity_progress_dialog")
    }

    private fun hideProgressDialog() {
        progressDialog?.let {
            val beginTransaction =
                supportFragmentManager.beginTransaction()
            beginTransaction.remove(it)
            // Allowing state loss lets the removal run even after the activity's state is saved,
            // where a plain commit would throw.
            beginTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Plays all clips from the seek bar position. Clearing pending ticks before scheduling keeps a
     * single tick chain, whose first tick comes after one second.
     */
    private fun start() {
        val progress: Int =
            videoController.findViewById<SeekBar>(R.id.seekBar).getProgress()
        controllerRoot.startVideo(progress)
        isVideoPlaying = true
        playButtonUI()
        seekBarHandler.removeMessages(0)
        seekBarHandler.sendEmptyMessageDelayed(0, 1000)
    }


    internal fun pause() {
        controllerRoot.pauseVideo()
        // Removing the ticks freezes the seek bar at the paused position, which resume and start
        // read back.
        seekBarHandler.removeMessages(0)
        isVideoPlaying = false
        pauseButtonUI()
    }

    private fun pauseButtonUI() {
        videoController.findViewById<View>(R.id.viewPlay).setBackgroundResource(R.drawable.ic_vod_play_normal)
    }

    private fun playButtonUI() {
        videoController.findViewById<View>(R.id.viewPlay).setBackgroundResource(R.drawable.ic_vod_pause_normal)
    }


    override fun onBackPressed() {
        showBackDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the controller releases its resources, and the receiver
        // registered in init is removed.
        controllerRoot.stopVideo()
        controllerRoot.release()
        unRegisterPlugReceiver()
    }

    private val headsetPlugReceiver: HeadsetPlugReceiver by lazy {
        // A headset plug change or audio becoming noisy pauses playback, unless isInvalid() is
        // true.
        HeadsetPlugReceiver {
            if (!isInvalid()) {
                pause()
            }
        }

    }

    private fun registerPlugReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(headsetPlugReceiver, intentFilter)
    }

    private fun unRegisterPlugReceiver() {
        unregisterReceiver(headsetPlugReceiver)
    }

    /**
     * Same bookkeeping as start, but continues the paused clips through resumeVideo instead of
     * starting them.
     */
    private fun resume() {
        val seekBar =
            videoController.findViewById<SeekBar>(R.id.seekBar)
        controllerRoot.resumeVideo(seekBar.progress)
        isVideoPlaying = true
        playButtonUI()
        seekBarHandler.removeMessages(0)
        seekBarHandler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * While playing, the clips restart from the new position; while paused they are only
     * positioned.
     */
    private fun seekTo(seek: Int) {
        controllerRoot.seekTo(seek)
        if (isVideoPlaying) {
            controllerRoot.startVideo(seek)
        }
    }

    val isSwipeBackEnabled: Boolean
        get() = true

    /**
     * Filled in initView and indexed in parallel with the grid's cell list.
     */
    private var cameraVideoList: ArrayList<CameraVideo>? = null

    /**
     * Leaving the screen pauses playback; it does not restart on return until play is pressed.
     */
    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * The event's fields are not read; any CloseActivityEvent received here closes the screen.
     */
    @Subscribe
    fun onReceiveCloseEvent(event: CloseActivityEvent) {
        //需要关闭Activity时接收来自事件的消息，finish()来结束Activity
        finish()
    }


}
