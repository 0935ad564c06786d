/*
 * Specialises CellViewBase1 by returning 3, 4 from fetchRadio, and also keeps withP and heightP as
 * private properties.
 */
package com.uu.main.record.cell

import android.content.Context

import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase1

class CellView1_3(context: Context, private val withP: Int, private val heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase1(context, withP, heightP, type) {

    override fun fetchRadio(): Array<Int> {
        return arrayOf(3, 4)
    }
}
