/*
 * Turns user actions into signed network requests: each public suspend call fills a request from
 * the logged-in user's data, computes a sign over its fields through Tools, and sends it through
 * the NetworkService APIs. One instance is shared through getInstance.
 */
package com.uu.main.repository

import android.text.TextUtils

import com.uu.common.base.BaseApplication
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.request.FeedbackRequest
import com.uu.common.bean.response.FocusListResponse
import com.uu.common.extension.getDeviceId
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

import java.net.URLEncoder

class CommonRepository private constructor(private val networkService: NetworkService) {

    companion object {

        private var repository: CommonRepository? = null

        /**
         * Double-checked locking keeps the networkService from the first call; arguments passed on
         * later calls are ignored.
         */
        fun getInstance(networkService: NetworkService): CommonRepository {
            if (repository == null) {
                synchronized(CommonRepository::class.java) {
                    if (repository == null) {
                        repository = CommonRepository(networkService)
                    }
                }
            }
            return repository!!
        }
    }

    private fun prepareRequestDeleteWork(workId: Long): DeleteRequest {
        val request = DeleteRequest()
        request.uid = LoginUtils.getUid()
        // A zero or negative id leaves workId unset, while the raw workId still goes into the sign
        // below.
        if (workId > 0) {
            request.workId = workId.toString()
        }
        request.page2 = 0
        request.page1 = 0
        request.messageId = "0"
        // The sign is computed over the same values set above, so the request fields and these
        // arguments must change together.
        request.sign = Tools.sign(
            request.uid,
            workId,
            0,
            0,
            request.messageId,
            request.platform,
            request.channel
        )
        return request
    }

    private fun sign(imei: String, init: Int): String {
        return Tools.signSecond(
            "sp01",
            LoginUtils.getUid().toString(),
            imei,
            3,
            init,
            LoginUtils.getContentToken()
        )
    }

    suspend fun deleteWork(workId: Long): CommonResponse? {
        val request = prepareRequestDeleteWork(workId)
        return networkService.userApi.delete(request)
    }

    suspend fun feedBack(txt: String): CommonResponse? {
        val request = FeedbackRequest()
        request.name = LoginUtils.getName()
        if (!TextUtils.isEmpty(txt)) {
            // The text is URL-encoded before signing, so the sign covers the encoded form; empty
            // text is sent as an empty string.
            request.txt = URLEncoder.encode(txt, "UTF-8")
        } else {
            request.txt = ""
        }
        request.uid = LoginUtils.getUid()
        request.sign = Tools.sign(request.uid, request.name, request.txt, request.platform, request.channel)
        return networkService.userApi.feedback(request)
    }

    suspend fun fetchHomeVideo(init: Int): FocusListResponse? {
        // A missing device id is signed as "0"
        val imei = Tools.sign(BaseApplication.context.getDeviceId() ?: "0")
        // The signed device id, not the raw one, goes both into this second sign and into the imei
        // query value.
        val sign = sign(imei, init)
        return networkService.homeApi.doGetIndexVideo("sp01", imei, LoginUtils.getUid().toString(), 3, init, sign)
    }
}
