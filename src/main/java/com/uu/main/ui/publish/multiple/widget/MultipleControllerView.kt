/*
 * Hosts the per-clip editing panel for a multi-cell video: a three-entry main grid (cut, volume,
 * filter) and three sub-panels, swapped by animation in changeController. Each clip index gets a
 * Controller in controllerList through initData, holding its PLShortVideoEditor, media file, kept
 * range, volume and filter state; every panel reads and writes the Controller at
 * currentControllerIndex, so initData must have run for that index first. The playback methods
 * walk every Controller and stop each clip at its own kept end. save chains editVideo over the
 * clips one at a time, collects the outputs in editVideoList, then mixVideo lays them into the
 * cell rectangles of a BaseCellView with a PLShortVideoMixer. release stops the editors, frees the
 * media files, disposes the frame jobs and cancels the mixer.
 */
package com.uu.main.ui.publish.multiple.widget

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLShortVideoMixer
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoMixItem
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.uu.common.base.BaseApplication
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MainController
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.common.utils.TimeTools
import com.uu.main.R
import com.uu.main.adapter.MultipleFilterItemAdapter
import com.uu.main.adapter.VideoFrameAdapter
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.bean.CameraVideo
import com.uu.main.ui.publish.multiple.adapter.MultipleMainControllerAdapter
import com.uu.main.widget.shortvideo.RangeSlider
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The RangeSlider callbacks below feed slider pin positions into changeRangeTime, so dragging a
 * thumb changes the current clip's kept range and its editor preview live.
 */
class MultipleControllerView : ConstraintLayout, RangeSlider.OnRangeChangeListener {

    /**
     * 当前视频选中的控制集合(滤镜、音量、片段)
     */
    internal val controllerList = SparseArray<Controller>()

    /**
     * 当前选中的视频位置
     */
    internal var currentControllerIndex = 0

    /**
     * Built on the first showDialog call and kept, so later calls reuse the same fragment with new
     * text and callbacks instead of creating another.
     */
    private var dialog: CommonDialogFragment? = null

    /**
     * Holds the last apply-all toast so it can be cancelled before a new one is shown, which keeps
     * messages from queuing up behind each other.
     */
    private var centerToast: Toast? = null



    /**
     * Notified from onKeyUp once a slider drag has ended and the final range is stored, not on
     * every move.
     */
    var onVideoRangeChangedListener: OnVideoRangeChangedListener? = null

    /**
     * Maps a nudge button's view id to whether it is held. A long press sets true, touch up or
     * cancel sets false, and mHandler keeps stepping the thumb while the flag stays true.
     */
    private val mBtnTouchMap by lazy { SparseArray<Boolean>() }

    /**
     * 最终合成的集合，当合成完成后会回调给外层
     */
    val editVideoList: ArrayList<CameraVideo> by lazy { ArrayList<CameraVideo>() }

    /**
     * A single tap nudges one slider thumb by one step: tvStart1 and tvStart2 call moveLeftThumb
     * with false and true, tvEnd1 and tvEnd2 call moveRightThumb the same way.
     */
    private val onClickListener = OnClickListener {
        val rangeLayout = findViewById<View>(R.id.videoCutController)
        val rangeSlider = rangeLayout.findViewById<RangeSlider>(R.id.rangeSlider)

        when (it.id) {
            R.id.tvStart1 -> rangeSlider.moveLeftThumb(false)
            R.id.tvStart2 -> rangeSlider.moveLeftThumb(true)
            R.id.tvEnd1 -> rangeSlider.moveRightThumb(false)
            R.id.tvEnd2 -> rangeSlider.moveRightThumb(true)
        }
    }

    /**
     * Marks the button held and starts the repeat loop. Returning false leaves the long press
     * unconsumed, so the view's click also runs when the finger lifts.
     */
    private val onLongClickListener = OnLongClickListener {
        mBtnTouchMap.put(it.id, true)
        mHandler.sendEmptyMessage(longClick)
        false
    }

    /**
     * ACTION_UP or ACTION_CANCEL clears the held flag. That ends the button's repeat on the next tick of
     * mHandler.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mBtnTouchMap.put(v.id, false)
        }
        super.onTouchEvent(event)
    }

    /**
     * Message id for the repeat loop; only mHandler reads it.
     */
    private val longClick = 10001

    /**
     * Uses the looper of the thread that builds the view, so the thumb moves happen there. Each
     * longClick message moves the thumb of every held button once and posts the next message after
     * 20 ms.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == longClick) {
                val rangeLayout = findViewById<View>(R.id.videoCutController)
                val rangeSlider = rangeLayout.findViewById<RangeSlider>(R.id.rangeSlider)
                // A button released since the last tick is skipped. When none is held, nothing is
                // posted and the loop ends, so holding for about one second gives roughly 50
                // steps.
                for (i in 0 until mBtnTouchMap.size()) {
                    val id = mBtnTouchMap.keyAt(i)
                    val isTouch = mBtnTouchMap.valueAt(i)
                    if (isTouch) {
                        when (id) {
                            R.id.tvStart1 -> {
                                rangeSlider.moveLeftThumb(false)
                            }

                            R.id.tvStart2 -> {
                                rangeSlider.moveLeftThumb(true)
                            }

                            R.id.tvEnd1 -> {
                                rangeSlider.moveRightThumb(false)
                            }

                            R.id.tvEnd2 -> {
                                rangeSlider.moveRightThumb(true)
                            }
                        }
                        // The repeat continues only from inside this held branch.
                        sendEmptyMessageDelayed(longClick, 20)
                    }
                }
            }
        }
    }

    /**
     * Start of the current 300 ms window for throttling editor progress; 0 means no window is
     * open. It is one field shared by every clip's save listener.
     */
    private var callbackInterval = 0L

    /**
     * Created in mixVideo for each save; release cancels it and drops the reference.
     */
    private var mShortVideoMixer: PLShortVideoMixer? = null

    /**
     * All three constructors inflate the layout and wire the main grid through initView, so the
     * sub-panels are built lazily when first opened.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Commits the state of the panel being left, then runs the hide animation on it and the show
     * animation on the target. The target is set up for the current clip before its show animation
     * starts.
     */
    private fun changeController(hideTarget: View, showTarget: View) {
        //刷新数据
        when (hideTarget) {
            findViewById<View>(R.id.videoCutController) -> {
                //离开剪辑时保存当前的范围
                val controller = controllerList[currentControllerIndex] ?: Controller()
                controller.endTime = controller.videoEndTime
                controller.startTime = controller.videoStartTime
            }

            findViewById<View>(R.id.volumeController) -> {
                //离开音量设置时保存当前的音量
                val controller = controllerList[currentControllerIndex] ?: Controller()
                // Every clip's current volume becomes its saved one, so leaving the volume panel
                // by any route sets the values a later cancel goes back to.
                for (i in 0 until controllerList.size()) controllerList.valueAt(i).run { sourceVolume = volume }
                // Stores the apply-all checkbox state on the current clip; the volume cancel
                // button restores the checkbox from it.
                controller.isCheckApplyAll =
                    findViewById<View>(R.id.volumeController).findViewById<CheckBox>(R.id.checkMultiple).isChecked
            }

            findViewById<View>(R.id.filterController) -> {
                //离开滤镜设置时保存当前的滤镜
                val controller = controllerList[currentControllerIndex] ?: Controller()
                // Leaving the filter panel makes the live filter and list position the confirmed
                // ones that the filter cancel button restores.
                controller.finalFilterName = controller.filterName
                controller.finalFilterNamePos = controller.filterAdapter?.selectedPos ?: 0
            }
        }
        // Loaded from R.animator.multiple_hide with an accelerating curve; the show animation uses
        // a decelerating one.
        val hideAnimator =
            AnimatorInflater.loadAnimator(getContext(), R.animator.multiple_hide).apply {
                this.interpolator = AccelerateInterpolator()
                this.setTarget(hideTarget)
            }
        hideAnimator.start()
        // Any other target, including the main grid, goes to initFilterController, which builds or
        // rebinds the current clip's filter list.
        when (showTarget) {
            findViewById<View>(R.id.videoCutController) -> initVideoCutController()
            findViewById<View>(R.id.volumeController) -> initVolumeController()
            else -> initFilterController()
        }
        val showAnimator =
            AnimatorInflater.loadAnimator(getContext(), R.animator.multiple_show).apply {
                this.interpolator = DecelerateInterpolator()
                this.setTarget(showTarget)
            }
        showAnimator.start()
    }

    /**
     * Maps slider pins to milliseconds against the whole clip, which the ticks span (endTime may be
     * a confirmed trim). Example: 10000 ms gives 200 ticks. Pins 40 and 160 give 2000 and 8000 ms.
     */
    private fun changeRangeTime(leftPinIndex: Int, rightPinIndex: Int) {
        val controller = controllerList[currentControllerIndex]
        // totalTickCount stays 0 until the cut panel has been opened for this clip, so slider
        // events before that are ignored and no division by zero happens.
        if (controller.totalTickCount <= 0) {
            return
        }
        // With no media file the whole time is 0 and both ends map to 0 ms.
        val wholeTime = controller.mediaFile?.durationMs ?: 0L
        val tempStartTime = wholeTime * leftPinIndex / controller.totalTickCount
        val tempEndTime = wholeTime * rightPinIndex / controller.totalTickCount

        controller.videoStartTime = tempStartTime
        controller.videoEndTime = tempEndTime
        // The editor's preview range follows the thumbs while dragging; editVideo sets the same
        // range again just before saving.
        controller.mShortVideoEditor?.setVideoRange(controller.videoStartTime, controller.videoEndTime)
        val startText = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoStart)
        val endText = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoEnd)


        // The labels are rebuilt from the new live range on every move.
        startText.text = String.format(
            "从%s秒开始",
            TimeTools.getEditVideoTime(controller.videoStartTime)
        )
        endText.text = String.format("%s秒结束", TimeTools.getEditVideoTime(controller.videoEndTime))
    }

    /**
     * Records one finished clip with its volume, then goes on to the next position or ends the
     * chain. Only the last video reaches success, and save's callback ignores it and mixes all of
     * editVideoList.
     */
    private fun doEditComplete(
        originPos: Int,
        outputFilePath: String,
        volume: Float,
        success: (CameraVideo) -> Unit,
        progress: (Int) -> Unit,
        fail: () -> Unit
    ) {
        val video = CameraVideo()
        video.volume = volume
        video.path = outputFilePath
        editVideoList.add(video)
        // editVideo looks clips up by key, while this bound counts entries, so the chain covers
        // every clip only when the keys run from 0 to size minus 1.
        val nextPos = originPos + 1
        if (nextPos < controllerList.size()) {
            editVideo(nextPos, success, progress, fail)
        } else {
            //结束
            success.invoke(video)
        }
    }

    /**
     * 编辑视频片段，一个完成后再编辑下一个
     */
    private fun editVideo(originPos: Int, success: (CameraVideo) -> Unit, progress: (Int) -> Unit, fail: () -> Unit) {
        val controller = controllerList[originPos]
        // A clip with the normal filter and its whole length kept skips the encoder and passes on
        // its source path.
        if (isNotNeedEditVideo(controller)) {
            // videoPath is set by initData for every stored Controller.
            doEditComplete(originPos, controller.videoPath!!, controller.volume, success, progress, fail)
        } else {
            // The listener is set again on every save, so each callback carries this clip's
            // position and volume.
            controller.mShortVideoEditor?.setVideoSaveListener(object : PLVideoSaveListener {
                override fun onSaveVideoSuccess(path: String) {
                    logE("编辑 -> onSaveVideoSuccess=$path")
                    doEditComplete(originPos, path, controller.volume, success, progress, fail)
                }

                override fun onProgressUpdate(percentage: Float) {
                    // The first callback only opens the window; a report is sent only once 300 ms
                    // have passed since then, and that report closes the window.
                    if (callbackInterval == 0L) {
                        callbackInterval = System.currentTimeMillis()
                    } else {
                        if ((System.currentTimeMillis() - callbackInterval) >= 300) {
                            callbackInterval = 0L
                            // Progress is split into one equal share per clip plus one for the
                            // mix, with percentage taken as a 0 to 1 fraction. Example: 3 clips,
                            // clip 1 at 0.5 gives 50/4 = 12 plus 100/4 = 25, so 37.
                            val total = controllerList.size() + 1
                            val startPos = originPos * 100f
                            val currentProgress = percentage.times(100).toInt() / total + (startPos / total).toInt()
                            progress.invoke(currentProgress)
                            logE("编辑  progress -> $currentProgress")
                        }
                    }
                }

                override fun onSaveVideoFailed(errorCode: Int) {
                    logE("编辑 -> onSaveVideoFailed=$errorCode")
                    // After a failure no later clips are edited and mixVideo does not run.
                    fail.invoke()
                }

                // A cancel calls none of the callbacks, so after cancelSave the save neither
                // succeeds nor fails.
                override fun onSaveVideoCanceled() = Unit
            })
            // The range is set right before save so the output file holds only the kept range.
            controller.mShortVideoEditor?.setVideoRange(controller.videoStartTime, controller.videoEndTime)
            controller.mShortVideoEditor?.save()
        }
    }


    /**
     * Builds the filter list once per Controller and later only rebinds it. If the editor reports
     * no builtin filters, it returns before building, so filterAdapter stays null and the next
     * call tries again.
     */
    private fun initFilterController() {
        val controller = controllerList[currentControllerIndex]

        //初始化滤镜集合
        val filterRecyclerView = findViewById<View>(R.id.filterController).findViewById<RecyclerView>(R.id.recyclerFilter)
            ?: return
        filterRecyclerView.itemAnimator = null
        if (controller.filterAdapter == null) {
            filterRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Copied into a mutable list so the normal filter can be moved to the front without
            // touching the editor's list.
            val filterList = controller.mShortVideoEditor?.builtinFilterList?.toMutableList()
            if (filterList.isNullOrEmpty()) {
                return
            }
            // Position 0 is mapped to the name normal in the click handler, so this move makes the
            // first row match what it applies.
            val findNormal =
                filterList.find { it.name == "normal" } //查找 normal 滤镜
            findNormal?.let {
                filterList.remove(it)
                filterList.add(0, it) //normal 滤镜放在第一个
            }
            controller.filterAdapter = MultipleFilterItemAdapter(filterList)
            controller.filterAdapter?.setOnItemClickListener { adapter, view, position ->
                val oldPos = controller.filterAdapter?.selectedPos ?: 0
                controller.filterAdapter?.selectedPos = position
                // Position 0 always applies normal, whether or not the list held a filter named
                // normal.
                val filterName = if (position == 0) "normal" else filterList[position].name
                controller.filterName = filterName
                controller.mShortVideoEditor?.setBuiltinFilter(filterName)
                // Only the old and the new rows are redrawn, so just the selection mark changes.
                controller.filterAdapter?.notifyItemChanged(oldPos)
                controller.filterAdapter?.notifyItemChanged(position)
            }
            filterRecyclerView.adapter = controller.filterAdapter
            // The buttons are bound once; they act on the cell being edited, not the one they were bound on.
            findViewById<View>(R.id.filterController).findViewById<View>(R.id.btnConfirm)
                .setOnClickListener {
                    val controller = controllerList[currentControllerIndex]
                    controller.finalFilterName = controller.filterName
                    controller.finalFilterNamePos = controller.filterAdapter?.selectedPos ?: 0
                    changeController(
                        findViewById<View>(R.id.filterController),
                        findViewById<RecyclerView>(R.id.mainController)
                    )
                }
            findViewById<View>(R.id.filterController).findViewById<View>(R.id.btnCancel)
                .setOnClickListener {
                    val controller = controllerList[currentControllerIndex]
                    // The rows and the editor change only when the live filter differs from the
                    // confirmed one.
                    if (controller.filterName != controller.finalFilterName) {
                        controller.filterName = controller.finalFilterName
                        val oldPos = controller.filterAdapter?.selectedPos ?: 0
                        controller.filterAdapter?.selectedPos = controller.finalFilterNamePos
                        controller.filterAdapter?.notifyItemChanged(oldPos)
                        controller.filterAdapter?.notifyItemChanged(controller.finalFilterNamePos)
                        controller.mShortVideoEditor?.setBuiltinFilter(controller.filterName)
                    }
                    changeController(
                        findViewById<View>(R.id.filterController),
                        findViewById<RecyclerView>(R.id.mainController)
                    )
                }
        } else {
            // Another clip's adapter may be on the list, so it is swapped only when it differs.
            if (filterRecyclerView.adapter != controller.filterAdapter) {
                filterRecyclerView.adapter = controller.filterAdapter
            }
        }
    }

    /**
     * The list order must match the positions in the click handler: 0 opens cut, 1 volume and 2
     * filter.
     */
    private fun initMainController() {
        findViewById<RecyclerView>(R.id.mainController).layoutManager = GridLayoutManager(context, 3)
        val list = arrayListOf(
            MainController(
                "剪辑",
                R.drawable.ic_multiple_main_cut,
            ),
            MainController(
                "音量",
                R.drawable.ic_multiple_main_volum,
            ),
            MainController(
                "滤镜",
                R.drawable.ic_camera_filter
            )
        )
        val adapter = MultipleMainControllerAdapter(list).apply {
            setOnItemClickListener { adapter, view, position ->
                when (position) {
                    0 -> changeController(
                        findViewById<RecyclerView>(R.id.mainController),
                        findViewById<View>(R.id.videoCutController)
                    )

                    1 -> changeController(
                        findViewById<RecyclerView>(R.id.mainController),
                        findViewById<View>(R.id.volumeController)
                    )

                    2 -> changeController(
                        findViewById<RecyclerView>(R.id.mainController),
                        findViewById<View>(R.id.filterController)
                    )
                }
            }
        }
        findViewById<RecyclerView>(R.id.mainController).adapter = adapter
    }

    /**
     * On the first visit for a clip this builds the frame strip, the slider, the nudge buttons,
     * the frame job and the confirm and cancel buttons. Later visits rebind the adapter and
     * restore the slider and labels from the live range.
     */
    private fun initVideoCutController() {
        val controller = controllerList[currentControllerIndex]
        // A clip with no videoPath and no adapter takes the else branch and binds a null adapter.
        if (controller.videoFrameAdapter == null && controller.videoPath != null) {
            val layoutManager = GridLayoutManager(context, 5)

            val recyclerView = findViewById<View>(R.id.videoCutController).findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = layoutManager

            controller.videoFrameAdapter = VideoFrameAdapter(arrayListOf())
            recyclerView.adapter = controller.videoFrameAdapter
            // One tick per 50 ms of the committed end time, which on a first visit is the whole
            // clip: 10000 ms gives 200 ticks.
            controller.totalTickCount = (controller.endTime / 50).toInt()
            val rangeSlider = findViewById<View>(R.id.videoCutController).findViewById<RangeSlider>(R.id.rangeSlider)
            rangeSlider.setTickCount(controller.totalTickCount)
            rangeSlider.resetRangePos()
            // The view itself receives onKeyDown, onKeyMove and onKeyUp from the slider.
            rangeSlider.setRangeChangeListener(this)

            val startText = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoStart)
            val endText = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoEnd)

            startText.text = String.format(
                "从%s秒开始",
                TimeTools.getEditVideoTime(controller.videoStartTime)
            )
            endText.text = String.format("%s秒结束", TimeTools.getEditVideoTime(controller.videoEndTime))

            val startTextLeft = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvStart1)
            val startTextRight = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvStart2)
            val endTextLeft = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvEnd1)
            val endTextRight = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvEnd2)

            startTextLeft.setOnClickListener(onClickListener)
            startTextLeft.setOnLongClickListener(onLongClickListener)
            startTextLeft.setOnTouchListener(onTouchListener)

            startTextRight.setOnClickListener(onClickListener)
            startTextRight.setOnLongClickListener(onLongClickListener)
            startTextRight.setOnTouchListener(onTouchListener)


            endTextLeft.setOnClickListener(onClickListener)
            endTextLeft.setOnLongClickListener(onLongClickListener)
            endTextLeft.setOnTouchListener(onTouchListener)

            endTextRight.setOnClickListener(onClickListener)
            endTextRight.setOnLongClickListener(onLongClickListener)
            endTextRight.setOnTouchListener(onTouchListener)

            // The first lambda builds the frames, the second adds them to the adapter, and the
            // third prints errors. The disposable is kept so release can stop the job.
            controller.disposable = RxUtils.doObservableAuto(
                {
                    //在后台按间隔取出视频帧
                    val frames = ArrayList<Bitmap>()
                    val mediaFile = controller.mediaFile
                    if (mediaFile != null) {
                        // One frame per grid column. With 5 columns and a 10000 ms clip the frames
                        // are taken at 0, 2000, 4000, 6000 and 8000 ms; a frame that fails to
                        // decode is skipped.
                        val frameCount = layoutManager.spanCount
                        val interval = controller.endTime / frameCount
                        for (i in 0 until frameCount) {
                            mediaFile.getVideoFrameByTime(i * interval, false)?.toBitmap()?.let { frames.add(it) }
                        }
                    }
                    frames
                },
                { frames -> controller.videoFrameAdapter?.addData(frames) },
                { it.printStackTrace() }
            )

            // The buttons are bound once; they act on the cell being edited, not the one they were bound on.
            findViewById<View>(R.id.videoCutController).findViewById<View>(R.id.btnConfirm)
                .setOnClickListener {
                    val controller = controllerList[currentControllerIndex]
                    // Confirm makes the trimmed range the committed one, which 取消 goes back to.
                    controller.endTime = controller.videoEndTime
                    controller.startTime = controller.videoStartTime
                    changeController(
                        findViewById<View>(R.id.videoCutController),
                        findViewById<RecyclerView>(R.id.mainController)
                    )
                }
            findViewById<View>(R.id.videoCutController).findViewById<View>(R.id.btnCancel)
                .setOnClickListener {
                    val controller = controllerList[currentControllerIndex]
                    // When the range was changed, switching panels waits 200 ms; when it is
                    // unchanged, it runs at once.
                    var delayTime = 200L
                    if (controller.videoStartTime == controller.startTime && controller.videoEndTime == controller.endTime) {
                        delayTime = 0
                    }
                    postDelayed(
                        {
                            changeController(
                                findViewById<View>(R.id.videoCutController),
                                findViewById<RecyclerView>(R.id.mainController)
                            )
                        }, delayTime
                    )
                    // The range is reset at once, before the posted switch runs, so the commit in
                    // changeController saves the restored range.
                    controller.videoEndTime = controller.endTime
                    controller.videoStartTime = controller.startTime
                    // Slider positions are in 50 ms ticks, the same unit as totalTickCount.
                    rangeSlider.setCutRange(
                        (controller.videoStartTime / 50).toInt(),
                        (controller.videoEndTime / 50).toInt()
                    )
                    startText.text = String.format(
                        "从%s秒开始",
                        TimeTools.getEditVideoTime(controller.videoStartTime)
                    )
                    endText.text = String.format("%s秒结束", TimeTools.getEditVideoTime(controller.videoEndTime))
                }
        } else {
            // Later visits restore the current clip's frames, tick count and thumb positions,
            // because the panel's views are shared by all clips.
            if (findViewById<View>(R.id.videoCutController).findViewById<RecyclerView>(R.id.recyclerView).adapter != controller.videoFrameAdapter)
                findViewById<View>(R.id.videoCutController).findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    controller.videoFrameAdapter

            findViewById<View>(R.id.videoCutController).findViewById<RangeSlider>(R.id.rangeSlider)
                .setTickCount(controller.totalTickCount)
            findViewById<View>(R.id.videoCutController).findViewById<RangeSlider>(R.id.rangeSlider)
                .setCutRange(
                    (controller.videoStartTime / 50).toInt(),
                    (controller.videoEndTime / 50).toInt()
                )

            val startTime = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoStart)
            val endTime = findViewById<View>(R.id.videoCutController).findViewById<TextView>(R.id.tvVideoEnd)

            startTime.text = String.format(
                "从%s秒开始",
                TimeTools.getEditVideoTime(controller.videoStartTime)
            )
            endTime.text = String.format("%s秒结束", TimeTools.getEditVideoTime(controller.videoEndTime))
        }
    }

    /**
     * The layout is inflated into this view itself, so the findViewById calls elsewhere search the
     * whole panel tree.
     */
    private fun initView(context: Context) {

        setBackgroundColor(getAppColor(R.color.c0D0D0D))
        LayoutInflater.from(context).inflate(R.layout.view_multiple_controller, this, true)
        initMainController()
    }

    /**
     * Sets the seek bar and the editor's mix volume from the current clip, then wires the seek
     * bar, the apply-all checkbox and the confirm and cancel buttons.
     */
    private fun initVolumeController() {

        val controller = controllerList[currentControllerIndex]
        val checkBox = findViewById<View>(R.id.volumeController).findViewById<CheckBox>(R.id.checkMultiple)
        val seekBar = findViewById<View>(R.id.volumeController).findViewById<IndicatorSeekBar>(R.id.seekBar)
        // Volume is stored as 0 to 1 and shown as 0 to 100, so 0.6 puts the bar at 60.
        seekBar.setProgress(controller.volume * 100)
        controller.mShortVideoEditor?.setAudioMixVolume(controller.volume, 1.0f)
        if (controller.isInitVolumeController) {
            return
        }
        controller.isInitVolumeController = false
        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // The bar's 0 to 100 is turned back into 0 to 1, so 45 gives 0.45.
                val volume = seekParams.progressFloat / 100
                // With apply-all on, every stored clip's volume and editor follow the bar
                // together.
                if (checkBox.isChecked) {
                    //应用全部时，所有视频的音量一起改变
                    for (index in 0 until controllerList.size()) {
                        val item = controllerList.valueAt(index)
                        item.volume = volume
                        item.mShortVideoEditor?.setAudioMixVolume(volume, 1.0f)
                    }
                } else {
                    controller.volume = volume
                    controller.mShortVideoEditor?.setAudioMixVolume(volume, 1.0f)
                }
            }

            override fun onStartTrackingTouch(indicatorSeekBar: IndicatorSeekBar) = Unit

            override fun onStopTrackingTouch(indicatorSeekBar: IndicatorSeekBar) = Unit
        })

        // Checking copies the current clip's volume to every clip; unchecking changes no volume
        // and only shows a toast.
        checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            logE("setOnCheckedChangeListener.....")
            if (isChecked) {
                //应用全部的情况下，通知所有的音量一致
                controllerList.takeIf { it.size() > 0 }
                    ?.also {
                        for (index in 0 until it.size()) {
                            val newController = it.valueAt(index)
                            newController.volume = controller.volume
                            newController.mShortVideoEditor?.setAudioMixVolume(
                                newController.volume,
                                1.0f
                            )
                        }
                    }
                // The old toast is cancelled so the new message replaces it at once.
                centerToast?.cancel()
                centerToast = Toast.makeText(BaseApplication.context, "已应用全部", Toast.LENGTH_SHORT)
                val inflate = LayoutInflater.from(context).inflate(com.uu.common.R.layout.toast_base, null)
                centerToast?.view = inflate
                centerToast?.setGravity(Gravity.CENTER, 0, 0)
                val tvToast = inflate.findViewById<TextView>(com.uu.common.R.id.tvToast)
                tvToast?.text = "已应用全部"
                centerToast?.show()

            } else {
                centerToast?.cancel()
                centerToast = Toast.makeText(BaseApplication.context, "已取消应用全部", Toast.LENGTH_SHORT)
                val inflate = LayoutInflater.from(context).inflate(com.uu.common.R.layout.toast_base, null)
                centerToast?.view = inflate
                centerToast?.setGravity(Gravity.CENTER, 0, 0)
                val tvToast = inflate.findViewById<TextView>(com.uu.common.R.id.tvToast)
                tvToast?.text = "已取消应用全部"
                centerToast?.show()
            }
        }
        findViewById<View>(R.id.volumeController).findViewById<View>(R.id.btnConfirm)
            .setOnClickListener {
                // Confirm saves only this clip's volume, but changeController then copies volume
                // into sourceVolume for every clip.
                controller.sourceVolume = controller.volume
                controller.isCheckApplyAll = checkBox.isChecked
                changeController(
                    findViewById<View>(R.id.volumeController),
                    findViewById<RecyclerView>(R.id.mainController)
                )
            }
        // Cancel restores this clip's checkbox state and every clip's volume to the values saved
        // on the last confirm.
        findViewById<View>(R.id.volumeController).findViewById<View>(R.id.btnCancel)
            .setOnClickListener {
                // Setting the checkbox fires its change listener when the state flips, which can
                // copy volumes and show a toast; the loop below then puts the saved volumes back.
                checkBox.isChecked = controller.isCheckApplyAll
                for (i in 0 until controllerList.size()) controllerList.valueAt(i).run {
                    volume = sourceVolume
                    mShortVideoEditor?.setAudioMixVolume(volume, 1.0f)
                }
                changeController(
                    findViewById<View>(R.id.volumeController),
                    findViewById<RecyclerView>(R.id.mainController)
                )
                // Drops any apply-all toast that is still showing.
                centerToast?.cancel()
            }
    }

    /**
     * 是否需要进行视频的编辑
     */
    private fun isNotNeedEditVideo(controller: Controller): Boolean {
        // True means the source file can be used as is: the filter is still normal and the kept
        // range is the whole clip.
        return controller.filterName == "normal" && (controller.videoStartTime == 0L && controller.videoEndTime == controller.mediaFile?.durationMs)
    }

    /**
     * 混合视频
     */
    private fun mixVideo(createView: BaseCellView, success: (CameraVideo) -> Unit, progress: (Int) -> Unit, fail: () -> Unit) {
        // The longest kept range becomes the mixer's duration, so shorter clips end before the
        // output does.
        val maxDuration = getMaxDuration()
        logE("mix -> maxDuration -> $maxDuration")
        val mixOutput = MediaTools.mixVideoFilePath
        logE("mix -> output -> $mixOutput")
        mShortVideoMixer = PLShortVideoMixer(getContext(), mixOutput, maxDuration)
        //合成的编码参数设置
        val videoEncodeSetting = PLVideoEncodeSetting(getContext())
        // The cell layout's frame size; the short side is scaled to 1080 and the long side in
        // proportion.
        val rect = createView.fetchFrameRect()
        val width = rect.width()
        val height = rect.height()
        logE("mix -> 原来尺寸 -> $width x $height")
        //短边统一换成1080，长边按比例缩放
        var newWidth = 1080
        var newHeight = 1080
        if (width < height) {
            newHeight = height * 1080 / width
        } else {
            newWidth = width * 1080 / height
        }
        logE("mix -> 目标尺寸 -> $newWidth x $newHeight")
        videoEncodeSetting.setPreferredEncodingSize(newWidth, newHeight)
        // Software encoding at a constant 25 fps and 3,072,000 bits per second, favoring the
        // bitrate.
        videoEncodeSetting.setHWCodecEnabled(false)
        videoEncodeSetting.setEncodingFps(25)
        videoEncodeSetting.setEncodingBitrate(3 * 1024 * 1000) // 3Mbps
        videoEncodeSetting.setConstFrameRateEnabled(true)
        videoEncodeSetting.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH)
        videoEncodeSetting.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY)
        mShortVideoMixer?.setVideoEncodeSetting(videoEncodeSetting)
        logE("mix -> ${videoEncodeSetting.videoEncodingWidth} x ${videoEncodeSetting.videoEncodingHeight}")
        val mixItemList: MutableList<PLVideoMixItem> = LinkedList()
        // Scale comes from the height the encoder reports after the size request, over the frame
        // height: 1920 / 1280 = 1.5, so a cell at (0, 0, 360, 640) becomes (0, 0, 540, 960).
        var scale = videoEncodeSetting.videoEncodingHeight / 1.0f / height
        logE("mix -> scale -> $scale")
        // Rects are read by the same index as editVideoList, so there must be one rect per edited
        // clip, in the same order.
        val childRectList = createView.fetCellRectList()
        editVideoList.forEachIndexed { index, cameraVideo ->
            PLVideoMixItem().also { item ->
                item.setVideoPath(cameraVideo.path)
                item.displayMode = PLDisplayMode.FULL
                // Every item starts at 0, so all cells play from the start of the output together.
                item.startTimeMs = 0
                item.volume = cameraVideo.volume
                val videoRect = childRectList[index]
                logE("mix -> 原来的尺寸 -> index=$index, videoRect -> ${videoRect.left}, ${videoRect.top}, ${videoRect.right}, ${videoRect.bottom}")
                // Each edge is scaled and rounded on its own; the rect's fields are set directly.
                videoRect.left = (videoRect.left * scale).roundToInt()
                videoRect.top = (videoRect.top * scale).roundToInt()
                videoRect.right = (videoRect.right * scale).roundToInt()
                videoRect.bottom = (videoRect.bottom * scale).roundToInt()
                item.setVideoRect(videoRect)
                logE("mix -> 现在的尺寸 -> index=$index, videoRect -> ${videoRect.left}, ${videoRect.top}, ${videoRect.right}, ${videoRect.bottom}")
                mixItemList.add(item)
            }
        }
        mShortVideoMixer?.mix(mixItemList, object : PLVideoSaveListener {
            override fun onSaveVideoSuccess(path: String) {
                val video = CameraVideo()
                video.path = path
                success.invoke(video)
            }

            override fun onProgressUpdate(percentage: Float) {
                //合成占最后一份进度
                val total = controllerList.size() + 1
                // The mix fills the last share: with 3 clips at 0.4 this gives (3 + 0.4) * 100 / 4
                // = 85.
                progress.invoke(((controllerList.size() + percentage) * 100 / total).toInt())
            }

            override fun onSaveVideoFailed(errorCode: Int) {
                // An encoder failure reaches save's fail callback with no error code.
                fail.invoke()
            }

            override fun onSaveVideoCanceled() = Unit
        })
    }

    /**
     * 把指定位置的视频滑动到某一个时间
     */
    private fun seekToByIndex(index: Int, seek: Int) {
        // A seek past the kept end goes to that end and pauses there. There is no clamp at the
        // start, so callers add videoStartTime themselves.
        val controller = controllerList[index]
        if (seek > controller.videoEndTime) {
            controller.mShortVideoEditor?.seekTo(controller.videoEndTime.toInt())
            controller.mShortVideoEditor?.pausePlayback()
        } else {
            controller.mShortVideoEditor?.seekTo(seek)
        }
    }


    /**
     * Shows the save-confirm dialog; each button dismisses it before calling its callback. The
     * first call creates the fragment, and later calls reuse it with new listeners and show it
     * again under the tag dialog.
     */
    private fun showDialog(confirm: () -> Unit, cancel: () -> Unit) {
        val activity = ActivityUtils.findAppCompatActivity(getContext()) ?: return
        val text = getContext().getString(R.string.save_current_detail)
        if (null == dialog) {
            dialog = DialogUtils.showCommonDialog(
                activity.supportFragmentManager,
                text,
                getStrings(R.string.cancel),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                        cancel.invoke()
                    }
                },
                getStrings(R.string.confirm),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                        confirm.invoke()
                    }
                },
                true, 2
            )
        } else {
            dialog?.showDialog(
                text,
                getStrings(R.string.cancel),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                        cancel.invoke()
                    }
                },
                getStrings(R.string.confirm),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                        confirm.invoke()
                    }
                },
                2
            )
            dialog?.show(activity.supportFragmentManager, "dialog")
        }
    }

    /**
     * Asks each clip's editor to stop a running save. The mixer is not touched here, and a cancel
     * reaches no save callback.
     */
    fun cancelSave() {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                controller.mShortVideoEditor?.cancelSave()
            }
        }
    }


    /**
     * The current clip's kept length: a range from 2000 to 8000 ms gives 6000.
     */
    fun getCurrentDuration(): Long {
        val controller = controllerList[currentControllerIndex]
        return controller.videoEndTime - controller.videoStartTime
    }

    /**
     * The longest kept range over all clips, or 0 when none is stored: clips of 6000 and 4500 ms
     * give 6000.
     */
    fun getMaxDuration(): Long {
        var duration = 0L
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                duration = max(duration, controller.videoEndTime - controller.videoStartTime)
            }
        }
        return duration
    }

    /**
     * Always makes index the current clip, but builds a Controller only on the first call for that
     * index; later calls ignore the surface, path and volume they are given.
     */
    fun initData(index: Int, glSurfaceView: GLSurfaceView, path: String, volume: Float) {
        currentControllerIndex = index
        if (controllerList[index] == null) {
            val controller = Controller()
            controller.currentPos = index
            controller.volume = volume
            controller.sourceVolume = volume
            controller.videoPath = path
            val editSetting = PLVideoEditSetting()
            editSetting.setSourceFilepath(path)
            // The editor writes edited output to the path the Controller read when it was built.
            editSetting.setDestFilepath(controller.output)
            editSetting.setKeepOriginFile(true)
            editSetting.setGifPreviewEnabled(true)
            controller.mShortVideoEditor = PLShortVideoEditor(glSurfaceView, editSetting)
            //初始化视频编辑的参数
            val videoEncodeSetting = PLVideoEncodeSetting(getContext())
            // The encoder copies the source's size, bitrate, frame rate and I-frame interval; if
            // reading the source throws, it falls back to the 720P size level.
            try {
                val plMedia = PLMediaFile(path)
                videoEncodeSetting.setPreferredEncodingSize(plMedia.videoWidth, plMedia.videoHeight)
                videoEncodeSetting.setEncodingBitrate(plMedia.videoBitrate) //与原视频码率保持一致
                videoEncodeSetting.setEncodingFps(plMedia.videoFrameRate)
                videoEncodeSetting.setIFrameInterval(plMedia.videoIFrameInterval) //I 帧间隔与原视频保持一致
                videoEncodeSetting.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY)
                videoEncodeSetting.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH)
                plMedia.release()
            } catch (e: Exception) {
                e.printStackTrace()
                videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1)
            }
            controller.mShortVideoEditor?.setVideoEncodeSetting(videoEncodeSetting)
            controller.mShortVideoEditor?.setBuiltinFilter("normal")
            controller.mShortVideoEditor?.setDisplayMode(PLDisplayMode.FULL)
            controller.mShortVideoEditor?.setPlaybackLoop(false)

            // A separate media file is kept open for frame grabs and the duration; release frees
            // it.
            controller.mediaFile = PLMediaFile(controller.videoPath)
            controller.startTime = 0L
            // The range starts as the whole clip, both committed and live, so an untouched clip
            // skips the encoder in editVideo.
            controller.endTime = controller.mediaFile?.durationMs ?: 0L
            controller.videoEndTime = controller.endTime
            controller.videoStartTime = 0L
            controllerList.put(index, controller)

        }

    }

    /**
     * Pressing a thumb changes nothing; only moves and releases do.
     */
    override fun onKeyDown(type: Int) {
    }


    /**
     * Every move updates the range, the preview and the labels.
     */
    override fun onKeyMove(type: Int, leftPinIndex: Int, rightPinIndex: Int) {
        changeRangeTime(leftPinIndex, rightPinIndex)
    }

    /**
     * Applies the final pin positions before notifying the listener, so it reads the new range.
     * The log shows whole seconds through integer division.
     */
    override fun onKeyUp(type: Int, leftPinIndex: Int, rightPinIndex: Int) {
        val controller = controllerList[currentControllerIndex]
        changeRangeTime(leftPinIndex, rightPinIndex)
        logD("设置视频保存范围 -> ${controller.videoStartTime / 1000}-${controller.videoEndTime / 1000}")
        onVideoRangeChangedListener?.onVideoRanged()
    }

    /**
     * Pauses every clip's preview; save calls this before editing.
     */
    fun pauseVideo() {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                controller.mShortVideoEditor?.pausePlayback()
            }
        }
    }

    /**
     * Every Controller stays in controllerList with its editor set to null, so later playback
     * calls on it do nothing.
     */
    fun release() {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                controller.mShortVideoEditor?.stopPlayback()
                controller.mShortVideoEditor?.cancelSave()
                controller.mShortVideoEditor = null
                controller.mediaFile?.release()
                controller.disposable?.dispose()
            }
        }
        mShortVideoMixer?.cancel()
        mShortVideoMixer = null
    }

    /**
     * progress is an offset from each clip's kept start: start 2000, end 8000 and progress 6500
     * gives 8500, which is past the end, so that clip pauses.
     */
    fun resumeVideo(progress: Int) {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                if (progress + controller.videoStartTime > controller.videoEndTime) {
                    controller.mShortVideoEditor?.pausePlayback()
                } else {
                    controller.mShortVideoEditor?.resumePlayback()
                }
            }
        }
    }

    /**
     * 进行视频的编辑和混合
     */
    fun save(baseCellView: BaseCellView, success: (CameraVideo) -> Unit, progress: (Int) -> Unit, fail: () -> Unit) {
        pauseVideo()
        editVideoList.clear()
        //编辑视频
        editVideo(
            0, { mixVideo(baseCellView, success, progress, fail) },
            { progress.invoke(it) }, { fail.invoke() }
        )
    }

    /**
     * seek is an absolute time in the clip, unlike startVideo, which adds the kept start. Each
     * clip is clamped to its own kept end.
     */
    fun seekTo(seek: Int) {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                if (seek > controller.videoEndTime) {
                    controller.mShortVideoEditor?.seekTo(controller.videoEndTime.toInt())
                    controller.mShortVideoEditor?.pausePlayback()
                } else {
                    controller.mShortVideoEditor?.seekTo(seek)
                }
            }
        }
    }

    /**
     * Returns any open sub-panel to the main grid first, which commits that panel's state to the
     * old clip. The index changes only after that, because changeController works on
     * currentControllerIndex.
     */
    fun showControllerByIndex(index: Int) {
        if (currentControllerIndex == index) {
            return
        }
        // The main grid counts as visible when its y is 0; otherwise the sub-panel whose y is 0 is
        // the one closed.
        if (findViewById<RecyclerView>(R.id.mainController).y != 0f) {
            //目前显示的并不是主布局
            val view = when {
                findViewById<View>(R.id.videoCutController).y == 0f -> findViewById<View>(R.id.videoCutController)
                findViewById<View>(R.id.volumeController).y == 0f -> findViewById<View>(R.id.volumeController)
                else -> findViewById<View>(R.id.filterController)
            }
            changeController(view, findViewById<RecyclerView>(R.id.mainController))
        }
        currentControllerIndex = index
    }

    /**
     * Starts every clip at its kept start plus progress: start 2000 and progress 1500 play from
     * 3500. A clip already past its end pauses instead.
     */
    fun startVideo(progress: Int) {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                // seekToByIndex looks clips up by key, so the key is passed rather than the loop
                // position.
                val keyAt = it.keyAt(index)
                val controller = it.valueAt(index)
                val currentSeek = progress + controller.videoStartTime
                if (currentSeek > controller.videoEndTime) {
                    controller.mShortVideoEditor?.pausePlayback()
                } else {
                    seekToByIndex(keyAt, currentSeek.toInt())
                    controller.mShortVideoEditor?.startPlayback()
                }
            }
        }
    }

    /**
     * Stops playback on every clip's editor; the Controllers and their ranges stay as they are.
     */
    fun stopVideo() {
        controllerList.takeIf { it.size() > 0 }?.also {
            for (index in 0 until it.size()) {
                val controller = it.valueAt(index)
                controller.mShortVideoEditor?.stopPlayback()
            }
        }
    }

    /**
     * 每个视频的编辑参数
     */
    class Controller {

        /**
         * 当前切面是第几个切面
         */
        var currentPos: Int = 0

        /**
         * 原视频的媒体文件
         */
        var mediaFile: PLMediaFile? = null

        /**
         * 当前设置的滤镜名称
         */
        var filterName: String? = "normal"

        /**
         * 确定后的滤镜名称和位置，取消时用来恢复
         */
        var finalFilterName: String? = "normal"
        /**
         * The adapter position restored by the filter cancel button, paired with finalFilterName.
         */
        var finalFilterNamePos = 0

        /**
         * 当前的切面是否初始化了音量进度条
         */
        var isInitVolumeController: Boolean = false
        /**
         * Apply-all checkbox state, saved when leaving or confirming the volume panel and put back
         * by its cancel button.
         */
        var isCheckApplyAll = false
        /**
         * Source path, set once by initData; it is the output path when the clip needs no editing.
         */
        var videoPath: String? = null

        /**
         * Built on the first cut-panel visit; once it is non-null, later visits only rebind.
         */
        var videoFrameAdapter: VideoFrameAdapter? = null

        //剪辑功能需要配置的参数
        /**视频编辑器**/
        var mShortVideoEditor: PLShortVideoEditor? = null

        //视频的范围
        // 视频编辑的参数
        var totalTickCount = 0
        /**
         * Live volume from 0 to 1 used by the editor and the mix; sourceVolume is the value that
         * cancel restores.
         */
        var volume = 1f
        var sourceVolume = 1f //记录原始音量
        /**
         * endTime and startTime hold the committed range that cut cancel returns to; videoEndTime
         * and videoStartTime follow the slider live and are the values saved and played.
         */
        var endTime = 0L //视频的结束时间
        var startTime = 0L //视频的开始时间
        var videoEndTime = 0L //改变后视频的结束时间
        var videoStartTime = 0L //改变后视频的开始时间
        /**
         * Read when the Controller is constructed and passed to the editor as its destination.
         */
        val output = MediaTools.videoEditFilePath

        /**滤镜的适配器**/
        var filterAdapter: MultipleFilterItemAdapter? = null


        /**
         * The frame-grab job from the first cut-panel visit; release disposes it.
         */
        var disposable: Disposable? = null
    }

    /**
     * Implemented by the owner to learn that a slider drag on the current clip has ended.
     */
    interface OnVideoRangeChangedListener {
        fun onVideoRanged()
    }

}
