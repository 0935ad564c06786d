/*
 * Specialises CellViewBase1 only by returning the pair 9, 16 from fetchRadio; construction and
 * other behaviour are inherited.
 */
package com.uu.main.record.cell

import android.content.Context

import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase1

class CellView1_0(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase1(context, withP, heightP, type) {
    override fun fetchRadio(): Array<Int> {
        return arrayOf(9, 16)
    }
}
