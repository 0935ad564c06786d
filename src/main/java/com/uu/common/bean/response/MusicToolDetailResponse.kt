/*
 * Standalone holder of one device's info with a code, a message and a page number.
 */
package com.uu.common.bean.response

import com.uu.common.bean.DeviceInfo

class MusicToolDetailResponse(var deviceinfo: DeviceInfo? = null, var code : Int = 0, var msg :String? = null, var pagenum: Int = 0)
