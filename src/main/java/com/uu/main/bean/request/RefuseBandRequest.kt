/*
 * Request with the same four fields as QuitBandRequest, assigned after construction.
 */
package com.uu.main.bean.request

import com.uu.common.bean.BaseRequest

class RefuseBandRequest:BaseRequest(){
	var bid: Long = 0
	var msgId: Long = 0
	var sign: String? = null
	var uid: Long = 0
}
