/*
 * Combines a trim editor for one video file: a strip of thumbnails, a range slider for choosing
 * start and end times, a scrolling volume scale, a list of built-in filters and a
 * PLShortVideoEditor preview drawn on a caller's GLSurfaceView. After construction inflates the
 * layout, initFrame must run before anything else; it opens the media file, sets the slider's 50
 * ms ticks, starts frame extraction, builds the volume scale, creates the editor and binds the
 * listeners. Slider callbacks turn pin indexes into millisecond times held in mVideoStartTime and
 * mVideoEndTime. save then reads those times, the volume and the filter name, and either hands
 * back the source file or has the editor export the trimmed copy. destroy stops playback, disposes
 * the frame job, releases the media file and clears pending handler messages.
 */
package com.uu.main.widget.shortvideo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFrame
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.common.utils.TimeTools
import com.uu.main.R
import com.uu.main.adapter.FilterItemAdapter
import com.uu.main.adapter.VideoFrameAdapter
import com.uu.main.adapter.VolumeTickAdapter
import com.uu.main.record.bean.CameraVideo

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.view_video_trim.view.*

import kotlin.math.roundToInt

/**
 * 视频截帧和剪辑整合View
 */
class VideoFrameView : ConstraintLayout, RangeSlider.OnRangeChangeListener {

  /**
   * Time of the last reported save progress; 0 means no throttling window is open.
   */
  private var saveInterval: Long = 0
  private var mShortVideoEditor: PLShortVideoEditor? = null
  private var mVideoFrameAdapter: VideoFrameAdapter? = null
  var mVideoDuration: Long = 0L //视频时长
  /**
   * Divisor in changeRangeTime; for example, a 10000 ms clip gives 200 ticks.
   */
  private var totalTickCount//水平输入条显示总长度，50ms 表示一个格子
      = 1
  private val maxFrameCount = 5//截帧最大数量
  private var disposable: Disposable? = null

  //开始结束时间，在相机源视频的偏移时间
  private var mStartTime = 0L

  //视频编辑开始、结束时间
  var mVideoStartTime: Long = 0L
  /**
   * initFrame sets this to the full duration, so an untouched slider selects the whole clip.
   */
  var mVideoEndTime: Long = 0L

  //滑动条设置的时间
  private var mRangeStartTime: Long = 0L
  private var mRangeEndTime: Long = 0L
  private var mediaFile: PLMediaFile? = null
  /**
   * Index into the volume tick list, also shown as the percent label; 118 is the last entry of
   * that list.
   */
  private var volumeIndex = 118
  /**
   * Running total of horizontal scroll in pixels, built from each dx the tick list reports.
   */
  private var offsetX = 0
  private var initVolume: Float = 1f
  var volume: Float = 1f
    private set

  var onRangeChangedListener: OnRangeChangedListener? = null
  /**
   * Drops the first onScrolled call so the scroll that initVolumeUI starts is not counted into
   * offsetX.
   */
  private var isInitScroller = true
  private val output = MediaTools.videoEditFilePath
  private var videoPath: String? = null
  /**
   * Maps a fine-tune button's view id to whether it is being held; the handler reads it to repeat
   * moves.
   */
  private val mBtnTouchMap by lazy { SparseArray<Boolean>() }
  private val LONG_CLICK = 10001
  private var filterName: String? = "normal"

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
   * Called at the end of initFrame, after the editor exists, so the volume and filter handlers
   * reach a live editor.
   */
  private fun bindEvent() {
    rangeSlider.setRangeChangeListener(this)
    recyclerTick.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (isInitScroller) {
          isInitScroller = false
          return
        }
        offsetX += dx

        // Treats the visible width as 19 tick cells. Example: at 380 px each cell is 20 px, so
        // offsetX 199 gives round(200 / 20) = 10, a label of 10% and a volume of 0.1.
        val width: Float = recyclerTick.width / 19f
        volumeIndex = ((offsetX + 1) / width).roundToInt()

        tvVolumeValue.text = "$volumeIndex%"
        volume = volumeIndex / 100.toFloat()
        // The new volume goes in as the first mix argument; the second stays at 1.
        mShortVideoEditor?.setAudioMixVolume(volume, 1f)
      }
    })
    tvVolumeAdd.setOnClickListener {
      if (volumeIndex >= 100) {
        return@setOnClickListener
      }
      // Only scrolls the list one cell past the visible window; the volume itself is recomputed in
      // onScrolled from the resulting dx.
      recyclerTick.smoothScrollToPosition(volumeIndex + 19)
    }
    tvVolumeMinus.setOnClickListener {
      if (volumeIndex <= 0) {
        return@setOnClickListener
      }
      recyclerTick.smoothScrollToPosition(volumeIndex - 1)
    }
    btnFilter.setOnClickListener {
      showFilterListUI()
    }
    tvStart1.setOnClickListener(onClickListener)
    tvStart1.setOnLongClickListener(onLongClickListener)
    tvStart1.setOnTouchListener(onTouchListener)
    tvStart2.setOnClickListener(onClickListener)
    tvStart2.setOnLongClickListener(onLongClickListener)
    tvStart2.setOnTouchListener(onTouchListener)
    tvEnd1.setOnClickListener(onClickListener)
    tvEnd1.setOnLongClickListener(onLongClickListener)
    tvEnd1.setOnTouchListener(onTouchListener)
    tvEnd2.setOnClickListener(onClickListener)
    tvEnd2.setOnLongClickListener(onLongClickListener)
    tvEnd2.setOnTouchListener(onTouchListener)
  }

  /**
   * Maps pin indexes to milliseconds in proportion to duration. Example: 10000 ms, 200 ticks and
   * pins 40 and 160 give a range of 2000 to 8000 ms. Zero ticks would divide by zero, so the
   * method returns before that.
   */
  private fun changeRangeTime(leftPinIndex: Int, rightPinIndex: Int) {
    if (totalTickCount <= 0) {
      return
    }
    mRangeStartTime = mVideoDuration * leftPinIndex / totalTickCount
    mRangeEndTime = mVideoDuration * rightPinIndex / totalTickCount

    mVideoStartTime = mStartTime + mRangeStartTime
    mVideoEndTime = mStartTime + mRangeEndTime
    tvVideoStart.text = String.format(
        "从%s开始",
        TimeTools.getEditVideoTime(
            mVideoStartTime
        )
    )
    tvVideoEnd.text = String.format("%s结束", TimeTools.getEditVideoTime(mVideoEndTime))
  }

  /**
   * Returns the playback position in ms, or -2 after pausing once the position reaches the end of
   * the selected range.
   */
  fun isAllowPlay(): Int {
    val curSeekTime = getCurrentPos()
    if (curSeekTime >= mVideoEndTime) {
      pause()
      return -2
    }
    return curSeekTime
  }

  fun pause() {
    mShortVideoEditor?.pausePlayback()
  }

  fun resume() {
    mShortVideoEditor?.resumePlayback()
  }

  fun start() {
    mShortVideoEditor?.startPlayback()
  }

  fun destroy() {
    mShortVideoEditor?.stopPlayback()
    disposable?.dispose()
    mediaFile?.release()
    mHandler.removeCallbacksAndMessages(null)
  }

  /**
   * Length of the selected range in ms.
   */
  val duration: Long
    get() = (mVideoEndTime - mVideoStartTime)//滑动条选取的视频时长

  /**
   * Positions past the source duration pause playback instead of seeking.
   */
  fun seekTo(seekTo: Int) {
    if (seekTo <= mVideoDuration) {
      mShortVideoEditor?.seekTo(seekTo)
    } else {
      mShortVideoEditor?.pausePlayback()
    }
  }

  fun getCurrentPos() = mShortVideoEditor?.currentPosition ?: 0

  fun cancelSave() {
    mShortVideoEditor?.cancelSave()
  }

  /**
   * The success, progress and fail callbacks are invoked through post, on the UI thread, except on
   * the direct path, where they run in the calling thread.
   */
  fun save(
      success: (cameraVideo: CameraVideo) -> Unit,
      progress: (progress: Int) -> Unit,
      fail: () -> Unit
  ) {
    editVideo(success, progress, fail)
  }

  fun initFrame(
      surface: GLSurfaceView,
      videoPath: String?,
      volume: Float = 1f,
      model: PLDisplayMode = PLDisplayMode.FULL
  ) {
    this.videoPath = videoPath
    this.initVolume = volume
    // 1、初始化视频截帧
    mediaFile?.release()
    // Any earlier media file is released first, so calling initFrame again opens a fresh handle.
    mediaFile = PLMediaFile(videoPath)
    mVideoDuration = mediaFile?.durationMs ?: 0L
    mVideoEndTime = mVideoDuration
    // One tick stands for 50 ms. A source shorter than 50 ms yields zero ticks, which
    // changeRangeTime then skips.
    totalTickCount = (mVideoDuration / 50).toInt()
    rangeSlider.setTickCount(totalTickCount)//设置水平剪辑刻度
    tvVideoStart.text = String.format("从%s秒开始", TimeTools.getEditVideoTime(0L))
    tvVideoEnd.text = String.format("%s秒结束", TimeTools.getEditVideoTime(mVideoDuration))
    // Reads mediaFile and mVideoDuration, so it must come after both are set.
    getVideoFrameList()
    // 2、初始化调节音量
    initVolumeUI(volume)
    //3、初始化视频编辑器
    val videoEditSetting = PLVideoEditSetting() //视频编辑 setting 配置类
    videoEditSetting.setSourceFilepath(videoPath) // 设置待编辑的短视频源文件路径，并指定视频编辑后的保存目录和保存文件名
    videoEditSetting.setDestFilepath(output)
    videoEditSetting.setKeepOriginFile(true)
    videoEditSetting.setGifPreviewEnabled(true) // 导出之前，是否可通过 gif 预览视频编辑效果
    val videoEncodeSetting = PLVideoEncodeSetting(context) // 创建 PLVideoEncodeSetting 类对象，用来配置视频编码相关参数
    videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1)
    videoEncodeSetting.setEncodingBitrate(3072 * 1000) // 设置视频的编码码率
    videoEncodeSetting.setEncodingFps(25) // 设置视频编码的帧率
    videoEncodeSetting.setEncodingFps(25)
    // The editor renders its preview into the given surface; pause, resume, seekTo and save all do
    // nothing until it exists.
    mShortVideoEditor = PLShortVideoEditor(surface, videoEditSetting) // 初始化 PLShortVideoEditor 类对象，并传入之前配置好的 PLVideoEditSetting 类对象
    mShortVideoEditor?.setVideoEncodeSetting(videoEncodeSetting)
    mShortVideoEditor?.setBuiltinFilter("normal")
    mShortVideoEditor?.setDisplayMode(
      model)//放大铺满全屏，所以要选用 PLDisplayMode.FULL，因为视频使用原始尺寸编辑，所以播放画面显示时可缩放可裁剪
    bindEvent()
  }

  private fun initView(context: Context) {
    setBackgroundColor(getAppColor(R.color.color_202020))
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.view_video_trim,
        this,
        true
    )
    //初始化视频截帧recycleView
    val mFrameLayoutManager = GridLayoutManager(context, maxFrameCount)
    // One column per thumbnail, so the maxFrameCount frames share a single row.
    recyclerView.layoutManager = mFrameLayoutManager
    mVideoFrameAdapter = VideoFrameAdapter(ArrayList<Bitmap>())
    recyclerView.adapter = mVideoFrameAdapter

    //音量滚动刻度
    recyclerTick.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val mSnapHelper = LinearSnapHelper()
    // Makes the volume scale settle on a whole tick after a fling.
    mSnapHelper.attachToRecyclerView(recyclerTick)

    filterRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
  }

  //初始化音量UI展示
  private fun initVolumeUI(volume: Float) {
    // Only a non-default volume changes the index. Example: 0.5 gives round(50) + 18 = 68.
    if (volume != 1f) {
      this.volume = volume
      mShortVideoEditor?.setAudioMixVolume(volume, 1f)
      volumeIndex = (volume * 100).roundToInt() + 18
      logE("当前音量 -> $volume, volumeIndex=$volumeIndex")
      tvVolumeValue.text = "$volumeIndex%"
    }
    // 刻度列表：前后各留空白格(-1)，中间为 0-100 的刻度值
    val list = ArrayList<Int>()
    // Builds 119 entries: indices 0–8 and 110–118 are -1 blanks, and 9–109 carry the values 0–100.
    for (i in 0..118) {
      if (i < 9) {
        list.add(-1)
      } else if (i in 9..109) {
        list.add(i - 9)
      } else {
        list.add(-1)
      }
    }
    val adapter = VolumeTickAdapter(list)
    recyclerTick.adapter = adapter
    recyclerTick.post {
      // Posted so the scroll runs after the list has been laid out.
      recyclerTick.smoothScrollToPosition(volumeIndex)
    }
  }

  override fun onKeyDown(type: Int) {

  }

  /**
   * The final pin position is applied here, and only here is the range listener told.
   */
  override fun onKeyUp(type: Int, leftPinIndex: Int, rightPinIndex: Int) {
    changeRangeTime(leftPinIndex, rightPinIndex)
    logD("设置视频保存范围 -> ${mVideoStartTime / 1000}-${mVideoEndTime / 1000}")
    onRangeChangedListener?.onRangeChanged(mVideoStartTime, mVideoEndTime)
  }

  /**
   * Updates the times and labels while a pin is dragged, without notifying the listener.
   */
  override fun onKeyMove(type: Int, leftPinIndex: Int, rightPinIndex: Int) {
    changeRangeTime(leftPinIndex, rightPinIndex)
  }

  /**
   * True when there is no filter, no trim at the start and no trim at the end, so the source file
   * can be used unchanged.
   */
  private fun isNotNeedEditVideo(): Boolean {
    return filterName == "normal"
        && mVideoStartTime == 0L
        && mVideoEndTime == mVideoDuration
  }

  fun interface OnRangeChangedListener {
    fun onRangeChanged(start: Long, end: Long)
  }

  private fun editVideo(
      success: (cameraVideo: CameraVideo) -> Unit,
      progress: (progress: Int) -> Unit,
      fail: () -> Unit
  ) {
    // 1、无需编辑视频，直接返回
    if (isNotNeedEditVideo()) {
      // Reports full progress at once, because no export runs on this path.
      progress(100)
      success(
          CameraVideo().apply {
            volume = this@VideoFrameView.volume
            path = videoPath
            isSource = true
            type = 1
            filter = filterName
            videoEnd = mVideoEndTime
            videoStart = mVideoStartTime
          }
      )
      return
    }

    // 2、开始剪辑视频
    mShortVideoEditor?.setVideoSaveListener(object : PLVideoSaveListener {
      // The editor's callbacks are posted to this view's thread before they reach the caller.
      override fun onSaveVideoSuccess(path: String) {
        logE("编辑 -> onSaveVideoSuccess=$path")
        post {
          success(
              CameraVideo().apply {
                volume = this@VideoFrameView.volume
                this.path = path
                isSource = false
                type = 1
                filter = filterName
                videoEnd = mVideoEndTime
                videoStart = mVideoStartTime
              }
          )
        }
      }

      override fun onSaveVideoFailed(errorCode: Int) {
        logE("编辑 -> onSaveVideoFailed=$errorCode")
        post {
          fail()
        }
      }

      override fun onSaveVideoCanceled() {}
      override fun onProgressUpdate(percentage: Float) {
        // The first call only opens a window; a later call at least 300 ms after it reports
        // progress and resets the window. Example: calls at 0, 100 and 350 ms report only the one
        // at 350.
        if (saveInterval == 0L) {
          saveInterval = System.currentTimeMillis()
        } else {
          if (System.currentTimeMillis() - saveInterval >= 300) {
            saveInterval = 0L
            post {
              progress((percentage * 100).toInt())
            }
          }
        }
      }
    })

    // The editor is given the range before save, so the export covers only the selected span.
    mShortVideoEditor?.setVideoRange(mVideoStartTime, mVideoEndTime)
    mShortVideoEditor?.save()
  }


  // 实现视频截帧
  private fun getVideoFrameList() {
    // Frame times are evenly spaced from the start. Example: a 10000 ms clip samples 0, 2000,
    // 4000, 6000 and 8000 ms. The third callback releases mediaFile.
    disposable = RxUtils.doObservableAuto({
      val frameList = ArrayList<Bitmap>()
      // Each frame is requested as a square 62 dp wide.
      val width = dp2px(62f)
      for (i in 0 until maxFrameCount) {
        val pos = i * 1.0f / maxFrameCount * mVideoDuration
        val frame: PLVideoFrame? = mediaFile?.getVideoFrameByTime(pos.toLong(), true, width, width)
        val originBitmap = frame?.toBitmap()
        // Frames with no bitmap are skipped, so the strip can hold fewer than maxFrameCount
        // images.
        if (originBitmap != null) {
          val bitmap = frame!!.toBitmap()
          frameList.add(
              bitmap
          )
        }
      }
      frameList
    }, {
      updateVideoFrameList(it)
    }, {
      mediaFile?.release()
    })
  }

  private fun updateVideoFrameList(bitmaps: List<Bitmap>) {
    mVideoFrameAdapter?.setList(bitmaps)
  }


  //点击微调滑动条按钮
  private val onClickListener = OnClickListener { v ->
    when (v.id) {
      // Each pair of buttons moves one thumb; the Boolean argument is what tells the two buttons
      // of a pair apart.
      R.id.tvStart1 -> rangeSlider.moveLeftThumb(false)
      R.id.tvStart2 -> rangeSlider.moveLeftThumb(true)

      R.id.tvEnd1 -> rangeSlider.moveRightThumb(false)
      R.id.tvEnd2 -> rangeSlider.moveRightThumb(true)
    }
  }

  //长按让拖动条滑动按钮可以一直滑动
  private val onLongClickListener = OnLongClickListener { v ->
    mBtnTouchMap.put(v.id, true)
    // Marks the button as held and starts the repeating handler message. Returning false leaves
    // the click listener able to fire as well when the press ends.
    mHandler.sendEmptyMessage(LONG_CLICK)
    false
  }

  @SuppressLint("ClickableViewAccessibility")
  private val onTouchListener = OnTouchListener { v, event ->
    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
      // Clearing the flag stops the handler from re-posting for this button.
      mBtnTouchMap.put(v.id, false)
    }
    super.onTouchEvent(event)
  }

  @SuppressLint("HandlerLeak")
  private val mHandler: Handler = object : Handler() {
    override fun handleMessage(msg: Message) {
      if (msg.what == LONG_CLICK) {
        // Every button marked as held moves its thumb on this tick and schedules another message.
        for (i in 0 until mBtnTouchMap.size()) {
          val key = mBtnTouchMap.keyAt(i)
          if (mBtnTouchMap.valueAt(i)) {
            if (key == R.id.tvStart1) {
              rangeSlider.moveLeftThumb(false)
            } else if (key == R.id.tvStart2) {
              rangeSlider.moveLeftThumb(true)
            } else if (key == R.id.tvEnd1) {
              rangeSlider.moveRightThumb(false)
            } else if (key == R.id.tvEnd2) {
              rangeSlider.moveRightThumb(true)
            }
            // The message re-posts itself every 20 ms for as long as a pressed button's flag stays
            // true. ACTION_UP or ACTION_CANCEL clears the flag and ends the repeat.
            sendEmptyMessageDelayed(LONG_CLICK, 20)
          }
        }
      }
    }
  }

  /************** Filter  */
  private fun showFilterListUI() {
    // The same button toggles the list; its background tracks whether the list is shown.
    if (filterRecyclerView.visibility == VISIBLE) {
      filterRecyclerView.visibility = INVISIBLE
      btnFilter.setBackgroundResource(R.drawable.ic_camera_filter)
    } else {
      btnFilter.setBackgroundResource(R.drawable.ic_camera_filter_click)
      // The adapter is built once; later openings only show the existing list.
      if (filterRecyclerView.adapter != null) {
        filterRecyclerView.visibility = VISIBLE
        return
      }
      //准备数据
      val filters = mShortVideoEditor?.builtinFilterList?.toMutableList()
      if (filters.isNullOrEmpty()) {
        return
      }
      // Moves the "normal" filter to the front, which is why position 0 is mapped to "normal"
      // below.
      filters.find { it.name == "normal" }?.also {
        filters.remove(it)
        filters.add(0, it)
      }

      //RecycleView设置adapter
      val adapter = FilterItemAdapter(filters)
      adapter.setOnItemClickListener { _, _, pos ->
        adapter.selectedPos = pos
        // Stored so isNotNeedEditVideo and the saved CameraVideo see the chosen filter.
        filterName = if (pos == 0) "normal" else filters[pos].name
        mShortVideoEditor?.setBuiltinFilter(filterName)
        adapter.notifyDataSetChanged()
      }
      filterRecyclerView.adapter = adapter
      filterRecyclerView.visibility = VISIBLE
    }
  }
}
