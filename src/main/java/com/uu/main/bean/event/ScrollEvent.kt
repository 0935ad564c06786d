package com.uu.main.bean.event

/**
 *    desc   : 滑动状态下滑动y轴垂直滚动的距离的event
 */
class ScrollEvent(var y:Int)
