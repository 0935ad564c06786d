/*
 * Extends BaseModel with one nullable UserInfo, null by default.
 */
package com.uu.main.bean.response

import com.uu.common.bean.UserInfo
import com.uu.common.bean.main.BaseModel

class PersonInfoResponse:BaseModel(){
	var userinfo: UserInfo? = null
}
