package com.uu.main.bean.event

/**
 *    desc   : 键盘状态事件
 */
class KeyBoardChangeEvent(val oftKeyboardHeight: Int,val visible:Boolean)
