/*
 * Lets the user pick a multi-cell frame layout and place the chosen videos into its cells. The
 * single child of binding.fl is always the current frame, and mCurrentFId names it. initView takes
 * one of two paths from the intent. A ChooseChange starts the record flow, and a frame id plus URL
 * list starts the detail flow, which downloads each URL into a cell through the view model. A
 * click in the bottom pager goes through the adapter callback, checkChooseFrame and switchFrame,
 * which rebuilds the frame and carries the filled cells over. Confirm either returns a result or
 * opens CameraVideoActivity.
 */
package com.uu.main.record

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.main.databinding.ActivityChooseBinding
import com.uu.main.record.adapter.BottomAdapter
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.base.CellInnerView
import com.uu.main.record.base.IVideoDeleteListener
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.bean.ChooseChange
import com.uu.main.record.utils.fetchChooseCellView
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/activity/choose_frame")
class ChooseActivity : BaseActivity() {
    /**
     * Record-flow input read from the "choose_change" extra; when it is non-null, initView takes
     * the record path and sets fromWhat to FLAG_RECORD.
     */
    private var mChooseChange: ChooseChange? = null
    /**
     * Detail-flow inputs, used only when mChooseChange is null; both this list and detailFid must
     * be non-empty for a frame to be built.
     */
    private var detailUrlList: ArrayList<String>? = null
    private var detailFid: String? = null

    /**
     * Rejects the frame already shown, and any frame with fewer cells than the current frame has
     * filled cells (path non-empty and not "NULL"). On page 0 the capacity is the recommended size
     * at outIndex; on other pages the page index pos itself is the capacity. Example: 3 filled
     * cells and pos 2 gives 2 < 3, so false; pos 3 gives true. With no frame or no filled cells
     * the answer is true.
     */
    internal fun checkChooseFrame(pos: Int, outIndex: Int, fId: String): Boolean {
        if (TextUtils.equals(mCurrentFId, fId)) {
            return false
        }
        if (binding.fl.childCount > 0) {
            val oldView = binding.fl.getChildAt(0) as BaseCellView
            val oldViews = ArrayList<CellInnerView>()
            oldView.fetchCellViews().forEach {
                if (!TextUtils.isEmpty(it.getMPath()!!.path) && it.getMPath()!!.path != "NULL") {
                    oldViews.add(it)
                }
            }
            // The new frame must have at least as many cells as there are videos already chosen
            if (oldViews.isNotEmpty()) {
                if (pos == 0) {
                    if (model.fetchRecommendSizeByPos(outIndex) < oldViews.size) {
                        return false
                    }
                } else {
                    if (pos < oldViews.size) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Frame-click callback; returning true marks the click accepted. mCurrentFId is set before
     * switchFrame, so a second click on the same frame fails checkChooseFrame. While downloads are
     * unfinished, every click is refused with an alert.
     */
    internal val adapter: BottomAdapter by lazy {
        BottomAdapter(this) { pos, outIndex, fId ->
            if (!checkChooseFrame(pos, outIndex, fId)) {
                Log.d("ChooseActivity", "click checkChooseFrame")
                return@BottomAdapter false
            }
            if (!model.fetchDownloadState()) {
                AlertTools.alert("视频正在下载中，稍后再选择画框")
                return@BottomAdapter false
            }
            mCurrentFId = fId
            Log.d("ChooseActivity", "click position=$outIndex,index=$pos")
            switchFrame(fId)
            return@BottomAdapter true
        }
    }

    private val model by lazy { getViewModel(ChooseViewModel::class.java) }

    /**
     * Decided in initView; it picks the confirm handler and is passed as the detail flag to every
     * setImagePath call.
     */
    private var fromWhat =
        FLAG_RECORD

    companion object {
        const val FLAG_RECORD = 0
        const val FLAG_DETAIL = 1
    }

    private var mCurrentFId: String? = null

    private var _binding: ActivityChooseBinding? = null
    /**
     * Throws if read before getLayoutId or initView assigns _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Delivered on the main thread by EventBus. When event.red is true, the delete area appears
     * and the title turns INVISIBLE, so it keeps its layout space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvents(event: DeleteEvent) {
        binding.deleteRl.visibility = if (event.red) View.VISIBLE else View.GONE
        binding.frameTitle.visibility = if (event.red) View.INVISIBLE else View.VISIBLE
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun shouldHideActionBar(): Boolean {
        return true
    }

    /**
     * Inflates a binding and returns the root's id; initView inflates again and replaces _binding
     * with the one it passes to setContentView.
     */
    override fun getLayoutId(): Int {
        _binding = ActivityChooseBinding.inflate(layoutInflater)
        return binding.root.id
    }

    /**
     * Returns cameraPos if that cell is empty (blank or "NULL" path), else the index of the first
     * empty cell, else -1. Example: paths [a, NULL, b] with cameraPos 0 gives 1, because cell 0 is
     * filled.
     */
    private fun fetchCameraPosLittle(cameraPos: Int, oldViews: ArrayList<CellInnerView>): Int {
        if (cameraPos in oldViews.indices) {
            val path = oldViews[cameraPos].getMPath()!!.path
            if (TextUtils.isEmpty(path) || path == "NULL") {
                return cameraPos
            }
        }
        oldViews.forEachIndexed { index, cellInnerView ->
            val path = cellInnerView.getMPath()!!.path
            if (TextUtils.isEmpty(path) || path == "NULL") {
                return index
            }
        }
        return -1
    }

    /**
     * After a delete in the current frame, counts the cells that still hold video and refreshes
     * the pager's enable flags for that count. "NNN" only selects a frame whose id equals it;
     * otherwise -1 is emitted and the pager page is left unchanged.
     */
    private fun registerDeleteVideo() {
        if (binding.fl.childCount > 0) {
            val oldView = binding.fl.getChildAt(0) as BaseCellView
            oldView.mDeleteListener = object : IVideoDeleteListener {
                override fun onDelete() {
                    val selectList = oldView.fetchCellViews()
                        .filter { inner -> inner.hasVideo() }
                    initBottomSelectState("NNN", selectList.size)
                }
            }
        }
    }

    /**
     * Once the model reports success, allows cell moving again and writes each cell's downloaded
     * local path by cell index, using "NULL" where the map has no usable path.
     */
    internal fun checkDownloadState(list: ArrayList<CellInnerView>) {
        model.checkDownloadSuccess {
            if (binding.fl.childCount > 0) {
                val oldView = binding.fl.getChildAt(0) as BaseCellView
                oldView.canDownloadMove = true
                list.forEachIndexed { index, cellInnerView ->
                    val cameraVideo = CameraVideo()
                    var path = model.fetchDownloadSuccessMap()[index]
                    if (TextUtils.isEmpty(path) || path == "NULL") {
                        path = "NULL"
                    }
                    cameraVideo.path = path
                    cellInnerView.setMPath(cameraVideo)
                }
            }
        }
    }

    /**
     * If these URLs are already downloaded, only the cell paths are refreshed. Otherwise the model
     * state is reset and cell moving is locked until checkDownloadState unlocks it. Every per-cell
     * callback is posted to fl so that views are touched on the UI thread. A network error shows a
     * dialog whose retry restarts the whole download.
     */
    internal fun download(
        mPathList: ArrayList<String>,
        innerViews: ArrayList<CellInnerView>
    ) {
        if (model.checkDownloadOK(mPathList)) {
            checkDownloadState(innerViews)
            return
        }
        model.resetDownloadData()
        if (binding.fl.childCount > 0) {
            val oldView = binding.fl.getChildAt(0) as BaseCellView
            oldView.canDownloadMove = false
        }
        // Only cells with a matching URL index get loading state; the remaining cells stay as they
        // are.
        innerViews.forEachIndexed { index, cellInnerView ->
            if (index < mPathList.size) {
                model.initDownloadData(index)
                cellInnerView.showLoading(true)
            }
        }
        model.download(mPathList, { index, path, localLPath ->
            binding.fl.post {
                checkDownloadState(innerViews)
                innerViews[index].showLoading(false)
            }
        }, { index ->
            binding.fl.post {
                logD("ChooseActivity,fail,index=$index")
                showErrorRetry(innerViews[index], index, innerViews)
            }
        }, { index, progress ->
            binding.fl.post {
                logD("ChooseActivity,progress,index=$index,progress=$progress")
                innerViews[index].showProgress(progress)
            }
        }, {
            showNetErrorDialog(it) {
                download(mPathList, innerViews)
            }
        })
    }

    /**
     * Puts the cell into an error state whose retry downloads just that index. A failed retry
     * calls this again, so the cell can be retried any number of times.
     */
    internal fun showErrorRetry(
        innerView: CellInnerView,
        index: Int,
        innerViews: ArrayList<CellInnerView>
    ) {
        innerView.showLoadingError {
            downloadSingle(index, { success, _, _ ->
                binding.fl.post {
                    checkDownloadState(innerViews)
                    innerViews[success].showLoading(false)
                }
            }, { fail ->
                binding.fl.post {
                    showErrorRetry(innerViews[fail], fail, innerViews)
                }
            }, { cellIndex, process ->
                binding.fl.post {
                    innerViews[cellIndex].showProgress(process)
                }
            })
        }
    }

    private fun downloadSingle(
        index: Int,
        success: (Int, String, String) -> Unit,
        fail: (Int) -> Unit,
        downloadProcess: (Int, String) -> Unit
    ) {
        model.downloadSingle(index, success, fail, downloadProcess)
    }

    /**
     * Collects the filled videos of the old frame in cell order and detaches its delete listener,
     * so the discarded view no longer reports deletes. Then builds the new frame at fl's current
     * size and fills cells in order. Gaps are compacted: old [a, NULL, b] placed into a 4-cell
     * frame becomes a, b, NULL, NULL.
     */
    internal fun switchFrame(fId: String) {
        val oldSelectPaths = ArrayList<CameraVideo>()
        if (binding.fl.childCount > 0) {
            val oldView = binding.fl.getChildAt(0) as BaseCellView
            oldView.mDeleteListener = null
            oldView.fetchCellViews().forEach {
                if (!TextUtils.isEmpty(it.getMPath()!!.path) && it.getMPath()!!.path != "NULL") {
                    oldSelectPaths.add(it.getMPath()!!)
                }
            }
        }
        binding.fl.removeAllViews()
        val view = fetchChooseCellView(
            this,
            binding.fl.width,
            binding.fl.height,
            fId,
            RecordC.TYPE_CELL_TOP
        )
        binding.fl.addView(view)
        if (binding.fl.childCount <= 0) {
            return
        }
        // Carry the chosen videos over to the new frame, empty cells get the "NULL" placeholder
        val innerViews = (binding.fl.getChildAt(0) as BaseCellView).fetchCellViews()
        innerViews.forEachIndexed { index, cellInnerView ->
            if (index < oldSelectPaths.size) {
                val cameraVideo = oldSelectPaths[index]
                cellInnerView.setImagePath(cameraVideo, fromWhat == FLAG_DETAIL)
            } else {
                val cameraVideo = CameraVideo()
                cameraVideo.path = "NULL"
                cellInnerView.setImagePath(cameraVideo, fromWhat == FLAG_DETAIL)
            }
        }
        // Reattaches the delete listener to the newly added frame.
        registerDeleteVideo()
    }

    /**
     * Counts record-flow videos using the same blank-or-"NULL" test as the cells; throws if
     * mChooseChange is null.
     */
    private fun fetchRecordVideoSize(): Int {
        return mChooseChange!!.paths.filter {
            !TextUtils.isEmpty(it.path) && it.path != "NULL"
        }.size
    }

    /**
     * Runs after fl's pending posts on the viewPager. The flags are computed on an io thread, and
     * the page switch and list refresh happen on the main thread.
     */
    internal fun initBottomSelectState(fId: String, videoSize: Int) {
        binding.viewPager.post {
            // Enables frames that can hold videoSize videos and emits the page of the selected frame
            Observable
                .create<Int> {
                    val listNoAll = ArrayList<Int>()
                    adapter.fetchFragments().forEachIndexed { outIndex, page ->
                        page.dataList?.forEachIndexed { index, any ->
                            if (outIndex == 0) {
                                any.enable = model.fetchRecommendSizeByPos(index) >= videoSize
                            } else {
                                any.enable = outIndex >= videoSize
                            }
                            if (!TextUtils.isEmpty(any.fId) && any.fId == fId) {
                                any.select = true
                                listNoAll.add(outIndex)
                            }
                        }
                    }
                    if (listNoAll.isEmpty()) {
                        it.onNext(-1)
                    } else {
                        it.onNext(listNoAll[0])
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logD("ChooseActivity1,success it=$it")
                    if (it >= 0) {
                        binding.viewPager.setCurrentItem(it, false)
                    }
                    adapter.fetchFragments().forEach {
                        it.mAdapter?.notifyDataSetChanged()
                    }
                }, {
                    logD("ChooseActivity1,error it=$it")
                })
                .isDisposed
        }
    }

    /**
     * A true argument means leave without saving; otherwise the current frame's cells go to the
     * handler that fromWhat selects.
     */
    private fun initConfirmListener() {
        binding.frameTitle.setOnListener {
            if (it) {
                finish()
                return@setOnListener
            }
            if (binding.fl.childCount <= 0) {
                return@setOnListener
            }
            val frameViews = binding.fl.getChildAt(0) as BaseCellView
            val innerViews = frameViews.fetchCellViews()
            if (fromWhat == FLAG_DETAIL) {
                handleConfirmFromDetail(innerViews)
            } else {
                handleConfirmFromRecord(innerViews)
            }
        }
    }

    /**
     * Sends the updated ChooseChange back as result code 100 under "choose_change". mCurrentFId is
     * non-null here because initView sets it whenever mChooseChange has an fId.
     */
    private fun handleConfirmFromRecord(innerViews: ArrayList<CellInnerView>) {
        if (mChooseChange == null) {
            return
        }
        showLoadingDialog()
        model.handleConfirmFromRecord(mCurrentFId!!, mChooseChange!!, innerViews, {
            dismissLoadingDialog()
            val intent = Intent()
            intent.putExtra("choose_change", it)
            setResult(100, intent)
            finish()
        })
    }

    /**
     * Blocked until every download has finished. On success it opens CameraVideoActivity with the
     * result. The second callback only tells the user that faulty videos were removed.
     */
    private fun handleConfirmFromDetail(
        viewList: ArrayList<CellInnerView>
    ) {
        if (!model.fetchDownloadState()) {
            AlertTools.alert("视频正在下载中")
            return
        }
        showLoadingDialog()
        model.handleConfirmFromDetail(mCurrentFId!!, viewList, {
            dismissLoadingDialog()
            val intent = Intent(this, CameraVideoActivity::class.java)
            intent.putExtra("choose_change", it)
            startActivity(intent)
            finish()
        }, {
            AlertTools.alert("一个或多个视频有异常，已被移除")
        })
    }

    /**
     * Derives cameraPath from cameraPos when the position is in range. The frame is built in a
     * posted task, so fl's width and height are read after layout. Each cell reads paths[index],
     * so paths must have at least as many entries as the frame has cells.
     */
    private fun initRecordFrame() {
        mChooseChange?.let {
            if (it.cameraPos in it.paths.indices) {
                it.cameraPath = it.paths[it.cameraPos].path
            }
        }
        binding.fl.post {
            val width = binding.fl.width
            val height = binding.fl.height
            binding.fl.removeAllViews()
            val view = fetchChooseCellView(
                this,
                width,
                height,
                mChooseChange!!.fId,
                RecordC.TYPE_CELL_TOP
            )
            val innerViews = view.fetchCellViews()
            val list = mChooseChange!!.paths
            innerViews.forEachIndexed { index, cellInnerView ->
                val cameraVideo = list[index]
                cellInnerView.setImagePath(cameraVideo, fromWhat == FLAG_DETAIL)
            }
            binding.fl.addView(view)
            registerDeleteVideo()
        }
    }

    /**
     * Swiping is disabled, so pages change only through the indicator. offscreenPageLimit 5 keeps
     * up to five pages on each side alive.
     */
    private fun initIndicator() {
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = adapter
        binding.indicator.setListener {
            binding.viewPager.setCurrentItem(it, false)
        }
        binding.viewPager.isUserInputEnabled = false
    }

    /**
     * Builds the detail frame after a 200 ms delay and reads fl's size at that point. Each URL
     * indexes a cell, so the list must not be longer than the frame's cell count. The download
     * then fills the cells with local files.
     */
    private fun togetherVideo() {
        binding.fl.postDelayed({
            val width = binding.fl.width
            val height = binding.fl.height
            binding.fl.removeAllViews()
            val view = fetchChooseCellView(
                this,
                width,
                height,
                detailFid!!,
                RecordC.TYPE_CELL_TOP
            )
            val innerViews = view.fetchCellViews()
            detailUrlList!!.forEachIndexed { index, s -> innerViews[index].setImageUrl(s) }
            binding.fl.addView(view)
            registerDeleteVideo()
            download(detailUrlList!!, innerViews)
        }, 200)
    }

    /**
     * The record flow needs a non-empty fId; the detail flow needs a frame id and a non-empty URL
     * list. The early returns skip registerDeleteVideo and initConfirmListener, so the confirm
     * control then gets no listener.
     */
    override fun initView() {
        super.initView()
        _binding = ActivityChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIndicator()
        intent?.let {
            mChooseChange =
                it.getParcelableExtra("choose_change")
            detailUrlList =
                it.getStringArrayListExtra("detail_url_list")
            detailFid = it.getStringExtra("detail_frame_fid")
        }
        if (mChooseChange != null) {
            fromWhat = FLAG_RECORD
            if (TextUtils.isEmpty(mChooseChange!!.fId)) {
                return
            }
            mCurrentFId = mChooseChange!!.fId
            initRecordFrame()
            initBottomSelectState(mChooseChange!!.fId, fetchRecordVideoSize())
            logE("ChooseActivity获取来至主页数据，mChooseChange=$mChooseChange")
        } else {
            fromWhat = FLAG_DETAIL
            if (TextUtils.isEmpty(detailFid)) {
                return
            }
            if (detailUrlList.isNullOrEmpty()) {
                return
            }
            mCurrentFId = detailFid
            togetherVideo()
            initBottomSelectState(detailFid!!, detailUrlList!!.size)
            logE("ChooseActivity获取来至详情合拍数据，detailFid=$detailFid,detailUrlList=${detailUrlList?.size}")
        }
        // The frame is added in a posted task, so this call may find fl empty. initRecordFrame and
        // togetherVideo register the listener again once they add the view.
        registerDeleteVideo()
        initConfirmListener()
    }
}
