/*
 * Filters item child clicks from a BaseQuickAdapter, so that any click within 500 ms of the last
 * accepted one is dropped. Only accepted clicks reach onNoDoubleClick. The last click time lives
 * in the companion object, so every instance of this class shares it across all lists.
 */
package com.uu.main.callback

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import java.util.Calendar

abstract class OnNoDoubleItemChildClickListener : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = Calendar.getInstance().timeInMillis

        // For example, after a click accepted at 1000 ms, a click at 1400 ms gives 400 < 500 and
        // is ignored, while one at 1500 ms passes.
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) return

        // The time is stored only for accepted clicks, so a burst of rejected taps cannot keep
        // extending the block.
        lastClickTime = currentTime
        onNoDoubleClick(adapter, view, position)
    }

    /**
     * 设置按钮双击拦截处理，防止在短时间内多次连点造成点击事件错乱
     * @param adapter adapter
     * @param view view
     * @param position position
     */
    abstract fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 500L
        private var lastClickTime = 0L
    }
}
