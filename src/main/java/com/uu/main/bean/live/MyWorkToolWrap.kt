package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap
import com.uu.common.bean.WorkCommonBean

/**
 *    desc   : 作品列表数据
 */
class MyWorkToolWrap(var refresh:Boolean,var noMore: Boolean=false,var data: ArrayList<WorkCommonBean>? = null) : BaseWrap()
