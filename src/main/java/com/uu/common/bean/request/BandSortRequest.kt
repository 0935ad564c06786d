/*
 * Request body with the bids to order, a sign and the user uid; bids may be null.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

import java.util.ArrayList

class BandSortRequest(
        var bids: ArrayList<Long>? = null
        ,var sign:String?=null
        ,var uid: Long = 0
) : BaseRequest()
