/*
 * Request body listing group ids for user uid; ids stays null unless set.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

import java.util.ArrayList

class InviteBandRequest : BaseRequest() {

    var uid: Long = 0
    /**
     * 群组id
     */
    var ids: ArrayList<Long>? = null

    var sign:String?= null
}
