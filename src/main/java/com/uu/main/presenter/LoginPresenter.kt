/*
 * Builds signed login and account requests, sends them through the LoginApi user API, and turns
 * each response into a success or error callback. Each request method fills a LoginRequest with
 * the caller's values plus channel and a fixed platform string, then computes sign from those same
 * values. The API call and two handlers are passed to c, inherited from BasePresenter. A response
 * counts as success only when its code is 0. Methods differ in how they report failure: some pass
 * a message string, others a Throwable.
 */
package com.uu.main.presenter

import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.LoginRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.api.LoginApi
import java.util.concurrent.TimeUnit

class LoginPresenter : BasePresenter() {
    fun getValidationCode(mobile: String, codeType: Int, onSuccess: (data: LoginModel) -> Unit, onError: (errorMsg: String?) -> Unit) {
        val loginRequest = LoginRequest()
        loginRequest.apply {
            this.mobile = mobile
            this.codeType = codeType
            channel = AppUtils.getChannelValue()
            platform = "mobile-android"
            // sign is set last so it reads the platform and channel assigned just above; moving it
            // earlier would sign whatever those fields held before.
            sign = Tools.sign(mobile, codeType, platform, channel)
        }
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).getValidationCode(loginRequest),
                fun(res: LoginModel) {
                    // Only code 0 is success; any other code passes the server's msg on to the
                    // caller.
                    if (res.code == 0) onSuccess(res) else onError(res.msg)
                },
                fun(_: Throwable) {
                    // The Throwable is dropped, so a failed call reaches the caller as a null
                    // message rather than as an exception.
                    onError(null)
                })
    }

    fun retryValidation(onNext: (times: Long) -> Unit) {
        // Each Long emitted by the RxUtils interval goes straight to onNext; the empty handler
        // ignores errors.
        c(RxUtils.intervalObservable(1, 60, 1, 1, TimeUnit.SECONDS), onNext, { })
    }

    fun bindPhone(mobile: String, authCode: String, model: LoginModel, onSuccess: (data: LoginModel) -> Unit, onError: (throwable: Throwable) -> Unit) {
        val loginRequest = LoginRequest()
        loginRequest.apply {
            this.mobile = mobile
            this.authCode = authCode
            channel = AppUtils.getChannelValue()
            platform = "mobile-android"
            icon = model.icon
            nickname = model.username
            thirdType = model.thirdType
            thirdKey = model.thirdKey
            // The signature covers the third-party fields taken from model as well as the phone
            // and code; model.username is sent and signed as nickname.
            sign = Tools.sign(model.thirdKey, model.thirdType, model.username, model.icon, mobile, authCode, platform, channel)
        }
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).bindPhone(loginRequest),
                fun(res: LoginModel) {
                    // A non-zero code becomes a new NullPointerException and res.msg is dropped,
                    // while a failed call passes its own Throwable to onError unchanged.
                    if (res.code == 0) onSuccess(res) else onError(NullPointerException())
                },
                onError
        )
    }

    fun pwdLogin(mobile: String, password: String, onSuccess: (data: LoginModel) -> Unit, onError: (throwable: Throwable) -> Unit) {
        val loginRequest = LoginRequest()
        loginRequest.apply {
            this.mobile = mobile
            this.password = password
            channel = AppUtils.getChannelValue()
            platform = "mobile-android"
            // Signs mobile and the plain password with platform and channel, the same set of
            // values that editPwd signs.
            sign = Tools.sign(mobile, password, platform, channel)
        }
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).pwdLogin(loginRequest),
                fun(res: LoginModel) {
                    if (res.code == 0) onSuccess(res) else onError(NullPointerException())
                },
                onError)
    }

    fun authCodeLogin(mobile: String, authCode: String, onSuccess: (data: LoginModel) -> Unit, onError: (errorMsg: String?) -> Unit) {
        val loginRequest = LoginRequest()
        loginRequest.apply {
            this.mobile = mobile
            this.authCode = authCode
            channel = AppUtils.getChannelValue()
            platform = "mobile-android"
            sign = Tools.sign(mobile, authCode, platform, channel)
        }
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).authCodeLogin(loginRequest),
                fun(res: LoginModel) {
                    if (res.code == 0) onSuccess(res) else onError(res.msg)
                },
                fun(_: Throwable) {
                    onError(null)
                })
    }

    fun oneLogin(request: LoginRequest, onSuccess: (data: LoginModel) -> Unit, onError: (errorMsg: Throwable) -> Unit) {
        // The caller builds and signs request itself, and unlike the other calls there is no code
        // 0 check here before onSuccess.
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).oneLogin(request), onSuccess, onError)
    }

    fun editPwd(mobile: String, password: String, onSuccess: (data: LoginModel) -> Unit, onError: (errorMsg: Throwable) -> Unit) {
        val loginRequest = LoginRequest()
        loginRequest.apply {
            this.mobile = mobile
            this.password = password
            channel = AppUtils.getChannelValue()
            platform = "mobile-android"
            sign = Tools.sign(mobile, password, platform, channel)
        }
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).editPwd(loginRequest),
                fun(res: LoginModel) {
                    // Same failure mapping as pwdLogin and bindPhone: any non-zero code becomes a
                    // NullPointerException.
                    if (res.code == 0) onSuccess(res) else onError(NullPointerException())
                },
                onError)
    }

    fun logout(onSuccess: () -> Unit, onError: (throwable: Throwable) -> Unit) {
        // No LoginRequest is built or signed here, and onSuccess receives no data, only the signal
        // that code was 0.
        c(RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).logout(),
                fun(res: LoginModel) {
                    if (res.code == 0) onSuccess() else onError(NullPointerException())
                },
                onError)
    }
}
