/*
 * Stretches a header view when the content is pulled down at the top. While scrollY is 0, a
 * downward drag grows the height of the view passed to setTargetView, and lifting the finger
 * animates it back to the height measured at the first touch. A fast fling toward the top that
 * ends at scrollY 0 plays a grow-then-shrink bounce on the same view. Every height change goes
 * through updateTargetViewValue, which maps an offset onto a scale of deviceWidth().
 * onInterceptTouchEvent separately decides whether vertical moves stay with this view, using the
 * positions of the meTabLayout and top_rl siblings.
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
import com.uu.main.record.utils.deviceWidth

class ScaleScrollView : NestedScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Minimum finger travel, in pixels, before onInterceptTouchEvent looks at the direction of a
     * move.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0
    private var lastY = 0

    private var mTargetView: View? = null
    /**
     * Base height of the target, read once from measuredHeight on the first touch that finds it
     * positive. Every scale is applied to this value, and while it is 0 no resizing happens.
     */
    private var mTargetViewHeight = 0
    private var mScaleRatio = 1.2f
    /**
     * Milliseconds of animation per pixel of offset, because every duration is computed as offset
     * times this value.
     */
    private var mCallbackSpeed = 0.2f
    /**
     * Set by a strong fling toward the top and consumed by onScrollChanged when scrollY reaches 0,
     * so the bounce runs at most once per fling.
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
        // Negative velocity scrolls toward the top. Any slower fling clears the flag, so only a
        // fling at or beyond -6000 can trigger the bounce.
        isCanOverScroll = velocityY <= -6000
        super.fling(velocityY)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOverScrollMode(OVER_SCROLL_ALWAYS)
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
                    // A stretch can start only when scrollY is 0. The first such move stores the
                    // anchor y, and later moves keep measuring from it, so dY is the total pull
                    // rather than a per-event step.
                    if (!isScrolling) {
                        if (this.scrollY != 0) {
                            return super.onTouchEvent(ev)
                        }
                        mLastPosition = ev.y
                    }
                    // Example: anchor 200, finger at 290 and ratio 1.2 give dY 108. A negative
                    // value, with the finger above the anchor, falls back to normal scrolling.
                    val dY = (ev.y - mLastPosition) * mScaleRatio
                    if (dY < 0) {
                        return super.onTouchEvent(ev)
                    }
                    isScrolling = true
                    updateTargetViewValue(dY)
                    // Consuming the move keeps NestedScrollView from also scrolling while the
                    // target is stretched.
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
        // Converts the extra height back into updateTargetViewValue's offset units. With base 600,
        // current 660 and deviceWidth() 1080, diff 60 becomes 60 * 1080 / 600 = 108, animated to 0
        // over 60 * 0.2 = 12 ms.
        val dY = mTargetView!!.measuredHeight - mTargetViewHeight
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(dY.toFloat() * deviceWidth() / mTargetViewHeight, 0f)
        valueAnimator.setDuration((dY * mCallbackSpeed).toLong())
        valueAnimator.setInterpolator(DecelerateInterpolator())
        valueAnimator.addUpdateListener { animation ->
            updateTargetViewValue(animation.animatedValue as Float)
        }
        valueAnimator.start()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Clearing the flag first stops later scroll changes at 0 from restarting the bounce.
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
            // Height grows linearly with the offset. With W 1080, base 600 and dY 108, the scale
            // is 1.1 and the height becomes 660, while dY 0 restores the base height exactly.
            val scale = (deviceWidth() + dY) / deviceWidth()
            layoutParams.height = (mTargetViewHeight * scale).toInt()
            mTargetView!!.layoutParams = layoutParams
        }
    }




    private fun zoomAnimator() {
        // With W 1080 and ratio 1.2 the peak offset is 1296, a scale of 2.2, so a 600 base reaches
        // 1320 before shrinking back.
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
        // AnimatorSet applies this duration and the interpolator to each child, so grow and shrink
        // each take about 259 ms in the example above, one after the other.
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
        // True once scrollY reaches meTabLayout's top minus top_rl's height. For example, top 800
        // and height 150 give true from scrollY 650 on. The parent must be a ViewGroup holding
        // both ids.
        val gone = top - topRl.height <= this.scrollY
        Log.d("recyclerCanGo", "recyclerCanGo() called=$gone")
        return  gone
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This first result is returned for CANCEL, for other actions and for moves below the
        // slop. DOWN, UP and larger moves replace it.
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
                // Returning here skips the lastX/lastY update below, so small moves add up until
                // the distance from the last stored point exceeds the slop.
                if (differX < touchSlop && differY < touchSlop) {
                    return intercepted
                }
                intercepted = if (differX > differY){
                    Log.d("recyclerCanGo111", "onInterceptTouchEvent() called with: ev = differX > differY")
                    super.onInterceptTouchEvent(ev)
                }else{
                    Log.d("recyclerCanGo111", "onInterceptTouchEvent() called with: nowY = $y , lastY=" + lastY+",directY="+directY + ", recyclerCanGo=" + recyclerCanGo())
                    // When the finger moves up (y not increasing), this view takes the gesture
                    // until recyclerCanGo reports the threshold reached. After that, children
                    // receive the moves.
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

}
