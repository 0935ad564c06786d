/*
 * Request body for a block-list operation between uid and toUid, carrying each side's name and
 * head image URL plus a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class OperateBlackRequest : BaseRequest() {

    var uid: Long = 0L

    /**
     * 对方的uid
     */
    var toUid: Long = 0L

    var name: String? = null

    var headUrl: String? = null

    /**
     * 对方的名字
     */
    var toName: String? = null

    var toHeadUrl: String? = null

    var sign: String? = null

}
