/*
 * Prepares and sends a recruit-publishing request. Each recruit's role name and text are
 * URL-encoded as UTF-8 in place, and empty or null values become empty strings. The logged-in uid
 * is set, and a signature is computed over uid, bid, type, the recruits JSON, platform and
 * channel. The suspend API call's BaseModel is then returned.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import java.net.URLEncoder

internal suspend fun createRecruitBlock(request: BandRequest): BaseModel? {
            //招生所有的文字进行转码
        request.recruits?.also {
            it.forEach {
                if (!TextUtils.isEmpty(it?.roleName)) {
                    it.roleName = URLEncoder.encode(it?.roleName, "utf-8")
                } else {
                    it.roleName = ""
                }
                if (!TextUtils.isEmpty(it.txt)) {
                    it.txt = URLEncoder.encode(it.txt, "utf-8")
                } else {
                    it.txt = ""
                }
            }
        }
        request.uid = LoginUtils.getUid()
        // Signing follows the encoding, so the recruits JSON covers the encoded strings, not the
        // raw text.
        request.sign = Tools.sign(request.uid, request.bid, request.type,
            Tools.getJsonStr(request.recruits), request.platform, request.channel)
        return RetrofitUtils.getInstance().getUserApi(BandApi::class.java).publishRecruit(request)

}
