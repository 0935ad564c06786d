/*
 * Receives taps from a bottom input bar: the input area, with a fast flag and its work, and a
 * separate onDanClick action.
 */
package com.uu.main.widget

import com.uu.common.bean.WorkBean

interface IVideoBottomInputListener {
    fun onInputContentClick(fast:Boolean,workBean: WorkBean)
    fun onDanClick()
}
