package com.uu.main.record.bean

/**
 * One inner line of a record cell, from (left, top) to (right, bottom). left stays -1 until
 * setParams runs, which marks the line as not to be drawn.
 */
class Line {
    var left = -1
    var top = -1
    var right = -1
    var bottom = -1

    fun setParams(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
