/*
 * Requests temporary COS information for a user by building a signed CredentialRequest from the
 * user's id, the channel value and a fixed platform string, then sending it through PublishApi.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi

internal suspend fun PublishViewModel.excCredential(user: LoginModel): CosTempInfoModel? {
    val param = CredentialRequest()
            .apply {
                this.channel = channelValue
                this.platform = "mobile-android"
                val uid = user.id
                this.uid = uid
                // The signature is computed from uid, platform and channel in that order, so those
                // fields must be assigned before this call and must match the values sent.
                this.sign = Tools.sign(
                        uid,
                        this.platform,
                        this.channel
                )
            }
    val userApi = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
    return userApi.getCosTempInfos(param)
}
