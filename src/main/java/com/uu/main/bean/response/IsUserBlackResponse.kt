/*
 * Response with code defaulting to -1, an is_black flag and a message.
 */
package com.uu.main.bean.response

class IsUserBlackResponse{
	var code = -1
	var is_black: Boolean=false
	var msg: String? = null
}
