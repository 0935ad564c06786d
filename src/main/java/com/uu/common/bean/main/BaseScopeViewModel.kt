/*
 * Runs network calls inside viewModelScope and turns each response's code into a success or
 * failure callback. doContentHttp and doUserHttp both run the given request on Dispatchers.IO,
 * drop the result if the scope is no longer active, then branch on BaseModel.code. Only
 * doContentHttp reacts to the content-token code by calling refreshToken, which saves the
 * refreshed login data through LoginUtils and then reruns the same request once without token
 * handlers.
 */
package com.uu.common.bean.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.uu.common.R
import com.uu.common.api.NetAPI
import com.uu.common.extension.CONTENT_TOKEN_OUT_DATE
import com.uu.common.extension.USER_TOKEN_OUT_DATE
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseScopeViewModel: ViewModel() {
    /**
     * 刷新Token
     */
    private suspend fun refreshToken(
        success: () -> Unit, fail: () -> Unit
    ) {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitUtils.instance.getUserApi(NetAPI::class.java).authCenterLaunch(LoginUtils.uid.toString())
            }
            // Only code 0 counts as a successful refresh; a null response or any other code goes
            // to fail.
            if (response != null && response.code == 0) {
                response.noticeFree = LoginUtils.noticeIdList
                LoginUtils.update(response)
                success()
            } else {
                fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Coroutine cancellation is a CancellationException, so a cancelled refresh ends
            // without calling fail.
            if (e !is CancellationException) {
                fail()
            }
        }
    }

    /**
     * 内容接口请求，401时刷新Token后重试
     */
    fun <T : BaseModel> doContentHttp(
        exc: suspend () -> T?,
        success: suspend (T) -> Unit,
        fail: (msg: String?) -> Unit,
        vararg contentTokenError: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    exc()
                }
                // The scope may have been cancelled while the IO call ran; returning here drops
                // the response with no callback at all.
                if (!viewModelScope.isActive) return@launch
                if (response != null) {
                    when (response.code) {
                        0 -> {
                            success(response)
                        }

                        400 -> {
                            /**
                             * 请求参数错误
                             */
                            fail("请求参数缺少或者参数不合法")
                        }

                        CONTENT_TOKEN_OUT_DATE -> {
                            /**
                             * Token为空或者为过期
                             */
                            if (contentTokenError.isNotEmpty()) {
                                // With no positive uid there is no user to refresh, so the caller
                                // gets the generic network error string instead.
                                if (LoginUtils.uid <= 0)return@launch fail(getStrings(R.string.net_error))
                                refreshToken(success = {
                                    if (viewModelScope.isActive){
                                    // The retry passes no contentTokenError, so a second
                                    // expired-token reply goes to fail(response.msg) rather than
                                    // refreshing again.
                                    doContentHttp(exc, success, fail)}
                                }, fail = {
                                    if (viewModelScope.isActive){
                                        // Only the first vararg handler is ever called; any
                                        // further handlers are ignored.
                                        contentTokenError[0]()
                                    }


                                })
                            } else {
                                fail(response.msg)
                            }
                        }

                        401 -> {
                            /**
                             * sign值验证失败
                             */
                            fail("sign值验证失败")
                        }

                        422 -> {
                            fail("没有数据")
                        }

                        else -> {
                            fail(response.msg)
                        }
                    }
                } else {
                    fail(null)
                }
            } catch (e: Exception) {
                // Exceptions thrown by success also land here, so fail(null) can follow a success
                // callback that had already started.
                e.printStackTrace()
                if (viewModelScope.isActive){
                    fail(null)
                }
            }
        }
    }

    /**
     * 用户接口请求，-10001时回调contentTokenError
     */
    fun <T : BaseModel> doUserHttp(
        exc: suspend () -> T?,
        success: suspend (T) -> Unit,
        fail: (msg: String?) -> Unit,
        vararg contentTokenError: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    exc()
                }
                if (!viewModelScope.isActive) return@launch
                if (response != null) {
                    when (response.code) {
                        // Unlike doContentHttp, an expired user token is never refreshed: the
                        // first handler runs, or fail gets the server msg.
                        USER_TOKEN_OUT_DATE -> {
                            if (contentTokenError.isNotEmpty()) {
                                contentTokenError[0]()
                            } else {
                                fail(response.msg)
                            }
                        }

                        0 -> {
                            success(response)
                        }

                        else -> {
                            fail(response.msg)
                        }
                    }
                } else {
                    // A null result from exc is reported as fail(null), the same as an exception.
                    fail(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (viewModelScope.isActive){
                    fail(null)
                }
            }
        }
    }
}
