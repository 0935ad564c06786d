/*
 * Callable that removes the adapter row at position; adapter must be set first.
 */
package com.uu.common.base

import com.chad.library.adapter.base.BaseQuickAdapter

class HandleLike4MyLike1 : () -> Unit {
    var position: Int = 0
    var adapter: BaseQuickAdapter<*, *>? = null
    override fun invoke() {
        adapter!!.removeAt(position)
    }
}
