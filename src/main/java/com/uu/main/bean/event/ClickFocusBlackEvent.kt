package com.uu.main.bean.event

/**
 *    desc   : 点击关注拉黑消息
 */
class ClickFocusBlackEvent
