package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap

/**
 *    desc   : 拉黑操作bean
 */
class BlackOperateWrap  (var blackOperate:Boolean,var position:Int) : BaseWrap()
