/*
 * Places two full-height cells side by side in a packed horizontal chain, with the right cell
 * twice as wide as the left one. The sizes come from the outer size that fetchSizeRadio returns
 * for a 3f/4f ratio argument, and that outer size is returned.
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

class CellView2_9(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView27 ", "fetchSize,withP=$withP,heightP=$heightP")
        // width is a third of size[0], truncated, and the right cell takes width * 2. With 600×800
        // and calculate(2) giving 4, the cells are 200×796 and 400×796. With a width of 601, the
        // truncation leaves 1 pixel unused.
        val size = withP.fetchSizeRadio(heightP, 3f / 4f)

        // 宽度
        val width = (size[0] / 3f).toInt()
        // 高度
        var height = size[1] - type.calculate(2)

        val firstVideoView = fetchCellView(type)
        val secondVideoView = fetchCellView(type)

        // 第二个id
        secondVideoView.id = View.generateViewId()
        // 第一个id
        firstVideoView.id = View.generateViewId()
        // 添加可以约束的ImageView
        val params = LayoutParams(width, height)
        // 设置第一个控件
        params.endToStart = secondVideoView.id
        params.topToTop = PARENT_ID
        params.startToStart = PARENT_ID
        params.bottomToBottom = PARENT_ID
        // The left cell heads the chain, so its packed style holds both cells together.
        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 添加可以约束的ImageView2
        val params2 = LayoutParams(width * 2, height)
        params2.endToEnd = PARENT_ID
        params2.startToEnd = firstVideoView.id
        params2.topToTop = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)
        // Returns the outer size, not the cell sizes.
        return arrayOf(size[0], size[1])
    }
}
