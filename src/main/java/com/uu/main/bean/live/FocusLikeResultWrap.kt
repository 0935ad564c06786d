package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap

/**
 *    desc   : 关注点赞操作的返回封装
 */
class FocusLikeResultWrap(var positiveOperate:Boolean,var position1:Int,var position2:Int) : BaseWrap()
