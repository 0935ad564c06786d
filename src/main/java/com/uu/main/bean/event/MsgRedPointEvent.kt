package com.uu.main.bean.event

/**
 *    desc   : 通知有消息刷新的event
 */
class MsgRedPointEvent(var showRed:Boolean)
