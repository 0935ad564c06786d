/*
 * Creates a BottomFragment for an index with the given click callback.
 */
package com.uu.main.record.base

import com.uu.main.record.BottomFragment

object FragmentFactory {

    fun createFragment(index: Int, click: (Int, Int, String) -> Boolean): BottomFragment {
        return BottomFragment(index, click)
    }




}
