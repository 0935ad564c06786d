package com.uu.main.bean.event

/**
 *    desc   : 刷新消息页面状态
 */
class RefreshIMDetailEvent
