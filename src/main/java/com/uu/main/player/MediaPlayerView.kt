/*
 * A ConstraintLayout that plays a video from a path or URL through a MediaPlayer drawing into the
 * inflated TextureView, and sizes that texture to the video's aspect. play() releases any old
 * player, builds a new one with its listeners and prepares it asynchronously. The prepared
 * callback sets isPrepared, which gates pause, start, seekTo, switch and the position, duration
 * and bitmap queries. The Surface comes from the TextureView callbacks and is handed to whichever
 * player exists, so play() may run before or after the texture is ready. Layout comes from the
 * player's size callback, per videoShowType, or from callers through setVideoSize.
 */
package com.uu.main.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.main.R
import com.uu.main.record.utils.logD
import com.uu.videoplayer.listener.OnCompletionListener
import com.uu.videoplayer.listener.OnErrorListener
import com.uu.videoplayer.listener.OnPreparedListener
import kotlinx.android.synthetic.main.view_media_player.view.*
import java.io.IOException

/**
 * The constructor takes a non-null AttributeSet, so the view is built from an XML layout; it also
 * serves as its own TextureView's surface listener.
 */
class MediaPlayerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), TextureView.SurfaceTextureListener {
    /**
     * Null after release() or stop() until the next play() creates a fresh player.
     */
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Width and height start at 1, so the ratio divisions in setVideoSize cannot divide by zero
     * before the first size callback.
     */
    private var videoWidth: Int = 1
    private var videoHeight: Int = 1
    /**
     * This view owns the Surface: it is released when the texture is destroyed and replaced when
     * the texture size changes.
     */
    private var mediaPlaySurface: Surface? = null
    /**
     * Becomes true only in the prepared callback; release() resets it.
     */
    private var isPrepared = false
    /**
     * 0 fits the video inside this view; any other value also caps the height and shrinks this
     * view to match.
     */
    private var videoShowType = 0
    private var onComplete: OnCompletionListener? = null
    private var onError: OnErrorListener? = null
    private var onPrepared: OnPreparedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_player, this, true)
    }

    /**
     * Does nothing while a player exists; play() calls release() first, so each play gets a new
     * player.
     */
    private fun initializeMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
            // A Surface from an earlier texture callback is attached now; otherwise
            // onSurfaceTextureAvailable attaches one later.
            mediaPlaySurface?.let {
                if (it.isValid) {
                    mMediaPlayer?.setSurface(mediaPlaySurface)
                }
            }
            mMediaPlayer?.setOnCompletionListener {
                onComplete?.onComplete()
            }
            mMediaPlayer?.setOnPreparedListener {
                // The flag is set before notifying, so the listener's own start() or seekTo()
                // calls pass the isPrepared check.
                isPrepared = true
                onPrepared?.onPrepared()
            }
            // Zero sizes are skipped, which keeps the divisions below from dividing by zero.
            mMediaPlayer?.setOnVideoSizeChangedListener { _, width, height ->
                if (width == 0 || height == 0) return@setOnVideoSizeChangedListener
                videoWidth = width
                videoHeight = height
                val layoutParams = textureView.layoutParams
                // Example for mode 0 in a 1080x1920 view: video 1920x1080 gives 1080x607
                // (1080*1080/1920); video 720x1280 gives height 1920 and width 1920*720/1280 =
                // 1080.
                if (videoShowType == 0) {
                    if (width > height) {
                        layoutParams.width = this.width
                        layoutParams.height = (layoutParams.width * height) / width
                    } else {
                        layoutParams.height = this.height
                        layoutParams.width = (layoutParams.height * width) / height
                    }
                } else {
                    // The video height is capped at 85% of the view width
                    val maxHeight = (this.width * 0.85f).toInt()
                    if (width > height) {
                        layoutParams.width = this.width
                        layoutParams.height = (layoutParams.width * height) / width
                    } else {
                        layoutParams.height = this.height
                        layoutParams.width = (layoutParams.height * width) / height
                    }
                    // Example: view 1080 wide and 1920 high gives maxHeight 918; a 720x1280 video
                    // first gets height 1920, then is cut to 918 with width 918*720/1280 = 516.
                    if (layoutParams.height > maxHeight) {
                        layoutParams.height = maxHeight
                        layoutParams.width = (layoutParams.height * width) / height
                    }
                    // The cast needs this view's own params to be ConstraintLayout.LayoutParams;
                    // the view's height then shrinks to the texture's.
                    val llParams = this.layoutParams as LayoutParams
                    llParams.height = layoutParams.height
                    this.layoutParams = llParams
                }
                textureView.layoutParams = layoutParams
            }
            // Listeners get only `what`; returning false makes MediaPlayer also call the
            // completion listener after an error.
            mMediaPlayer?.setOnErrorListener { _, what, extra ->
                onError?.onError(what)
                // Both codes are matched against the same constants, so either one can produce a
                // log line.
                for (code in intArrayOf(what, extra)) when (code) {
                    MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                        logD("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK")
                    }
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                        logD("MEDIA_ERROR_SERVER_DIED")
                    }
                    MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                        logD("MEDIA_ERROR_UNKNOWN")
                    }
                    MediaPlayer.MEDIA_ERROR_IO -> {
                        logD("MEDIA_ERROR_IO")
                    }
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        logD("MEDIA_ERROR_MALFORMED")
                    }
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        logD("MEDIA_ERROR_UNSUPPORTED")
                    }
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        logD("MEDIA_ERROR_TIMED_OUT")
                    }
                }
                false
            }
            mediaPlaySurface?.let {
                mMediaPlayer?.setSurface(it)
            }
        }
    }

    /**
     * Returns null until the video is prepared; width and height set the bitmap's size.
     */
    fun getBitmap(width: Int, height: Int): Bitmap? {
        if (!isPrepared) {
            return null
        }
        return textureView.getBitmap(width, height)
    }

    fun getCurrentPosition(): Int {
        if (!isPrepared) {
            return 0
        }
        return mMediaPlayer?.currentPosition ?: 0
    }

    fun getDuration(): Int {
        if (!isPrepared) {
            return 0
        }
        return mMediaPlayer?.duration ?: 0
    }

    /**
     * Not gated by isPrepared; the TextureView is looked up by id on each call.
     */
    fun getScreenShot(width: Int, height: Int): Bitmap? {
        val textureView: TextureView? = findViewById(R.id.textureView)
        return textureView?.getBitmap(width, height)
    }

    fun isPlaying(): Boolean {
        if (!isPrepared) {
            return false
        }
        return mMediaPlayer?.isPlaying ?: false
    }

    /**
     * Runs when this view is inflated from XML, after init has added the layout, so textureView
     * exists here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        textureView.surfaceTextureListener = this
    }

    /**
     * If no player exists yet, initializeMediaPlayer picks up this Surface later.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mediaPlaySurface = Surface(surface)
        mMediaPlayer?.setSurface(mediaPlaySurface)
    }

    /**
     * Until the texture is available again, new players get no Surface.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlaySurface?.release()
        mediaPlaySurface = null
        // With true, the TextureView releases the SurfaceTexture itself.
        return true
    }

    /**
     * The new Surface is attached before the old one is released, so the player is never left
     * holding a released Surface.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        val oldSurface = mediaPlaySurface
        mediaPlaySurface = Surface(surface)
        mMediaPlayer?.setSurface(mediaPlaySurface)
        oldSurface?.release()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun pause() {
        if (!isPrepared) {
            return
        }
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
        }
    }

    /**
     * A null or empty path is ignored; any current player is released first.
     */
    fun play(videoPath: String?) {
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        try {
            release()
            initializeMediaPlayer()
            mMediaPlayer?.let {
                // Only IOException is caught below; it is reported as MEDIA_ERROR_UNKNOWN.
                it.reset()
                it.setDataSource(videoPath)
                it.prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onError?.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
        }
    }

    /**
     * Clearing isPrepared first makes the gated queries return their defaults until the next
     * prepare.
     */
    fun release() {
        isPrepared = false
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Position is in milliseconds. Example: a 20000 ms clip on API 26 seeks with SEEK_CLOSEST.
     */
    fun seekTo(seekTo: Int) {
        if (!isPrepared) {
            return
        }
        // Duration is in milliseconds. Clips under 30 s seek to the exact frame on API 26+;
        // otherwise the default seek mode is used.
        if (getDuration() < 30 * 1000) {
            if (Build.VERSION.SDK_INT >= 26) {
                mMediaPlayer?.seekTo(seekTo.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mMediaPlayer?.seekTo(seekTo)
            }
        } else {
            mMediaPlayer?.seekTo(seekTo)
        }
    }

    fun setOnCompletionListener(onComplete: OnCompletionListener?) {
        this.onComplete = onComplete
    }

    fun setOnErrorListener(onError: OnErrorListener?) {
        this.onError = onError
    }

    fun setOnPreparedListener(onPrepared: OnPreparedListener) {
        this.onPrepared = onPrepared
    }

    /**
     * Read only when the next video size callback arrives.
     */
    fun setShowType(type: Int) {
        this.videoShowType = type
    }


    /**
     * Resizes this view to the w:h ratio using its current size, so it needs to run after layout.
     * Example: a 1080x1920 view with w=16, h=9 becomes 1080x607 (1080*9/16).
     */
    fun setVideoSize(isKeepRatio: Boolean, w: Float, h: Float) {
        val layoutParams: ConstraintLayout.LayoutParams = if (w > h) {
            val videoHeight = (this.width * h / w).toInt()
            LayoutParams(this.width, videoHeight)
        } else {
            val videoWidth = (this.height * w / h).toInt()
            LayoutParams(videoWidth, this.height)
        }
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        setLayoutParams(layoutParams)

        // Example: with a 720x1280 video, videoScale 0.5625 is below 16/9, so the texture gets
        // height 607 and width 607*720/1280 = 341.
        if (isKeepRatio) {
            // WRAP_CONTENT is replaced by explicit sizes in every branch below.
            val textureLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val videoScale = videoWidth * 1.0f / videoHeight
            val viewScale = w / h
            if (videoScale < viewScale) {
                textureLayoutParams.height = layoutParams.height
                textureLayoutParams.width = (textureLayoutParams.height * videoWidth) / videoHeight
            } else {
                if (videoWidth > videoHeight) {
                    textureLayoutParams.width = layoutParams.width
                    textureLayoutParams.height = (textureLayoutParams.width * videoHeight) / videoWidth
                } else {
                    textureLayoutParams.height = layoutParams.height
                    textureLayoutParams.width = (textureLayoutParams.height * videoWidth) / videoHeight
                }
            }
            textureLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            textureLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            textureLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            textureLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            textureView.layoutParams = textureLayoutParams
        } else {
            // Without keeping the ratio, the texture fills this view and stretches the video.
            val textureLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            textureLayoutParams.topToTop = LayoutParams.PARENT_ID
            textureLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
            textureLayoutParams.startToStart = LayoutParams.PARENT_ID
            textureLayoutParams.endToEnd = LayoutParams.PARENT_ID
            textureView.layoutParams = textureLayoutParams
        }
    }


    /**
     * The same gain goes to both channels; without a player the call has no effect.
     */
    fun setVolume(volume: Float) {
        mMediaPlayer?.setVolume(volume, volume)
    }

    fun start() {
        if (!isPrepared) {
            return
        }
        if (mMediaPlayer?.isPlaying == false) {
            mMediaPlayer?.start()
        }
    }

    /**
     * Unlike release(), isPrepared is left as is; the gated methods then fall back to their
     * defaults because the player is null.
     */
    fun stop() {
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Toggles between pause and start and returns the resulting playing state; returns false
     * before prepare.
     */
    fun switch(): Boolean {
        if (!isPrepared) {
            return false
        }
        mMediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            } else {
                it.start()
            }
        }
        return isPlaying()
    }
}
