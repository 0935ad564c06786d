/*
 * Stamps a report with the current uid, channel and platform, signs it and returns the user API's
 * report result.
 */
package com.uu.main.viewmodel

import com.google.gson.Gson
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.ReportRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.UserApi

internal suspend fun BrandViewModel.report(report: ReportRequest): BaseModel? {
    report.uid = LoginUtils.getUid()
    report.channel = AppUtils.getChannelValue()
    report.platform = "mobile-android"
    // Pics become JSON only when non-empty; otherwise null enters the sign, so a null list and an
    // empty list sign the same way.
    var picsStr: String? = null
    if (!report.pics.isNullOrEmpty()) {
        picsStr = Gson().toJson(report.pics)
    }
    report.sign = Tools.sign(
        report.uid,
        report.toUid,
        report.reason,
        report.desc,
        picsStr,
        report.platform,
        report.channel
    )
    val userApi = RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
    return userApi.report(report)
}
