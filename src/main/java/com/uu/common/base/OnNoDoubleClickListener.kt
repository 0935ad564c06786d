/*
 * Base click listener that passes a click to onNoDoubleClick only when at least 500 ms have passed
 * since the last accepted click. Faster clicks go to onDoubleClick instead.
 */
package com.uu.common.base

import android.view.View
import java.util.Calendar

abstract class OnNoDoubleClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        //500毫秒内不做第二次处理
        val current = Calendar.getInstance().timeInMillis
        if (current - lastClickTime < MIN_CLICK_DELAY_TIME) {
            onDoubleClick()
            return
        }
        lastClickTime = current
        onNoDoubleClick(v)
    }

    abstract fun onNoDoubleClick(v: View?)

    open fun onDoubleClick() {}

    companion object {
        /**
         * This lives in the companion, so every subclass instance shares one timestamp, and a
         * click on one view also blocks clicks on other views. Rejected clicks leave it unchanged.
         */
        private var lastClickTime: Long = 0
        private const val MIN_CLICK_DELAY_TIME = 500L//间隔

    }

}
