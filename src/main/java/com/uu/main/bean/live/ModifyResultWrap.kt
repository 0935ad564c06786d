package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap

/**
 *    desc   : 修改结果返回
 */
class ModifyResultWrap(var fild: String?=null,var value: String?=null,var msg: String?=null) : BaseWrap()
