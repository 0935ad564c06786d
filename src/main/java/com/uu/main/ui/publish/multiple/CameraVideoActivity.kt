/*
 * Runs a multi-cell recording screen. A grid from fetchRecordCellView is filled with one
 * CameraAndVideoView per cell: the live camera (type 0), a chosen video (type 1) or an empty slot
 * (type 2). The grid is built once fl has its size, either restored from a stored DraftBox or
 * built fresh, and a fresh build inserts a new draft row. Recording goes from the earphone prompt
 * through the countdown to startSections and ends in stopSections. Cell taps move the camera role,
 * joining recorded sections first. Most layout changes rewrite draftBox.multipleVideos and update
 * the Room row. The preview step checks every cell before opening the next screen.
 */
package com.uu.main.ui.publish.multiple

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BreakPointInfo
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.MultipleInfo
import com.uu.common.bean.event.CloseActivityEvent
import com.uu.common.bean.main.Tags
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.main.R
import com.uu.main.adapter.CountdownAdapter
import com.uu.main.adapter.FilterItemAdapter
import com.uu.main.dialog.CountdownDialog
import com.uu.main.dialog.ProgressDialogFragment
import com.uu.main.record.ChooseActivity
import com.uu.main.record.HeadsetPlugReceiver
import com.uu.main.record.MetronomeFragment
import com.uu.main.record.OnHeadsetPlugCallback
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.base.CellInnerViewRecord
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.bean.CellBean
import com.uu.main.record.bean.ChooseChange
import com.uu.main.record.fragment.EarphoneUseFragment
import com.uu.main.record.fragment.MicrophoneUseFragment
import com.uu.main.record.utils.SoundManager
import com.uu.main.record.utils.dp2px
import com.uu.main.record.utils.fetchRecordCellView
import com.uu.main.ui.publish.video.PublishVideoDetailActivity
import com.uu.main.viewmodel.CameraViewModel
import com.uu.main.widget.shortvideo.CameraAndVideoView
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.fragment_camera_video.*
import org.greenrobot.eventbus.Subscribe

//录制视频主界面
class CameraVideoActivity : BaseActivity(), View.OnClickListener {


    private val viewModel by lazy { getViewModel(CameraViewModel::class.java) }
    /**
     * The receiver only flips isInsertHeadSet. It is registered in initView and unregistered in
     * onDestroy, so it stays live for the whole activity.
     */
    private val headsetPlugReceiver by lazy {
        //耳机插拔监听
        HeadsetPlugReceiver(object : OnHeadsetPlugCallback {
            override fun headSetPlugIn() {
                isInsertHeadSet = true
            }

            override fun headSetPlugOut() {
                isInsertHeadSet = false
            }
        })
    }


    /**
     * showEarphoneUse reads this flag; while it is true the earphone prompt is skipped and
     * recording starts directly.
     */
    var isInsertHeadSet = false

    //相机
    private var cameraView: CameraAndVideoView? = null
    //选择布局信息
    private val chooseChange by lazy(DefaultChooseChange)
    /**
     * Holds the grid root view and its CellInnerViewRecord list. Most of the code treats child 0
     * of each record as the CameraAndVideoView placed there by initGridByDraft or initGridNoDraft.
     */
    private var cellBean: CellBean? = null

    //过滤器
    private var filtersView: RecyclerView? = null
    //倒计时
    private var countdownRecyclerView: RecyclerView? = null
    /**
     * Countdown length in seconds before recording starts. The countdown list can set it to 0, 3
     * or 10.
     */
    private var countdown = 3L
    /**
     * While this subscription is not disposed a countdown is running, and the preview button
     * ignores clicks.
     */
    private var countdownDisposable: Disposable? = null

    //音频源
    private var isShowMicShow = true
    /**
     * Audio input handed to cameraView.changeAudioInput. selectMicrophone sets it to 1 or 5.
     */
    private var audioSource = 1
    //弹窗
    private var countdownDialog: CountdownDialog? = null
    private var progressDialog: ProgressDialogFragment? = null

    //草稿ID
    private var draftBoxId = -1L
    /**
     * In-memory copy of the Room draft row. It is mutated in place and written back with
     * draftBoxDao().update.
     */
    private var draftBox: DraftBox? = null
    /**
     * Taken once per activity instance and used as the prefix of every draft tag, so cell 2 gets
     * draft_pre + "_2". Tags from one session share the prefix and differ only by cell index.
     */
    private val draft_pre = System.currentTimeMillis().toString()
    /**
     * Set true only when the grid was restored by initGridByDraft.
     */
    private var isFromDraftBox = false //当前是否是草稿箱进入
    /**
     * True for the non-band flow; only then are per-cell draft entries written at creation and the
     * draft kept on exit.
     */
    private var isUserDraft = false //当前是否是用户进入

    /**
     * 绑定事件
     */
    override fun bindEvent() {
        // Every button routes to onClick, which switches on the view id.
        super.bindEvent()
        back.setOnClickListener(this)
        btnFace.setOnClickListener(this)
        btnFlash.setOnClickListener(this)
        btnSwitch.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        chooseTv.setOnClickListener(this)
        btnCountdown.setOnClickListener(this)
        btnPlay.setOnClickListener(this)
        btnMetronome.setOnClickListener(this)
        btnFilter.setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.fragment_camera_video

    override fun shouldHideActionBar() = true

    override fun initView() {
        super.initView()
        // The launch intent and the shared chooseChange go to the view model; initGridNoDraft
        // later reads chooseChange.fId, cameraPos and paths.
        if (intent != null) {
            viewModel.initCamera(intent, chooseChange)
        }
        // Posted so that fl has been measured; fetchRecordCellView sizes the grid from fl.width
        // and fl.height.
        fl.post {
            initFlowGrid()
        }
        registerPlugReceiver()
    }

    /**
     * 初始化视频拼接界面
     */
    private fun initFlowGrid() {
        isUserDraft = intent?.getLongExtra("intent_bandId", 0L) ?: 0L <= 0L
        // Only the user flow can restore a draft: it needs a non-negative "draft" extra and a row
        // matching that id and the current uid. Every other case builds a fresh grid.
        if (isUserDraft) { //分发端, 非乐队
            draftBoxId = intent?.getLongExtra("draft", -1) ?: -1
            if (draftBoxId >= 0) { //来自草稿箱
                // The query runs directly on the calling thread. A null result, for example a row
                // of another uid, falls back to a fresh grid.
                draftBox = RoomDatabaseUtils.getInstance().draftBoxDao().query(draftBoxId, LoginUtils.getUid())
                if (draftBox != null) {
                    initGridByDraft()
                } else {
                    initGridNoDraft()
                }
            } else {
                initGridNoDraft()
            }
        } else { //乐队端, 没有草稿箱管理
            initGridNoDraft()
        }
    }

    /**
     * Restores the grid from draftBox. It runs on entry and again after a layout is chosen in
     * onActivityResult. Stored entries are copied into chooseChange.paths, the row is marked
     * isShow 0 with a new date, and each cell is rebuilt from its stored type, tag, filter and
     * video path.
     */
    private fun initGridByDraft(){
        draftBox?.run {
            chooseChange.fId = fid
            val cameraVideos = arrayListOf<CameraVideo>()
            val info = draftBox?.multipleVideos
            var position = 0
            info?.forEachIndexed { index, multipleInfo ->
                if (multipleInfo.type == 0) {
                    position = index
                }
                val cameraVideo = CameraVideo()
                cameraVideo.filter = multipleInfo.filter
                cameraVideo.path = multipleInfo.videoPath
                cameraVideo.isSource = multipleInfo.isSource
                cameraVideos.add(cameraVideo)
            }
            // position stays 0 when no entry has type 0; when several do, the last one wins
            // because the loop keeps overwriting it.
            chooseChange.cameraPos = position
            chooseChange.paths = cameraVideos

            isShow = 0
            date = System.currentTimeMillis()
            // The row update is synchronous, so its isShow and date are stored before the views
            // are built.
            RoomDatabaseUtils.getInstance().draftBoxDao().update(draftBox)
        }
        isFromDraftBox = true
        logD("草稿箱 -> 还原上次状态...")
        // The double-bang throws if draftBox or its fid is null; the layout is chosen from the
        // stored fid.
        cellBean = fetchRecordCellView(this, fl.width, fl.height, draftBox?.fid!!)
        // Clearing fl removes the old grid, so a second call from onActivityResult replaces rather
        // than stacks views.
        fl.removeAllViews()
        val flParam = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        flParam.gravity = Gravity.CENTER
        fl.addView(cellBean?.view, flParam)
        logE("布局 -> 开始填充布局")
        // 开始填充数据
        cellBean?.list?.forEachIndexed { index, record ->
            val info = draftBox?.multipleVideos?.get(index)
            // Entry index must match cell index. The stored list needs at least as many entries as
            // the layout has cells, because get(index) is used.
            val view = when (info?.type) {
                0 -> {
                    logD("草稿箱 -> 准备还原摄像头...")
                    // A camera cell reuses its stored tag and filter; with no stored filter it
                    // falls back to "normal".
                    cameraView = CameraAndVideoView(this, 0, info!!.tag)
                    cameraView?.setCameraFilter(info?.filter ?: "normal")
                    // The section progress bar follows the camera's break points, so restored
                    // sections show as segments.
                    sectionProgressBar.bindBreakPoint(cameraView?.mBreakPointInfoList)
                    cameraView
                }
                1 -> {
                    val cameraVideo = CameraVideo()
                    cameraVideo.path = info!!.videoPath
                    cameraVideo.isSource = info.isSource
                    val video = CameraAndVideoView(this, 1, info.tag)
                    video.setVideoInfo(cameraVideo)
                    // initDraftInfo receives the stored tag for the video cell; what it loads from
                    // it is left to CameraAndVideoView.
                    video.initDraftInfo(info.tag)
                    video
                }
                else -> {
                    // Any other type, including a null entry type, becomes an empty cell that
                    // keeps the stored tag.
                    CameraAndVideoView(this, 2, info?.tag)
                }
            }
            // Each cell gets both the view callbacks and the tap handler, matching
            // initGridNoDraft.
            bindCameraVideoListener(view)
            initCellInnerViewClickListener(record)
            val param = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            record.addView(view, param)
        }
    }

    /**
     * Builds a grid with a brand-new DraftBox (isShow 0 for users, 3 for bands). For example, with
     * cameraPos 1 and paths [video, any, "NULL"], cell 0 shows the video, cell 1 the camera and
     * cell 2 is empty.
     */
    private fun initGridNoDraft() {
        isFromDraftBox = false
        draftBox = DraftBox()
        draftBox!!.fid = chooseChange.fId
        draftBox!!.uid = LoginUtils.getUid()
        draftBox!!.isShow = if (isUserDraft) 0 else 3
        draftBox!!.date = System.currentTimeMillis()
        draftBox!!.multipleVideos = arrayListOf()

        logD("草稿箱 -> 初始化...")
        cellBean = fetchRecordCellView(this, fl.width, fl.height, chooseChange.fId)
        fl.removeAllViews()
        val flParam = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        flParam.gravity = Gravity.CENTER
        fl.addView(cellBean?.view, flParam)
        logE("布局 -> 开始填充布局")
        // 开始填充数据
        cellBean?.list?.forEachIndexed { index, record ->
            val view: CameraAndVideoView
            // 是否是摄像头 position
            if (index == chooseChange.cameraPos) {
                logE("布局 -> 填充摄像头")
                view = CameraAndVideoView(this, 0, draft_pre + "_" + index)
                cameraView = view
                cameraView?.resetFilter()
                sectionProgressBar.bindBreakPoint(cameraView?.mBreakPointInfoList)
            } else if (chooseChange.paths.isNullOrEmpty()) {
                view = CameraAndVideoView(this, 2, draft_pre + "_" + index)
            } else {
                // 获取到真实的Item
                val path = chooseChange.paths!![index]
                // "NULL" is the marker toChooseGridActivity writes for a cell without a usable
                // video, so such cells come back empty.
                if (path.path.isNullOrEmpty() || path.path == "NULL") {
                    logE("布局 -> 填充Empty")
                    view = CameraAndVideoView(this, 2, draft_pre + "_" + index)
                } else {
                    logE("布局 -> 填充Video")
                    view = CameraAndVideoView(this, 1, draft_pre + "_" + index)
                    view.setVideoInfo(path)
                }
            }
            bindCameraVideoListener(view)
            initCellInnerViewClickListener(record)
            val param = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            record.addView(view, param)
            //初始化草稿箱
            if (isUserDraft) {
                val info = MultipleInfo()
                info.filter = view.filterName
                info.type = view.currentType
                info.cameraPath = view.getSectionsDir()
                info.tag = draft_pre + "_" + index
                // A camera entry stores its section file and other cells their content path;
                // cameraPath keeps the sections directory in both cases.
                if (info.type == 0) {
                    info.videoPath = view.getSectionFile()
                } else {
                    info.videoPath = view.getContentPath()
                }
                info.isSource = view.isSourceVideo()
                draftBox?.multipleVideos?.add(info)
                logD("草稿箱 -> 新增摄像头item..." + info.tag)
            }
        }
        // draftBox was just assigned, so a row is always inserted here. The returned id becomes
        // _id and draftBoxId, which are passed on to the preview screens.
        if (draftBox != null){
            draftBoxId = RoomDatabaseUtils.getInstance().draftBoxDao().insert(draftBox!!)
            draftBox!!._id = draftBoxId
            logD("草稿箱 -> 新建草稿箱：$draftBoxId")
        }
    }

    /**
     * 初始化布局点击事件
     */
    private fun initCellInnerViewClickListener(cellInnerView: CellInnerViewRecord?) {
        // Taps are ignored while recording. Every other tap first closes the open bottom panel.
        cellInnerView?.setOnClickListener {
            if (isRecording()) {
                return@setOnClickListener
            }
            updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
            // A record without a child view has nothing to switch.
            if (cellInnerView.childCount <= 0) {
                return@setOnClickListener
            }
            val findView = cellInnerView.getChildAt(0) as CameraAndVideoView
            // A tap on the camera cell does nothing. A video cell (1) switches only when its
            // isRecord() is true, and any other type always switches to the camera.
            when (findView.currentType) {
                0 ->  // 当前是摄像头不处理点击事件
                    return@setOnClickListener
                //点击其他的空布局或者视频处理
                1 ->  // 判断是否正在录制
                    if (findView.isRecord()) { //摄像头变成视频或者空的布局
                        videoOrEmpty2Camera(findView)
                    }
                else -> videoOrEmpty2Camera(findView)
            }
        }
    }

    //添加摄像头监听
    private fun bindCameraVideoListener(view: CameraAndVideoView?) {
        // Connects one cell's callbacks to this screen. Section changes and deletions are saved to
        // the draft through resetDraftItem.
        view?.onCameraVideoListener = object : CameraAndVideoView.OnCameraVideoListener {
            //选择视频
            override fun onAddVideo() {
                AnalyseUtils.onEvent("mul_publish_local_upload")
                val intent = Intent(this@CameraVideoActivity, CameraVideoSelectActivity::class.java)
                // The result comes back in onActivityResult under REQUEST_CODE_CHANGE_VIDEO, which
                // puts the video into the current camera cell, not necessarily the cell that
                // asked.
                startActivityForResult(intent, REQUEST_CODE_CHANGE_VIDEO)
            }

            //全屏切换
            override fun onFullScreenClick() {
                // findCameraIndex gives -1 when no cell is a camera. fullScreen returns the
                // resulting state, which the cell shows.
                val index = findCameraIndex()
                val res = (cellBean?.view as BaseCellView?)?.fullScreen(index, view?.filterName ?: "normal") ?: false
                view?.changeFullScreenStatus(res)
            }

            //删除视频
            override fun onDeleteVideo() {
                showErrorDialog(
                        "是否删除当前视频？",
                        getString(R.string.confirm),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                if (isInvalid()) {
                                    return
                                }
                                // Leaves full screen before emptying this cell so the grid is
                                // shown in its normal layout.
                                exitFullScreen()
                                view?.changeType(2, true)
                                // paths is rebuilt from the cells' current content so it mirrors
                                // the grid; if paths is null, nothing is rebuilt.
                                chooseChange.paths?.clear()
                                cellBean?.list?.forEachIndexed { _, cell ->
                                    if (cell.childCount <= 0) {
                                        return@forEachIndexed
                                    }
                                    val v = cell.getChildAt(0) as CameraAndVideoView
                                    chooseChange.paths?.add(v.getCameraVideo())
                                }
                                resetDraftItem()
                                hideErrorDialog()
                            }
                        },
                        getString(R.string.cancel),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                if (isInvalid()) {
                                    return
                                }
                                hideErrorDialog()
                            }
                        },
                        2
                )
            }

            //录制停止
            override fun onRecordStop() {
                // Restores the idle controls; UI_DISPLAY_END_SECTIONS returns early if they are
                // already shown.
                updateUI(UI_DISPLAY_END_SECTIONS, false)
            }

            //删除最后一小段
            override fun onSectionDecreased() {
                // The progress bar drops its last segment, and the draft is rewritten to match.
                sectionProgressBar?.removeLastBreakPoint()
                resetDraftItem()
            }

            //录制进度
            override fun onRecordProgress(sectionDurationMs: Long, videoDurationMs: Long) {
                sectionProgressBar?.updateProgress(videoDurationMs)
            }

            //生成新的一小段
            override fun onSectionIncreased(info: BreakPointInfo) {
                sectionProgressBar?.updateBreakPoint(info)
                //更新草稿箱状态
                resetDraftItem()
            }
        }
    }

    /**
     * 注册耳机事件
     */
    private fun registerPlugReceiver() {
        // Both the plug event and the becoming-noisy broadcast reach the same receiver.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(headsetPlugReceiver, filter)
    }

    /**
     * 注销耳机事件
     */
    private fun unRegisterPlugReceiver() {
        unregisterReceiver(headsetPlugReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Permissions are checked on every resume; the result callback is empty.
        viewModel.checkAppPermission(this) {}
        // Every filled cell resumes its camera preview or video playback.
        resume()
    }

    private fun resume(){
        cellBean?.list?.forEachIndexed { _, cell ->
            if (cell.childCount <= 0) {
                return@forEachIndexed
            }
            val v = cell.getChildAt(0) as CameraAndVideoView
            v.resume()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // After the activity restarts, the view model resets the draft's show status.
        viewModel.resetDraftBoxShowStatus(draftBox)
    }

    override fun onBackPressed() {
        exeBack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> exeBack()
            //美颜
            R.id.btnFace -> {
                if (!isCameraAvailable()) {
                    return
                }
                // The state from before the toggle goes to updateUI, so true means beauty was on
                // and is now off, which shows the closed icon.
                val currentFaceState = cameraView?.isFaceBeautyEnable() ?: false
                cameraView?.setFaceBeautyEnable(!currentFaceState)
                updateUI(UI_DISPLAY_FACE_BEAUTY, currentFaceState)
            }
            //闪光灯
            R.id.btnFlash -> {
                if (!isCameraAvailable()) {
                    return
                }
                // Same pattern as face beauty: the old flash state picks the icon.
                val currentState = cameraView?.isFlashOpen() ?: false
                cameraView?.flash(!currentState)
                updateUI(UI_DISPLAY_FLASH, currentState)
            }
            //切换摄像头
            R.id.btnSwitch -> {
                if (!isCameraAvailable()) {
                    return
                }
                cameraView?.switchCamera()
                updateUI(UI_DISPLAY_SWITCH_CAMERA, false)
            }
            //预览操作
            R.id.btnNext -> {
                AnalyseUtils.onEvent("mul_publish_preview_button")
                if (isRecording()) {
                    return
                }
                // A running countdown blocks preview until it finishes or is disposed.
                if (countdownDisposable?.isDisposed == false) {
                    return
                }
                // If the camera cell holds recorded sections they are joined first;
                // toPreviewActivity runs after that succeeds.
                if (cameraView?.isRecord() == true) {
                    executeConcatSection()
                } else {
                    toPreviewActivity()
                }
            }
            //从已有本地选择视频
            R.id.chooseTv -> {
                if (isRecording()) {
                    return
                }
                toChooseGridActivity()
            }
            //倒计时
            R.id.btnCountdown -> {
                if (!isCameraAvailable()) {
                    return
                }
                updateUI(UI_DISPLAY_COUNTDOWN, true)
            }
            //开始,暂停,停止点击
            R.id.btnPlay -> {
                // Recording can start only if some cell is a camera. return@apply ends the scan at
                // the first one.
                var flag = false
                cellBean?.list?.apply {
                    forEachIndexed { _, cell ->
                        val other = cell.getChildAt(0) as CameraAndVideoView
                        if (other.currentType == 0) {
                            flag = true
                            return@apply
                        }
                    }
                }
                if (!flag) {
                    return
                }
                AnalyseUtils.onEvent("mul_publish_record_button")
                //耳麦选择
                showEarphoneUse {
                    if (isRecording()) {
                        stopSections()
                    } else {
                        // MAX_RECORD_DURATION is 10 * 60 * 1000 = 600000 ms, so recording cannot
                        // resume once the camera holds ten minutes.
                        if ((cameraView?.getDuration() ?: 0) >= MAX_RECORD_DURATION) {
                            AlertTools.alert("录制视频最长仅支持10分钟!")
                            return@showEarphoneUse
                        }
                        // Keeps the screen on for the session; stopSections turns it off again.
                        btnPlay.setKeepScreenOn(true)
                        cameraView?.changeStartCameraUI()
                        startCountdown { startSections() }
                    }
                }
            }
            //节拍器
            R.id.btnMetronome -> updateUI(UI_DISPLAY_METRONOME, false)
            //过滤器
            R.id.btnFilter -> {
                if (!isCameraAvailable()) {
                    return
                }
                updateUI(UI_DISPLAY_FILTER, false)
            }
        }
    }

    /**
     * Runs a per-tick callback and calls fn once the count is used up. With countdown 3, ticks 0,
     * 1, 2 show "3", "2", "1" with a pulse, and tick 3 starts recording. With countdown 0, the
     * first tick already fails it <= -1, so fn runs at once.
     */
    private fun startCountdown(fn:()->Unit) {
        // btnPlay stays unclickable until UI_DISPLAY_START_SECTIONS with true or
        // UI_DISPLAY_END_SECTIONS makes it clickable again.
        btnPlay.setClickable(false)
        updateUI(UI_DISPLAY_PRE_COUNTDOWN, false)
        //倒计时
        countdownDisposable = RxUtils.interval(0, countdown + 1, 0, 1000L) {
            if (it <= countdown - 1){
                tvCountdown.text = (countdown - it).toString()
                // 倒计时动画
                val set = AnimatorSet()
                set.playTogether(
                        ObjectAnimator.ofFloat(tvCountdown, "scaleX", 1f, 2f, 1f),
                        ObjectAnimator.ofFloat(tvCountdown, "scaleY", 1f, 2f, 1f)
                )
                set.interpolator = AccelerateDecelerateInterpolator()
                set.duration = 300L
                set.start()
                // Each visible tick keeps the countdown label on screen.
                updateUI(UI_DISPLAY_START_SECTIONS, false)
            } else {
                updateUI(UI_DISPLAY_START_SECTIONS, true)
                btnPlay.alpha = 1f
                // fn runs in the branch reached once it exceeds countdown - 1; for the multi-cell
                // flow that is startSections.
                fn?.invoke()
            }
        }
    }

    /**
     * 移除所有的悬浮控件
     */
    private fun removeAllClickRoot() {
        // Stores the metronome fragment's state in ivMetronome before removing it, so reopening it
        // restores the same settings. Then clickRoot is cleared, which also detaches the filter
        // and countdown lists.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val fragment = fm.findFragmentByTag("fragment_metronome")
        if (fragment != null) {
            if (fragment is MetronomeFragment) {
                ivMetronome.storeState(fragment.playing, fragment.fetchCurrentPai(), fragment.fetchCurrentNum())
            }
            ft.remove(fragment).commitAllowingStateLoss()
        }
        clickRoot.removeAllViews()
    }

    /**
     * 停止播放器拍,节拍器
     */
    private fun stopPlayPai() {
        // Stops the metronome fragment if it is shown, and the shared SoundManager playback in
        // every case.
        val fragment = supportFragmentManager.findFragmentByTag("fragment_metronome")
        if (fragment != null && fragment is MetronomeFragment) {
            fragment.stopPlaying()
        }
        SoundManager.stop()
    }

    /**
     * 阻断录制方法
     */
    private fun stopSections() {
        // Sound stops and the controls are restored first. Disposing the countdown means a stop
        // during the countdown also cancels the pending startSections.
        SoundManager.stop()
        updateUI(UI_DISPLAY_END_SECTIONS, false)
        countdownDisposable?.dispose()
        // Every filled cell is stopped, not only the camera, so videos halt together with the
        // recording.
        cellBean?.list?.forEachIndexed { index, cell ->
            if (cell.childCount <= 0) {
                return@forEachIndexed
            }
            (cell.getChildAt(0) as CameraAndVideoView).stop()
        }
        btnPlay.setKeepScreenOn(false)
    }

    /**
     * 开始录制
     */
    internal fun startSections() {
        // The metronome sound replays with the settings saved in ivMetronome. Every filled cell
        // then starts with the camera's already recorded duration, or 0 when there is no camera.
        btnPlay.startAnimation()
        SoundManager.play(ivMetronome.mPlaying, ivMetronome.mArr, ivMetronome.mNum)
        cellBean?.list?.forEachIndexed { _, cell ->
            if (cell.childCount <= 0) {
                return@forEachIndexed
            }
            val v = cell.getChildAt(0) as CameraAndVideoView
            v.start(cameraView?.getDuration() ?: 0)
        }
    }

    /**
     * 获取摄像头位置
     */
    private fun findCameraIndex(): Int {
        // Returns the index of the first cell whose view is type 0, or -1; cells without a child
        // are skipped.
        cellBean?.list?.forEachIndexed { i, cell ->
            if (cell.childCount <= 0) {
                return@forEachIndexed
            }
            val v = cell.getChildAt(0) as CameraAndVideoView
            if (v.currentType == 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Leaving the screen ends an active recording. Otherwise each cell is only paused and resumes
     * in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (isRecording()) {
            stopSections()
        } else {
            cellBean?.list?.forEachIndexed { _, cell ->
                if (cell.childCount <= 0) {
                    return@forEachIndexed
                }
                val v = cell.getChildAt(0) as CameraAndVideoView
                v.pause()
            }
        }
    }

    /**
     * The countdown dialog is dismissed before super.onDestroy. After it the countdown is
     * disposed, the headset receiver unregistered and the sound resources released.
     */
    override fun onDestroy() {
        countdownDialog?.dismiss()
        super.onDestroy()
        countdownDisposable?.dispose()
        unRegisterPlugReceiver()
        SoundManager.releaseSound()
    }

    /**
     * 返回点击
     */
    private fun exeBack() {
        // While recording, leaving is refused. Otherwise any cell with recorded sections or a
        // video triggers the confirm dialog, and an all-empty grid is cleaned up and closed
        // directly.
        if (isRecording()) {
            showRecordingDialog()
        } else {
            var isEmpty = true
            cellBean!!.list!!.forEachIndexed { _, cell ->
                if (cell.childCount <= 0) {
                    return@forEachIndexed
                }
                val v = cell.getChildAt(0) as CameraAndVideoView
                if (v.isRecord() || v.currentType == 1) {
                    isEmpty = false
                    // Returning here only skips to the next cell, but isEmpty is already false, so
                    // the outcome does not change.
                    return@forEachIndexed
                }
            }
            if (!isEmpty) {
                showDeleteRecordDialog()
            } else {
                // destroy(true) also tears down the camera; then the draft row, its SDK drafts and
                // the temporary files are removed.
                destroy(true)
                deleteDraftBoxAndFile()
                finish()
            }
        }
    }

    /**
     * 显示删除录制内容弹窗
     */
    private fun showDeleteRecordDialog() {
        // The cancel button comes first and the confirm button second, the reverse of the
        // delete-video dialog.
        showErrorDialog("作品尚未完成，确定退出？",
                getString(R.string.cancel),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (isInvalid()) {
                            return
                        }
                        hideErrorDialog()
                    }
                },
                getString(R.string.confirm),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (isInvalid()) {
                            return
                        }
                        hideErrorDialog()
                        countdownDialog?.dismiss()
                        countdownDisposable?.dispose()
                        // Cells are torn down without the camera flag before the draft is saved or
                        // deleted.
                        destroy(false)
                        // User drafts are kept as isShow 1 with a new date and written through
                        // RxUtils.doObservable; band sessions delete the draft and its files.
                        if (isUserDraft){
                            draftBox?.run {
                                logD("草稿箱 -> 退出保存草稿")
                                isShow = 1
                                date = System.currentTimeMillis()
                                val b = this
                                RxUtils.doObservable({
                                    RoomDatabaseUtils.getInstance().draftBoxDao().update(b)
                                    if (!it.isDisposed) {
                                        it.onNext(1)
                                    }
                                }, {}, {})
                                AlertTools.alert("作品已保存至草稿箱")
                            }
                        } else {
                            deleteDraftBoxAndFile()
                        }
                        // The download and open directories are cleared on both paths before
                        // finishing.
                        MediaTools.deleteDownloadPath()
                        MediaTools.deleteOpenDir()
                        finish()
                    }
                })
    }

    /**
     * 显示正在录制弹窗
     */
    private fun showRecordingDialog() {
        val ok = getString(R.string.known)
        // This dialog only informs; the user must stop recording before going back.
        showErrorDialog("正在拍摄中，无法退出！", ok, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                hideErrorDialog()
            }
        })
    }

    /**
     * 销毁录制内容
     */
    private fun destroy(isDestroyCamera: Boolean) {
        // Calls destroy on every filled cell; the flag is passed through unchanged.
        cellBean?.list?.forEachIndexed { _, cell ->
            if (cell.childCount <= 0) {
                return@forEachIndexed
            }
            val v = cell.getChildAt(0) as CameraAndVideoView? ?: return@forEachIndexed
            v.destroy(isDestroyCamera)
        }
    }

    /**
     * 销毁草稿箱+文件
     */
    private fun deleteDraftBoxAndFile(){
        // Each stored tag's PLDraftBox entry is removed together with its files, then the Room row
        // by _id, then the local section folders.
        draftBox?.run {
            multipleVideos?.forEach {
                PLDraftBox.getInstance(this@CameraVideoActivity).removeDraftByTag(it.tag, true)
            }
            RoomDatabaseUtils.getInstance().draftBoxDao().delete(_id)
        }
        deleteTempFile()
    }

    /**
     * 删除临时文件
     */
    private fun deleteTempFile() {
        // Runs after 100 ms and reads cellBean at that time. Each cell's section directory is
        // deleted, then the shared edit, download and open directories.
        RxUtils.timer(100){
            cellBean?.list?.forEachIndexed { _, cell ->
                if (cell.childCount <= 0) {
                    return@forEachIndexed
                }
                val v = cell.getChildAt(0) as CameraAndVideoView
                if (v.getSectionsDir().isNullOrEmpty()) {
                    return@forEachIndexed
                }
                val sectionDir = File(v.getSectionsDir()!!)
                if (sectionDir.exists()){
                    FileTools.deleteDir(sectionDir)
                }
            }
            MediaTools.deleteVideoEditDir()
            MediaTools.deleteDownloadPath()
            MediaTools.deleteOpenDir()
        }
    }

    /**
     * 合成片段后进入预览
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun executeConcatSection() {
        // Joins the camera's sections with a progress dialog and opens the preview when done. The
        // retry button on failure calls this method again, and cancel only hides the dialog.
        showProgressDialog()
        cameraView?.concatSections(
                //进度
                {
                    // Each callback first checks isInvalid() and drops late results once the
                    // screen is no longer usable.
                    if (isInvalid()) {
                        return@concatSections
                    }
                    progressDialog?.setProgress(it)
                },
                //完成
                {
                    if (isInvalid()) {
                        return@concatSections
                    }
                    hideProgressDialog()
                    toPreviewActivity()
                },
                //失败
                {
                    if (isInvalid()) {
                        return@concatSections
                    }
                    hideProgressDialog()
                    showErrorDialog("视频编辑出错了，请重试！", getString(R.string.cancel), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            if (isInvalid()) {
                                return
                            }
                            hideErrorDialog()
                        }
                    },
                            getString(R.string.retry),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    if (isInvalid()) {
                                        return
                                    }
                                    executeConcatSection()
                                }
                            })

                }
        )
    }

    /**
     * 合成片段,目前片段
     * 用在视频转换为摄像头,摄像头转视频中,进行合成操作
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun exeConcatSections(view: CameraAndVideoView) {
        // Joins the current camera's sections before moving the camera role to view. On success
        // the old camera cell becomes a video of the joined file, view becomes the camera, the
        // filter list selection and progress bar follow it, and the draft is rewritten. Retry
        // repeats the whole step for the same view.
        showProgressDialog()
        cameraView?.concatSections(
                {//合并进度
                    if (isInvalid()) {
                        return@concatSections
                    }
                    progressDialog?.setProgress(it)
                },
                //合并完成
                {
                    if (isInvalid()) {
                        return@concatSections
                    }
                    hideProgressDialog()
                    // it is the joined file path, given to the old camera cell once it has become
                    // a video cell.
                    cameraView?.changeType(1)
                    cameraView?.setVideoPath(it)
                    view.changeType(0)
                    view.resetFilter()
                    val filterName = view.filterName
                    (filtersView?.adapter as? FilterItemAdapter)?.apply {
                        // The filter list row whose name matches view's reset filter becomes
                        // selected, if that list was ever built.
                        data.forEachIndexed { index, pLBuiltinFilter ->
                            if (pLBuiltinFilter.name == filterName) {
                                selectedPos = index
                                notifyDataSetChanged()
                            }
                        }
                    }
                    // cameraView must be reassigned here so the camera buttons and later joins act
                    // on the new camera cell.
                    cameraView = view
                    sectionProgressBar.bindBreakPoint(cameraView?.mBreakPointInfoList)
                    //更新草稿箱状态
                    resetDraftItem()
                },
                //合并失败
                {
                    if (isInvalid()) {
                        return@concatSections
                    }
                    hideProgressDialog()
                    val error = getString(R.string.error_mix)
                    showErrorDialog(error,
                            getString(R.string.cancel),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    if (isInvalid()) {
                                        return
                                    }
                                    hideErrorDialog()
                                }
                            },
                            getString(R.string.retry),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    if (isInvalid()) {
                                        return
                                    }
                                    exeConcatSections(view)
                                }
                            })
                }
        )
    }

    /**
     * 更新草稿箱内容
     */
    internal fun resetDraftItem() {
        // Rebuilds multipleVideos from every cell in grid order and stores the row. It does
        // nothing when the list is null, which happens only if draftBox was never created.
        if (draftBox?.multipleVideos != null){
            logD("草稿箱 -> resetDraftItem更新")
            RxUtils.doObservable({
                draftBox?.fid = chooseChange.fId
                draftBox?.date = System.currentTimeMillis()
                draftBox?.multipleVideos?.clear()
                // Each record is assumed to hold a CameraAndVideoView at child 0, since there is
                // no child count check here.
                cellBean?.list?.forEachIndexed { _, cell ->
                    val view = cell.getChildAt(0) as CameraAndVideoView
                    // saveDraft runs before each cell's fields are read, so the stored entry
                    // reflects that call.
                    view.saveDraft()
                    val info = MultipleInfo()
                    info.filter = view.filterName
                    info.type = view.currentType
                    info.tag = view.draftTag
                    info.videoPath = view.getContentPath()
                    info.isSource = view.isSourceVideo()
                    info.cameraPath = view.getSectionsDir() //用于草稿箱摄像头状态储存
                    draftBox?.multipleVideos?.add(info)
                }
                logD("草稿箱 -> 更新草稿箱内容...")
                RoomDatabaseUtils.getInstance().draftBoxDao().update(draftBox)
                if (!it.isDisposed) {
                    it.onNext(1)
                }
            }, {  }, { })
        }
    }

    /**
     * 是否正在录制
     */
    private fun isRecording(): Boolean {
        // Recording is inferred from whether btnCountdown is visible, not from the camera, so the
        // visibility changes made in updateUI decide what counts as recording.
        return btnCountdown.visibility != View.VISIBLE
    }

    /**
     * 摄像头是否可用
     */
    private fun isCameraAvailable(): Boolean {
        // cameraView becomes null after a chosen video replaces the camera cell, which disables
        // the camera buttons until a cell is switched back.
        return cameraView != null
    }


    //隐藏进度弹窗
    private fun hideProgressDialog() {
        // The fragment is removed with state loss allowed, but the instance is kept and reused by
        // showProgressDialog.
        if (progressDialog != null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.remove(progressDialog!!)
            beginTransaction.commitAllowingStateLoss()
        }
    }

    //显示进度弹窗
    private fun showProgressDialog() {
        // Any loading dialog is replaced, and the progress restarts at 0 before each join.
        if (isInvalid()) {
            return
        }
        dismissLoadingDialog()
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance()
        }
        progressDialog?.setProgress(0)
        progressDialog?.show(supportFragmentManager, "activity_progress_dialog")
    }

    /**
     * Any CloseActivityEvent delivered to this subscriber finishes the screen.
     */
    @Subscribe
    fun onReceiveCloseEvent(event: CloseActivityEvent) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logE("onActivityResult -> $requestCode,  $resultCode")
        // A result without data is ignored for both request codes.
        if (null == data) {
            return
        }
        when(requestCode){
            // 选择布局页面返回
            REQUEST_CODE -> {
                // A new layout is applied only if both the returned paths and the current paths
                // are non-empty.
                val ch =
                    data.getParcelableExtra<ChooseChange>("choose_change")
                        ?: return
                if (ch.paths.isNullOrEmpty() || chooseChange.paths.isNullOrEmpty()) {
                    return
                }
                draftBox?.fid = ch.fId
                draftBox?.date = System.currentTimeMillis()
                // For example, going from 4 cells to 2 sets cells 2 and 3 to empty, saves them,
                // and cuts the list to 2. Going from 2 to 4 keeps cells 0 and 1 and creates fresh
                // empty views for indices 2 and 3.
                val oldSize = cellBean?.list?.size ?: 0
                val newSize = ch.paths!!.size
                //取消掉多余的布局
                if (oldSize > newSize) {
                    for (i in newSize until oldSize) {
                        val view = cellBean?.list?.get(i)?.getChildAt(0) as CameraAndVideoView
                        view.currentType = 2
                        view.saveDraft()
                    }
                    // take returns a new list that is cast back to ArrayList and stored in
                    // cellBean.
                    cellBean?.list = cellBean?.list?.take(newSize) as ArrayList<CellInnerViewRecord>
                }
                //更新草稿箱
                draftBox?.multipleVideos?.clear()
                // Draft entries are written for the new cell count. Indices past the old size use
                // unattached empty views only to produce tags and default fields.
                ch.paths!!.forEachIndexed { index, _ ->
                    val view: CameraAndVideoView
                    if (index < oldSize){
                        view = cellBean?.list?.get(index)?.getChildAt(0) as CameraAndVideoView
                    } else {
                        view = CameraAndVideoView(this, 2, draft_pre + "_" + index)
                    }
                    view.saveDraft()
                    val info = MultipleInfo()
                    info.filter = view.filterName
                    info.type = view.currentType
                    info.tag = view.draftTag
                    info.videoPath = view.getContentPath()
                    info.isSource = view.isSourceVideo()
                    info.cameraPath = view.getSectionsDir() //用于草稿箱摄像头状态储存
                    draftBox?.multipleVideos?.add(info)
                }
                logD("草稿箱 -> 更新草稿箱内容...")
                // The update is synchronous; initGridByDraft then rebuilds the grid from this list
                // under the new fid.
                RoomDatabaseUtils.getInstance().draftBoxDao().update(draftBox)
                //按草稿箱重新填充布局
                initGridByDraft()
            }
            // 重选视频
            REQUEST_CODE_CHANGE_VIDEO -> {
                // The chosen video goes into the current camera cell, which becomes type 1 with
                // the returned path, volume and source flag.
                val ch = data.getParcelableExtra<CameraVideo>("path") ?: return
                cellBean?.list?.forEachIndexed { _, cell ->
                    val other = cell.getChildAt(0) as CameraAndVideoView
                    if (other == this.cameraView) {
                        other.changeType(1, false)
                        other.setVideoPath(ch.path)
                        other.setVideoVolume(ch.volume)
                        other.setSourceVideo(ch.isSource)
                    }
                }
                // After this no cell is a camera, so btnPlay does nothing until a cell tap turns
                // one back into a camera.
                cameraView = null
                // paths is rebuilt from every filled cell, so it mirrors the grid just as after a
                // video is deleted.
                if (chooseChange.paths.isNullOrEmpty()) {
                    chooseChange.paths = arrayListOf()
                } else {
                    chooseChange.paths?.clear()
                }
                cellBean?.apply {
                    list?.forEachIndexed { _, cell ->
                        if (cell.childCount <= 0) {
                            return@forEachIndexed
                        }
                        val v = cell.getChildAt(0) as CameraAndVideoView
                        chooseChange.paths?.add(v.getCameraVideo())
                    }
                }
                //更新草稿箱内容
                resetDraftItem()
            }
        }
    }

    //显示过滤列表
    private fun initFilterList(list: MutableList<PLBuiltinFilter>) {
        // The filter list is built once and then only shown again. "normal" is moved to index 0,
        // which is why a click on position 0 maps to "normal".
        if (filtersView == null) {
            filtersView = RecyclerView(this)
            filtersView?.setBackgroundColor(Color.parseColor("#F2202020"))
            filtersView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val f = list.firstOrNull { it.name == "normal" }
            if (f != null) {
                list.remove(f)
                list.add(0, f)
            }
            val adapter = FilterItemAdapter(list)
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedPos = position
                val name = if (position == 0) {
                    "normal"
                } else {
                    list[position].name
                }
                cameraView?.setCameraFilter(name)
                adapter.notifyDataSetChanged()
                draftBox?.run {
                    // Only the first type-0 entry gets the new filter; the row update runs
                    // synchronously on the click.
                    multipleVideos?.find { it.type == 0 }?.filter = name
                    RoomDatabaseUtils.getInstance().draftBoxDao().update(draftBox)
                }
            }
            filtersView?.adapter = adapter
        }
        filtersView?.visibility = View.VISIBLE
    }

    //跳转选择页面
    private fun toChooseGridActivity() {
        // Leaves full screen, then sends a snapshot of the grid to ChooseActivity. cameraPos is
        // reset to -1 and set only if some cell is a camera. Camera cells send their first section
        // and cells without a usable video send "NULL".
        exitFullScreen()
        val intent = Intent(this, ChooseActivity::class.java)
        val paths = arrayListOf<CameraVideo>()
        chooseChange.cameraPos = -1
        cellBean?.apply {
            list?.forEachIndexed { index, cell ->
                if (cell.childCount <= 0) {
                    return@forEachIndexed
                }
                val child = cell.getChildAt(0)
                if (child !is CameraAndVideoView) {
                    return@forEachIndexed
                }
                val view = child
                val cameraVideo = view.getCameraVideo()
                if (view.currentType == 0) {
                    chooseChange.cameraPos = index
                    cameraVideo.path = view.getFirstSection()
                } else if (!view.isVideoPathAvailable()) {
                    cameraVideo.path = "NULL"
                } else {
                    cameraVideo.path = view.getContentPath()
                }
                paths.add(cameraVideo)
            }
        }
        chooseChange.paths = paths
        intent.putExtra("choose_change", chooseChange)
        // The result returns under REQUEST_CODE and is applied in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE)
    }

    //预览
    private fun toPreviewActivity() {
        // With no cells there is nothing to preview.
        if(cellBean?.list.isNullOrEmpty()){
            return
        }

        // The topic extra is forwarded to whichever screen opens next. A single-cell layout goes
        // straight to PublishVideoDetailActivity with that cell's content.
        val topic = intent?.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")
        //表示只有一个布局
        if (cellBean?.list?.size == 1) {
            //获取所有的list集合
            val listRecord = cellBean?.list?.get(0)
            val view = listRecord?.getChildAt(0) as CameraAndVideoView?
            if (view?.getCameraVideo() == null) return
            // MIN_RECORD_DURATION is 6 * 1000 = 6000 ms, so a 5.9 s cell is rejected.
            if (view.getDuration() < MIN_RECORD_DURATION) {
                AlertTools.alert(getString(R.string.alert_record_6))
                return
            }
            val cameraVideo = view.getCameraVideo()
            val contentPath = view.getContentPath()

            if (contentPath.isNullOrEmpty()){
                return
            }
            // If the content file exists, its width, height and duration are read with PLMediaFile
            // for exposureVideo, and the file handle is released afterwards.
            File(contentPath).run {
                if (exists() && isFile) {
                    val p = PLMediaFile(absolutePath)
                    MediaTools.exposureVideo(absolutePath, p.videoWidth, p.videoHeight, p.durationMs)
                    p.release()
                }
            }
            val next = Intent(this, PublishVideoDetailActivity::class.java)
            next.putExtra("KEY_MUL_RECORD_VIDEO_PATH", contentPath)
            next.putExtra("KEY_MUL_RECORD_VIDEO", true)
            next.putExtra("KEY_MUL_RECORD_VIDEO_LAYOUT", chooseChange.fId)
            val cameraVideos = arrayListOf<CameraVideo>()
            cameraVideos.add(cameraVideo!!)
            next.putParcelableArrayListExtra("paths", cameraVideos)
            next.putExtra("publish_type", 3)
            next.putExtra("KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID", draftBoxId)
            // The draft is marked as finished before the publish screen opens, so returning here
            // still finds it updated.
            changeDraftBoxStatusNotShow()
            if (topic != null) {
                next.putExtra("INTENT_KEY_TOPIC", topic)
            }
            //乐队
            if (intent?.getLongExtra("intent_bandId", 0L)?:0L > 0L) {
                val bandName = intent?.getStringExtra("bandName")
                val bandHeader = intent?.getStringExtra("bandHeader")
                next.putExtra("intent_bandId", intent?.getLongExtra("intent_bandId", 0L)?:0L)
                next.putExtra("bandName", bandName)
                next.putExtra("bandHeader", bandHeader)
            }
            startActivity(next)
            hideErrorDialog()
            return
        }
        // Checks cells in order and stops at the first failure. An empty cell or a camera without
        // recorded sections gives the fill error, and any cell shorter than 6000 ms gives the
        // duration error. For example, [video 8 s, camera 4 s] fails on the camera with the
        // duration message.
        var error: String? = null
        val cameraVideos = arrayListOf<CameraVideo>()
        var isError = false //是否出错
        cellBean?.list?.forEach {
            // return@forEach only skips one element, so isError stops every later check once a
            // failure is found.
            if (isError) {
                return@forEach
            }
            if (it.childCount <= 0) {
                return@forEach
            }
            val view = it.getChildAt(0) as CameraAndVideoView
            when (view.currentType) {
                2 -> {
                    error = getString(R.string.error_fill_empty)
                    isError = true
                    return@forEach
                }
                0 -> {
                    if (!view.isRecord()) {
                        error = getString(R.string.error_fill_empty)
                        isError = true
                        return@forEach
                    }
                }
                else -> {
                }
            }
            if (view.getDuration() < MIN_RECORD_DURATION) {
                error = getString(R.string.alert_record_6)
                isError = true
                return@forEach
            }
            // Only cells that pass every check are sent to the preview; any failure returns before
            // this list is used.
            cameraVideos.add(view.getCameraVideo()!!)
        }
        if (isError){
            AlertTools.alert(error!!)
            return
        }

        // The draft is marked finished, then MultiplePreviewActivity gets the cell list, the
        // layout id and the draft id.
        changeDraftBoxStatusNotShow()
        val intent = Intent(this, MultiplePreviewActivity::class.java)
        intent.putParcelableArrayListExtra("cameraAndVideo", cameraVideos)
        intent.putExtra("video_frame_fid", chooseChange.fId)
        if (topic != null) {
            intent.putExtra("INTENT_KEY_TOPIC", topic)
        }
        //乐队
        if ((getIntent()?.getLongExtra("intent_bandId", 0L)?:0L) > 0L) {
            val bandName = getIntent().getStringExtra("bandName")
            val bandHeader = getIntent().getStringExtra("bandHeader")
            intent.putExtra("intent_bandId", getIntent()?.getLongExtra("intent_bandId", 0L)?:0L)
            intent.putExtra("bandName", bandName)
            intent.putExtra("bandHeader", bandHeader)
        }
        intent.putExtra("KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID", draftBoxId)
        startActivity(intent)
        hideErrorDialog()
    }

    /**
     * 更新草稿为已完成状态
     */
    private fun changeDraftBoxStatusNotShow() {
        // isShow becomes 2 only for user drafts; the date is refreshed for both flows before the
        // async write.
        draftBox?.run {
            if (isUserDraft) {
                isShow = 2
            }
            date = System.currentTimeMillis()
            val b = this
            RxUtils.doObservable({
                RoomDatabaseUtils.getInstance().draftBoxDao().update(b)
                if (!it.isDisposed) {
                    it.onNext(1)
                }
            }, {}, {})
        }
    }

    //退出全屏效果
    private fun exitFullScreen() {
        // Calling fullScreen with -1 leaves full screen; the camera's filter name goes along so it
        // keeps showing.
        cellBean?.view?.apply {
            val view = this as BaseCellView
            if (view.fetchFullState()) {
                view.fullScreen(-1, cameraView?.filterName ?: "normal")
            }
        }
    }

    /**
     * Maps each UI_DISPLAY_* code to a view change. Several branches call
     * UI_DISPLAY_HIDE_BOTTOM_BUTTON first so only one bottom panel is open at a time. status means
     * something different in each branch.
     */
    private fun updateUI(type: Int, status: Boolean) {
        when (type) {
            //人脸
            UI_DISPLAY_FACE_BEAUTY -> {
                // status is the face beauty state from before the toggle, so true shows the closed
                // icon.
                val res = if (status) {
                    R.drawable.ic_camera_face_close
                } else {
                    R.drawable.ic_camera_face
                }
                btnFace.setBackgroundResource(res)
            }
            //闪光灯
            UI_DISPLAY_FLASH -> {
                // Without flash support the unusable icon is shown whatever status is.
                val res = if (cameraView?.isFlashSupport() == true) {
                    if (status) R.drawable.ic_flesh_close else R.drawable.ic_flesh_open
                } else {
                    R.drawable.ic_flesh_unuse
                }
                btnFlash.setBackgroundResource(res)
            }
            //切换摄像头
            UI_DISPLAY_SWITCH_CAMERA -> {
                // Waits 1000 ms after switching, then shows the flash as closed, or unusable if
                // the new camera has no flash support.
                cameraView?.postDelayed({
                    val value = if (cameraView?.isFlashSupport() == false) {
                        R.drawable.ic_flesh_unuse
                    } else {
                        R.drawable.ic_flesh_close
                    }
                    btnFlash.setBackgroundResource(value)
                }, 1000)
            }
            //倒计时
            UI_DISPLAY_COUNTDOWN -> {
                // Pressing the countdown button again while its list is visible only hides the
                // panel.
                if (countdownRecyclerView != null && countdownRecyclerView?.visibility == View.VISIBLE) {
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                } else {
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                    initCountdownList()
                    removeAllClickRoot()
                    // The countdown list sits 20 dp above the bottom of clickRoot, 150 by 35 dp,
                    // centred horizontally.
                    val cParams = FrameLayout.LayoutParams(dp2px(150f), dp2px(35f))
                    cParams.gravity = Gravity.CENTER_HORIZONTAL
                    cParams.bottomMargin = dp2px(20f)
                    clickRoot.addView(countdownRecyclerView, cParams)
                }
            }
            //过滤器
            UI_DISPLAY_FILTER -> {
                // Without a camera or a filter list the branch returns before anything changes.
                val list = cameraView?.getFiltersList()?.toMutableList() ?: return
                if (filtersView != null && filtersView?.visibility == View.VISIBLE) {
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                } else {
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                    initFilterList(list)
                    removeAllClickRoot()
                    val flParam = FrameLayout.LayoutParams(MATCH_PARENT, dp2px(39f))
                    flParam.gravity = Gravity.CENTER_VERTICAL
                    clickRoot.addView(filtersView, flParam)
                }
            }
            UI_DISPLAY_START_SECTIONS -> {
                // true ends the countdown, hiding the label and making btnPlay clickable; false
                // keeps the label visible.
                if (status) {
                    btnPlay.alpha = 1f
                    tvCountdown.visibility = View.GONE
                    btnPlay.setClickable(true)
                } else {
                    tvCountdown.visibility = View.VISIBLE
                }
            }
            //倒计时开始前的状态
            UI_DISPLAY_PRE_COUNTDOWN -> {
                // Dims and disables btnPlay and hides the start controls and header for the
                // countdown.
                btnPlay.alpha = 0.5f
                btnPlay.setClickable(false)
                groupStartRecord.visibility = View.GONE
                header.visibility = View.INVISIBLE
                updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
            }
            //结束录制
            UI_DISPLAY_END_SECTIONS -> {
                // A visible header means the controls are already restored. onRecordStop and
                // stopSections can both reach this, and the early return makes the second call
                // harmless.
                if (header.visibility == View.VISIBLE) { //表明已经恢复
                    return
                }
                header.visibility = View.VISIBLE
                groupStartRecord.visibility = View.VISIBLE
                btnPlay.reset()
                btnPlay.alpha = 1f
                btnPlay.setClickable(true)
                tvCountdown.visibility = View.GONE
            }
            //节拍器
            UI_DISPLAY_METRONOME -> {
                // Toggles the metronome panel. Closing it saves its state into ivMetronome, and
                // opening it builds a new fragment from that saved state.
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                val fragment =
                    fm.findFragmentByTag("fragment_metronome")
                if (fragment != null) {
                    if (fragment is MetronomeFragment) {
                        ivMetronome.storeState(fragment.playing, fragment.fetchCurrentPai(), fragment.fetchCurrentNum())
                    }
                    ft.remove(fragment).commitAllowingStateLoss()
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                } else {
                    updateUI(UI_DISPLAY_HIDE_BOTTOM_BUTTON, false)
                    // The icon animation stops while the panel is open.
                    ivMetronome.stopAnim()
                    val arr = ivMetronome.mArr
                    val num = ivMetronome.mNum
                    val playing = ivMetronome.mPlaying
                    val newFragment = MetronomeFragment.newInstance(playing, arr, num)
                    ft.replace(R.id.clickRoot, newFragment, "fragment_metronome").commitAllowingStateLoss()
                }
            }
            //隐藏底部按钮
            UI_DISPLAY_HIDE_BOTTOM_BUTTON -> {
                // Closes every bottom panel: the metronome fragment, the contents of clickRoot,
                // and the filter and countdown lists.
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                val fragment = fm.findFragmentByTag("fragment_metronome")
                if (fragment != null) {
                    ft.remove(fragment).commitAllowingStateLoss()
                }
                removeAllClickRoot()
                filtersView?.visibility = View.INVISIBLE
                countdownRecyclerView?.visibility = View.INVISIBLE
            }
        }
    }

    companion object {

        const val MIN_RECORD_DURATION = 6 * 1000L
        const val MAX_RECORD_DURATION = 10*60*1000L
        const val REQUEST_CODE = 100
        const val REQUEST_CODE_CHANGE_VIDEO = 101
        /**
         * These codes are the type values accepted by updateUI.
         */
        const val UI_DISPLAY_FACE_BEAUTY = 0
        const val UI_DISPLAY_FLASH = 1
        const val UI_DISPLAY_SWITCH_CAMERA = 2
        const val UI_DISPLAY_COUNTDOWN = 3
        const val UI_DISPLAY_FILTER = 4
        const val UI_DISPLAY_PRE_COUNTDOWN = 5
        const val UI_DISPLAY_START_SECTIONS = 6
        const val UI_DISPLAY_END_SECTIONS = 7
        const val UI_DISPLAY_METRONOME = 8
        const val UI_DISPLAY_HIDE_BOTTOM_BUTTON = 9
    }

    //向上显示耳机弹窗
    private fun showEarphoneUse(fn: () -> Unit) {
        // Headphones plugged in means recording proceeds at once. Otherwise the prompt shows once
        // per activity instance; after that fn runs directly.
        if (isInsertHeadSet) {
            fn()
            return
        }
        val fragment = supportFragmentManager.findFragmentByTag("fragment_ear_phone_use")
        if (fragment != null) {
            val trans = supportFragmentManager.beginTransaction()
            trans.remove(fragment)
            trans.commitAllowingStateLoss()
        }
        if (isShowMicShow) {
            isShowMicShow = false
            val ft = supportFragmentManager.beginTransaction()
            ft.addToBackStack(null)
            // fn is handed to EarphoneUseFragment, which decides when the recording action runs.
            EarphoneUseFragment.newInstance(fn).show(supportFragmentManager, "fragment_ear_phone_use")
        } else {
            fn()
        }
    }

    /**
     * 修改录制视频的输入源,调整系统降噪的方法
     */
    internal fun selectMicrophone(isInsert: Boolean) {
        // With headphones plugged in, an active recording is stopped, and the microphone prompt is
        // shown unless already present. Its answer sets the source to 1 or 5 and restarts
        // recording with a countdown if one was interrupted. Unplugging resets the source to 1 and
        // stops the metronome sound.
        logD("CameraVideoActivity,selectMicrophone是否插入的耳机=$isInsert")
        if (isInsert) {
            val localFragment = supportFragmentManager.findFragmentByTag("fragment_microphone_use")
            val isRecd = isRecording()
            if (isRecd) {
                stopSections()
            }
            if (localFragment == null) {
                showMicrophoneUse {
                    audioSource =
                            if (it) 1 else 5
                    cameraView?.changeAudioInput(audioSource)
                    if (isRecd) {
                        btnPlay.setKeepScreenOn(true)
                        cameraView?.changeStartCameraUI()
                        startCountdown { startSections() }
                    }
                }
            }
        } else {
            //停止播放节拍器节拍音
            audioSource = 1
            stopPlayPai()
        }
        // The current audioSource is applied at once. In the plugged-in case the prompt's answer
        // applies its choice again later.
        if (cameraView != null) {
            logE("修改录制视频的输入源....")
            cameraView?.changeAudioInput(audioSource)
        }
    }

    //显示话筒作用弹窗
    private fun showMicrophoneUse(fn: (isSystem: Boolean) -> Unit) {
        // Any earlier microphone prompt is removed so only one instance is shown.
        var fragment = supportFragmentManager.findFragmentByTag("fragment_microphone_use")
        if (fragment != null) {
            val trans = supportFragmentManager.beginTransaction()
            trans.remove(fragment)
            trans.commitAllowingStateLoss()
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.addToBackStack(null)
        fragment = MicrophoneUseFragment.newInstance(fn)
        // Exceptions from show are printed and dropped, so the screen continues without the
        // prompt.
        try {
            fragment?.show(supportFragmentManager, "fragment_microphone_use")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 将视频或空布局切换为摄像头,正在录制时先合成片段
     */
    private fun videoOrEmpty2Camera(view: CameraAndVideoView){
        // If the camera holds recorded sections they are joined first and the old camera becomes a
        // video; otherwise the old camera simply becomes empty.
        if(cameraView?.isRecord() == true) {
            exeConcatSections(view)
        } else {
            camera2Empty(view)
        }
    }

    /**
     * 视频转为摄像头
     */
    private fun camera2Empty(view: CameraAndVideoView){
        // The old camera cell becomes empty and view becomes the camera with a reset filter. The
        // filter list selection, progress bar binding and draft are updated in the same way as
        // after a join.
        cameraView?.changeType(2)
        view.changeType(0)
        view.resetFilter()
        val filterName = view.filterName
        (filtersView?.adapter as? FilterItemAdapter)?.apply {
            data.forEachIndexed { index, pLBuiltinFilter ->
                if (pLBuiltinFilter.name == filterName) {
                    selectedPos = index
                    notifyDataSetChanged()
                }
            }
        }
        cameraView = view
        sectionProgressBar.bindBreakPoint(cameraView?.mBreakPointInfoList)
        //更新草稿箱状态
        resetDraftItem()
    }

    //显示倒计时布局
    private fun initCountdownList() {
        // Built once and then only shown again. secArr runs parallel to the labels, so tapping
        // "10s" at position 2 sets countdown to 10.
        if (countdownRecyclerView == null) {
            val secArr = longArrayOf(0, 3, 10)
            countdownRecyclerView = RecyclerView(this)
            countdownRecyclerView?.setBackgroundResource(R.drawable.shape_camear_download)
            countdownRecyclerView?.layoutManager = GridLayoutManager(this, 3)
            val list = ArrayList<String>()
            list.add("0s")
            list.add("3s")
            list.add("10s")
            val adapter = CountdownAdapter(list)
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedPos = position
                adapter.notifyDataSetChanged()
                countdown = secArr[position]
            }
            countdownRecyclerView?.adapter = adapter
        }
        countdownRecyclerView?.visibility = View.VISIBLE
    }

}
