/*
 * Draws a horizontal line centred in the view that widens from a minimum width toward the view
 * width and then restarts, its alpha falling as it grows. A handler loop drives the animation:
 * each message invalidates the view and queues the next one after mTimePeriod ms. Each onDraw
 * widens the line and derives its colour. The constructor starts the loop, and showLoading starts
 * or stops it.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tencent.liteav.demo.play.controller.controler.UUHandler
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.logD
import com.uu.main.R
import kotlin.math.min

class LoadingView : View {

    companion object {
        const val TAG = "LoadingView"
    }

    /**
     * Starts at the device width; onSizeChanged replaces it only when the new width differs from
     * the device width.
     */
    private var mWidth = deviceWidth()
    private var mHeight = 0


    /**
     * Default size used by getValue when the parent does not fix the size; the constructor
     * overwrites it from the minWidth and minHeight attributes.
     */
    private var mDefaultWidth = 600
    private var mDefaultHeight = 1

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    private val mColor = "#FFFFFF"

    internal var mTimePeriod = 10

    /**
     * Each message redraws and then reschedules itself, so the loop runs until
     * removeCallbacksAndMessages clears it.
     */
    internal val mHandler: UUHandler by lazy {
        UUHandler(context) {
            invalidate()            //重新回调onDraw
            mHandler.sendEmptyMessageDelayed(1, mTimePeriod.toLong())
        }
    }

    private var mMinProgressWidth = 0
    private var mProgressWidth = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mTimePeriod = 10

        val mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)

        mDefaultWidth = mTypeArray.getDimension(R.styleable.LoadingView_minWidth, 600f).toInt()
        mDefaultHeight = mTypeArray.getDimension(R.styleable.LoadingView_minHeight, 1f).toInt()
        mMinProgressWidth = mTypeArray.getDimension(R.styleable.LoadingView_minProgressWidth, 100f).toInt()
        mProgressWidth = mMinProgressWidth
        mTypeArray.recycle()

        // The loop starts as soon as the view is constructed, before it has been measured or
        // attached.
        mHandler.sendEmptyMessageDelayed(1, mTimePeriod.toLong())
    }


    /**
     * AT_MOST takes the smaller of the default and the offered size, EXACTLY keeps the offered
     * size, and any other mode uses the default. For example, AT_MOST 400 with a default width of
     * 600 gives 400.
     */
    private fun getValue(measureSpec: Int, isWidth: Boolean): Int {
        val mode = MeasureSpec.getMode(measureSpec)

        var size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.AT_MOST -> size = min(if (isWidth) mDefaultWidth else mDefaultHeight, size)
            MeasureSpec.EXACTLY -> {
            }
            else -> size = if (isWidth) mDefaultWidth else mDefaultHeight
        }

        return size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line widens by 10 px per frame until it reaches mWidth, then resets. With mWidth
        // 1080 and a minimum of 100, it takes 98 steps to reach full width and resets on the next
        // frame.
        if (mProgressWidth < mWidth) {
            mProgressWidth += 10
        } else {
            mProgressWidth = mMinProgressWidth
        }

        // Alpha falls as the line widens. Width 100 of 1080 gives 231, and width 540 gives 127,
        // which the floor below raises to 160. The final alpha therefore stays between 160 and
        // 255.
        var currentColorValue = (255 * (1 - mProgressWidth * 1f / mWidth)).toInt()
        logD("LoadingView onDraw,currentColorValue=$currentColorValue")
        logD("LoadingView onDraw,mProgressWidth=$mProgressWidth,mWidth=$mWidth")
        if (currentColorValue > 255) {
            currentColorValue = 255
        }
        val alphaValue = if (currentColorValue < 160) 160 else currentColorValue
        // Because alphaValue is at least 160, the hex is always two digits and becomes the alpha
        // byte ahead of mColor's RGB part, e.g. 231 gives "e7FFFFFF".
        val colorText = Integer.toHexString(alphaValue) + mColor.substring(1, mColor.length)

        val color = Color.parseColor("#$colorText")
        mPaint.color = color
        // The line is centred on mWidth / 2 and drawn at half of mDefaultHeight, not at half the
        // measured height.
        canvas.drawLine(
            mWidth / 2 - mProgressWidth / 2f, mDefaultHeight / 2f, mWidth / 2 + mProgressWidth / 2f,
            mDefaultHeight / 2f, mPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(getValue(widthMeasureSpec, true), getValue(heightMeasureSpec, false))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != deviceWidth()) {
            mWidth = w
            logD("LoadingView onSizeChanged mWidth=$w,h=$h")
        }
        mPaint.strokeWidth = 1f
    }

    fun setTimePeriod(timePeriod: Int) {
        // Zero or negative periods are ignored; a new period applies from the next scheduled
        // message.
        if (timePeriod > 0) {
            mTimePeriod = timePeriod
        }
    }

    fun showLoading(show: Boolean) {
        if (show) {
            visibility = View.VISIBLE
            mHandler.sendEmptyMessageDelayed(1, mTimePeriod.toLong())
        } else {
            // Removing every pending message stops the redraw loop, and GONE hides the view.
            mHandler.removeCallbacksAndMessages(null)
            visibility = View.GONE
        }
    }


}
