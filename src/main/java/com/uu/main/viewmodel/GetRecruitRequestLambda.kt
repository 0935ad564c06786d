/*
 * Builds and sends a band square search for one page and keyword as a suspend call driven by the
 * given continuation. invoke wraps the work in a suspend lambda and starts it without a
 * dispatcher, so it runs on the caller's thread until the network call suspends. The request is
 * signed from its own fields after they are set.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandRecruitModel
import com.uu.common.bean.main.SearchRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class GetRecruitRequestLambda(private val page: Int, private val keyword: String): Function1<Continuation<BandRecruitModel>, Any?>{


    // Returns the response, or COROUTINE_SUSPENDED while the request is pending
    override fun invoke(p1: Continuation<BandRecruitModel>): Any? {
        return suspend {
            val request = SearchRequest().apply {
                channel = channelValue
                platform = "mobile-android"
                // The qualified this is needed because SearchRequest's own page and keyword
                // properties would otherwise shadow the constructor values.
                this.page = this@GetRecruitRequestLambda.page
                this.keyword = this@GetRecruitRequestLambda.keyword
                // uid is read from LoginUtils when the request runs, not at construction, and is
                // sent as a string.
                this.uid = LoginUtils.uid.toString()
                // The signature covers keyword, uid, page, platform and channel, so all of them
                // must be assigned before this line.
                sign = Tools.sign(this.keyword,this.uid,this@GetRecruitRequestLambda.page,platform,channel)
            }
            RetrofitUtils
                .getInstance()
                .getUserApi(BandApi::class.java)
                .searchBandInSquare(request)
        }.startCoroutineUninterceptedOrReturn(p1)
    }

}
