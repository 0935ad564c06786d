/*
 * Stamps a report request with the current user id, channel and platform, signs it, and posts it
 * through the user API, returning the server's model.
 */
package com.uu.main.viewmodel

import com.google.gson.Gson
import com.uu.common.api.UserApi
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.ReportRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

private suspend fun BandViewModel.report(report: ReportRequest): BaseModel {
    report.uid = LoginUtils.getUid()
    report.channel = channelValue
    report.platform = "mobile-android"

    // Pictures enter the signature as a JSON array string, or as null when the list is null or
    // empty.
    val images = if (report.pics.isNullOrEmpty()) {
        null
    } else {
        Gson().toJson(report.pics)
    }

    // The signature takes uid, toUid, reason, desc, images, platform and channel in this order.
    report.sign = Tools.sign(
        report.uid,
        report.toUid,
        report.reason,
        report.desc,
        images,
        report.platform,
        report.channel
    )

    return RetrofitUtils.getInstance()
        .getUserApi(UserApi::class.java)
        .report(report)
}
