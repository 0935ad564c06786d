/*
 * Signs the current content token and asks the content API for the role list, returning the raw
 * result.
 */
package com.uu.main.viewmodel

import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

internal suspend fun BrandViewModel.getRoles(): Any? {
    val sign = Tools.signSecond(LoginUtils.getContentToken())
    val bandApi = RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
    return bandApi.getRoles(sign)
}
