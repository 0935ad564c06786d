/*
 * Fetches another user's profile from the content API and reports the result through callbacks,
 * passing doContentHttp a request block plus handlers for a response, a failure message and a
 * token error.
 */
package com.uu.main.imm.contact

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.UserInfo
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

class FriendViewModel : BaseViewModel() {

    companion object {
        const val TAG = "FriendViewModel"
    }

    fun getUserInfo(
        toUid: Long,
        success: (UserInfo) -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        doContentHttp({
            // The signed values are the caller's uid, the target uid and the content token, in
            // that order.
            val rearr = arrayOf<Any?>(LoginUtils.getUid(), toUid, LoginUtils.getContentToken())
            val sign = Tools.signSecond(*rearr)
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .iMGetInfo(toUid.toString(), LoginUtils.getUid().toString(), sign)
        }, {
            it.userinfo?.let {
                success(it)
            } ?: kotlin.run {
                fail(null)
            }
        }, {
            fail(it)
        }, {
            tokenError()
        })
    }
}
