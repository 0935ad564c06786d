/*
 * Request with band id, sign, user id and message id, extending BaseRequest.
 */
package com.uu.main.bean.request

import com.uu.common.bean.BaseRequest

class QuitBandRequest(
		var bid: Long =0,
		var sign: String? = null,
		var uid: Long = 0,
		var msgId:Long = 0):BaseRequest() {
}
