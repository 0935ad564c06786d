/*
 * Enlarges a chosen target view while the user drags down at the top of the scroll content, then
 * eases it back on release. An upward fling of speed 6000 or more that reaches the top plays a
 * stretch-then-shrink bounce. Every height change goes through `updateTargetViewValue`, which
 * scales the target's starting height by (screen width + value) / screen width. The starting
 * height is captured on the first touch, once the target is set and measured. Until then, the
 * bounce and the easing animations leave the view untouched.
 */
package com.uu.main.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import com.uu.main.record.utils.deviceWidth

class BandScaleScrollView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private var mTargetView: View? = null

    /**
     * 目标view在初始状态下的高度
     */
    private var mTargetViewHeight = 0

    private var lastX = 0
    private var lastY = 0

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 是否允许缩放
     */
    private var isCanOverScroll = false

    /**
     * 缩放比例
     */
    private var mScaleRatio = 1.2f

    /**
     * 手指按下的Y坐标
     */
    private var mLastPosition = 0f

    /**
     * 是否处于移动中
     */
    private var isScrolling = false

    /**
     * view从放大恢复到初始状态所需时间
     */
    private var mCallbackSpeed = 0.2f

    fun setTargetView(targetView: View?) {
        this.mTargetView = targetView
    }

    fun setScaleRatio(ratio: Float) {
        mScaleRatio = ratio
    }

    fun setCallbackSpeed(speed: Float) {
        mCallbackSpeed = speed
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    override fun fling(velocityY: Int) {
        // A negative velocity scrolls toward the top, so only fast upward flings arm the bounce.
        isCanOverScroll = velocityY <= -6000
        super.fling(velocityY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // While armed, the bounce plays once when the scroll position hits 0, which clears the
        // flag.
        if (t == 0) {
            if (isCanOverScroll) {
                isCanOverScroll = false
                zoomAnimator()
            }

        }
        super.onScrollChanged(l, t, oldl, oldt)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mTargetView == null) {
            return super.onTouchEvent(ev)
        }
        // Recorded before any stretching, so the base is the unstretched height.
        if (mTargetViewHeight <= 0) {
            mTargetViewHeight = mTargetView!!.measuredHeight
        }
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                if (isScrolling.not()) {
                    // Stretching starts only at the very top; elsewhere touches scroll normally.
                    if (scrollY != 0) {
                        return super.onTouchEvent(ev)
                    }
                    // Reset on every move until a stretch begins, so the anchor is the first move
                    // seen at the top.
                    mLastPosition = ev.y
                }

                //计算当前手指位移距离
                val distance = (ev.y - mLastPosition) * mScaleRatio
                //如果位移距离小于零
                if (distance < 0) {
                    // Upward movement from the anchor falls back to normal scrolling.
                    return super.onTouchEvent(ev)
                }
                isScrolling = true
                //更新目标view
                updateTargetViewValue(distance)
                // Consuming the event stops the content from scrolling while the target stretches.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isScrolling = false
                //执行回调动画
                callbackView()
            }
        }
        return super.onTouchEvent(ev)
    }


    /**
     * 放大后回调到初始状态的动效
     */
    private fun callbackView() {
        // Turns the current extra height back into the value used by `updateTargetViewValue`. For
        // example, with a base of 600, a height of 660 and a screen width of 1080, the extra is 60
        // and the start value is 108. The duration is 0.2 × 60 = 12 ms. When nothing was
        // stretched, the extra is 0 and the animation has zero length.
        val extraHeight = (mTargetView!!.measuredHeight - mTargetViewHeight).toFloat()
        val distance = extraHeight * deviceWidth() / mTargetViewHeight
        val animator = ValueAnimator.ofFloat(distance, 0F)
        val finalTime = mCallbackSpeed * extraHeight
        animator.duration = finalTime.toLong()
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updateTargetViewValue(it.animatedValue as Float) }
        animator.start()
    }

    private fun updateTargetViewValue(value: Float) {
        mTargetView ?: return
        if (mTargetViewHeight <= 0) {
            return
        }
        val layoutParams = mTargetView!!.layoutParams
        layoutParams?.let {
            val deviceWidth = deviceWidth()
            //按比例计算目标view应该呈现的高度值
            val height = (mTargetViewHeight * ((deviceWidth + value) / deviceWidth)).toInt()
            layoutParams.height = height
            mTargetView!!.layoutParams = layoutParams
        }

    }

    /**
     * 下拉放大后回弹的动画
     */
    private fun zoomAnimator() {
        //计算最大放大高度值
        val animatorMax = deviceWidth() * mScaleRatio
        //动画从view的初始高度值拉伸到最大高度
        val firstAnimator = ValueAnimator.ofFloat(0F, animatorMax)
        firstAnimator.addUpdateListener {
            updateTargetViewValue(it.animatedValue as Float)
        }
        //从最大高度缩小回初始高度值
        val secondAnimator = ValueAnimator.ofFloat(animatorMax, 0F)
        secondAnimator.addUpdateListener { updateTargetViewValue(it.animatedValue as Float) }
        //将两个动画组合执行
        val set = AnimatorSet()
        //最终执行所需时长 = 回弹速度 * 最大高度值
        val duration = mCallbackSpeed * animatorMax
        // `AnimatorSet` applies this duration to each child, so each half runs about 0.2 × 1296 ≈
        // 259 ms.
        set.duration = duration.toLong()
        set.playSequentially(firstAnimator, secondAnimator)
        set.interpolator = DecelerateInterpolator()
        set.start()

    }
}
