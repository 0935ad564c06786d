/*
 * Plays a video path through a MediaPlayer onto the TextureView inflated into this
 * ConstraintLayout, and sizes that view to the video's aspect ratio. play() drops any previous
 * player, builds a new one with its callbacks and prepares it asynchronously. The prepared
 * callback sets isPrepared, which gates position, duration, frame grabs and playback control. The
 * SurfaceTextureListener callbacks keep mediaPlaySurface in step with the TextureView and hand it
 * to whichever player exists, so the surface and the player may appear in either order. Video size
 * callbacks and setVideoSize() both rewrite the TextureView's layout params.
 */
package com.uu.videoplayer.player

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
import com.uu.common.utils.LogCat
import com.uu.videoplayer.R
import com.uu.videoplayer.listener.OnCompletionListener
import com.uu.videoplayer.listener.OnErrorListener
import com.uu.videoplayer.listener.OnPreparedListener
import java.io.IOException

class MediaPlayerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), TextureView.SurfaceTextureListener {

    /**
     * 0 fits landscape video to this view's width and portrait video to its height. Any other
     * value does the same fit, then caps the height at 85% of the width and shrinks this view's
     * own height to match.
     */
    private var videoShowType = 0
    /**
     * Wraps the TextureView's SurfaceTexture; created and released only by the texture callbacks,
     * and null between destruction and the next available or updated event.
     */
    private var mediaPlaySurface: Surface? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var onPrepared: OnPreparedListener? = null
    private var onComplete: OnCompletionListener? = null
    private var onError: OnErrorListener? = null

    /**
     * Set only by the prepared callback and cleared by release(); guarded getters and controls
     * return 0, false or null, or do nothing, while it is false.
     */
    private var isPrepared = false
    /**
     * Last non-zero size reported by the player; starting at 1 keeps the divisions in setVideoSize
     * defined before any size arrives.
     */
    private var videoWidth = 1
    private var videoHeight = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_player, this, true)
    }

    /**
     *  初始化播放配置
     */
    private fun initializeMediaPlayer() {
        // play() calls release() first, so it always gets a freshly built player here.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
            // The texture may have become available before play(), so an existing surface is
            // attached now rather than waiting for another texture callback.
            if (mediaPlaySurface != null && mediaPlaySurface!!.isValid && mMediaPlayer != null) {
                mMediaPlayer!!.setSurface(mediaPlaySurface)
            }

            mMediaPlayer?.setOnCompletionListener {
                onComplete?.onComplete()
            }

            mMediaPlayer?.setOnPreparedListener {
                isPrepared = true
                onPrepared?.onPrepared()
            }

            // Zero sizes are skipped, so the stored size keeps the last real values and the
            // divisions below never divide by zero.
            mMediaPlayer?.setOnVideoSizeChangedListener { mp, width, height ->
                if (width == 0 || height == 0) return@setOnVideoSizeChangedListener
                videoWidth = width
                videoHeight = height
                // 设置视频宽高；
                val textureView = findViewById<TextureView>(R.id.textureView)
                val lp = textureView.layoutParams
                if (videoShowType == 0) {
                    // Example in mode 0: a 1920x1080 video in a 1080-wide view gets width 1080 and
                    // height 1080*1080/1920 = 607 after integer division.
                    if (width > height) {
                        lp.width = getWidth()
                        lp.height = height * lp.width / width
                    } else {
                        lp.height = getHeight()
                        lp.width = width * lp.height / height
                    }
                } else {
                    // 画面高度最多为控件宽度的 85%
                    val maxHeight = (getWidth() * 0.85f).toInt()
                    if (width > height) {
                        lp.width = getWidth()
                        lp.height = lp.width * height / width
                    } else {
                        lp.height = getHeight()
                        lp.width = lp.height * width / height
                    }
                    // Example: a view 1000 wide gives maxHeight 850; a 720x1280 video in a
                    // 1200-high view first gets 675x1200, then is clamped to 850 high and
                    // 850*720/1280 = 478 wide.
                    if (lp.height > maxHeight) {
                        // 需要裁剪视屏的宽和高
                        lp.height = maxHeight
                        lp.width = maxHeight * width / height
                    }
                    // The cast requires this view's own params to be ConstraintLayout params, so
                    // the parent must be a ConstraintLayout.
                    val tempParams: LayoutParams = getLayoutParams() as LayoutParams
                    tempParams.height = lp.height
                    layoutParams = tempParams
                }
                findViewById<TextureView>(R.id.textureView)!!.layoutParams = lp

            }
            mMediaPlayer?.setOnErrorListener{ mp, what, extra ->
                onError?.onError(what)
                for (code in intArrayOf(what, extra)) when (code) {
                    MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                        LogCat.d("MEDIA_ERROR_UNKNOWN");
                    }
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                        LogCat.d("MEDIA_ERROR_SERVER_DIED");
                    }
                    MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                        LogCat.d("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    }
                    MediaPlayer.MEDIA_ERROR_IO -> {
                        LogCat.d("MEDIA_ERROR_IO");
                    }
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        LogCat.d("MEDIA_ERROR_MALFORMED");
                    }
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        LogCat.d("MEDIA_ERROR_UNSUPPORTED");
                    }
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        LogCat.d("MEDIA_ERROR_TIMED_OUT");
                    }
                }

                // Returning false makes MediaPlayer also call the completion listener after the
                // error.
                return@setOnErrorListener false
            }
            if(mediaPlaySurface != null && mMediaPlayer != null)
                mMediaPlayer?.setSurface(mediaPlaySurface)
        }
    }

    /*** 获取当前位置 */
    fun getCurrentPosition(): Int {
        // Returns 0 while the player is still preparing instead of querying it.
        if(!isPrepared) return 0
        return if(mMediaPlayer != null) mMediaPlayer!!.currentPosition else 0
    }

    /*** 获取当前视频时长 */
    fun getDuration(): Int {
        if(!isPrepared) return 0
        return if(mMediaPlayer != null) mMediaPlayer!!.duration else 0
    }

    /**
     * /获取当前画面
     */
    fun getBitmap(width: Int, height: Int): Bitmap? {
        if(!isPrepared) return null
        return findViewById<TextureView>(R.id.textureView).getBitmap(width, height)
    }

    /**
     * /获取当前画面
     */
    fun getScreenShot(width: Int, height: Int): Bitmap? {
        // Unlike getBitmap, this skips the isPrepared check and returns whatever the TextureView
        // last showed, or null if it has no texture yet.
        return findViewById<TextureView>(R.id.textureView)?.getBitmap(width, height)
    }

    /**
     * / 是否在播放中
     */
    fun isPlaying():Boolean {
        if(!isPrepared) return false
        if(mMediaPlayer != null) return mMediaPlayer!!.isPlaying
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs when this view is inflated from XML, after init has added the
        // layout that holds the TextureView.
        findViewById<TextureView>(R.id.textureView).surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        surface?.apply {
            // Attaches the new surface to any existing player; if no player exists yet,
            // initializeMediaPlayer attaches it later.
            mediaPlaySurface = Surface(surface)
            mMediaPlayer?.setSurface(mediaPlaySurface)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        // Only the wrapper Surface is released; nulling it lets onSurfaceTextureUpdated or
        // onSurfaceTextureAvailable build a new one.
        if (mediaPlaySurface != null)
            mediaPlaySurface!!.release()
        mediaPlaySurface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
        surface?.apply {
            // The new surface is attached before the old one is released, so the player is not
            // left holding a released surface.
            val oldSurface = mediaPlaySurface
            mediaPlaySurface = Surface(surface)
            mMediaPlayer?.setSurface(mediaPlaySurface)
            oldSurface?.release()
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
        // A fallback for a missing surface; once one exists, every frame returns here at once.
        if (mediaPlaySurface != null) return
        surface?.apply {
            mediaPlaySurface = Surface(surface)
            mMediaPlayer?.setSurface(mediaPlaySurface)
        }
    }

    /**
     * /暂停
     */
    fun pause(){
        if(!isPrepared) return
        if(mMediaPlayer != null && mMediaPlayer!!.isPlaying)
            mMediaPlayer!!.pause()
    }

    /**
     * /开始播放视频
     * videoPath 播放地址
     */
    fun play(videoPath:String?){
        // Null or empty paths return early and leave current playback untouched.
        if(TextUtils.isEmpty(videoPath)) return
        try {
            // Order matters: release clears the old player and isPrepared, initializeMediaPlayer
            // builds the new player with its listeners and surface, and prepareAsync later fires
            // the prepared callback.
            release()
            initializeMediaPlayer()
            mMediaPlayer?.apply {
                reset()
                setDataSource(videoPath)
                prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException is caught and reported, as MEDIA_ERROR_UNKNOWN; other exceptions
            // reach the caller.
            onError?.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
        }
    }

    /**
     * / 释放
     */
    fun release(){
        // Guarded methods return defaults from here until the next prepared callback.
        isPrepared = false
        if(mMediaPlayer != null)
            mMediaPlayer!!.stop()
        if(mMediaPlayer != null)
            mMediaPlayer!!.release()
        mMediaPlayer = null
    }

    /**
     * /移动到某位置播放
     * seekTo 播放位置
     */
    fun seekTo(seekTo:Int){
        if(!isPrepared) return
        // 时长很短时定位到最近的关键帧
        if (getDuration() < 30 * 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer?.seekTo(seekTo.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
            } else {
                mMediaPlayer?.seekTo(seekTo)
            }
        } else {
            mMediaPlayer?.seekTo(seekTo)
        }
    }

    /**
     * / 播放完成监听
     */
    fun setOnCompletionListener(onComplete: OnCompletionListener?){
        this.onComplete = onComplete
    }

    /*** 错误监听 */
    fun setOnErrorListener(onError: OnErrorListener?){
        this.onError = onError
    }

    /*** 准备好的监听 */
    fun setOnPreparedListener(onPrepared: OnPreparedListener){
        this.onPrepared = onPrepared
    }

    /*** 设置 0 为等比例缩放模式   1为定比例缩放模式 */
    fun setShowType(type: Int) {
        // Takes effect only at the next video size callback; the current layout is not recomputed.
        videoShowType = type
    }

    /**
     * 设置相应的位置和大小
     *
     * @param isKeepRatio 是否保持比例
     * @param w           界面宽度
     * @param h           界面高度
     */
    fun setVideoSize(isKeepRatio: Boolean, w: Float, h: Float) {
        LogCat.e("setVideoSize....");
        val lp: LayoutParams
        // The container takes its full width when w is wider than h, otherwise its full height,
        // and scales the other side to w:h. Example: 1080 wide with w=1280, h=720 gives height
        // 1080*720/1280 = 607.
        if (w > h) {
            // 1280 * 720;
            // 1280 以宽度为基准   720/1280 height / width < surfaceHeight / surfaceWidth;
            // 720 以高度为基准    1280/720 width /height < surfaceWidth / surfaceHeight;
            val height = (getWidth() * h / w).toInt()
            lp = LayoutParams(getWidth(), height)
        } else {
            val width = (getHeight() * w / h).toInt()
            lp = LayoutParams(width, getHeight())
        }
        // Each side is constrained to the parent, so the view is centred in it.
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        setLayoutParams(lp)
        if (isKeepRatio) {
            val textureParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val videoWidth = videoWidth
            val videoHeight = videoHeight
            // A video narrower than w:h fits the container height. Example: 720x1280 in a 1280x720
            // box gives 0.5625 < 1.78, so its width becomes 720*lp.height/1280.
            if (videoWidth * 1.0f / videoHeight < w / h) {
                // 根据高度进行处理
                textureParams.height = lp.height
                textureParams.width = videoWidth * textureParams.height / videoHeight
            } else {
                // 根据宽度进行处理
                if (videoWidth > videoHeight) {
                    // 1280 * 720
                    textureParams.width = lp.width
                    // Example: a 1280x720 video in a container 1080 wide gets height 720*1080/1280
                    // = 607.
                    textureParams.height = videoHeight * textureParams.width / videoWidth
                } else {
                    // 720 * 1280
                    textureParams.height = lp.height
                    textureParams.width = videoWidth * textureParams.height / videoHeight
                }
            }

            textureParams.topToTop = LayoutParams.PARENT_ID
            textureParams.bottomToBottom = LayoutParams.PARENT_ID
            textureParams.startToStart = LayoutParams.PARENT_ID
            textureParams.endToEnd = LayoutParams.PARENT_ID

            findViewById<TextureView>(R.id.textureView)!!.setLayoutParams(textureParams)
        } else {
            // 全屏显示对应的比例
            val textureParams: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Filling the container stretches the picture to w:h whatever the video's own ratio.
            textureParams.topToTop = LayoutParams.PARENT_ID
            textureParams.bottomToBottom = LayoutParams.PARENT_ID
            textureParams.startToStart = LayoutParams.PARENT_ID
            textureParams.endToEnd = LayoutParams.PARENT_ID

            findViewById<TextureView>(R.id.textureView)!!.setLayoutParams(textureParams)
        }
    }

    /**
     * /开始
     */
    fun start() {
        if(!isPrepared) return
        if(mMediaPlayer != null && !mMediaPlayer!!.isPlaying)
            mMediaPlayer!!.start()
    }

    /**
     * /停止
     */
    fun stop() {
        // Leaves isPrepared unchanged; with mMediaPlayer null, the guarded controls then do
        // nothing or return 0 or false through their null checks.
        if(mMediaPlayer != null)
            mMediaPlayer!!.stop()
        if(mMediaPlayer != null)
            mMediaPlayer!!.release()
        mMediaPlayer = null
    }

    /**
     * /切换
     */
    fun switch_():Boolean {
        if(!isPrepared) return false
        // Inside apply, isPlaying, pause and start resolve to the MediaPlayer's own members, not
        // this view's wrappers.
        mMediaPlayer?.apply {
            if(isPlaying)
                pause()
            else
                start()
        }
        // Reads the state after the toggle through this view's isPlaying(), so true means playback
        // is now running.
        return isPlaying()
    }
}
