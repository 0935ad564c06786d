/*
 * Builds a signed TagsRequest from keyword and page, then suspends while PublishListApi fetches
 * the matching tag model.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.bean.main.TagModel
import com.uu.common.bean.main.TagsRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishListApi
import java.net.URLEncoder

internal suspend fun fetchTagModel(keyword: String?, page: Int): TagModel? {
    val request = TagsRequest()
    request.channel = channelValue
    request.platform = "mobile-android"

    // A non-empty keyword is URL-encoded as UTF-8, so "a b" becomes "a+b"; a null or empty keyword
    // is sent as an empty string.
    request.keyword =
    if (!TextUtils.isEmpty(keyword)) URLEncoder.encode(keyword, "utf-8") else ""
    request.page = page

    // Signing comes last so every field it covers is already set.
    request.sign = Tools.sign(request.keyword, request.page, request.platform, request.channel)
    val userApi: PublishListApi = RetrofitUtils.getInstance().getUserApi(PublishListApi::class.java)
    return userApi.getTags(request)

}
