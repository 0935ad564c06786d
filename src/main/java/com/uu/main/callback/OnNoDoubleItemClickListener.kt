/*
 * Filters whole-item clicks from a BaseQuickAdapter in the same way as the child click listener: a
 * click less than 500 ms after the last accepted one is dropped. This class keeps its own
 * companion timestamp, shared by all its instances but separate from the child click listener's
 * timestamp.
 */
package com.uu.main.callback

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.util.Calendar

abstract class OnNoDoubleItemClickListener : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = Calendar.getInstance().timeInMillis

        // For example, after a click accepted at 2000 ms, a click at 2499 ms (499 < 500) is
        // ignored and one at 2500 ms passes.
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) return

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
