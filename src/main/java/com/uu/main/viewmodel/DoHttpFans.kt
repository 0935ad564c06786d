/*
 * Fetches one page of fans for the logged-in user, or with id 0 and a fallback token when there is
 * no login. The signature covers the same fixed arguments passed to getFans, except version.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishListApi

internal suspend fun doHttpFans(page: Long, version: String?): FansModel? {
    val loginModel = LoginUtils.getLoginModel()
    var loginId = 0L
    var token = "YOUR_DEFAULT_CONTENT_TOKEN"
    loginModel?.run {
        loginId = id
        token = contentToken ?: token
    }
    // Signs the signature again; version is sent but not signed.
    val sign = Tools.sign(Tools.sign(0, loginId, 0, page, 3, token))
    return RetrofitUtils.getInstance().getContentApi(PublishListApi::class.java).getFans(0, loginId, 0, page, 3, version, sign)
}
