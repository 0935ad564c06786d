/*
 * Lets the user drag the child with id drag up and down inside a ConstraintLayout while the views
 * around it resize to follow. All touch input goes through one ViewDragHelper, whose callback
 * limits the drag child's top to a range that is measured once after the first layout. On each
 * move the callback changes controllerScroller's height by the opposite of dy. It also sets fl's
 * width from its height and a saved width-to-height ratio, then passes fl's size to a BaseCellView
 * child.
 */
package com.uu.main.widget.shortvideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.customview.widget.ViewDragHelper

import com.uu.common.extension.getDimens
import com.uu.common.extension.logD
import com.uu.main.R
import com.uu.main.record.base.BaseCellView

import kotlin.math.roundToInt

class DragConstraintLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    /**
     * Limits for the drag child's top. They are set in the post block of onFinishInflate and stay
     * 0 until that block runs.
     */
    private var maxDrag: Int = 0
    private var minDrag: Int = 0

    private val viewDragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this, 0.5f, DragHelperCallback())
    }

    /**
     * Width divided by height of fl, taken after the first layout. Multiplying a height by it
     * gives a width with the same shape.
     */
    private var radio = 1f

    private var fl: FrameLayout? = null
    private var controllerScroller: NestedScrollView? = null

    /**
     * Moves any settling animation of the helper one frame forward, then asks for another frame
     * until the animation ends.
     */
    override fun computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    inner class DragHelperCallback : ViewDragHelper.Callback() {

        private var isCaptureView = false

        /**
         * Only the child with id drag can be grabbed. A touch on any other child is left alone by
         * the helper.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            isCaptureView = child.id == R.id.drag
            return isCaptureView
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {

            // Example: with maxDrag 800 and minDrag 300, a top of 250 gives 300 and a top of 900
            // gives 800.
            val newTop = if (top <= minDrag) minDrag else if (top >= maxDrag) maxDrag else top
            return newTop
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {

            // Returning 0 keeps the child at left 0, so it moves only vertically.
            return 0
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)

            // Dragging up gives a negative dy, so the scroller grows by the same amount the drag
            // view rises. This block changes layoutParams but does not call requestLayout.
            controllerScroller?.layoutParams?.let {
                it.height -= dy
            }

            fl?.let {
                if (it.height != 0) {
                    // Example: radio 0.5625, height 960 and dy -10 give a width of round(950 *
                    // 0.5625) = 534. The step is skipped while the height is still 0.
                    val width = (dy + it.height) * radio
                    it.layoutParams?.width = width.roundToInt()
                    it.requestLayout()
                }

                if(fl!!.childCount > 0){
                    val child = fl!!.getChildAt(0)
                    if(child is BaseCellView){
                        child.onParentSizeChange(fl!!.width,fl!!.height)
                    }
                }
                logD("BaseCellView onViewPositionChanged fl.with=${fl!!.width},fl.height=${fl!!.height},w/h=${fl!!.width*1.0f/fl!!.height}")
            }

        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        fl = findViewById(R.id.fl)
        controllerScroller = findViewById(R.id.controllerScroller)

        // post runs after the first layout, so the drag child's top and fl's size are real values
        // and not 0.
        post {
            maxDrag = findViewById<View>(R.id.drag)?.top ?: 0
            minDrag = maxDrag - getDimens(R.dimen.d_192)

            fl?.let {
                radio = 1f * it.width / it.height
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * Returning true keeps sending the rest of the gesture to this view, so the helper can follow
     * it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        return true
    }

}
