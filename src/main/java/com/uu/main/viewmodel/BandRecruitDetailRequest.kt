/*
 * Fetches one band recruit's detail from the content API, signed with the current login's id and
 * content token.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

internal class BandRecruitDetailRequest(
    private val recruitId: Long
) {
    suspend operator fun invoke(): BandRecruitDetailModel? {
        val loginModel = LoginUtils.getLoginModel()
        // Fallback token used when no user is logged in
        val agentToken = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"
        // With no login, agentId becomes 0 and the fallback token signs the call.
        val agentId = loginModel?.id ?: 0L
        // The signature covers recruitId, agentId and the token, but only the two ids and the sign
        // are sent.
        val sign = Tools.signSecond(recruitId, agentId, agentToken)
        val api = RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
        return api.getRecruitDetail(recruitId, agentId, sign)
    }
}
