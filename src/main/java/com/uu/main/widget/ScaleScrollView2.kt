/*
 * Stretches a header view when the content is pulled down at the top. While scrollY is 0, a
 * downward drag enlarges the view given to setTargetView, and on release it animates back to the
 * height measured at the first touch. A fling toward the top at or beyond -6000 that lands on
 * scrollY 0 also plays a grow-then-shrink bounce. All resizing passes through
 * updateTargetViewValue, which scales the base height by an offset relative to deviceWidth().
 * Interception of vertical moves depends on whether the meTabLayout sibling has scrolled up to
 * top_rl. When hosted directly by VideoMusicDetailActivity, dispatchTouchEvent also stops the
 * parent from taking mostly vertical gestures.
 */
package com.uu.main.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.widget.NestedScrollView

import com.uu.main.R
import com.uu.main.detail.VideoMusicDetailActivity
import com.uu.main.record.utils.deviceWidth

class ScaleScrollView2 : NestedScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Updated at the end of onInterceptTouchEvent and also read by dispatchTouchEvent, so both
     * measure moves against the same stored point.
     */
    private var lastX = 0
    private var lastY = 0

    private var mTargetView: View? = null
    /**
     * Captured lazily from measuredHeight and never refreshed afterwards, so it must be read while
     * the target is at its resting size.
     */
    private var mTargetViewHeight = 0
    private var mScaleRatio = 1.2f
    private var mCallbackSpeed = 0.2f
    /**
     * Armed by fling and cleared in onScrollChanged, so one strong fling triggers at most one
     * bounce.
     */
    private var isCanOverScroll = false

    fun setTargetView(targetView: View?) {
        mTargetView = targetView
    }

    fun setScaleRatio(ratio: Float) {
        mScaleRatio = ratio
    }

    fun setCallbackSpeed(speed: Float) {
        mCallbackSpeed = speed
    }

    override fun fling(velocityY: Int) {
        isCanOverScroll = velocityY <= -6000
        super.fling(velocityY)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        mTargetView?.let { target ->
            if (mTargetViewHeight <= 0) {
                mTargetViewHeight = target.measuredHeight
            }
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    // Stretching starts only when scrollY is 0. The anchor is stored once per
                    // stretch, so later moves measure the whole pull from it.
                    if (!isScrolling) {
                        if (this.scrollY != 0) {
                            return super.onTouchEvent(ev)
                        }
                        mLastPosition = ev.y
                    }
                    // For example, a 50 px pull with ratio 1.2 gives dY 60. A negative dY hands
                    // the move back to normal scrolling.
                    val dY = (ev.y - mLastPosition) * mScaleRatio
                    if (dY < 0) {
                        return super.onTouchEvent(ev)
                    }
                    isScrolling = true
                    updateTargetViewValue(dY)
                    // Returning true consumes the move so the content does not scroll while
                    // stretched.
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isScrolling = false
                    callbackView()
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 记录外层需要裁切的ImageView上一次y轴
     */
    private var mLastPosition = 0f

    /**
     * 记录手指是否在缩放中
     */
    private var isScrolling: Boolean = false

    /**
     * 缩放复原
     */
    private fun callbackView() {
        val diff = mTargetView!!.measuredHeight - mTargetViewHeight
        // Turns the height difference into offset units by scaling with deviceWidth() / base. With
        // base 500, current 560 and width 1000, this gives 120, matching the dY that produced the
        // stretch.
        val dY = diff * deviceWidth().toFloat() / mTargetViewHeight
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(dY, 0f)
        // The duration scales with the pixel difference, not the converted offset, so with speed
        // 0.2 a 60 px stretch settles in 12 ms.
        valueAnimator.setDuration((diff * mCallbackSpeed).toLong())
        valueAnimator.setInterpolator(DecelerateInterpolator())
        valueAnimator.addUpdateListener { animation ->
            updateTargetViewValue(animation.animatedValue as Float)
        }
        valueAnimator.start()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (t == 0 && isCanOverScroll) {
            isCanOverScroll = false
            zoomAnimator()
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * 模拟更新ImageView的数值
     * @param dY height变量
     */
    private fun updateTargetViewValue(dY: Float) {
        if (mTargetView == null) {
            return
        }
        if (mTargetViewHeight <= 0) {
            return
        }
        val layoutParams = mTargetView!!.layoutParams
        if (layoutParams != null) {
            // The scale is (W + dY) / W applied to the base height. With W 1000 and dY 120, the
            // scale is 1.12, so a base of 500 becomes 560.
            val scale = (deviceWidth() + dY) / deviceWidth()
            layoutParams.height = (mTargetViewHeight * scale).toInt()
            mTargetView!!.layoutParams = layoutParams
        }
    }




    private fun zoomAnimator() {
        // The bounce peak is a fixed fraction of the screen width rather than of the pull
        // distance.
        val dY = deviceWidth() * mScaleRatio
        val growAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, dY)
        growAnimator.addUpdateListener { animation ->
            updateTargetViewValue(animation.animatedValue as Float)
        }


        val shrinkAnimator: ValueAnimator = ValueAnimator.ofFloat(dY, 0f)
        shrinkAnimator.addUpdateListener { animation ->
            updateTargetViewValue(animation.animatedValue as Float)
        }

        val animatorSet = AnimatorSet()
        // AnimatorSet gives each child this duration and the interpolator, so the total bounce
        // lasts twice dY * mCallbackSpeed.
        animatorSet.duration = (dY * mCallbackSpeed).toLong()
        animatorSet.playSequentially(growAnimator, shrinkAnimator)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    private fun recyclerCanGo() : Boolean{
        val parent = this.parent as ViewGroup
        val stickRl = parent.findViewById<ViewGroup>(R.id.meTabLayout)
        val topRl = parent.findViewById<ViewGroup>(R.id.top_rl)
        val top = stickRl.top
        // Reports true once scrolled far enough that meTabLayout's top sits at or above top_rl's
        // bottom edge. Both ids must be found in the parent.
        val gone = top - topRl.height <= this.scrollY
        Log.d("recyclerCanGo", "recyclerCanGo() called=$gone")
        return  gone
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This result stands for CANCEL and for moves under the slop, and the later branches
        // overwrite it otherwise.
        var intercepted = super.onInterceptTouchEvent(ev)

        //获取当前手指位置
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                intercepted = super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val differX = Math.abs(x - lastX)
                val differY = Math.abs(y - lastY)
                val directY = y - lastY
                // The early return leaves lastX/lastY unchanged, so slow movement accumulates
                // until it passes the slop.
                if (differX < touchSlop && differY < touchSlop) {
                    return intercepted
                }
                intercepted = if (differX > differY){
                    Log.d("recyclerCanGo111", "onInterceptTouchEvent() called with: ev = differX > differY")
                    super.onInterceptTouchEvent(ev)
                }else{
                    Log.d("recyclerCanGo111", "onInterceptTouchEvent() called with: nowY = $y , lastY=" + lastY+",directY="+directY + ", recyclerCanGo=" + recyclerCanGo())
                    // A non-positive directY means the finger moved up the screen. The view
                    // intercepts only until recyclerCanGo becomes true.
                    if (directY <= 0) { // 向下滑动
                        Log.d("recyclerCanGo111", "onInterceptTouchEvent() called with: recyclerCanGo=" + recyclerCanGo())
                        !recyclerCanGo() //吸顶栏未到顶部时拦截事件，不让recyclerView滑动
                    }else{
                        Log.d("recyclerCanGo111","onInterceptTouchEvent")
                        super.onInterceptTouchEvent(ev)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                intercepted = super.onInterceptTouchEvent(ev)
            }

        }
        lastX = x
        lastY = y

        Log.d("recyclerCanGo111", "mmmmmmmmmmmmmmm" + ev.action)
        return intercepted
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Outside VideoMusicDetailActivity, touch dispatch is left unchanged.
        if (checkSnap().not()){
            return super.dispatchTouchEvent(ev)
        }

        // lastX/lastY are read here before super.dispatchTouchEvent runs onInterceptTouchEvent, so
        // they come from an earlier event. After this view starts intercepting, the framework
        // stops calling onInterceptTouchEvent, so these values then stay fixed.
        val x = ev!!.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Blocks the parent and its ancestors from intercepting from the start of each
                // gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val differX = Math.abs(x - lastX)
                val differY = Math.abs(y - lastY)
                // Keeps the parent blocked unless horizontal travel is at least twice the
                // vertical. For example, dx 10 and dy 6 stay blocked, while dx 13 and dy 6 let the
                // parent intercept.
                if (differX < differY * 2) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * True only when this view's context object is itself a VideoMusicDetailActivity.
     */
    private fun checkSnap()= this.context is VideoMusicDetailActivity

}
