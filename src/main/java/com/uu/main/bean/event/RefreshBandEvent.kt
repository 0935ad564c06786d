package com.uu.main.bean.event

/**
 *    desc   : 刷新绑定
 */
class RefreshBandEvent
