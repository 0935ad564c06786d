/*
 * Searches a band's users by keyword and page through the content API, signing the band id, user
 * id, encoded keyword and content token.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import java.net.URLEncoder

private suspend fun BandViewModel.searchFans(
    keyWord: String,
    page: Int
): BandMembersModel? {
    // With nobody logged in, the user id falls back to 0 in both the query and the signature.
    val loginUserModel = LoginUtils.getLoginModel()

    // The keyword is UTF-8 URL-encoded both as sent and as signed, so the two values stay
    // identical.
    return RetrofitUtils.getInstance()
        .getContentApi(BandApi::class.java)
        .searchBandUsers(
            bandInfo.bandId,
            loginUserModel?.id ?: 0L,
            page,
            URLEncoder.encode(keyWord, "utf-8"),
            Tools.signSecond(
                bandInfo.bandId,
                loginUserModel?.id ?: 0L,
                URLEncoder.encode(keyWord, "utf-8"),
                // Fallback signing token when no user is logged in
                loginUserModel?.contentToken
                    ?: "CONTENT_TOKEN_PLACEHOLDER"
            )
        )
}
