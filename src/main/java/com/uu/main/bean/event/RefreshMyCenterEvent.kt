package com.uu.main.bean.event

/**
 *    desc   : 刷新个人中心event
 */
class RefreshMyCenterEvent
