package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap
import com.uu.common.bean.WorkBean

/**
 *    desc   : 作品列表数据
 */
class WorkBeanWrap(var refresh: Boolean, var noMore: Boolean, var isFlush:Boolean=false, var nullFocus:Boolean=false, var data: ArrayList<WorkBean>? = null) : BaseWrap()
