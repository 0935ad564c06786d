package com.uu.main.bean.live

import com.uu.common.bean.BandInfo
import com.uu.common.bean.BaseWrap

/**
 *    desc   : 绑定信息
 */
class BindInfoWrap (var bindInfo: BandInfo? = null) : BaseWrap()
