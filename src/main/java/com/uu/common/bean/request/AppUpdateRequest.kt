package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

/**
 * desc: 版本升级请求
 */
class AppUpdateRequest(
        var version: Int = 0,  // 当前的版本
        var sign: String? = null
) : BaseRequest()
