package com.uu.main.bean.event

/**
 *    desc   : 消息刷新的event
 */
class MsgRefreshEvent
