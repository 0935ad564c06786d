/*
 * Lays out and draws a grid of cell views in a ConstraintLayout, acting in one of four ways picked
 * by type: top cells that can be dragged to swap or to have their content path reset, bottom cells
 * drawn with a border whose colour shows if they are enabled, and video or preview cells drawn
 * with a background and inner dividers. A subclass builds the children in addChildView during
 * construction and fills list, bottomList or listRecord. initUI then creates matching per-cell
 * geometry lists, and each onLayout copies child bounds into them. dispatchDraw reads those lists,
 * so list/pointList/mRectList, bottomList/mBottomRectList and listRecord/mCellRectList must keep
 * equal sizes. Only the top type creates a ViewDragHelper and handles touches. fullScreen moves
 * one record cell's camera view into a centred container and later moves it back.
 */
package com.uu.main.record.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.uu.main.R
import com.uu.main.record.DeleteEvent
import com.uu.main.record.RecordC
import com.uu.main.record.bean.Line
import com.uu.main.record.utils.RectangUtils
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.dp2px
import com.uu.main.record.utils.fetchSizeRadio
import com.uu.main.record.utils.logD
import com.uu.main.widget.shortvideo.CameraAndVideoView
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * withP and heightP are passed to addChildView and also size the select marker and the full-screen
 * container; type is fixed for the instance and picks which lists, drawing passes and touch
 * handling are active.
 */
abstract class BaseCellView(context: Context, private val withP: Int, private val heightP: Int, @RecordC.CellViewType val type: Int) : ConstraintLayout(context) {

    /**
     * Top-type cells in slot order; a drag swap rewrites two entries so index i keeps naming the
     * view that now sits in slot i, matching pointList[i].
     */
    protected lateinit var list: ArrayList<CellInnerView>
    /**
     * Record and preview cells; fullScreen replaces the entry at the camera index with a temporary
     * container and later puts the stored cell back.
     */
    protected lateinit var listRecord: ArrayList<CellInnerViewRecord>
    /**
     * Float bounds of each list cell, refreshed on every layout and drawn as borders by
     * drawTopLine.
     */
    private lateinit var mRectList: ArrayList<RectF>
    /**
     * Float bounds of each bottomList cell, read by drawBottomLine.
     */
    private lateinit var mBottomRectList: ArrayList<RectF>
    private lateinit var mHelper: ViewDragHelper
    /**
     * Top-left of each top cell at layout time; a dragged cell slides to the point of the slot it
     * lands in.
     */
    protected lateinit var pointList: ArrayList<Point>
    protected lateinit var bottomList: ArrayList<CellInnerViewBottom>
    /**
     * Bottom of the last top cell, captured once at the first layout and used as the lower drag
     * limit.
     */
    private var mLastBottom: Int = 0
    /**
     * Last clamped drag position of the captured child, read on release and reset to 0 afterwards.
     */
    private var mTop: Int = 0
    private var mLeft: Int = 0
    /**
     * Index of the record cell shown full screen; set only when entering.
     */
    private var mCameraIndex = 0
    /**
     * Result of addChildView; initBottomData and addSelect read [0] as width and [1] as height.
     */
    private var mSizeArr: Array<Int>? = null
    private lateinit var mCellRectList: ArrayList<Rect>//记录预览、录制界面的背景坐标
    private lateinit var mCellRectListOut: ArrayList<Rect>//记录预览、录制界面的背景坐标
    private lateinit var recordDrawLineList: ArrayList<Line>//记录预览、录制界面的内部黑线坐标

    /**
     * Runs inside the constructor, so the subclass's addChildView runs before the subclass's own
     * property initializers.
     */
    init {
        initUI()
    }

    /**
     * Union of the cell bounds used by the latest divider-line computation.
     */
    private val mRealRect: Rect by lazy {
        Rect()
    }
    /**
     * Union of all record cells at the first layout, returned by fetchFrameRect.
     */
    private val mRealRectOut: Rect by lazy {
        Rect()
    }
    /**
     * Gate for starting a drag on top cells, read through canMove on every capture attempt.
     */
    var canDownloadMove: Boolean = true
    /**
     * False until the first record or preview layout; after that the "Out" snapshots and the
     * video-type lines are no longer updated.
     */
    private var cellRectHasInit: Boolean = false
    /**
     * Width-to-height ratio taken at the first size change of a preview cell and used by
     * onParentSizeChange.
     */
    private var whRadio: Float = 1f

    var mDeleteListener: IVideoDeleteListener? = null

    /**
     * Decoded once on first use and shared by drawTopLine and drawRecordBg.
     */
    private val backgroundBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.cell_view_bg)!!
    }

    /**
     * Shared by every draw pass; each pass sets its own colour, and drawBottomLine also raises the
     * stroke width.
     */
    private val paint: Paint by lazy {
        val result = Paint()
        result.color = context.resources.getColor(R.color.white)
        result.strokeWidth = 0f
        result.style = Paint.Style.STROKE
        result
    }
    private var mSelectImage: ImageView? = null
    /**
     * Picks white or gray for the bottom borders; changed through changeEnableState.
     */
    private var canSelect = true

    /**
     * The original record cell taken out by enterFullScreen, kept so exitFullScreen can put it
     * back.
     */
    private var fullScreenRecordView: CellInnerViewRecord? = null
    /**
     * Camera view that is moved between the original cell and the full-screen container.
     */
    private var mCameraView: CameraAndVideoView? = null

    private var mFullState = false //当前是否处于全屏状态

    @SuppressLint("ResourceType")
    private fun initUI() {
        mRectList = ArrayList()
        mBottomRectList = ArrayList()
        list = ArrayList()
        bottomList = ArrayList()
        listRecord = ArrayList()
        pointList = ArrayList()
        mCellRectList = ArrayList()
        mCellRectListOut = ArrayList()
        recordDrawLineList = ArrayList()

        // The subclass adds the children and fills list, bottomList or listRecord here, so the
        // init*Data calls below see filled lists.
        mSizeArr = addChildView(withP, heightP, type)

        when (type) {
            RecordC.TYPE_CELL_VIDEO, RecordC.TYPE_CELL_PREVIEW -> {
                initRecordOrPreViewData()
            }
            RecordC.TYPE_CELL_TOP -> {
                initTopData()
            }
            RecordC.TYPE_CELL_BOTTOM -> {
                initBottomData()
            }
        }
        // mHelper is created only for the top type; each touch override checks canNotScroll first,
        // so the lateinit helper is never read before it is set.
        if (!canNotScroll()) {
            registerDrag()
        }
    }

    /**
     * Dragging needs both the top type and canDownloadMove.
     */
    private fun canMove(): Boolean {
        return if (type == RecordC.TYPE_CELL_TOP) {
            canDownloadMove
        } else {
            false
        }
    }

    private fun canNotScroll(): Boolean {
        return type != RecordC.TYPE_CELL_TOP
    }

    /**
     * Called during construction; for the bottom type the result must hold at least two values,
     * read as width then height.
     */
    abstract fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int>

    /**
     * Creates one Point and one RectF per top cell so initTopFromLayout can fill them by index.
     */
    private fun initTopData() {
        val size = list.size
        if (size > 0) {
            for (it in 0 until size) {
                pointList.add(Point())
                mRectList.add(RectF())
            }
        }
    }

    /**
     * Creates one border rect per bottom cell, then adds the select marker in its hidden state.
     */
    private fun initBottomData() {
        val size = bottomList.size
        if (size > 0) {
            for (it in 0 until size) {
                mBottomRectList.add(RectF())
            }
        }
        val sizeArr = mSizeArr
        if (sizeArr != null) {
            addSelect(sizeArr)
            mSelectImage?.visibility = View.GONE
        }
    }

    /**
     * Reserves four Line slots per cell (top, right, bottom, left at index*4+0..3) plus two Rects,
     * matching the indexing in fetchBlackInnerLine.
     */
    private fun initRecordOrPreViewData() {
        val size = listRecord.size
        if (size > 0) {
            for (it in 0 until size) {
                for (j in 0..3) {
                    recordDrawLineList.add(Line())
                }
                mCellRectList.add(Rect())
                mCellRectListOut.add(Rect())
            }
        }
    }

    /**
     * Scales every record cell by the height ratio so cells keep their share of the view: a height
     * going from 800 to 1000 gives 1.25, and a 400-wide cell becomes 500. On the first
     * measurement, when the old sizes are zero, no scaling runs and the w/h ratio is stored
     * instead.
     */
    private fun refreshPreviewViewOnSizeChange(h: Int, oldh: Int, oldw: Int, w: Int) {
        val radio = h * 1f / oldh
        if (oldw != 0 && oldh != 0) {
            for (view in listRecord) {
                val params = view.layoutParams
                params.height = (params.height * radio).toInt()
                params.width = (params.width * radio).toInt()
                view.layoutParams = params
            }
        }
        if (oldw == 0 && oldh == 0) {
            whRadio = w * 1f / h
        }
    }

    private fun registerDrag() {
        mHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Raised before the check, so a touched cell moves to the top of the z-order even
                // when capture is refused.
                child.bringToFront()
                return list.contains(child) && canMove()
            }

            // No horizontal limit; the value is only remembered for the drop test.
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                mLeft = left
                return left
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                var topL = top
                // Keeps the child's bottom at or above mLastBottom: with mLastBottom 600 and
                // height 200, a top of 450 becomes 400.
                if (top + child.height > mLastBottom) {
                    topL = mLastBottom - child.height
                }
                mTop = topL
                // More than 90% of the height dragged above the top edge posts DeleteEvent(true)
                // for a cell with video and nothing for one without; any other position posts
                // false. For example, height 200 and top -190 give 0.95.
                val judge = (abs(mTop) * 1f / child.height) > 0.90f
                if (mTop < 0 && judge) {
                    if ((child as CellInnerView).hasVideo()) {
                        EventBus.getDefault().post(DeleteEvent(true))
                    }
                } else {
                    EventBus.getDefault().post(DeleteEvent(false))
                }
                return topL
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                //判断是否删除
                var judge = (abs(mTop) * 1f / releasedChild.height) > 0.6f
                if (mTop < 0 && judge) {
                    if ((releasedChild as CellInnerView).hasVideo()) {
                        EventBus.getDefault().post(DeleteEvent(false))
                        releasedChild.mPicView?.also { picView ->
                            releasedChild.removeView(picView)
                        }

                        // This bringToFront raises the whole BaseCellView within its parent; the
                        // drag offsets are reset before returning.
                        bringToFront()
                        mLeft = 0
                        mTop = 0

                        deleteViewContent(releasedChild)
                        mDeleteListener?.onDelete()
                        return
                    }
                }

                // Drop rect built from the clamped position, in this layout's coordinates.
                val r1 = Rect(mLeft, mTop, mLeft + releasedChild.width, mTop + releasedChild.height)
                var target: CellInnerView? = null
                var maxS = 0
                var isIn = false
                // The first cell that fully contains the drop rect wins at once; otherwise the
                // cell with the highest RectangUtils.calcute score is kept.
                for (view in list) {
                    if (view == releasedChild) {
                        continue
                    }
                    val r2 = Rect(view.left, view.top, view.right, view.bottom)
                    if (RectangUtils.isRectIn(r1, r2)) {
                        target = view
                        isIn = true
                        break
                    } else {
                        val s = RectangUtils.calcute(r1, r2)
                        if (s > maxS) {
                            maxS = s
                            target = view
                        }
                    }
                }
                // Without containment the best score must reach a third of the dragged cell's area
                // (300x200 needs at least 20000), or the drop is abandoned.
                if (!isIn && maxS < (releasedChild.bottom - releasedChild.top) * (releasedChild.right - releasedChild.left) / 3) {
                    releasedChild.bringToFront()
                    return
                }
                // Reached when list holds no other cell.
                if (target == null) {
                    releasedChild.bringToFront()
                    return
                }

                val firstChild = releasedChild as CellInnerView
                val secondChild = target

                changeViewContent(firstChild, secondChild)

                // The target's slot point is read before anything moves, so the released cell
                // slides to where the target was laid out.
                val firstFinalPosition = list.indexOf(target)
                val firstTop = pointList[firstFinalPosition]

                // Swapping layout params and ids swaps the two constraint positions; requestLayout
                // then places the target in the released cell's old slot.
                val firstLp = firstChild.layoutParams as LayoutParams?
                firstChild.layoutParams = secondChild.layoutParams
                secondChild.layoutParams = firstLp

                val firstChildId = firstChild.id
                firstChild.id = secondChild.id
                secondChild.id = firstChildId

                requestLayout()

                // list is still unchanged here, so these are the original slots; swapping the
                // entries keeps list order aligned with pointList.
                val firstNewIndex = list.indexOf(target)
                val secondNewIndex = list.indexOf(firstChild)
                list[firstNewIndex] = firstChild
                list[secondNewIndex] = secondChild

                firstChild.invalidate()
                secondChild.invalidate()
                // The slide keeps running through continueSettling in computeScroll.
                mHelper.smoothSlideViewTo(releasedChild, firstTop.x, firstTop.y)
                ViewCompat.postInvalidateOnAnimation(this@BaseCellView)
                mLeft = 0
                mTop = 0
            }
        })
    }

    private fun deleteViewContent(cellInnerView: CellInnerView) {
        cellInnerView.mPath?.also {
            it.path = "NULL"
        }
    }

    private fun changeViewContent(firstView: CellInnerView, secondView: CellInnerView) {
    }

    /**
     * Only preview cells rescale their children on a size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (type == RecordC.TYPE_CELL_PREVIEW) {
            refreshPreviewViewOnSizeChange(h, oldh, oldw, w)
        }
    }

    /**
     * Runs on every layout pass and copies child bounds into this type's geometry lists.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        logD("BaseCellView，onLayout left=$l,top=$t,right=$r,bottom=$b")
        when (type) {
            RecordC.TYPE_CELL_VIDEO, RecordC.TYPE_CELL_PREVIEW -> {
                initRecordOrPreViewFromLayout()
            }
            RecordC.TYPE_CELL_TOP -> {
                initTopFromLayout()
            }
            RecordC.TYPE_CELL_BOTTOM -> {
                initBottomFromLayout()
            }
        }
    }

    /**
     * Requires listRecord to be non-empty; grows a union rect from the first cell across all
     * cells.
     */
    private fun initRecordOrPreViewFromLayout() {
        val l = listRecord[0].left
        val r = listRecord[0].right
        val t = listRecord[0].top
        val b = listRecord[0].bottom

        var realL = l
        var realR = r
        var realT = t
        var realB = b

        for ((index, view) in listRecord.withIndex()) {
            val tempL = view.left
            val tempR = view.right
            val tempT = view.top
            val tempB = view.bottom
            if (tempL < realL) {
                realL = tempL
            }
            if (tempR > realR) {
                realR = tempR
            }
            if (tempT < realT) {
                realT = tempT
            }
            if (tempB > realB) {
                realB = tempB
            }
            // mCellRectList follows every layout, while mCellRectListOut and mRealRectOut keep the
            // first layout's bounds, including across full-screen changes.
            if (!cellRectHasInit) {
                mCellRectListOut[index].set(view.left, view.top, view.right, view.bottom)
            }
            mCellRectList[index].set(view.left, view.top, view.right, view.bottom)
        }
        if (!cellRectHasInit) {
            mRealRectOut.set(realL, realT, realR, realB)
        }
        // Video cells compute their dividers once; preview cells recompute them on every layout
        // because their children are rescaled.
        if (type == RecordC.TYPE_CELL_VIDEO) {
            if (!cellRectHasInit) {
                fetchBlackInnerLine(realL, realT, realR, realB)
            }
        } else if (type == RecordC.TYPE_CELL_PREVIEW) {
            fetchBlackInnerLine(realL, realT, realR, realB)
        }
        invalidate()
        cellRectHasInit = true
    }

    private fun initTopFromLayout() {
        for ((index, view) in list.withIndex()) {
            val point = pointList[index]
            point.x = view.left
            point.y = view.top
            mRectList[index].set(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())

            // Set once, from the last cell at the first layout.
            if (mLastBottom == 0) {
                mLastBottom = list[list.size - 1].bottom
            }
            invalidate()
        }
    }

    private fun initBottomFromLayout() {
        for ((index, view) in bottomList.withIndex()) {
            mBottomRectList[index].set(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            invalidate()
        }
    }

    /**
     * UP and CANCEL end any drag and are never intercepted; other events go to ViewDragHelper,
     * which decides when a drag starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (canNotScroll()) {
            return super.onInterceptTouchEvent(ev)
        }
        val action = MotionEventCompat.getActionMasked(ev)
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHelper.cancel()
            return false
        }
        return mHelper.shouldInterceptTouchEvent(ev!!)
    }

    /**
     * Consumes every event for the top type so the helper receives the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (canNotScroll()) {
            return super.onTouchEvent(event)
        }
        mHelper.processTouchEvent(event!!)
        return true
    }

    override fun computeScroll() {
        if (canNotScroll()) return
        if (mHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Order matters: borders and backgrounds go under the children, and the black dividers go over
     * them.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        drawTopLine(canvas)
        drawBottomLine(canvas)
        drawRecordBg(canvas)
        super.dispatchDraw(canvas)
        drawRecordLine(canvas)

    }

    /**
     * 绘制顶部的边框线
     */
    private fun drawTopLine(canvas: Canvas?) {
        if (type != RecordC.TYPE_CELL_TOP) {
            return
        }
        paint.color = resources.getColor(R.color.white)
        mRectList.forEach { rect ->
            val src = Rect(0, 0, (rect.right - rect.left).toInt() / 2, (rect.bottom - rect.top).toInt() / 2)
            canvas?.drawBitmap(backgroundBitmap, src, rect, paint)
            canvas?.drawRect(rect, paint)
        }
    }

    /**
     * 录制、预览，绘制背景
     */
    private fun drawRecordBg(canvas: Canvas?) {
        // Skipped while full screen so only the centred container shows.
        if ((type == RecordC.TYPE_CELL_VIDEO || type == RecordC.TYPE_CELL_PREVIEW) && !mFullState) {
            mCellRectList.forEach { rect ->
                val src = Rect(0, 0, (rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2)
                canvas?.drawBitmap(backgroundBitmap, src, rect, paint)
            }
        }
    }

    /**
     * 录制、预览，绘制内部黑色线条
     */
    private fun drawRecordLine(canvas: Canvas?) {
        if ((type == RecordC.TYPE_CELL_VIDEO || type == RecordC.TYPE_CELL_PREVIEW) && !mFullState) {
            paint.color = resources.getColor(R.color.black)
            recordDrawLineList.forEach { line ->
                if (line.left < 0) return@forEach
                canvas?.drawLine(line.left.toFloat(), line.top.toFloat(), line.right.toFloat(), line.bottom.toFloat(), paint)
            }
        }
    }

    /**
     * 绘制底部的边框线
     */
    private fun drawBottomLine(canvas: Canvas?) {
        if (type != RecordC.TYPE_CELL_BOTTOM) {
            return
        }
        paint.color = if (canSelect) resources.getColor(R.color.white) else resources.getColor(R.color.text_color_gray)
        // The width of 6 stays on the shared paint; bottom-type instances draw nothing else with
        // it.
        paint.strokeWidth = 6f
        mBottomRectList.forEach { rect ->
            canvas?.drawRect(rect, paint)
        }
    }

    /**
     * Places the 13dp marker from the end and bottom so its centre sits on the corner of a w×h
     * cell centred within a quarter of the device width and within heightP. With a 270px quarter
     * and w 200, marginW is 35, and half the marker's size is then subtracted.
     */
    private fun addSelect(sizeArr: Array<Int>) {
        if (mSelectImage == null) {
            mSelectImage = ImageView(context)
        }
        val w = sizeArr[0]
        val h = sizeArr[1]
        val totalW = deviceWidth() / 4f
        val marginW = (totalW - w) / 2
        val marginH = (heightP - h) / 2f

        mSelectImage?.setBackgroundResource(R.mipmap.frame_select)
        val lp = LayoutParams(dp2px(13f), dp2px(13f))
        lp.bottomToBottom = ConstraintSet.PARENT_ID
        lp.endToEnd = ConstraintSet.PARENT_ID
        lp.marginEnd = (marginW - dp2px(6.5f)).toInt()
        lp.bottomMargin = (marginH - dp2px(6.5f)).toInt()
        addView(mSelectImage, lp)
    }


    /**
     * Returns the live list, not a copy; caller changes affect drawing and fullScreen.
     */
    fun fetchCellViewsRecord(): ArrayList<CellInnerViewRecord> {
        return listRecord
    }

    /**
     * Returns the first-layout bounds, which later rescaling does not change.
     */
    fun fetCellRectList(): ArrayList<Rect> {
        return mCellRectListOut
    }

    fun fetchCellViews(): ArrayList<CellInnerView> {
        return list
    }

    /**
     * Drops the first eight characters of the runtime subclass's simple name; a name shorter than
     * eight characters throws.
     */
    fun fetchFrameId(): String {
        val clz = this::class.java.simpleName
        return clz.substring(8)
    }

    fun changeSelectState(select: Boolean) {
        if (select) {
            mSelectImage?.visibility = View.VISIBLE
        } else {
            mSelectImage?.visibility = View.GONE
        }
    }

    /**
     * Invalidates only when the state really changes, redrawing the bottom borders in the new
     * colour.
     */
    fun changeEnableState(enable: Boolean) {
        if (canSelect) {
            if (!enable) {
                canSelect = false
                invalidate()
            }
        } else {
            if (enable) {
                canSelect = true
                invalidate()
            }
        }
    }

    /**
     * Uses the ratio captured at the first size change; before that, whRadio is 1.
     */
    fun onParentSizeChange(width: Int, height: Int) {
        val sizeRadio = fetchSizeRadio(width, height, whRadio)
        layoutParams.width = sizeRadio[0]
        layoutParams.height = sizeRadio[1]
        requestLayout()
    }

    /**
     * 画黑色内部线
     */
    private fun fetchBlackInnerLine(minX: Int, minY: Int, maxX: Int, maxY: Int) {
        // An edge gets a line only if it does not lie on the union's outer edge. Cells
        // (0,0,100,200) and (100,0,200,200) in the union (0,0,200,200) give one right-edge and one
        // left-edge line, both at x=100, and no top or bottom lines.
        mRealRect.set(minX, minY, maxX, maxY)
        val top = mRealRect.top
        val left = mRealRect.left
        val right = mRealRect.right
        val bottom = mRealRect.bottom

        mCellRectList.forEachIndexed { index, it ->
            if (it.top != top) {
                recordDrawLineList[index * 4 + 0].setParams(it.left, it.top, it.right, it.top)
            }
            if (it.right != right) {
                recordDrawLineList[index * 4 + 1].setParams(it.right, it.top, it.right, it.bottom)
            }
            if (it.bottom != bottom) {
                recordDrawLineList[index * 4 + 2].setParams(it.right, it.bottom, it.left, it.bottom)
            }
            if (it.left != left) {
                recordDrawLineList[index * 4 + 3].setParams(it.left, it.bottom, it.left, it.top)
            }
        }
    }

    fun fetchFrameRect(): Rect {
        logD("BaseCellView fetchRealRadio,left=${mRealRectOut.left},top=${mRealRectOut.top},right =${mRealRectOut.right},bottom=${mRealRectOut.bottom}")
        // Returns the same Rect instance on every call.
        return mRealRectOut
    }

    fun fetchFullState(): Boolean {
        return mFullState
    }

    /**
     * Toggles full screen and returns the new state. Entering needs cameraIndex to be inside
     * listRecord; otherwise nothing changes and false is returned. Exiting uses the stored
     * mCameraIndex.
     */
    fun fullScreen(cameraIndex: Int, filterName: String): Boolean {
        logD("fullScreen cameraIndex=$cameraIndex,mFullState=$mFullState")
        val recordList = fetchCellViewsRecord()
        logD("fullScreen 000 recordList=${recordList.size}")
        if (!mFullState) {
            if (cameraIndex in 0 until recordList.size) {
                mCameraIndex = cameraIndex
            } else {
                return mFullState
            }
        }
        if (!mFullState) {
            enterFullScreen(recordList, cameraIndex)
        } else {
            exitFullScreen(recordList, cameraIndex)
        }

        // Applied after the camera view has been moved, in both directions.
        mCameraView?.setCameraFilter(filterName)

        mFullState = !mFullState
        return mFullState
    }

    /**
     * Undoes enterFullScreen: the temporary container leaves the list and this layout, the camera
     * view goes back into the stored cell at full size, and the other cells are shown again.
     */
    private fun exitFullScreen(recordList: ArrayList<CellInnerViewRecord>, cameraIndex: Int) {
        val layout = recordList.removeAt(mCameraIndex)
        val cameraAndVideoView = layout.getChildAt(0) as CameraAndVideoView?
        layout.removeView(cameraAndVideoView)

        removeView(layout)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        fullScreenRecordView?.addView(cameraAndVideoView, lp)
        recordList.add(mCameraIndex, fullScreenRecordView!!)

        cameraAndVideoView?.setAddVideoVisible(true)
        cameraAndVideoView?.isClickable = false

        recordList.forEachIndexed { index, view ->
            if (index == cameraIndex) {
                return@forEachIndexed
            }
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The original cell stays a child of this layout but leaves listRecord. A new container is
     * sized by fetchSizeRadio(withP, heightP, ratio) using the old cell's width/height ratio,
     * centred on all four parent edges, given the same index, and handed the camera view. An old
     * cell of 300x400 passes a ratio of 0.75.
     */
    private fun enterFullScreen(recordList: ArrayList<CellInnerViewRecord>, cameraIndex: Int) {
        val cameraView = recordList.removeAt(cameraIndex)
        fullScreenRecordView = cameraView
        mCameraView = fullScreenRecordView?.getChildAt(0) as CameraAndVideoView?
        fullScreenRecordView?.removeView(mCameraView)
        val newView = CellInnerViewRecord(context)
        var lp = fullScreenRecordView!!.layoutParams
        val radio = lp.width * 1f / lp.height
        val size = fetchSizeRadio(withP, heightP, radio)
        lp = LayoutParams(size[0], size[1])
        lp.topToTop = ConstraintSet.PARENT_ID
        lp.bottomToBottom = ConstraintSet.PARENT_ID
        lp.startToStart = ConstraintSet.PARENT_ID
        lp.endToEnd = ConstraintSet.PARENT_ID
        addView(newView, lp)

        recordList.add(cameraIndex, newView)
        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        newView.addView(mCameraView, lp)

        mCameraView?.setAddVideoVisible(false)
        mCameraView?.isClickable = true

        // The other cells become INVISIBLE and so keep their space in the layout.
        recordList.forEachIndexed { index, view ->
            if (index == cameraIndex) {
                return@forEachIndexed
            }
            view.visibility = View.INVISIBLE
        }
    }

}
