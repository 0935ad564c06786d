package com.uu.main.bean.response

import com.uu.main.bean.DeviceInfo

/**
 * 音乐工具详情Response
 */
class MusicToolDetailResponse(
		var deviceinfo: DeviceInfo? = null,
		var code: Int = 0,
		var msg: String?=null,
		var pagenum: Int = 0)
