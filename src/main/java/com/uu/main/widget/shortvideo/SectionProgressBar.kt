/*
 * Draws recording progress as a red bar with a thin white mark at the end of each recorded
 * section. The bar's length comes from totalDuration. totalDuration is either the sum of the times
 * in the break point list or a value set directly by updateProgress. Every method that changes the
 * list adds the times up again and then calls invalidate, so the next onDraw shows the new state.
 */
package com.uu.main.widget.shortvideo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.uu.common.bean.BreakPointInfo
import com.uu.common.extension.getAppColor
import com.uu.main.R

import java.util.LinkedList

class SectionProgressBar @kotlin.jvm.JvmOverloads constructor(
    context: Context?, attributeSet: AttributeSet?
) : View(context, attributeSet) {

    /**
     * The length the red bar covers, on the same scale that onDraw uses for each section.
     */
    private var totalDuration = 0L
    private val progressBarPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = getAppColor(R.color.cFF0000)
        }
    }
    private val breakPointPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = getAppColor(R.color.cffffff)
        }
    }
    private val breakPointInfoList by lazy {
        LinkedList<BreakPointInfo>()
    }

    /**
     * Copies the given items into this view's own list. Passing null or an empty list only clears
     * it. The total is then added up again from scratch.
     */
    fun bindBreakPoint(breakPointInfoList: LinkedList<BreakPointInfo>?) {

        this.breakPointInfoList.clear()
        if (!breakPointInfoList.isNullOrEmpty())
            this.breakPointInfoList.addAll(breakPointInfoList)
        totalDuration = 0
        for (i in this.breakPointInfoList) {
            totalDuration += i.time
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null) return

        /**
         * 进度条 progress
         */
        canvas.drawRect(
            0f,
            0f,
            totalDuration * 1f / (60f * 10000) * width,
            measuredHeight.toFloat(),
            progressBarPaint
        )

        /**
         * 每一段断点
         */
        var left = 0f
        // Each mark is 3 px wide and ends where its section ends, so the marks are placed from the
        // running sum of the section widths.
        for (i in breakPointInfoList) {
            /**
             * 断点标记的矩形宽为3
             */
            var sectionWidth = i.time * 1f / (60f * 10000) * width
            canvas.drawRect(
                left - 3f + sectionWidth,
                0f,
                left + sectionWidth,
                measuredHeight.toFloat(),
                breakPointPaint
            )

            left += sectionWidth
        }

    }

    @Synchronized
    fun removeLastBreakPoint() {
        // On an empty list nothing is removed, and the total is reset to 0.
        if (!breakPointInfoList.isEmpty()) {
            breakPointInfoList.removeLast()
        }
        totalDuration = 0
        for (i in breakPointInfoList) {
            totalDuration += i.time
        }

        invalidate()
    }

    @Synchronized
    fun reset(){
        breakPointInfoList.clear()
        totalDuration = 0
        invalidate()
    }

    /**
     * Adds the new section at the end and replaces any value set by updateProgress with the new
     * sum.
     */
    fun updateBreakPoint(breakPointInfo: BreakPointInfo) {
        breakPointInfoList.add(breakPointInfo)
        totalDuration = 0
        for (i in breakPointInfoList) {
            totalDuration += i.time
        }

        invalidate()
    }

    fun updateProgress(duration: Long) {
        // Sets the total directly and leaves the list as it is. The next change to the list
        // replaces this value with the sum.
        totalDuration = duration

        invalidate()
    }


}
