/*
 * Request body for feedback text txt from user uid and name, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class FeedbackRequest : BaseRequest() {

    var uid: Long = 0

    var txt: String? = null

    var name: String? = null

    var sign: String? = null
}
