/*
 * Stacks two equal cells from fetchCellView one above the other, both centred horizontally and
 * held together as a packed vertical chain. The outer size comes from fetchSizeRadio with a 1f
 * ratio argument, both cells are sized from it, and addChildView returns that outer size
 * unchanged.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC.CellViewType
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 横向上下叠楼,1:1
 */
class CellView2_3(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=$withP,heightP=$heightP")
        // size[0] and size[1] are used as the outer width and height. Each cell is the full width
        // and half the height, each less type.calculate(2). With size 600×600 and calculate(2)
        // giving 4, each cell is 596×296.
        val size = withP.fetchSizeRadio(heightP, 1f)

        // 宽度
        val width = size[0] - type.calculate(2)
        // 高度
        var height = (size[1] / 2f).toInt() - type.calculate(2)

        val firstVideoView = fetchCellView(type)
        val secondVideoView = fetchCellView(type)

        // 第二个id
        secondVideoView.id = View.generateViewId()
        // 第一个id
        firstVideoView.id = View.generateViewId()
        // 添加可以约束的ImageView
        val params = LayoutParams(width, height)
        // 设置第一个控件
        params.endToEnd = PARENT_ID
        params.topToTop = PARENT_ID
        params.startToStart = PARENT_ID
        params.bottomToTop = secondVideoView.id
        // ConstraintLayout reads the chain style from the chain head, which is this top cell, so
        // the style is set here and not on params2.
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 添加可以约束的ImageView2
        val params2 = LayoutParams(width, height)
        params2.topToBottom = firstVideoView.id
        params2.endToEnd = PARENT_ID
        params2.startToStart = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)
        // Returns the outer size, not the reduced cell size.
        return arrayOf(size[0], size[1])
    }
}
