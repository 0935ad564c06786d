/*
 * Turns two full-width children into a pair of side-by-side pages that the user swipes
 * horizontally with a ViewDragHelper. Touch events go to the helper, which asks the callback
 * whether a child may be captured and where it may move. Each clamp or position change also lays
 * out the other page, so the two stay one device width apart. On release the callback picks a
 * resting edge from how far the page moved and starts a settle, and computeScroll advances that
 * settle frame by frame. The resulting state is passed to listener and can be read through
 * fetchState.
 */
package com.uu.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.uu.common.extension.deviceWidth
import com.uu.common.extension.logD

import kotlin.math.abs

class DragLayout2 : LinearLayout {

    private lateinit var mFirstView: RelativeLayout
    private lateinit var mSecondView: RelativeLayout
    private var mViewDragHelper: ViewDragHelper? = null
    var listener: IStateChange?=null

    private var currentState = STATE_FIRST

    /**
     * Latest height from onSizeChanged, used as the bottom edge whenever a page is laid out by
     * hand during a drag.
     */
    private var dragViewHeight =0

    private var dragViewHeightInit =0


    /**
     * Base class with a no-op callback, so a listener overrides only what it needs; it receives
     * one of the STATE_ constants.
     */
    abstract class IStateChange {
        open fun onStateChange(state: Int) {}
    }

    constructor(context: Context?) : super(context){
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    private fun initView() {
        mViewDragHelper = ViewDragHelper.create(this, callback)
        post{
            dragViewHeightInit=measuredHeight
        }
    }

    /**
     * Runs on each frame after smoothSlideViewTo; while continueSettling reports more motion it
     * schedules another frame, which carries the page to its target.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mViewDragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }


    /**
     * Returns the last reported state, which stays STATE_PROGRESS from the first drag step until
     * the finger is lifted.
     */
    fun fetchState()=currentState

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 获得第1个View
        mFirstView = getChildAt(0) as RelativeLayout
        // Both children must be RelativeLayouts at index 0 and 1 or the casts throw. The second
        // page gets the full device width so it can sit entirely off-screen to the right of the
        // first.
        mSecondView = getChildAt(1) as RelativeLayout
        val layoutParams=mSecondView.layoutParams
        layoutParams.width=deviceWidth()
        mSecondView.layoutParams=layoutParams
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Lets the helper take the gesture from the pages once it sees a drag past touch slop on a
        // capturable child.
        return mViewDragHelper!!.shouldInterceptTouchEvent(ev)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewDragHelper!!.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this layout, so the helper sees
        // every move and the final up.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        logD("DragLayout2,onSizeChanged=w=${w},h=${h},oldw=$oldw,oldh=$oldh")
        dragViewHeight=h
    }


    private val callback: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {


        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return  if(mSecondView==child||mFirstView==child) {
                true
            }else
                false
        }

        var state =0


        override fun onViewDragStateChanged(state: Int) {
            this.state=state
            super.onViewDragStateChanged(state)
            Log.d(TAG, "onViewDragStateChanged() called with: state = [$state]")

        }
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            Log.d(TAG, "onViewPositionChanged() called with: changedView = [$changedView], left = [$left], top = [$top], dx = [$dx], dy = [$dy]")


            // Keeps the pages adjacent: with a device width of 1080 and the first page at left
            // -300, the second is placed at 780..1860. Dragging the second page places the first
            // directly to its left.
            if(changedView==mFirstView){
                mSecondView.layout(mFirstView.left+ deviceWidth(), 0, mFirstView.left+ deviceWidth()*2, dragViewHeight)
            }else{
                mFirstView.layout(mSecondView.left- deviceWidth(), 0, mSecondView.left, dragViewHeight)
            }

        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Every horizontal move passes through here, so the listener hears STATE_PROGRESS once
            // per move event, not once per gesture.
            currentState= STATE_PROGRESS
            listener?.onStateChange(currentState)
            if(child == mFirstView) {
                logD("DragLayout2 clampViewPositionHorizontal called with: changedView = mFirstView, left = [$left], dx = [$dx]")
                mSecondView.layout(mSecondView.left+dx, 0,mSecondView.left+dx+ deviceWidth(), dragViewHeight)
                return left
            }else{
                logD("DragLayout2 clampViewPositionHorizontal called with: changedView = mSecondView, left = [$left], dx = [$dx]")
                // The second page may move right but not left of 0; at or below 0 it is pinned at
                // 0 and the first page is parked just off-screen at -width..0.
                if(left>0){
                    mFirstView.layout(mFirstView.left+dx, 0,mFirstView.left+dx+ deviceWidth(), dragViewHeight)
                    return left
                }else{
                    mFirstView.layout(-deviceWidth(), 0, 0, dragViewHeight)
                    return 0
                }
            }
        }


        @SuppressLint("Range")
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            logD("DragLayout2 clampViewPositionVertical called with")
            // Returning 0 keeps both pages on their top edge, so drags are horizontal only.
            return  0
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // The first page picks one of three resting spots using half the device width. With a
            // width of 1080, a release at left 300 settles back to 0 (FIRST), at 700 slides to
            // 1080 (FINISH), at -600 slides to -1080 (SECOND) and at -400 returns to 0 (FIRST).
            if(releasedChild == mFirstView) {
                if (releasedChild.left > 0) {
                    if(abs(releasedChild.left) < deviceWidth()/2){
                        currentState= STATE_FIRST
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mFirstView, 0, 0);
                        // smoothSlideViewTo only sets the target; this invalidation starts the
                        // frame loop in computeScroll that actually moves the page.
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }else{
                        currentState= STATE_FINISH
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mFirstView, deviceWidth(), 0);
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }
                } else {
                    if(abs(releasedChild.left) >deviceWidth()/2){
                        currentState= STATE_SECOND
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mFirstView, -deviceWidth(), 0);
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }else{
                        currentState= STATE_FIRST
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mFirstView, 0, 0);
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }
                }


            }else{
                // The second page returns to 0 (SECOND) below half the width, otherwise it slides
                // to width (FIRST). The clamp keeps its left at 0 or more, and at 0 no settle
                // starts and currentState is set to SECOND.
                if (releasedChild.left > 0) {
                    if(abs(releasedChild.left) < deviceWidth()/2){
                        currentState= STATE_SECOND
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mSecondView, 0, 0)
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }else{
                        currentState= STATE_FIRST
                        listener?.onStateChange(currentState)
                        mViewDragHelper!!.smoothSlideViewTo(mSecondView, deviceWidth(), 0)
                        ViewCompat.postInvalidateOnAnimation(this@DragLayout2)
                    }
                } else {
                    currentState= STATE_SECOND
                    listener?.onStateChange(currentState)
                }

            }
            Log.d(TAG, "onViewReleased() called with: 1111releasedChild = [$releasedChild], xvel = [$xvel], yvel = [$yvel]")
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range lets the helper capture a page even when the touch starts on a
            // clickable child during interception.
            return deviceWidth()
        }

    }

    companion object {
        const val STATE_FINISH = 1 // 关闭
        const val STATE_FIRST = 2 // 隐藏页
        const val STATE_SECOND = 3 // 显示页
        const val STATE_PROGRESS = 4

        private const val TAG: String = "DragLayout2"
    }
}
