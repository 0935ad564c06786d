/*
 * Stacks two full-width cells in a packed vertical chain, with the upper cell twice as tall as the
 * lower one. The sizes come from the outer size that fetchSizeRadio returns for a 1f ratio
 * argument, and that outer size is returned.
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

class CellView2_8(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=$withP,heightP=$heightP")
        // width is size[0] less type.calculate(2). height is a third of size[1] less the same
        // amount, and height2 doubles it. With 600×600 and calculate(2) giving 4, the cells are
        // 596×392 above 596×196.
        val size = withP.fetchSizeRadio(heightP, 1f)

        // 宽度
        val width = size[0] - type.calculate(2)
        // 第一个高度
        var height = (size[1] / 3f).toInt() - type.calculate(2)
        // 第二个高度
        var height2 = height * 2

        val firstVideoView = fetchCellView(type)
        val secondVideoView = fetchCellView(type)

        // 第二个id
        secondVideoView.id = View.generateViewId()
        // 第一个id
        firstVideoView.id = View.generateViewId()
        // 添加可以约束的ImageView
        val params = LayoutParams(width, height2)
        // 设置第一个控件
        params.endToEnd = PARENT_ID
        params.topToTop = PARENT_ID
        params.startToStart = PARENT_ID
        // The top cell takes height2 and the bottom cell takes height, the reverse of the order in
        // which they are computed.
        params.bottomToTop = secondVideoView.id
        // As chain head, the top cell's packed style keeps the taller and shorter cells together
        // as one block centred vertically.
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 添加可以约束的ImageView2
        val params2 = LayoutParams(width, height)
        params2.topToBottom = firstVideoView.id
        params2.endToEnd = PARENT_ID
        params2.startToStart = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)

        // Returns the outer size, not the sum of the cell heights.
        return arrayOf(size[0], size[1])
    }
}
