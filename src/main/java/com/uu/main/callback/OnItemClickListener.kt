/*
 * A minimal callback that reports a tapped item by its position.
 */
package com.uu.main.callback

interface OnItemClickListener {
    fun onItemClick(pos: Int)
}
