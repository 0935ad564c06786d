/*
 * Sends feedback text through doUserHttp and turns each outcome into one of three caller
 * callbacks.
 */
package com.uu.main.setting

import com.uu.common.base.BaseViewModel
import com.uu.main.repository.CommonRepository

class FeedbackViewModel(private val repository: CommonRepository) : BaseViewModel() {

    fun feedback(
        txt: String,
        success: () -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit

    ) {
        doUserHttp(
            { repository.feedBack(txt) },
            {
                // A nonzero response code counts as failure, the same as a request error.
                if (it.code != 0)
                    fail()
                else success()

            },
            {
                 fail()
            },
            {
                tokenError()
            }
        )
    }
}
