package com.uu.main.bean.event

/**
 *    desc   : 作品空数据的判断event
 */
class WorkEmptyEvent (var empty:Boolean)
