/*
 * Holds a version-update reply; code stays -1 unless a parsed reply sets it.
 */
package com.uu.common.bean.request

import com.uu.common.bean.AppUpdateEntity

/**
 * desc: 版本升级回应
 */
class AppUpdateResponse {
    var code: Int = -1
    var msg: String? = null
    var data: AppUpdateEntity? = null
}
