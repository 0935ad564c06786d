package com.uu.main.bean.event

/**
 *    desc   : 保持亮屏
 */
class MainScreenOnEvent(var on:Boolean)
