/*
 * Band detail on top of BaseModel: band info, follow and membership flags defaulting to false, and
 * an Int version.
 */
package com.uu.main.bean.response

import com.uu.common.bean.BandInfo
import com.uu.common.bean.main.BaseModel

class BandDetailModel:BaseModel() {

	var bandinfo: BandInfo?=null
	var is_follow: Boolean=false
	var is_member: Boolean = false
	var version: Int =0
}
