/*
 * Stacks two full-width cells from fetchCellView vertically in a packed chain. The outer size
 * comes from fetchSizeRadio with a 3f/4f ratio argument, and addChildView returns that outer size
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
 * 横向上下叠楼,3:4
 */
class CellView2_4(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView24 ", "fetchSize,withP=$withP,heightP=$heightP")
        // Width keeps size[0] whole and only the height is reduced. With size 600×800 and
        // calculate(2) giving 4, each cell is 600×396.
        val size = withP.fetchSizeRadio(heightP, 3f / 4f)

        // 宽度
        val width = size[0]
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
        // The top cell is the chain head, so its packed style governs both cells.
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 添加可以约束的ImageView2
        val params2 = LayoutParams(width, height)
        params2.topToBottom = firstVideoView.id
        params2.endToEnd = PARENT_ID
        params2.startToStart = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)
        // Returns the outer size, not the cell size.
        return arrayOf(size[0], size[1])
    }
}
