package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap
import com.uu.common.bean.HasMessageBean

/**
 *    desc   : 是否有消息的数据
 */
class HasMessageWrap(var list: List<HasMessageBean>? = null) : BaseWrap()
