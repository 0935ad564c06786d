/*
 * Builds signed account requests for the user API and sends each one through the inherited
 * doUserHttp helper, handing the result to the caller's success or fail callback. The phone,
 * password and code flows each build a fresh LoginRequest with the channel, device token and
 * platform, then compute a sign from some of those fields. The third-party flows take a request
 * the caller has already filled. bindPhone reads its third-party fields from thirdLoginLiveData,
 * so that value must be set before bindPhone is called. retryValidation runs its own timer and
 * returns a Disposable.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.BaseLoginViewModel
import com.uu.common.bean.main.LoginRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.SPUtil
import com.uu.common.utils.Tools
import com.uu.main.api.LoginApi
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LoginViewModel : BaseLoginViewModel() {

    /**
     * Created lazily on first access. This class only reads it, in bindPhone, and never writes it.
     */
    val thirdLoginLiveData: MutableLiveData<LoginRequest> by lazy { MutableLiveData<LoginRequest>() }

    fun bindPhone(
        phone: String,
        code: String,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        // The value is read once here. If nothing was set, thirdKey, thirdType, nickname and icon
        // all become null, both in the request and in the sign input.
        val loginRequest = thirdLoginLiveData.value
        val loginParams = LoginRequest().apply {
            authCode = code
            channel = channelValue
            deviceToken = SPUtil.INSTANCE.deviceToken
            icon = loginRequest?.icon
            mobile = phone
            platform = "mobile-android"
            nickname = loginRequest?.nickname
            thirdKey = loginRequest?.thirdKey
            thirdType = loginRequest?.thirdType
            // The sign uses platform and channel as they were assigned just above inside this
            // apply block, so those assignments must stay before this call. The argument order
            // (third-party fields, phone, code, platform, channel) feeds directly into the sign.
            sign = Tools.sign(
                loginRequest?.thirdKey,
                loginRequest?.thirdType,
                loginRequest?.nickname,
                loginRequest?.icon,
                phone,
                code,
                platform,
                channel
            )
        }
        // doUserHttp takes three lambdas: one that builds the API call, one for a parsed
        // LoginModel, and one for a failure message that may be null.
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .bindPhone(loginParams)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun editPwd(
        phone: String,
        pwd: String,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        val loginParams = LoginRequest().apply {
            channel = channelValue
            deviceToken = SPUtil.INSTANCE.deviceToken
            mobile = phone
            platform = "mobile-android"
            password = pwd
            // The sign is computed from the same fields in the same order as in pwdLogin. Only the
            // endpoint called below is different.
            sign = Tools.sign(
                phone,
                pwd,
                platform,
                channel
            )
        }
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .editPwd(loginParams)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun loginByThird(
        request: LoginRequest,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit,
    ) {
        // Changes the caller's request object in place. The sign always uses the literal
        // "mobile-android" and channelValue, whatever platform or channel the request carries. It
        // does not include mobile or authCode.
        request.deviceToken = SPUtil.INSTANCE.deviceToken
        request.sign = Tools.sign(
            request.thirdKey,
            request.thirdType,
            request.nickname,
            request.icon,
            "mobile-android",
            channelValue
        )
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .loginByThird(request)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun oneLogin(
        request: LoginRequest,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Sends the request unchanged. Unlike the other login flows, no device token or sign is
        // added here.
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .oneLogin(request)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun bindThirdLogin(
        request: LoginRequest,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Like oneLogin, this forwards the caller's request as-is, with no sign computed in this
        // class.
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .bindThirdUser(request)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun logout(
        success: () -> Unit,
        fail: (String?) -> Unit
    ) {
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .logout()
        }, {
            // The response body is discarded, and the caller only learns that the call succeeded.
            success()
        }, {
            fail(it)
        })
    }

    fun authCodeLogin(
        phone: String,
        code: String,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        val loginParams = LoginRequest().apply {
            authCode = code
            channel = channelValue
            deviceToken = SPUtil.INSTANCE.deviceToken
            mobile = phone
            platform = "mobile-android"
            // Signs phone, code, platform and channel, which is the same order as pwdLogin with
            // the code in place of the password.
            sign = Tools.sign(
                phone,
                code,
                platform,
                channel
            )
        }
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .authCodeLogin(loginParams)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun pwdLogin(
        phone: String,
        pwd: String,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        val loginParams = LoginRequest().apply {
            channel = channelValue
            deviceToken = SPUtil.INSTANCE.deviceToken
            mobile = phone
            platform = "mobile-android"
            password = pwd
            sign = Tools.sign(
                phone,
                pwd,
                platform,
                channel
            )
        }
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .pwdLogin(loginParams)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun getValidationCode(
        phone: String,
        codeType: Int,
        success: (LoginModel) -> Unit,
        fail: (String?) -> Unit
    ) {
        // Unlike the other flows built here, this request carries no device token.
        val loginParams = LoginRequest().apply {
            mobile = phone
            // Inside apply, the bare name codeType resolves to the parameter, so this.codeType is
            // needed to assign the request's property. The sign below then reads that property
            // back.
            this.codeType = codeType
            channel = channelValue
            platform = "mobile-android"
            sign = Tools.sign(
                phone,
                this.codeType,
                platform,
                channel
            )
        }
        doUserHttp({
            RetrofitUtils.getInstance()
                .getUserApi(LoginApi::class.java)
                .getValidationCode(loginParams)
        }, {
            success(it)
        }, {
            fail(it)
        })
    }

    fun retryValidation(
        success: (index: Long) -> Unit
    ): Disposable {
        // Each emitted index is passed to success. Errors are swallowed, so on failure the ticks
        // just stop. The caller owns the returned Disposable and must dispose it to cancel the
        // timer early.
        return RxUtils.intervalObservable(1, 60, 1, 1, TimeUnit.SECONDS).subscribe({ index ->
            success(index)
        }, {
            // errors are ignored
        })
    }
}
