/*
 * Sends a like or unlike request off the main thread and reports the outcome to a callback on the
 * main thread. addOrCancelLikeWork launches a coroutine that waits for HomeRepository on the IO
 * dispatcher and then maps the result to onLikeResult. destroy drops the callback and cancels the
 * scope, so no request launched afterwards runs.
 */
package com.uu.main.widget

import com.uu.common.api.HomeRepository
import com.uu.common.api.Result
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.LikeRequest
import com.uu.common.extension.checkTokenUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageLikePresenter {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later requests.
     */
    private val uiScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    var mCallback: IMessageLikeCallback? = null

    fun addOrCancelLikeWork(request: LikeRequest, like: Boolean) {
        uiScope.launch(Dispatchers.Main) {
            val rst = withContext(Dispatchers.IO) {
                HomeRepository.instance.addOrCancelLike(request)
            }
            // Transport errors and nonzero server codes both report success as false, echoing the
            // requested like flag so the caller knows which action failed.
            if (rst is Result.Error) {
                mCallback?.onLikeResult(false, like)
            } else {
                // Any result that is not an Error is read as a Success.
                val res = (rst as Result.Success<CommonResponse>).data
                // Only code 0 counts as success; any other code goes to checkTokenUser before
                // failure is reported.
                when (res.code) {
                    0 -> {
                        mCallback?.onLikeResult(true, like)
                    }
                    else -> {
                        checkTokenUser(res.code)
                        mCallback?.onLikeResult(false, like)
                    }
                }
            }
        }
    }

    fun destroy() {
        if (null != mCallback) {
            mCallback = null
        }
        uiScope.cancel()
    }


}
