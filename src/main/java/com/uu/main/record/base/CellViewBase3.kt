/*
 * Builds the inner view for a cell type and registers it in the inherited list for that kind:
 * bottom cells go in bottomList, video and preview cells in listRecord, and any other type becomes
 * a CellInnerView in list.
 */
package com.uu.main.record.base

import android.content.Context
import android.view.View
import com.uu.main.record.RecordC

abstract class CellViewBase3 : BaseCellView {

    constructor(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : super(
        context,
        withP,
        heightP,
        type
    )

    fun fetchCellView(type: Int): View {
        var v: View
        // Unknown type values fall into the else branch, so they get a thumbnail cell.
        when (type) {
            RecordC.TYPE_CELL_BOTTOM -> {
                v = CellInnerViewBottom(context).apply {
                    bottomList.add(this)
                }
            }
            RecordC.TYPE_CELL_VIDEO -> {
                v = CellInnerViewRecord(context).apply {
                    listRecord.add(this)
                }
            }
            RecordC.TYPE_CELL_PREVIEW -> {
                v = CellInnerViewRecord(context).apply {
                    listRecord.add(this)
                }

            }
            else -> {
                v = CellInnerView(context).apply {
                    list.add(this)
                }
            }
        }
        return v
    }
}
