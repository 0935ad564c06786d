/*
 * Makes the content API's doFocusRed call with the logged-in uid and a signature that
 * Tools.signSecond builds from the uid and content token.
 */
package com.uu.main.fragment

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.main.BaseModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

class CommunityViewModel : BaseViewModel() {

    private fun sign(): String {
        return Tools.signSecond(LoginUtils.uid, LoginUtils.contentToken)
    }

    fun readFocusRed() {
        // Both callbacks are empty, so the response and any failure are dropped.
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doFocusRed(
                LoginUtils.uid.toString(),
                sign()
            )
        }, { _: BaseModel ->
        }, {

        })

    }
}
