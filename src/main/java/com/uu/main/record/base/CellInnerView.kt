/*
 * Shows one grid cell's video thumbnail: setImagePath decodes a local video's first frame and
 * setImageUrl decodes a frame of a remote video, each on the IO scheduler, then loads the bitmap
 * into a freshly built centre-cropped ImageView on the main thread. A "NULL" path marks an empty
 * cell, which keeps only the centred target marker, and download cells never get that marker. The
 * two loads are held in separate disposables, each replaced before a new load starts and both
 * cancelled on detach. A LoadingVideoView can be layered on top to show progress, or an error with
 * a retry callback.
 */
package com.uu.main.record.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.utils.dp2px
import com.uu.main.record.utils.fetchFirstFrame
import com.uu.main.record.view.LoadingVideoView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@SuppressLint("ViewConstructor")
class CellInnerView(context: Context?) : RelativeLayout(context) {

    /**
     * Pending first-frame load for a local path, replaced by setImagePath and also cancelled by
     * setImageUrl.
     */
    private var mDisposable: Disposable? = null
    /**
     * Pending frame load for a remote URL, replaced on each fetchNetVideoBitmap call.
     */
    private var mUrlDisposable: Disposable? = null

    internal var mPicView: ImageView? = null
    private var mUrl: String? = null
    private var mLoadingView: LoadingVideoView? = null
    internal var mPath: CameraVideo? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps a background decode from delivering a bitmap into a detached view.
        mDisposable?.dispose()
        mUrlDisposable?.dispose()
    }


    private fun addTarget(fromDownload: Boolean) {
        if (fromDownload)
            return

        val targetView = ImageView(context)
        targetView.setBackgroundResource(R.mipmap.target)
        val targetLp = LayoutParams(dp2px(28F), dp2px(28F))
        targetLp.addRule(CENTER_IN_PARENT)
        addView(targetView, targetLp)
    }


    @SuppressLint("CheckResult")
    private fun fetchNetVideoBitmap(videoUrl: String, imageView: ImageView) {

        mUrlDisposable?.dispose()
        mUrlDisposable = Observable.create<Bitmap> { emitter: ObservableEmitter<Bitmap> ->
            val bitmap = fetchVideoBitmap(videoUrl)
            if (bitmap == null) {
                // A null frame ends the stream with an error, which the empty error handler below
                // ignores, so the cell stays blank.
                emitter.onError(Throwable("error"))
            } else {
                emitter.onNext(bitmap)
            }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                ImageUtils.loadImageFitCenterCrop(imageView, bitmap)
            }, {

            })

    }

    private fun fetchVideoBitmap(videoUrl: String): Bitmap? {
        var retriever: MediaMetadataRetriever? = null
        var b: Bitmap? = null
        try {
            retriever = MediaMetadataRetriever()
            // The empty header map selects the overload that takes a remote URL, and
            // getFrameAtTime with no time lets the retriever choose the frame.
            retriever.setDataSource(videoUrl, HashMap())
            b = retriever.getFrameAtTime()
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; in that case b stays null and the
            // caller emits an error.
            e.printStackTrace()
        } finally {
            retriever!!.release()
        }
        return b
    }

    fun setImagePath(path: CameraVideo, fromDownload: Boolean) {


        mPath = path

        // A "NULL" path clears the cell and its pending load, then adds only the marker.
        if (TextUtils.equals("NULL", path.path)) {
            mDisposable?.dispose()
            removeAllViews()
            addTarget(fromDownload)
            return
        }

        removeAllViews()
        mPicView = ImageView(context)
        val photoLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        photoLp.setMargins(dp2px(0.5F), dp2px(0.5F), dp2px(0.5F), dp2px(0.5F))
        addView(mPicView, photoLp)
        mPicView?.scaleType = ImageView.ScaleType.CENTER_CROP

        // Added after the picture so that the marker is drawn above it.
        addTarget(fromDownload)

        // The success handler reads the mPicView field when it runs, so a stale load left running
        // would draw into this new view; disposing first prevents that.
        mDisposable?.dispose()
        mDisposable = Observable.create<Bitmap> { emitter ->
            val bitmap: Bitmap? = fetchFirstFrame(path.path)
            if (bitmap != null) {
                emitter.onNext(bitmap)
            } else {
                emitter.onError(Throwable("error"))
            }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->

                ImageUtils.loadImageFitCenterCrop(mPicView, bitmap)
            }, {

            })

    }






    fun setImageUrl(url: String) {
        mUrl = url
        // An empty URL is stored, but the current views and loads are left untouched.
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        // Cancels any local-path load so that it cannot overwrite the remote frame.
        mDisposable?.dispose()
        removeAllViews()
        mPicView = ImageView(context)
        val photoLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        photoLp.setMargins(dp2px(0.5F), dp2px(0.5F), dp2px(0.5F), dp2px(0.5F))
        addView(mPicView, photoLp)
        mPicView?.scaleType = ImageView.ScaleType.CENTER_CROP
        fetchNetVideoBitmap(url, mPicView!!)
    }


    fun getMPicView(): ImageView? {
        return mPicView
    }



    fun getMUrl(): String? {
        return mUrl
    }



    // An unset path is replaced by a "NULL" placeholder, which marks an empty cell
    fun getMPath(): CameraVideo? {
        if (mPath == null) {
            mPath = CameraVideo()
            mPath!!.path = "NULL"
        }
        return mPath
    }



    fun setMPath(mPath: CameraVideo?) {
        this.mPath = mPath
    }


    fun setMUrl(mUrl: String?) {
        this.mUrl = mUrl
    }

    /**
     * Goes through getMPath, so asking an unset cell stores the "NULL" placeholder as a side
     * effect; returns true only for a non-empty path other than "NULL".
     */
    fun hasVideo(): Boolean {
        return getMPath()?.let {
            !TextUtils.isEmpty(it.path) && it.path != "NULL"
        } ?: false
    }


    fun showLoading(show: Boolean) {
        if (show) {
            // Only one loading view stays attached: each show replaces the old one and restarts at
            // "0%".
            if (mLoadingView != null)
                this.removeView(mLoadingView as View)
            mLoadingView = LoadingVideoView(context)
            val llp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            llp.addRule(CENTER_IN_PARENT)
            addView(mLoadingView as View, llp)

            mLoadingView?.showLoading()
            mLoadingView?.showProgress("0%")
        } else {
            // Hiding keeps the view attached, so showProgress can reuse it.
            mLoadingView?.hideLoading()
        }
    }

    fun showLoadingError(retryClick: () -> Unit) {
        // Reuses the current loading view, or creates and centres one if none is attached.
        if (mLoadingView?.parent == null) {
            mLoadingView = LoadingVideoView(context)
            val llp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            llp.addRule(CENTER_IN_PARENT)
            addView(mLoadingView as View, llp)
        }

        mLoadingView?.showError(retryClick)
    }

    fun showProgress(progressStr: String) {
        // Does nothing until a loading view has been created.
        mLoadingView?.showLoading()
        mLoadingView?.showProgress(progressStr)
    }


}
