package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

/**
 * Request body of the band join, manager and recruit calls. type tells the recruit call what to
 * do with recruits: 1 add, 2 edit, 3 delete.
 */
class BandRequest : BaseRequest() {

    var uid: Long = 0L

    var bid: Long = 0L

    /**
     * Recruit post id; 0 when a new post is published.
     */
    var id: Long = 0L

    var type: Int = 0

    var roleId: Long = 0L

    var roleName: String? = null

    var txt: String? = null

    var sign: String? = null

    var recruits: ArrayList<RecruitInfo> = ArrayList()

    class RecruitInfo {
        var roleId: Long = 0L
        var roleName: String? = null
        var txt: String? = null
    }
}
