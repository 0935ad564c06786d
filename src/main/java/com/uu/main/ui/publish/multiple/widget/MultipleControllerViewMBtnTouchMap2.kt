/*
 * Returns a new, empty SparseArray of Boolean flags on every call.
 */
package com.uu.main.ui.publish.multiple.widget

import android.util.SparseArray

internal object MultipleControllerViewMBtnTouchMap2 : () -> SparseArray<Boolean> {
    override fun invoke(): SparseArray<Boolean> = SparseArray()
}
