/*
 * Shows one of three modes inside a single ConstraintLayout: mode 0 runs a PLShortVideoRecorder
 * that records sections into a cache directory, mode 1 plays a chosen file in an XPlayer, and mode
 * 2 shows an empty placeholder. changeType switches between the modes. initCamera builds the
 * recorder, or recovers it from a PLDraftBox draft when draftTag names one, and then resumes it;
 * initVideoPlayer pauses or tears down the camera and fills in the video's duration. Recorder
 * callbacks arrive through PLRecordStateListener and are moved onto the UI thread with post, where
 * they keep mBreakPointInfoList in step with the recorded sections, save the draft and pass events
 * on to onCameraVideoListener. Duration, content path, draft saving, pause/resume and file
 * deletion all branch on currentType, which init and changeType set.
 */
package com.uu.main.widget.shortvideo

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BreakPointInfo
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.TimeTools
import com.uu.main.R
import com.uu.main.record.bean.CameraVideo
import com.uu.main.widget.XPlayer

import java.io.File
import java.util.LinkedList

import kotlin.io.deleteRecursively

/**
 * Built with the starting mode in type and an optional draft tag; init stores the tag before
 * calling changeType(type, false), so a type of 0 looks the draft up in the first initCamera.
 */
@OptIn(ExperimentalStdlibApi::class)
class CameraAndVideoView(context: Context, type:Int, draft:String? = null) : ConstraintLayout(context),
    PLRecordStateListener {
    /**
     * Host callbacks; the ones fired from recorder events are called inside post, so they run on
     * the UI thread.
     */
    var onCameraVideoListener: OnCameraVideoListener? = null
    /**
     * Mode selector: 0 camera, 1 video, 2 empty. The default of 2 is overwritten by init with the
     * constructor's type.
     */
    var currentType = 2
    /**
     * Cache directory for recorded sections; set from MediaTools for a fresh recorder or from the
     * draft's record setting, and used by deletion, the first-section lookup and getContentPath.
     */
    private var cameraDirPath: String?= null
    private var videoPath :String? = null//路径
    private var deleteDialog: CommonDialogFragment? = null
    private var microphoneSetting: PLMicrophoneSetting? = null  //音频
    private var mShortVideoRecorder: PLShortVideoRecorder? = null//相机
    private var mFlashEnabled = false
    /**
     * Key for PLDraftBox; while it is empty, initCamera and initVideoPlayer skip the draft lookup
     * and saveDraft passes the empty tag through.
     */
    var draftTag = ""
    /**
     * Start time of the concat progress throttle window; 0 means no window is open.
     */
    private var saveInterval = 0L //导出视频进度save间隔
    private var draftDuration = 0L
    /**
     * Concat output; starts as final.mp4 in the cache dir and is replaced by the file a successful
     * concat reports. getContentPath checks it first in camera mode.
     */
    private var cameraConcatPath:String? = null // 拼接时的out文件
    /**
     * One entry per recorded section holding its duration; isRecord, getDuration and the on-screen
     * time all derive from it, and the section callbacks append to it or drop its last entry.
     */
    val mBreakPointInfoList by lazy { LinkedList<BreakPointInfo>() }
    /**
     * Last filter chosen with setCameraFilter; resetFilter reapplies it.
     */
    var filterName = "normal"
        private set
    private var isFaceEnable = false
    private var isSourceVideo = false
    /**
     * Start time of the throttle window for onSectionRecording UI updates; 0 means no window is
     * open.
     */
    private var sectionInterval = 0L//拍摄的时间间隔记录
    /**
     * Player volume; init sets it to 1f, setVideoInfo and setVideoVolume change it, and
     * setVideoPlayerInfo pushes it to the player.
     */
    var volume = 0f
        private set

    /**
     * Wires the delete, full-screen, add-video and video-delete buttons; init calls it after
     * inflating, because findViewById needs the inflated layout.
     */
    private fun bindEvent(){
        findViewById<FrameLayout>(R.id.layoutDelete).setOnClickListener {
            // The confirm dialog is built once and reused; later taps show the same instance
            // again, and a tap is ignored when no AppCompatActivity can be found.
            if(deleteDialog ==null){
                val activity =ActivityUtils.findAppCompatActivity(context)
                deleteDialog = DialogUtils.showCommonDialog(
                    activity?.supportFragmentManager,
                    "确定删除上一段视频？",
                    context.getString(R.string.confirm),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            deleteDialog?.dismiss()
                            // Only asks the recorder to drop its last section; the list entry,
                            // draft and views are updated later in onSectionDecreased.
                            deleteLastSection()
                            logE("删除全部片段")
                        }
                    },
                    context.getString(R.string.cancel),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            deleteDialog?.dismiss()
                        }
                    },
                    true,
                    1
                )
            }else{
                val activity =ActivityUtils.findAppCompatActivity(context)?:return@setOnClickListener
                deleteDialog?.show(activity.supportFragmentManager, "dialog")
            }
        }
        findViewById<TextView>(R.id.btnFullScreen).setOnClickListener(object:OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onCameraVideoListener?.onFullScreenClick()
                // Resumes the recorder after the listener has handled the full-screen click.
                mShortVideoRecorder?.resume()
            }
        })
        findViewById<TextView>(R.id.btnAddVideo).setOnClickListener {
            onCameraVideoListener?.onAddVideo()
        }
        findViewById<FrameLayout>(R.id.tvDelete).setOnClickListener {
            onCameraVideoListener?.onDeleteVideo()
        }
    }

    private fun deleteLastSection(){
        //删除最后一段
        mShortVideoRecorder?.deleteLastSection()
    }

    /**
     * Always pauses the recorder and hides the camera layout. Only when isDestroyCamera is true
     * does it clear the section list and release the recorder, so the next initCamera builds a new
     * one.
     */
    private fun destroyCamera(isDestroyCamera:Boolean){
        mShortVideoRecorder?.pause()
        if(isDestroyCamera){
            mBreakPointInfoList.clear()
            mShortVideoRecorder?.destroy(false)
            mShortVideoRecorder = null
        }
        findViewById<ConstraintLayout>(R.id.layoutCamera).visibility = View.GONE
    }

    /**
     * videoPath is cleared before the player is released, so getContentPath in mode 1 returns
     * "NULL" afterwards.
     */
    private fun destroyVideo(){
        videoPath =null
        findViewById<ConstraintLayout>(R.id.layoutVideo).visibility = View.GONE
        findViewById<XPlayer>(R.id.player).release()
    }

    //Concat:合并
    @OptIn(ExperimentalStdlibApi::class)
    private fun exeConcat(progress:(Int)->Unit,complete:(String)->Unit,fail:()->Unit){
        // Reset so a window left open by an earlier run doesn't carry over. Every callback below
        // hands off to progress, complete or fail through post, so callers get them on the UI
        // thread.
        saveInterval = 0L
        mShortVideoRecorder?.concatSections(object: PLVideoSaveListener{
            override fun onSaveVideoCanceled() {
                post {
                    fail()
                }
            }

            override fun onSaveVideoFailed(errorCode: Int) {
                logE("onSaveVideoFailed..."+errorCode)
                post {
                    fail()
                }
            }

            override fun onSaveVideoSuccess(file: String?) {
                logE("onSaveVideoSuccess..."+file)
                post{
                    // A null or empty file name counts as a failure.
                    if(TextUtils.isEmpty(file)){
                        fail()
                    }else{
                        //重置的路径
                        cameraConcatPath = file
                        // The reported file replaces cameraConcatPath, so getContentPath returns
                        // it from now on.
                        complete(file!!)
                    }
                }
            }

            override fun onProgressUpdate(percent: Float) {
                // The first callback only records the time. A later callback at least 500 ms after
                // it posts the percentage and clears the stamp, so the callback after that starts
                // a new window. For example, percent 0.437 is posted as 43 through (0.437 *
                // 100).toInt().
                if(saveInterval == 0L){
                    saveInterval = System.currentTimeMillis()
                }else{
                    if(System.currentTimeMillis() - saveInterval >= 500){
                        saveInterval = 0L
                        post {
                            progress((percent * 100).toInt())
                        }
                    }
                }
            }
        })
    }


    /**
     * Shows an alert and returns null when the current content file is missing; otherwise it grabs
     * the frame at 0 ms and releases the PLMediaFile before converting the frame.
     */
    private fun getFirstFrame():Bitmap?{
        if(!isVideoPathAvailable()){
            AlertTools.alert("文件不可用或已被删除！")
            return null
        }
        val plMediaFile = PLMediaFile(videoPath)
        val videoFrameByTime = plMediaFile.getVideoFrameByTime(0, true)
        plMediaFile.release()
        return videoFrameByTime?.toBitmap()
    }

    /**
     * Enters camera mode. It stops the player, restores section durations from the draft when
     * draftTag matches one, and sets the duration and button visibility. It then creates a
     * recorder only if none exists and always resumes it. The list is restored before isRecord is
     * read, so a draft with sections shows the delete button and its time.
     */
    private fun initCamera(){
        logE("initCamera....")
        destroyVideo()
        findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layoutCamera).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnFullScreen).visibility = View.VISIBLE

        val draft = if(!TextUtils.isEmpty(draftTag)) PLDraftBox.getInstance(context).getDraftByTag(draftTag) else null
        if(draft!=null){
            logD("草稿箱 -> 有草稿内容，还原断点时间...")
            val count = draft.sectionCount
            // Cleared first so that entering camera mode again does not double the restored
            // sections.
            mBreakPointInfoList.clear()
            if(count > 0){
                for(index in 0 until count){
                    val duration = draft.getSectionDuration(index)
                    draftDuration += duration
                    val point = BreakPointInfo(duration)
                    mBreakPointInfoList.add(point)
                }
            }
            if(isRecord()){
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.VISIBLE
            }else{
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.GONE
            }
        }

        if(isRecord()){
            findViewById<TextView>(R.id.btnAddVideo).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutCameraDuration).visibility = View.VISIBLE
            var total = getDuration()
            // Caps the shown time at 10*60*1000 = 600000 ms; a restored total of 650000 ms is
            // displayed as 600000 ms.
            if(total> 10*60*1000L) total = 10*60*1000L
            findViewById<TextView>(R.id.tvCameraDuration).text = TimeTools.getFormatTimeShort(total)
        }else{
            findViewById<TextView>(R.id.btnAddVideo).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutCameraDuration).visibility = View.GONE
        }

        // An existing recorder is reused as it is, with its sections. The setup below runs only on
        // first entry, or after destroyCamera(true) has set the field to null.
        if(mShortVideoRecorder == null ){
            mShortVideoRecorder = PLShortVideoRecorder() //主相机
            if(draft == null){//不是草稿
                logD("草稿箱 -> 没草稿内容，新建...")
                // Fresh setup: front camera with a 4:3 720p preview, 1088P encoding at 3*1024*1000
                // = 3072000 bps and 25 fps, hardware audio encoding, beauty on, and a 10-minute
                // cap.
                val cameraSetting = PLCameraSetting()
                cameraSetting.cameraId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT//前置摄像头
                cameraSetting.cameraPreviewSizeRatio = PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3
                cameraSetting.cameraPreviewSizeLevel = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P

                // Kept in a field so changeAudioInput can change its source later; the draft
                // branch does not assign it.
                microphoneSetting = PLMicrophoneSetting()
                microphoneSetting?.setPtsOptimizeEnabled(true)
                microphoneSetting?.setNSEnabled(true)
                microphoneSetting?.setAECEnabled(true)

                //视频编码配置
                val videoEncodeSetting =PLVideoEncodeSetting(context)
                videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_1088P_1)
                videoEncodeSetting.setEncodingBitrate(3 * 1024 * 1000)
                videoEncodeSetting.setEncodingFps(25)

                //音频编码配置
                val audioEncodeSetting = PLAudioEncodeSetting()
                audioEncodeSetting.setHWCodecEnabled(true)

                //美颜配置
                val beautySetting = PLFaceBeautySetting(1.0f, 0.5f, 0.5f)
                beautySetting.setEnable(true)

                //录制模式配置
                val recordSetting = PLRecordSetting()
                recordSetting.setDisplayMode(PLDisplayMode.FULL) //录制大小
                recordSetting.setMaxRecordDuration(10*60*1000L);
                // The cache dir is chosen only once; a path that is already set is kept.
                if(TextUtils.isEmpty(cameraDirPath)){
                    cameraDirPath = MediaTools.cameraRecordDirPath
                }
                logE("cameraDirPath -> "+cameraDirPath)
                recordSetting.setVideoCacheDir(cameraDirPath)
                // final.mp4 in the cache dir serves as the concat output until a concat reports a
                // different file.
                cameraConcatPath = cameraDirPath + "/final.mp4"
                recordSetting.setVideoFilepath(cameraConcatPath)
                mShortVideoRecorder?.prepare(
                    findViewById(R.id.glSurface),
                    cameraSetting,
                    microphoneSetting,
                    videoEncodeSetting,
                    audioEncodeSetting,
                    beautySetting,
                    recordSetting
                )
            }else{
                // The draft branch takes both paths from the draft's record setting, so
                // getContentPath and deleteFile look where the draft stored its sections.
                cameraDirPath = draft.recordSetting.videoCacheDir?.absolutePath
                cameraConcatPath = draft.recordSetting.videoFilepath //拼接时的out
                logD("草稿箱 -> 从草稿中恢复拍摄..."+cameraDirPath)
                mShortVideoRecorder = PLShortVideoRecorder()
                mShortVideoRecorder?.recoverFromDraft(
                    findViewById(R.id.glSurface),
                    draft
                )
            }
            // The listener is attached in both branches; its section callbacks keep
            // mBreakPointInfoList in step.
            mShortVideoRecorder?.setRecordStateListener(this)
        }
        // Runs on every initCamera, including when the recorder was reused.
        mShortVideoRecorder?.resume()
    }

    /**
     * Placeholder mode: the video layout becomes INVISIBLE rather than GONE, so it still takes up
     * its space in the layout.
     */
    private fun initEmptyUI(){
        findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layoutCamera).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layoutVideo).visibility = View.INVISIBLE
    }

    /**
     * With isAutoChangeToVideo true, the recorder is only paused and kept, and the video delete
     * button is hidden. With false, the recorder is destroyed and the delete button shows unless
     * draftTag names a stored draft.
     */
    private fun initVideoPlayer(isAutoChangeToVideo:Boolean){
        findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
        destroyCamera(!isAutoChangeToVideo)
        findViewById<ConstraintLayout>(R.id.layoutVideo).visibility = View.VISIBLE
        if(isAutoChangeToVideo){
            findViewById<FrameLayout>(R.id.tvDelete).visibility = View.GONE
        } else{
            val draft = if(!TextUtils.isEmpty(draftTag)) PLDraftBox.getInstance(context).getDraftByTag(draftTag) else null
            if(draft != null){
                findViewById<FrameLayout>(R.id.tvDelete).visibility = View.GONE
            }else{
                findViewById<FrameLayout>(R.id.tvDelete).visibility = View.VISIBLE
            }
        }
        setVideoPlayerInfo()
    }

    /**
     * Applies the volume even when there is no path. Any error while reading the file shows 00:00,
     * and the finally block releases the PLMediaFile in both cases.
     */
    private fun setVideoPlayerInfo(){
        findViewById<XPlayer>(R.id.player).setVolume(volume)
        if(TextUtils.isEmpty(videoPath))return
        var plMediaFile: PLMediaFile? = null
        try {
            plMediaFile = PLMediaFile(videoPath)
            val duration = plMediaFile.getDurationMs()
            findViewById<TextView>(R.id.tvDuration).text = TimeTools.getFormatTimeShort(duration)
        }catch (e:Exception){
            e.printStackTrace()
            findViewById<TextView>(R.id.tvDuration).text = "00:00"
        }finally {
            plMediaFile?.release()
        }

    }

    /**
     * Only changes the source on the stored microphone setting; it returns early when no recorder
     * exists.
     */
    fun changeAudioInput(type:Int){
        if(mShortVideoRecorder==null)return
        microphoneSetting?.setAudioSource(type)
    }

    fun changeFullScreenStatus(isFullScreen:Boolean){
        if(isFullScreen){
            findViewById<TextView>(R.id.btnFullScreen).setBackgroundResource(R.drawable.ic_camera_exit_fullscreen)
        }else{
            findViewById<TextView>(R.id.btnFullScreen).setBackgroundResource(R.drawable.ic_camera_fullscreen)
        }
    }

    //纯拍摄 没有视频
    fun changeStartCameraUI(){
        // Acts only in camera mode, hiding the add, delete and full-screen buttons.
        if(currentType ==0){
            findViewById<TextView>(R.id.btnAddVideo).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.GONE
            findViewById<TextView>(R.id.btnFullScreen).visibility = View.GONE
        }
    }

    /**
     * Dispatches on the mode. In mode 1, true keeps the recorder; in mode 2, true destroys it,
     * because destroyCamera gets the flag inverted in mode 1 and as is in mode 2. Any other value
     * only sets currentType.
     */
    fun changeType(type:Int, isAutoChangeToVideo:Boolean = true){
        currentType = type
        when(type){
            0->initCamera() //切换到拍摄组件
            1->initVideoPlayer(isAutoChangeToVideo)
            2->{//空白界面
                destroyVideo()
                destroyCamera(isAutoChangeToVideo)
                initEmptyUI()
            }
        }
    }

    /**
     * Needs cameraDirPath to be set, because File(null) throws NullPointerException.
     */
    fun checkFileCreate(){
        val file = File(cameraDirPath)
        if(!file.exists()){
            file.mkdirs()
        }
    }
    /**
     * Calls fail synchronously when no output path is known; otherwise exeConcat delivers the
     * results later on the UI thread.
     */
    @ExperimentalStdlibApi
    fun concatSections(progress:(Int)->Unit,complete:(String)->Unit,fail:()->Unit){
        if (TextUtils.isEmpty(cameraConcatPath)){
            fail()
        }else{
            exeConcat(progress,complete,fail)
        }
    }

    /**
     * Removes the cache directory only when it exists and lists no entries; a null listing leaves
     * it in place.
     */
    fun deleteEmptyRecordDir(){
        if(TextUtils.isEmpty(cameraDirPath))return
        val file = File(cameraDirPath)
        if(file.exists() && file.isDirectory){
            val fileRecord = file.list()
            if(fileRecord!=null && fileRecord.isEmpty()){
                file.deleteRecursively()
            }
        }
    }

    /**
     * Camera mode removes the whole cache dir with its sections. Video mode deletes only a file
     * that is not the source video and is not the "NULL" marker. Mode 2 deletes nothing.
     */
    fun deleteFile(){
        if(currentType ==0){ //拍摄的删除作废了的文件夹 包括缓存
            if(TextUtils.isEmpty(cameraDirPath))return
            val file = File(cameraDirPath)
            if(file.exists()){
                logE("删除拍摄的片段和文件夹 -> "+file.deleteRecursively())
            }
        }else if(currentType ==1){//删除作废了的视频，导入的视频不删除
            if(isSourceVideo) return //原片不动！！
            if(TextUtils.isEmpty(videoPath) || videoPath=="NULL" ) return
            val file = File(videoPath)
            if(file.exists()){
                file.delete()
            }
        }
    }
    @OptIn(ExperimentalStdlibApi::class)
    fun destroy(isDestroyCamera:Boolean = true){
        val player = findViewById<XPlayer>(R.id.player)
        player?.release()
        mShortVideoRecorder?.pause()
        mShortVideoRecorder?.endSection()
        mShortVideoRecorder?.cancelConcat()
        mShortVideoRecorder?.destroy(false)
    }

    /**
     * Without flash support the flag is forced off and the recorder is not called.
     */
    fun flash(isOpen: Boolean) {
        if (!isFlashSupport()) {
            mFlashEnabled = false //不可用
            return
        }
        mFlashEnabled = isOpen
        mShortVideoRecorder?.setFlashEnabled(isOpen)
    }

    /**
     * Snapshot of the mode, the path from getContentPath ("NULL" when there is no content), the
     * source flag and the volume.
     */
    fun getCameraVideo():CameraVideo{
        val cameraVideo = CameraVideo()
        cameraVideo.type = currentType
        cameraVideo.path = getContentPath()
        cameraVideo.isSource = isSourceVideo
        cameraVideo.volume = volume
        return cameraVideo
    }

    /**
     * Resolves the content path for the current mode, with "NULL" as the no-content marker. Camera
     * mode checks in order: nothing recorded gives "NULL"; otherwise the concat output if it
     * exists as a file; otherwise the last entry listFiles returns from the cache dir. So sections
     * recorded without a concat, with no final.mp4 present, yield a section file.
     */
    fun getContentPath():String{
        val path ="NULL"
        return when(currentType){
            0->{
                if(!isRecord())return path //未录制返回Null
                if(TextUtils.isEmpty(cameraConcatPath)) return path
                val outFile = File(cameraConcatPath)
                if(outFile.exists() && outFile.isFile) return cameraConcatPath!!
                if(TextUtils.isEmpty(cameraDirPath)) return path
                val dirFile = File(cameraDirPath)
                if(!dirFile.exists() || !dirFile.isDirectory) return path //不存在或者不是文件夹
                val files = dirFile?.list()
                if (files == null || files!!.isEmpty()) return path
                val file = dirFile.listFiles()!!.lastOrNull()?:return path
                file.absolutePath
            }
            1->{ //视频
                videoPath?:return path
            }
            else->{ //没内容
                path
            }
        }
    }

    /**
     * Mode 0 sums the section list, so sections of 3000 ms and 4500 ms give 7500 ms. Mode 1 reads
     * the file's duration on every call. Mode 2 returns 0.
     */
    fun getDuration():Long{
        var duration = 0L
        if(currentType ==0){
            duration = mBreakPointInfoList.map { it.time }.sum()
        }else if(currentType==1){
            if(!TextUtils.isEmpty(videoPath)){
                val plMediaFile = PLMediaFile(videoPath)
                duration = plMediaFile.getDurationMs()
                plMediaFile.release()
            }
        }
        return duration
    }

    /**
     * Null until the recorder exists.
     */
    fun getFiltersList() = mShortVideoRecorder?.builtinFilterList?.toMutableList()

    /**
     * Returns the first entry that listFiles gives for the cache dir, or "NULL" when the dir is
     * unset, missing or empty.
     */
    fun getFirstSection():String{
        if(TextUtils.isEmpty(cameraDirPath)) return "NULL"
        val dir = File(cameraDirPath)
        return if(dir.exists() && dir.isDirectory){
            dir.listFiles()?.firstOrNull()?.absolutePath?:"NULL"
        }else{
            "NULL"
        }
    }

    //获取拍摄的视频
    fun getSectionFile() = cameraConcatPath

    fun getSectionsDir() = cameraDirPath

    /**
     * Sets draftTag and restores section durations without touching the recorder; an empty tag
     * returns early and leaves draftTag as it was. The list is cleared before refilling, so a
     * later initCamera with the same draft rebuilds it rather than doubling it.
     */
    fun initDraftInfo(tag:String?){
        logD("草稿箱 -> 先回复当前草稿内容 "+tag)
        if(TextUtils.isEmpty(tag)) return
        draftTag = tag!!
        val draft = if(!TextUtils.isEmpty(draftTag)) PLDraftBox.getInstance(context).getDraftByTag(draftTag) else null
        if(draft!=null) {
            logD("草稿箱 -> 有草稿内容，还原断点时间...")
            val count = draft.sectionCount
            mBreakPointInfoList.clear()
            if(count > 0){
                for(index in 0 until count){
                    val duration = draft.getSectionDuration(index)
                    draftDuration += duration
                    val point = BreakPointInfo(duration)
                    mBreakPointInfoList.add(point)
                }
            }
        }
    }

    fun isFaceBeautyEnable() = isFaceEnable

    /**
     * When flash isn't supported this returns false and, through also, resets mFlashEnabled to
     * false as well.
     */
    fun isFlashOpen()= if(isFlashSupport()) mFlashEnabled  else false.also { mFlashEnabled = it }  //闪关灯

    fun isFlashSupport() = mShortVideoRecorder?.isFlashSupport ?:false

    /**
     * True once the list holds at least one section; this drives the delete, add and duration
     * views.
     */
    fun isRecord() = mBreakPointInfoList.isNotEmpty()

    fun isSourceVideo() = isSourceVideo

    /**
     * Checks the path from getContentPath, so "NULL" and paths that are missing or not files all
     * count as unavailable.
     */
    fun isVideoPathAvailable():Boolean{
        val path = getContentPath()
        if(TextUtils.isEmpty(path) || path=="NULL") return false
        val file = File(path)
        return file.exists() && file.isFile
    }

    override fun onDurationTooShort() {
        logE("camera -> onDurationTooShort")
        post {
            AlertTools.alert("录制视频太短！")
        }
    }

    /**
     * Shows the alert and then runs the stop path. onRecordStopped posts again itself, so the UI
     * reset runs one message later.
     */
    override fun onError(id: Int) {
        logE("camera -> onError $id")
        post {
            AlertTools.alert("录制出错！")
            onRecordStopped()
        }
    }

    override fun onReady() {
        logE("camera -> onReady")
    }

    /**
     * Shares the same UI reset as a normal stop.
     */
    override fun onRecordCompleted() {
        onRecordStopped()
    }

    override fun onRecordStarted() {
        logE("camera -> onRecordStarted")
        post {
            findViewById<View>(R.id.startRecord).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutCameraDuration).visibility = View.VISIBLE
        }
    }

    /**
     * Restores the idle buttons: delete only while sections exist, full-screen always, and the
     * recording indicator hidden. The host is told last.
     */
    override fun onRecordStopped() {
        logE("camera -> onRecordStopped")
        post {
            if(isRecord()){
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.VISIBLE
            }else{
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.GONE
            }
            findViewById<View>(R.id.startRecord).visibility = View.GONE
            findViewById<TextView>(R.id.btnFullScreen).visibility = View.VISIBLE
            onCameraVideoListener?.onRecordStop()
        }
    }

    /**
     * The early return avoids posting when there is nothing to remove, and the check is repeated
     * inside post because the list may change before the post runs. After the last entry is
     * dropped, saveDraft either rewrites the draft or removes it once the list is empty. When no
     * sections remain, the duration view is swapped for the add button.
     */
    override fun onSectionDecreased(incDuration: Long, totalDuration: Long, sectionCount: Int) {
        if(mBreakPointInfoList.isEmpty()) return
        logE("camera -> onSectionDecreased")
        post {
           if(mBreakPointInfoList.isNotEmpty()){ //有片段就删除
               mBreakPointInfoList.removeLast()
           }
            saveDraft()
            val time = mBreakPointInfoList.map { it.time }.sum()
            findViewById<TextView>(R.id.tvCameraDuration).text = TimeTools.getFormatTimeShort(time)
            if(isRecord()){
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.VISIBLE
            }else{
                findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layoutCameraDuration).visibility = View.GONE
                findViewById<TextView>(R.id.btnAddVideo).visibility = View.VISIBLE
            }
            onCameraVideoListener?.onSectionDecreased()
        }
    }

    /**
     * The new section's duration is appended on the UI thread, inside post. saveDraft runs right
     * after, in the same post.
     */
    override fun onSectionIncreased(incDuration: Long, totalDuration: Long, sectionCount: Int) {
        logE("camera -> onSectionIncreased")
        post {
            val breakPointInfo = BreakPointInfo(incDuration)
            mBreakPointInfoList.add(breakPointInfo)
            saveDraft()
            // The host receives the same object that was just added to the list.
            onCameraVideoListener?.onSectionIncreased(breakPointInfo)
        }
    }

    /**
     * Caps the recording at 10 minutes (600000 ms). The cap uses totalDurationMs, which already
     * includes the finished sections. When the cap is reached, the current section is
     * ended and no progress is posted.
     */
    override fun onSectionRecording(sectionDurationMs: Long, totalDurationMs: Long, index: Int) {
        // Sum of the finished sections, taken before the throttle, so the displayed time is
        // finished sections plus the current one: 12000 ms finished plus 3500 ms in progress shows
        // 15500 ms.
        val allVideoSection = mBreakPointInfoList.map { it.time }.sum()
        if(totalDurationMs >= 10*60*1000){ //超出10分钟 停止录制
            stop()
            return
        }
        // Same pattern as the concat throttle: the first callback records the time, and a callback
        // at least 300 ms later posts the update and clears the stamp.
        if (sectionInterval == 0L) {  //与上次间隔大于300ms才再次刷新
            sectionInterval = System.currentTimeMillis()
        } else {
            if (System.currentTimeMillis() - sectionInterval >= 300) {
                logD("onSectionRecording...sectionDurationMs=${sectionDurationMs}, videoDurationMs=${totalDurationMs}")
                sectionInterval = 0L
                post {
                    findViewById<TextView>(R.id.tvCameraDuration).text =
                        TimeTools.getFormatTimeShort(allVideoSection + sectionDurationMs)
                    onCameraVideoListener?.onRecordProgress(sectionDurationMs,allVideoSection + sectionDurationMs)
                }
            }
        }
    }

    /**
     * Mode 2 does nothing.
     */
    fun pause(){
        if(currentType ==0){ //相机
            mShortVideoRecorder?.pause()
        }else if(currentType ==1){
            findViewById<XPlayer>(R.id.player)?.pause()
        }
    }

    fun removeDraft(){
    }

    /**
     * Reapplies the stored filterName to the current recorder; does nothing when there is no
     * recorder.
     */
    fun resetFilter(){
        mShortVideoRecorder?.setBuiltinFilter(filterName)
    }

    fun resume(){
        if(currentType ==0){ //相机
            mShortVideoRecorder?.resume()
        }else if(currentType ==1){
            findViewById<XPlayer>(R.id.player)?.resume()
        }
    }

    /**
     * Resumes the recorder whatever currentType is.
     */
    fun resumeVideoByCamera(){
        mShortVideoRecorder?.resume()
    }

    /**
     * In mode 0 with sections, it writes the recorder state under draftTag. Mode 0 without
     * sections and mode 2 remove the draft instead. Mode 1 leaves the draft untouched.
     */
    fun saveDraft(){
        if(currentType ==0){ //相机
            if(mBreakPointInfoList.isEmpty()){//没拍摄内容，删除草稿
                PLDraftBox.getInstance(context).removeDraftByTag(draftTag,true)
            }else{
                mShortVideoRecorder?.saveToDraftBox(draftTag)
            }
        }else if(currentType ==2){
            PLDraftBox.getInstance(context).removeDraftByTag(draftTag,true)
        }
    }

    /**
     * A request to show the button is ignored once any section has been recorded.
     */
    fun setAddVideoVisible(visible:Boolean){
        findViewById<TextView>(R.id.btnAddVideo).visibility = if(visible && !isRecord()) View.VISIBLE else View.GONE
    }

    /**
     * The name is stored even when no recorder exists, so resetFilter can apply it later.
     */
    fun setCameraFilter(filterName:String){
        this.filterName = filterName
        mShortVideoRecorder?.setBuiltinFilter(filterName)
    }

    /**
     * Builds a new setting with the same 1.0, 0.5, 0.5 values initCamera uses, changing only the
     * enable flag.
     */
    fun setFaceBeautyEnable(isEnable:Boolean){
        isFaceEnable = isEnable
        //美颜配置
        val beautySetting = PLFaceBeautySetting(1.0f, 0.5f, 0.5f)
        beautySetting.setEnable(isFaceEnable)
        mShortVideoRecorder?.updateFaceBeautySetting(beautySetting)
    }

    /**
     * Sets cameraConcatPath, which concatSections requires and getContentPath checks first in
     * camera mode.
     */
    fun setSectionsDir(path:String){
        cameraConcatPath = path
    }

    fun setSourceVideo(isSource:Boolean){
        isSourceVideo = isSource
    }

    /**
     * Reads the duration before starting playback, whereas setVideoPath starts playback first;
     * both use the new videoPath.
     */
    fun setVideoInfo(cameraVideo:CameraVideo){
        videoPath = cameraVideo.path
        volume = cameraVideo.volume
        isSourceVideo = cameraVideo.isSource
        setVideoPlayerInfo()
        findViewById<XPlayer>(R.id.player).play(videoPath)

    }

    fun setVideoPath(path:String){
        videoPath = path
        findViewById<XPlayer>(R.id.player).play(videoPath)
        setVideoPlayerInfo()
    }

    fun setVideoVolume(volume:Float){
        this.volume = volume
        findViewById<XPlayer>(R.id.player).setVolume(volume)
    }

    /**
     * Camera mode hides the add, delete and full-screen buttons and opens a section;
     * onRecordStopped shows full-screen again. Video mode seeks and plays only when seekTo is
     * below the player's duration, so a seek at or past the end does nothing.
     */
    fun start(seekTo: Long){
        if(currentType ==0){ //相机
            findViewById<TextView>(R.id.btnAddVideo).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layoutDelete).visibility = View.GONE
            findViewById<TextView>(R.id.btnFullScreen).visibility = View.GONE
            logE("camera -> 开始拍摄")
            mShortVideoRecorder?.beginSection()
        }else if(currentType ==1){
            if(seekTo < findViewById<XPlayer>(R.id.player)?.getDuration() ?:0L){
                findViewById<XPlayer>(R.id.player)?.seekTo(seekTo)
                findViewById<XPlayer>(R.id.player).start()
            }
        }
    }

    /**
     * Camera mode closes the open section, and video mode only pauses; mode 2 does nothing.
     */
    fun stop(){
        if(currentType ==0){ //相机
            mShortVideoRecorder?.endSection()
        }else if(currentType ==1){
            findViewById<XPlayer>(R.id.player)?.pause()
        }
    }

    fun switchCamera(){
        mShortVideoRecorder?.switchCamera()
    }

    /**
     * Host callbacks. Section, progress and stop events are delivered from inside post; the add,
     * delete and full-screen events come straight from the click handlers.
     */
    interface OnCameraVideoListener{
        //拍摄的片段和计时计算
        fun onSectionIncreased(info:BreakPointInfo)
        fun onSectionDecreased()
        fun onAddVideo()
        fun onDeleteVideo()
        fun onFullScreenClick()
        fun onRecordProgress(sectionDurationMs: Long, videoDurationMs: Long)
        fun onRecordStop()
    }

    /**
     * Order matters here: the layout is inflated before changeType and bindEvent look up views,
     * and draftTag is set before initCamera reads it.
     */
    init {
        inflate(context, R.layout.view_camera_and_video,this)
        currentType = type
        draft?.let {
            draftTag = it
        }
        changeType(type,false)
        bindEvent()
        isFaceEnable = true
        volume = 1f
    }

}
