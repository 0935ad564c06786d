/*
 * Reports single and double taps on an item by position. The single-tap method returns a Boolean
 * to its caller.
 */
package com.uu.main.callback

interface OnHomeItemClickListener {
    fun onItemClick(pos: Int): Boolean

    /**
     * 双击
     */
    fun onDoubleClick(pos: Int)
}
