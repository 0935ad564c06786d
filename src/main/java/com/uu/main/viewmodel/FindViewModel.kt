/*
 * Issues signed HTTP requests for discovery data, followed users and per-activity followers, and
 * sends follow requests, reporting results through caller-supplied callbacks. Each method builds
 * its request inside a block passed to doContentHttp or doUserHttp, along with success, failure
 * and token-refresh handlers. The uid and content token are read from LoginUtils at call time, so
 * signatures reflect the current login. The two list calls send responses with null data to fail
 * instead of success.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.api.UserApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.CareUserModel
import com.uu.common.bean.FindModel
import com.uu.common.bean.main.FansModel
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.FindApi
import java.util.ArrayList

class FindViewModel : BaseViewModel() {

    private var index = 2
    private var pos: Int = 0

    fun getFind(
        version: String,
        success: (findData: FindModel) -> Unit,
        fail: (error: String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // A null error message is replaced by the localized retry string, so fail always receives
        // text.
        doContentHttp({
            val user = LoginUtils.getLoginModel()
            val uid = LoginUtils.getUid(user)
            val contentToken = LoginUtils.getContentToken(user)
            var city = user?.city
            // Fall back to a default city when none is stored
            if (TextUtils.isEmpty(city)) city = "北京"
            // The city is part of the signature, so it must be the same value sent in the request.
            // The later non-null assertion cannot fail, because TextUtils.isEmpty treats null as
            // empty and the fallback then supplies a city.
            val signSecond = Tools.signSecond(uid, city, contentToken)
            RetrofitUtils.instance.getContentApi(FindApi::class.java).getFindData(
                city!!, uid.toString(), version, signSecond
            )
        }, { findModel ->
            success(findModel)
        }, { e: String? ->
            fail(e ?: getStrings(R.string.net_error_retry))
        }, { refreshToken() }
        )
    }


    fun getCareUserList(
        success: (careUserList: ArrayList<CareUserModel.CareUser>) -> Unit,
        fail: () -> Unit, refreshToken: () -> Unit
    ) {
        doContentHttp(
            {
                val uid = LoginUtils.getUid()
                // This signature covers only the uid and token, unlike getFind, which also signs
                // the city.
                val signSecond = Tools.signSecond(uid, LoginUtils.getContentToken())
                RetrofitUtils.instance.getContentApi(FindApi::class.java).getCareUsers(
                    uid.toString(), signSecond
                )
            }, { resp ->
                if (resp.data == null) {
                    // Null data and transport failure both end in the same message-less fail call.
                    fail()
                } else {
                    success(resp.data!!)
                }
            }, {
                fail()
            }, { refreshToken() }
        )
    }

    fun getActivityCareUserList(
        aid: Long,
        page: Long,
        success: (user: FansModel) -> Unit,
        fail: () -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp(
            {
                val uid = LoginUtils.getUid()
                // The signed values 0 and 5 must match the 0L and 5 passed to activityCareList.
                // The null argument is not signed.
                val sign =
                    Tools.signSecond(aid, uid, 0, page, 5, LoginUtils.getContentToken())
                RetrofitUtils.instance.getContentApi(FindApi::class.java).activityCareList(
                    aid, uid, 0L, page, 5, null, sign
                )
            }, { resp ->
                if (resp.data == null) {
                    fail()
                } else {
                    success(resp)
                }
            }, {
                fail()
            }, { refreshToken() }
        )
    }

    fun care(
        careUser: CareUserModel.CareUser, success: () -> Unit, fail: () -> Unit, refreshToken: () -> Unit
    ) {
        doUserHttp({
            // Each of the three asserted fields must be non-null, or the block throws before any
            // request is sent.
            val focusRequest = prepareFocusRequest(
                careUser.author_head_url!!,
                careUser.author_name!!,
                true,
                careUser.uid!!
            )
            RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelFocus(focusRequest)
        }, {
            success()
        }, { fail() }, { refreshToken() }
        )
    }
}
