/*
 * Plays the video passed under "video" in the frame view, lets the user trim it by dragging a
 * range, and returns the saved output to the caller with result code 202 under "path". Play and
 * pause go through startVideo and pauseVideo, which also hide or show btnPlay. The click handlers
 * read btnPlay's visibility to tell whether playback is paused. A polling timer held in
 * seekDisposable runs during playback and is disposed on pause and destroy. A save shows a
 * progress dialog that each save callback updates or removes.
 */
package com.uu.main.ui.publish.multiple

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Video
import com.uu.common.utils.RxUtils
import com.uu.main.R
import com.uu.main.dialog.ProgressDialogFragment
import com.uu.main.widget.shortvideo.VideoFrameView

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_camera_video_edit.*

class CameraVideoEditActivity : BaseActivity() {

    // Created on the first save and reused by later ones; hideProgressDialog removes the fragment
    // but keeps this reference.
    private var progressDialog: ProgressDialogFragment? = null
    // Holds the pending poll timer so it can be replaced or disposed; at most one chain should run
    // at a time.
    private var seekDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera_video_edit
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without a Video parcel under "video", no frames are set up and playback never starts.
        val video = intent?.getParcelableExtra<Video>("video") ?: return

        mVideoFrameListView.initFrame(mPreview, video.path, model = PLDisplayMode.FIT)
        startVideo()
    }

    override fun bindEvent() {
        super.bindEvent()

        // A visible btnPlay means paused, so a tap while it is visible resumes playback and any
        // other tap pauses it.
        mPreview.setOnClickListener {
            if (btnPlay.visibility == View.VISIBLE) {
                startVideo()
            } else {
                pauseVideo()
            }
        }

        btnPlay.setOnClickListener {
            if (btnPlay.visibility == View.VISIBLE) {
                startVideo()
            } else {
                pauseVideo()
            }
        }

        headerView.setNext(getString(R.string.next)) {
            // save takes three callbacks: completion with the output, progress, and a last one
            // that only closes the dialog. Each returns early when isInvalid() is true.
            showProgressDialog()
            mVideoFrameListView.save({ video ->
                if (isInvalid()) return@save
                hideProgressDialog()
                val data = Intent()
                data.putExtra("path", video)
                // CameraVideoSelectActivity ignores this code and only checks that data is
                // non-null before passing it on.
                setResult(202, data)
                finish()
            }, { progress ->
                if (isInvalid()) return@save
                progressDialog?.setProgress(progress)
            }, {
                if (isInvalid()) return@save
                hideProgressDialog()
            })
        }

        mVideoFrameListView.onRangeChangedListener = object : VideoFrameView.OnRangeChangedListener {
            override fun onRangeChanged(start: Long, end: Long) {
                if (isInvalid()) return

                // Pauses before seeking to the new start and resumes only when start is below
                // duration. For example, start 3000 with duration 10000 plays again, while start
                // equal to duration stays paused.
                pauseVideo()

                mVideoFrameListView.seekTo(start.toInt())
                if (start < mVideoFrameListView.duration) {
                    startVideo()
                }
            }
        }
    }

    private fun showProgressDialog(){
        if (isInvalid()){
            return
        }
        // Any loading dialog is closed first so both dialogs are never shown together.
        dismissLoadingDialog()
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance()
        }
        // Reset so a reused dialog does not show the previous save's progress.
        progressDialog?.setProgress(0)
        progressDialog?.show(supportFragmentManager, "activity_progress_dialog")
    }

    private fun canShowProgress(): Boolean = !isInvalid() && !isFinishing

    // A dialog still added from an earlier save is removed before it is shown again.
    private fun prepareProgressState() = hideProgressDialog()

    // commitAllowingStateLoss lets this run from onDestroy or a late callback, after state is
    // saved, without throwing.
    internal fun hideProgressDialog() {
        if (progressDialog != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(progressDialog!!)
            ft.commitAllowingStateLoss()
        }
    }

    // Disposes any pending timer, then after 50 reschedules itself unless the activity is invalid
    // or isAllowPlay() returns -2.
    private fun startSeekDisposable(){
        if (seekDisposable != null && !seekDisposable!!.isDisposed) {
            seekDisposable?.dispose()
        }
        seekDisposable = RxUtils.timer(50) {
            if (isInvalid()) return@timer
            if (mVideoFrameListView.isAllowPlay() != -2) {
                startSeekDisposable()
            }
        }
    }

    private fun startVideo(){
        mVideoFrameListView.start()
        btnPlay.visibility = View.GONE
        startSeekDisposable()
    }

    private fun pauseVideo(){
        mVideoFrameListView.pause()
        btnPlay.visibility = View.VISIBLE
        seekDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // startSeekDisposable disposes the chain started by init, so resuming never leaves two
        // polls running.
        mVideoFrameListView.resume()
        startSeekDisposable()
        btnPlay.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the view is destroyed, and any running save is cancelled.
        seekDisposable?.dispose()
        mVideoFrameListView.destroy()
        mVideoFrameListView.cancelSave()
        hideProgressDialog()
    }
}
