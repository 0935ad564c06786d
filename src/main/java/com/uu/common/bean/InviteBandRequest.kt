/*
 * Request body with a sign, the sender uid and a nullable list of Long ids.
 */
package com.uu.common.bean

import java.util.ArrayList

class InviteBandRequest : BaseRequest() {
    var sign: String? = null
    var ids: ArrayList<Long>? = null
    var uid: Long = 0
}
