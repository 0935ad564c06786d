/*
 * Builds a signed credential request for a uid and returns the result of the user API's
 * getCosTempInfos call.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CredentialRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi

internal suspend fun BrandViewModel.excCredential(uid: Long): Any? {
    val credentialBean = CredentialRequest()
    credentialBean.channel = AppUtils.getChannelValue()
    credentialBean.platform = "mobile-android"
    credentialBean.uid = uid
    // Signs uid, platform and channel in this order, so all three must be set first.
    credentialBean.sign = Tools.sign(
        credentialBean.uid, credentialBean.platform, credentialBean.channel
    )
    val userApi = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
    return userApi.getCosTempInfos(credentialBean)
}
