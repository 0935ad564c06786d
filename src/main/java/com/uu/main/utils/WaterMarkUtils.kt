/*
 * Builds a two-part watermark image (a drawable icon above an "@userName" text bitmap, both scaled
 * to the video width) and has a shared PLShortVideoEditor burn it into a video. init must run
 * first, because it creates the editor from an asset video copied to a temp file; without it every
 * editor call in addWaterMark is skipped and the callback never fires. addWaterMark mutes music,
 * starts playback, installs the save listener and watermark, then saves after a 200 ms timer.
 * release stops playback, cancels saving, restores sound and drops the editor so the next init
 * builds a new one.
 */
package com.uu.main.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting
import com.uu.common.base.BaseApplication
import com.uu.common.extension.getAppColor
import com.uu.common.extension.logE
import com.uu.common.utils.DisplayUtil
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.main.R
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * @des 添加水印的工具类
 */
object WaterMarkUtils {

    /**
     * Pending save timer; only one is kept, and an earlier one is disposed before a new one is
     * scheduled.
     */
    private var disposable: Disposable? = null
    /**
     * Created once by init and cleared by release; null means addWaterMark does nothing.
     */
    internal var mShortVideoEditor: PLShortVideoEditor? = null
    /**
     * Timestamp for progress throttling, where 0 means no window is open; it is shared across
     * runs.
     */
    internal var callbackInterval = 0L

    /**
     * Renders the text on a single line in a bitmap sized exactly to the StaticLayout.
     */
    private fun getWaterMarkBitmap(userName: String):Bitmap{
        val textPaint = TextPaint()
        textPaint.isAntiAlias=true
        textPaint.isFakeBoldText=true
        textPaint.color= getAppColor(R.color.cf3f3f3)
        textPaint.textSize = DisplayUtil.dp2px(BaseApplication.context,8f).toFloat()
        // Using the ceiling of the measured text width as the layout width keeps the text from
        // wrapping onto a second line.
        val staticWaterMark = StaticLayout("@$userName",textPaint,Math.ceil(textPaint.measureText("@$userName").toDouble()).toInt(),Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)
        val bitmap = Bitmap.createBitmap(staticWaterMark.width, staticWaterMark.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        staticWaterMark.draw(canvas)
        // Detaches the canvas so the returned bitmap is no longer tied to it.
        canvas.setBitmap(null)
        return bitmap
    }


    /**
     * Calls back on success with the file name reported by the editor, or fails on a save error;
     * progress is throttled.
     */
    fun addWaterMark(glSurface: GLSurfaceView, userName: String, input: String, output: String, callback: OnWaterMarkExecListener){
        val userNameBitmap = getWaterMarkBitmap(userName) ?: run { callback.onFail();return }
        val mediaFile = PLMediaFile(input)
        logE("waterMarket -> 视频大小 -> ${mediaFile.videoWidth}  x  ${mediaFile.videoHeight} ")
        val videoWidth = mediaFile.videoWidth
        logE("waterMarket -> space -> $videoWidth ")

        //适配图标水印
        val icBitmap = BitmapFactory.decodeResource(glSurface.resources, R.drawable.ic_water)
        // The icon width is a fixed fraction of the video width, e.g. 720 px gives 86 px.
        val icWaterMarkWidth = videoWidth*0.119444445f
        // Keeps the icon aspect ratio, e.g. a 100x50 icon at 86 px wide becomes 43 px high.
        val icWaterMarkHeight = icBitmap.height * 1.0f / icBitmap.width * icWaterMarkWidth
        logE("waterMarket -> 水印图片 -> 原图片的大小  ${icBitmap.width}  x  ${icBitmap.height} ")
        logE("waterMarket -> 水印图片 -> 压缩后图片的大小  ${icWaterMarkWidth}  x  ${icWaterMarkHeight} ")
        val scaleIcBitmap = Bitmap.createScaledBitmap(icBitmap,icWaterMarkWidth.toInt(),icWaterMarkHeight.toInt(),true)
        icBitmap.recycle()

        //适配用户名水印
        val userNameWaterMarkHeight = 0.6111111f * icWaterMarkHeight
        // The width is scaled by the same ratio as the height, so the text keeps its proportions.
        val userNameWaterMarkWidth = userNameBitmap.width * 1.0f / userNameBitmap.height * userNameWaterMarkHeight
        logE("waterMarket -> 用户名 -> 原图片的大小  ${userNameBitmap.width}  x  ${userNameBitmap.height} ")
        logE("waterMarket -> 用户名 -> 压缩后图片的大小  ${userNameWaterMarkWidth}  x  ${userNameWaterMarkHeight} ")
        val scaleUserNameBitmap = Bitmap.createScaledBitmap(userNameBitmap,userNameWaterMarkWidth.toInt(),userNameWaterMarkHeight.toInt(),true)
        userNameBitmap.recycle()

        //生成最终水印
        val finalWidth = Math.max(scaleIcBitmap.width,scaleUserNameBitmap.width)
        val finalHeight = scaleIcBitmap.height+scaleUserNameBitmap.height
        logE("waterMarket -> 最终水印图 ->  ${finalWidth}  x  ${finalHeight} ")
        val waterMarkBitmap = Bitmap.createBitmap(finalWidth, finalHeight, scaleUserNameBitmap.config)
        val waterCanvas = Canvas(waterMarkBitmap)
        waterCanvas.drawBitmap(scaleIcBitmap,Matrix(), null)
        // The text is drawn at the float icon height, directly below the icon.
        waterCanvas.drawBitmap(scaleUserNameBitmap,0f,icWaterMarkHeight,null)
        scaleIcBitmap.recycle()
        scaleUserNameBitmap.recycle()

        val editSetting = PLVideoEditSetting().apply {
            sourceFilepath = input
            destFilepath = output
            isKeepOriginFile = true
        }
        // Points the existing editor at the new input and output paths.
        mShortVideoEditor?.setVideoEditSetting(editSetting)
        mediaFile.release()
        logE("水印 -> videoSize -> ${mediaFile.videoWidth}  x  ${mediaFile.videoHeight}")

        mShortVideoEditor?.startPlayback()

        val audioManager = glSurface.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Music stays muted while playback runs; the timer or release unmutes it.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)

        // Each terminal callback recycles waterMarkBitmap, so the bitmap must stay alive until
        // saving ends.
        mShortVideoEditor?.setVideoSaveListener(object : PLVideoSaveListener{
            override fun onSaveVideoSuccess(fileName: String?) {
                callback.onSuccess(fileName)
                waterMarkBitmap.recycle()
            }

            override fun onSaveVideoFailed(errorCode: Int) {
                callback.onFail()
                waterMarkBitmap.recycle()
            }

            override fun onProgressUpdate(percentage: Float) {
                    // The first call only opens a window; a later call at least 300 ms after it
                    // reports and closes the window. So calls at 0, 100 and 350 ms report once, at
                    // 350 ms.
                    if (callbackInterval == 0L){
                        callbackInterval = System.currentTimeMillis()
                    }else{
                        if ((System.currentTimeMillis()- callbackInterval) >= 300){
                            callbackInterval = 0L
                            callback.onProgress(percentage)
                            logE("onProgressUpdate...${percentage}")
                        }
                    }
            }

            override fun onSaveVideoCanceled() {
                waterMarkBitmap.recycle()
            }
        })

        val watermarkSetting = PLWatermarkSetting().apply {
            bitmap = waterMarkBitmap
            setPosition(0.03f,0.015f)
            alpha = 255
        }
        mShortVideoEditor?.setWatermark(watermarkSetting)

        // Any earlier pending save is dropped, so only the latest request saves.
        disposable?.dispose()
        // After 200 ms, starts the save, pauses playback and unmutes.
        disposable = RxUtils.timer(200L) {
            mShortVideoEditor?.save()
            mShortVideoEditor?.pausePlayback()
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * @des 拷贝assets中的文件到外部存储中
     */
    fun copyDataToSdcard(context: Context, fileName: String, outFile: File) {
        try {
            //以流的形式将存放在assets下的文件里的数据拷贝出来
            val inputStream = context.resources.assets.open(fileName)
            // The whole asset is read into a single buffer sized by available().
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            //创建一个输出流到SDCard来接收从assets下文件拷贝出来的数据
            val fos = FileOutputStream(outFile)
            //将数据写入到SDCard
            fos.write(buffer)
            fos.close()
        } catch (e: Exception) {
            // Errors are printed and not rethrown, so init continues even if the copy failed.
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun init(glSurface: GLSurfaceView){
        // This runs only once per editor; later calls keep the existing editor until release
        // clears it.
        if (mShortVideoEditor == null) {
            //拷贝assets文件中的视频到SDCard中
            val inputFile = MediaTools.createTempFile("water_input.mp4")
            copyDataToSdcard(glSurface.context, "water.mp4", inputFile)
            val editSetting = PLVideoEditSetting().apply {
                sourceFilepath =inputFile.absolutePath
                destFilepath =MediaTools.createTempFile("water_download.mp4").absolutePath
                isKeepOriginFile = true
            }
            // The editor is bound to the given GLSurfaceView, so addWaterMark should be used with
            // that same view.
            mShortVideoEditor = PLShortVideoEditor(glSurface, editSetting)
        }
    }

    fun pause(){
        mShortVideoEditor?.pausePlayback()
    }

    fun release(){
        mShortVideoEditor?.stopPlayback()
        mShortVideoEditor?.cancelSave()
        // While the timer is still undisposed, its unmute step may not have run, so sound is
        // restored here.
        if (disposable?.isDisposed == false) {
            (BaseApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
        disposable?.dispose()
        mShortVideoEditor = null
    }
    
    /**
     * Callbacks from the save listener: onSuccess or onFail ends a run; cancellation reports
     * nothing.
     */
    interface OnWaterMarkExecListener{
        fun onSuccess(path: String?)
        fun onFail()
        fun onProgress(progress: Float)
    }
}
