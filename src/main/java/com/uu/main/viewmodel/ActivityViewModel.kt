/*
 * Builds signed requests to the content API for the logged-in user's fans and for an activity
 * list. Each request runs through the base class's doContentHttp, which takes a request block and
 * three result handlers. Login data is read afresh on every call, and falls back to id 0 and a
 * fixed default token when no one is logged in. Fans results go to a RetrofitCallback, while
 * activity results go to plain lambdas.
 */
package com.uu.main.viewmodel

import com.uu.common.base.BaseViewModel
import com.uu.common.bean.ActivityListModel
import com.uu.common.bean.main.FansModel
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.ActivityApi
import com.uu.main.api.PublishListApi

class ActivityViewModel : BaseViewModel() {

    /**
     * 粉丝
     */
    fun doHttpFans(page: Long, version: String?, callback: RetrofitCallback<FansModel>) {
        doContentHttp({
            val loginModel = LoginUtils.getLoginModel()
            val id = loginModel?.id ?: 0L
            val token = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"
            val intSecond = 5 // 一页多少个

            // The parameters are signed, then the resulting signature is signed once more
            val signSecond = Tools.sign(Tools.sign(0, id, 0, page, intSecond, token))

            val api = RetrofitUtils.getInstance().getContentApi(PublishListApi::class.java)
            api.getFans(0L, id, 0, page, intSecond, version, signSecond)

        }, { model ->
            if (model.data == null)
                callback.onFailed(NullPointerException())
            else
                callback.onSuccess(model)
        }, {
            // Whatever text the error carries, it reaches the callback wrapped in a
            // NullPointerException.
            callback.onFailed(java.lang.NullPointerException(it))
        }, { callback.onFailed(java.lang.NullPointerException()) })
    }

    /**
     * 活动列表
     */
    fun getActivityList(city: String, type: Int, page: Long, success: (model: ActivityListModel) -> Unit, fail: (msg: String) -> Unit, refreshToken: () -> Unit) {
        doContentHttp({
            val loginModel = LoginUtils.getLoginModel()
            val id = loginModel?.id ?: 0L
            val token = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"

            val sign = Tools.signSecond(id, page, type, city, token)
            val api = RetrofitUtils.getInstance().getContentApi(ActivityApi::class.java)
            api.getActivityList(id, page, type, city, sign)
        }, {
            success(it)
        }, {
            // A null message falls back to the localized retry text.
            fail(it ?: getStrings(R.string.net_error_retry))
        }, {
            refreshToken()
        })
    }

}
