/*
 * Deletes a recruit post through the user API after stamping the request with the current uid and
 * a signature.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

internal class DeleteRecruitRequest(
    private val request: BandRequest
){
    suspend operator fun invoke(): BaseModel? {
        request.uid = LoginUtils.getUid()
        // This must come after the uid assignment, because uid is one of the signed fields.
        request.sign = Tools.sign(request.uid, request.id, request.bid, request.platform, request.channel)
        val api = RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
        return api.deleteRecruit(request)
    }
}
