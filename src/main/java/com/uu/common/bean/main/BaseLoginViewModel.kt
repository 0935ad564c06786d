/*
 * Runs a suspend request on the IO dispatcher inside viewModelScope and routes the LoginModel it
 * returns, by its code, to success, fail or a token-expiry callback. The callbacks run back on
 * that scope's main dispatcher.
 */
package com.uu.common.bean.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.uu.common.bean.db.LoginModel
import com.uu.common.extension.USER_TOKEN_OUT_DATE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseLoginViewModel : ViewModel() {

    /**
     * exc 在 IO 线程执行；结果为空、出现异常或 code 不是 0/-10000/-10001 时回调 fail
     */
    fun <T : LoginModel> doUserHttp(
        exc: suspend () -> T?,
        success: (T) -> Unit,
        fail: (String?) -> Unit,
        vararg contentTokenError: (() -> Unit)
    ) {
        viewModelScope.launch {
            try {
                val userDTO = withContext(Dispatchers.IO) {
                    exc.invoke()
                }
                if (userDTO == null) {
                    fail(null)
                } else {
                    // The token-expiry code invokes only the first contentTokenError callback; if
                    // none was passed, neither success nor fail is called.
                    when (userDTO.code) {
                        USER_TOKEN_OUT_DATE -> {
                            if (contentTokenError.isNotEmpty()) {
                                contentTokenError[0].invoke()
                            }
                        }
                        // Codes 0 and -10000 both succeed; any other code, say 5, fails with msg.
                        0, -10000 -> {
                            success(userDTO)
                        }
                        else -> {
                            fail(userDTO.msg)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by exc or by any callback end here and report fail(null).
                e.printStackTrace()
                fail(null)
            }
        }
    }
}
