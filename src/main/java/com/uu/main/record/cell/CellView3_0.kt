/*
 * Arranges three cells: two equal cells side by side on top, and a third cell below spanning both.
 * The top-left cell heads a packed horizontal chain with the top-right cell and also a packed
 * vertical chain with the bottom cell, so its params decide how the whole group is centred. The
 * sizes come from the outer size that fetchSizeRadio returns for a 4f/3f ratio argument, and that
 * outer size is returned.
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

class CellView3_0(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView24 ", "fetchSize,withP=$withP,heightP=$heightP")
        // Each top cell is half of each outer dimension less type.calculate(2), and the bottom
        // cell is width * 2 wide. With 800×600 and calculate(2) giving 4, the top cells are
        // 396×296 and the bottom cell is 792×296, the combined width of the two top cells.
        val size = withP.fetchSizeRadio(heightP, 4f / 3f)
        // 宽度
        val width = (size[0] / 2f).toInt() - type.calculate(2)
        // 高度
        val height: Int = (size[1] / 2f).toInt() - type.calculate(2)


        val videoView = fetchCellView(type)
        val videoView2 = fetchCellView(type)
        val videoView3 = fetchCellView(type)
        // 文件1
        videoView.id = View.generateViewId()
        // All three ids are set before any params, since the first params already copy the ids of
        // the second and third cells.
        videoView2.id = View.generateViewId()
        videoView3.id = View.generateViewId()

        // 添加可以约束的ImageView
        val videoParams = LayoutParams(width, height)
        // 设置第一个控件
        videoParams.startToStart = PARENT_ID
        videoParams.topToTop = PARENT_ID
        videoParams.endToStart = videoView2.id
        videoParams.bottomToTop = videoView3.id
        videoParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        videoParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(videoView, videoParams)

        // 添加可以约束的ImageView2
        val videoParams2 = LayoutParams(width, height)
        videoParams2.startToEnd = videoView.id
        videoParams2.endToEnd = PARENT_ID
        // The top-right cell has no top constraint. Its bottom is pinned to the bottom cell's top,
        // like the first cell's bottom, so with equal heights the two top cells stay level.
        videoParams2.bottomToTop = videoView3.id
        addView(videoView2, videoParams2)

        // 添加可以约束的ImageView3
        val videoParams3 = LayoutParams(width * 2, height)
        // The bottom cell's start and end are tied to the outer edges of the two top cells. Since
        // its width equals their combined width, it lines up with both.
        videoParams3.startToStart = videoView.id
        videoParams3.bottomToBottom = PARENT_ID
        videoParams3.endToEnd = videoView2.id
        videoParams3.topToBottom = videoView.id
        addView(videoView3, videoParams3)
        // Returns the outer size, not the cell sizes.
        return arrayOf(size[0], size[1])
    }
}
