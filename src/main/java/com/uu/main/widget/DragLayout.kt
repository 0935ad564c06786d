/*
 * Lets a vertical drag resize a two-child layout between a collapsed height and this layout's full
 * height, and animates it to one of those two ends. Dragging the second child makes the callback
 * grow or shrink the first child's height, while the second child's top follows the finger. On
 * release, or when switchOpen or switchClose is called, animTo sets the first child's height and
 * animToTop sets the second child's top to the same end value. Both the drag callback and the
 * switch methods update the shared currentState and tell the listener. The children must exist
 * (onFinishInflate) and a size must be known (onSizeChanged) before any drag or switch.
 */
package com.uu.main.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat

class DragLayout : LinearLayout {

    /**
     * Collapsed height is 0.5625 of the device width; for example, a width of 1080 gives 607.
     */
    internal val closedHeight by lazy { (AppUtils.deviceWidth() * 0.5625f).toInt() }
    /**
     * Set once, to measuredHeight, after the first layout pass, through the post in initView.
     */
    private var dragViewHeightInit = 0
    /**
     * This layout's own height, updated in onSizeChanged; it is the first child's open height and
     * the second child's open top.
     */
    internal var dragViewHeight = 0
    companion object {
        private const val TAG = "DragViewGroup"

        const val STATE_OPEN = 1//打开
        const val STATE_CLOSE = 2//关闭
        const val STATE_SCROLL = 3//滑动中

        /**
         * Release threshold: if dragViewHeight is 1600, a second-child top below 1120 collapses
         * the layout on release.
         */
        const val MIDDLE_RATE = 0.7f //到达屏幕百份之多少时的视频状态
        const val FIRST_SCALE_RATE = 3.5
        const val SECOND_SCALE_RATE = 2

        const val ANIM_DURATION_SHORT = 200//收起时的动画执行时长
        const val ANIM_DURATION_LONG = 300//展开时的动画执行时长

    }

    /**
     * onStateChange gets a percent from 0 (closed) to 1 (open); fromOutSide is true only when
     * called from switchOpen or switchClose.
     */
    abstract class IStateChange {
        open fun onSwitchState(open: Boolean) {}
        open fun onStateChange(state: Int, percent: Float, fromOutSide: Boolean = false) {}
    }

    var listener: IStateChange? = null
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private lateinit var mViewDragHelper: ViewDragHelper
    private val callback = object : ViewDragHelper.Callback() {

        var state: Int = 0
        //返回上下滑动的范围
        override fun getViewVerticalDragRange(child: View): Int {
            // Returns a positive range for every child, so ViewDragHelper counts vertical movement
            // past touch slop as a drag.
            return 1200
        }

        //水平边界位置
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Both children keep their left edge at 0, so only vertical movement has any effect.
            return 0
        }

        @SuppressLint("Range")
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            Log.d(TAG, "clampViewPositionVertical() called with: changedView = [$child], top = [$top], top = [$top], dy = [$dy]")
            // A drag on the first child collapses the layout only when one move step goes up by
            // more than 60dp. After starting the animations it falls through and returns top;
            // otherwise the first child stays at 0.
            if (child == mFirstView) {
                //上滑 当上滑60dp 切换到关闭状态
                if (dy < -AppUtils.dp2px(60f)) {
                    currentState = STATE_CLOSE
                    listener?.onStateChange(STATE_CLOSE, 0f)
                    animTo(closedHeight)
                    animToTop(closedHeight,null)
                } else {
                    return 0
                }
            } else {
                // The first child's height changes by twice the finger delta; for example, height
                // 1000 with dy 10 gives 1020.
                val height = mFirstView.height
                val layoutParams = mFirstView.layoutParams
                val newHeight = height + dy * 2
                // Below the collapsed height, clamp to it and pin the second view's top there.
                if (newHeight < closedHeight) {
                    layoutParams.height = closedHeight
                    mFirstView.layoutParams = layoutParams
                    currentState = STATE_CLOSE
                    listener?.onStateChange(STATE_CLOSE, 0f)
                    return closedHeight
                } else if (newHeight > dragViewHeight) {
                    layoutParams.height = dragViewHeight
                    mFirstView.layoutParams = layoutParams
                    currentState = STATE_OPEN
                    listener?.onStateChange(STATE_OPEN, 1f)

                    return dragViewHeight
                } else {
                    // Example: closedHeight 607, dragViewHeight 1607 and newHeight 1107 give 0.5.
                    val percent = ((newHeight - closedHeight) * 1.0f) / (dragViewHeight - closedHeight)
                    currentState = STATE_SCROLL
                    listener?.onStateChange(STATE_SCROLL, percent)
                    layoutParams.height = newHeight
                    mFirstView.layoutParams = layoutParams
                    // The second child moves with the finger while the first child's height
                    // changes twice as fast.
                    return top
                }

            }
            return top
        }

        override fun onViewDragStateChanged(state: Int) {
            this.state = state
            super.onViewDragStateChanged(state)
            Log.d(TAG, "onViewDragStateChanged() called with: state = [$state]")
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            Log.d(TAG, "onViewPositionChanged() called with: changedView = [$changedView], left = [$left], top = [$top], dx = [$dx], dy = [$dy]")
        }

        // Only the two inflated children can be dragged; any other view is refused.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return mSecondView == child||mFirstView == child
        }


        // The snap target depends only on the second child's top, not on velocity. For example,
        // with dragViewHeight 1600, a top of 1000 is below 1120, so the layout closes.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)

            val mHeight = dragViewHeight * MIDDLE_RATE
            if ((mSecondView.top * 1.0f )< mHeight) {
                currentState = STATE_CLOSE
                listener?.onStateChange(STATE_CLOSE, 0f)
                animTo(closedHeight)
                animToTop(closedHeight,null)
            } else {
                currentState = STATE_OPEN
                listener?.onStateChange(STATE_OPEN, 1f)
                animTo(dragViewHeight)
                animToTop(dragViewHeight,null)
            }
            Log.d(TAG, "onViewReleased() called with: 1111releasedChild = [$releasedChild], xvel = [$xvel], yvel = [$yvel]")
        }

    }

    /**
     * Quintic ease-out, (t-1)^5 + 1; for example, t = 0.5 gives 0.96875, so most of the motion
     * happens early.
     */
    private val sInterpolator by lazy {
        Interpolator { input ->
            var input = input
            input -= 1.0f
            input * input * input * input * input + 1.0f
        }
    }

    /**
     * Each animator is kept so the next animation to the same child cancels it and detaching stops
     * it.
     */
    private var secondAnimator: ValueAnimator? = null
    private var firstAnimator: ValueAnimator? = null

    /**
     * Starts open; switchOpen and switchClose act only from the opposite state, so STATE_SCROLL
     * blocks both.
     */
    internal var currentState = STATE_OPEN

    /**
     * Animates the first child from its current height to end, reassigning layoutParams on each
     * frame so it is laid out again.
     */
    internal fun animTo(end: Int) {
        // Collapsing to closedHeight takes 200 ms. Any other target takes 300 ms.
        val duration = if (end == closedHeight) ANIM_DURATION_SHORT else ANIM_DURATION_LONG
        firstAnimator?.cancel()
        LogCat.d("DragViewGroup animTo end=$end, mFirstView.height=" + mFirstView.height.toFloat())
        firstAnimator = ValueAnimator.ofFloat(mFirstView.height.toFloat(), end.toFloat())
        firstAnimator?.addUpdateListener { animation ->
            val layoutParams = mFirstView.layoutParams
            val value = animation.animatedValue as Float
            LogCat.d("DragViewGroup animTo addUpdateListener value = $value")
            layoutParams.height = value.toInt()
            mFirstView.layoutParams = layoutParams
        }
        firstAnimator?.interpolator = sInterpolator
        firstAnimator?.duration = duration.toLong()
        firstAnimator?.start()
    }

    /**
     * Moves the second child's top directly with setTop on each frame, without a layout pass; the
     * optional listener receives the end callback.
     */
    internal fun animToTop(end: Int,listener : AnimatorListenerAdapter?) {
        val duration = if (end == closedHeight) ANIM_DURATION_SHORT else ANIM_DURATION_LONG
        secondAnimator?.cancel()
        LogCat.d("DragViewGroup animTo end=$end, mFirstView.height=" + mSecondView.height.toFloat())
        secondAnimator = ValueAnimator.ofFloat(mSecondView.top.toFloat(), end.toFloat())
        secondAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            mSecondView.top = value.toInt()
        }
        listener?.apply {
            secondAnimator?.addListener(this)
        }
        secondAnimator?.interpolator = sInterpolator
        secondAnimator?.duration = duration.toLong()
        secondAnimator?.start()
    }

    internal lateinit var mFirstView: RelativeLayout
    internal lateinit var mSecondView: CommentView

    private fun initView() {
        mViewDragHelper = ViewDragHelper.create(this, callback)
        // Posted so it runs after the first measure, when measuredHeight is set.
        post {
            dragViewHeightInit = measuredHeight
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        //判断是否继续
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun fetchState() = currentState

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        firstAnimator?.cancel()
        secondAnimator?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child order is required: index 0 must be a RelativeLayout and index 1 a CommentView, or
        // the casts throw.
        mFirstView = getChildAt(0) as RelativeLayout
        mSecondView = getChildAt(1) as CommentView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mViewDragHelper.shouldInterceptTouchEvent(ev)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogCat.d("DragViewGroup,onSizeChanged=w=$w,h=$h,oldw=$oldw,oldh=$oldh")
        dragViewHeight = h
    }
    /**
     * Always consumes the event, so this layout keeps getting the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewDragHelper.processTouchEvent(event)
        return true
    }
    /**
     * Acts only when open. It reports the close right away with fromOutSide true, and calls
     * onSwitchState(false) only after the second child's animation ends.
     */
    fun switchClose() {
        if (currentState != STATE_OPEN) return
        currentState = STATE_CLOSE
        listener?.onStateChange(STATE_CLOSE, 0f,true)
        animTo(closedHeight)
        animToTop(closedHeight,object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                listener?.onSwitchState(false)
            }
        })
    }

    fun switchOpen() {
        if (currentState != STATE_CLOSE) return
        // onSwitchState(true) is called before the animation starts and again when it ends.
        listener?.onSwitchState(true)
        currentState = STATE_OPEN
        listener?.onStateChange(STATE_OPEN, 1f,true)
        animTo(dragViewHeight)
        animToTop(dragViewHeight,object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                listener?.onSwitchState( true)
            }
        })
    }

}
