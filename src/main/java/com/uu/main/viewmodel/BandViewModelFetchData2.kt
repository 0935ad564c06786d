/*
 * Routes a PersonInfoResponse to exactly one of two handlers. A response without userinfo calls
 * callback with a null message, and any other response hands its UserInfo to onUserInfo.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.UserInfo
import com.uu.common.bean.response.PersonInfoResponse

internal class BandViewModelFetchData2(
    private val callback: (errMsg: String?) -> Unit,
    private val onUserInfo: (userInfo: UserInfo) -> Unit,
) : suspend (PersonInfoResponse) -> Unit {
    override suspend fun invoke(response: PersonInfoResponse) {
        if (response.userinfo == null) {
            callback.invoke(null)
        } else {
            onUserInfo.invoke(response.userinfo!!)
        }
    }
}
