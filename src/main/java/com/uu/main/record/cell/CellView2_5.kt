/*
 * Stacks two full-width cells vertically in a packed chain, with the lower cell twice as tall as
 * the upper one. The sizes derive from the outer size that fetchSizeRadio gives for a 9/16f ratio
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

class CellView2_5(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=$withP,heightP=$heightP")
        // height is a third of size[1] less type.calculate(2). height2 doubles it, so the
        // subtraction is doubled too. With size 450×800 and calculate(2) giving 4, height is 266 −
        // 4 = 262 and height2 is 524.
        val size = withP.fetchSizeRadio(heightP, 9 / 16f)

        // 宽度
        val width = size[0]
        // 第一个的高度
        var height = (size[1] / 3f).toInt() - type.calculate(2)
        // 第二个的高度
        var height2 = height * 2

        val firstVideoView = fetchCellView(type)
        val secondVideoView = fetchCellView(type)

        // 第二个id
        secondVideoView.id = View.generateViewId()
        // 第一个id
        firstVideoView.id = View.generateViewId()
        // 文件1
        val params = LayoutParams(width, height)
        // 设置第一个控件
        params.endToEnd = PARENT_ID
        params.topToTop = PARENT_ID
        params.startToStart = PARENT_ID
        // This links the top cell to the second id, which is why the ids are set first. The chain
        // style on this head cell governs both cells.
        params.bottomToTop = secondVideoView.id
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 文件2
        val params2 = LayoutParams(width, height2)
        params2.topToBottom = firstVideoView.id
        params2.endToEnd = PARENT_ID
        params2.startToStart = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)

        // Returns the outer size, not the sum of the cell heights.
        return arrayOf(size[0], size[1])
    }
}
