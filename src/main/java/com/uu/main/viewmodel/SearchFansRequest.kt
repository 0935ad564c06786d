/*
 * Searches the logged-in user's fans by nickname, one page at a time, through the content API, and
 * returns its parsed model.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.SearchFansModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishListApi
import java.net.URLEncoder

suspend fun searchFansRequest(name: String, page: Long):SearchFansModel?{
    val loginModel = LoginUtils.getLoginModel()
    // Without a login model, the request goes out with id 0 and the placeholder token.
    val id = loginModel?.id ?: 0L
    val token = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"
    val nickname = URLEncoder.encode(name, "utf-8")
    return RetrofitUtils.getInstance()
        .getContentApi(PublishListApi::class.java)
        .searchFans(
            id,
            nickname,
            page,
            Tools.sign(Tools.sign(id, nickname, token))
        )
}
