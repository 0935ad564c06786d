/*
 * Suspending step that fetches temporary COS info for a user. It fills a CredentialRequest with
 * the app channel, the fixed platform "mobile-android" and the uid, signs it, and returns the
 * CosTempInfoModel from PublishApi's getCosTempInfos, or null. The CoroutineScope argument is
 * never used.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi
import kotlinx.coroutines.CoroutineScope

internal class BandViewModelExcCredential2 internal constructor(
    private val uid: Long
) : suspend (CoroutineScope) -> CosTempInfoModel? {
    override suspend fun invoke(scope: CoroutineScope): CosTempInfoModel? {
        val request = CredentialRequest()
        request.channel = channelValue
        request.platform = "mobile-android"
        request.uid = uid
        // The sign covers uid, platform and channel in that order, so all three are assigned
        // first; changing any of them after this line would leave the sign out of date.
        request.sign = (Tools.sign(
            request.uid,
            request.platform,
            request.channel
        ))
        return RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosTempInfos(request)
    }
}
