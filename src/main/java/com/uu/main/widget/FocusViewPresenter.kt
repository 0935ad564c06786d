/*
 * Sends a follow or unfollow request on the IO dispatcher and reports the outcome on the main
 * thread through mCallback. Requests run in a scope backed by a SupervisorJob, so destroy()
 * cancels all in-flight requests and clears the callback.
 */
package com.uu.main.widget

import com.uu.common.bean.CommonResponse
import com.uu.common.utils.AppUtils
import com.uu.common.bean.FocusRequest
import com.uu.main.repository.HomeRepository
import com.uu.main.repository.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FocusViewPresenter {
    private val uiScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    var mCallback: IFocusCallback? = null

    /**
     * 加关注或取消关注
     */
    fun addOrCancel(request: FocusRequest, focusOperate: Boolean) {
        uiScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                HomeRepository.instance.addOrCancelFocus(request)
            }
            // A network error and any non-zero response code both report failure with the same
            // focusOperate, which lets the view revert; non-zero codes are also passed to
            // checkTokenUser.
            if (result is Result.Error) {
                mCallback?.onFocusResult(false, focusOperate)
            } else {
                result as Result.Success<CommonResponse>
                when (result.data.code) {
                    0 -> mCallback?.onFocusResult(true, focusOperate)
                    else -> {
                        AppUtils.checkTokenUser(result.data.code)
                        mCallback?.onFocusResult(false, focusOperate)
                    }
                }
            }
        }
    }

    fun destroy() {
        if (mCallback != null) mCallback = null
        uiScope.cancel()
    }
}
