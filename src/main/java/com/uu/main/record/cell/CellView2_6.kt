/*
 * Places two equal cells side by side in a packed horizontal chain, each centred between the
 * parent's top and bottom. The cell sizes are halves of the outer size from fetchSizeRadio with a
 * 1f ratio argument, and that outer size is returned.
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

class CellView2_6(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=$withP,heightP=$heightP")
        // Each cell is half the outer width and the full outer height, both less
        // type.calculate(2). With size 600×600 and calculate(2) giving 4, each cell is 296×596.
        val size = withP.fetchSizeRadio(heightP, 1f)

        // 宽度
        val width = (size[0] / 2f).toInt() - type.calculate(2)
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
        // The left cell heads the chain, so the horizontal style is set only on it.
        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(firstVideoView, params)

        // 添加可以约束的ImageView2
        val params2 = LayoutParams(width, height)
        params2.endToEnd = PARENT_ID
        params2.startToEnd = firstVideoView.id
        params2.topToTop = PARENT_ID
        params2.bottomToBottom = PARENT_ID
        addView(secondVideoView, params2)
        return arrayOf(size[0], size[1])
    }
}
