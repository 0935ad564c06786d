package com.uu.main.record.bean

/**
 * Posted when a cell is picked in one BottomFragment; index is the posting fragment's category.
 */
class BottomSelectEvent(val index: Int)
