/*
 * Loads one page of a topic's works from the content API and passes the result to the caller's
 * callbacks. The request is signed with the topic id, current uid, page and content token.
 * Non-empty results go through WorkUtils before success fires. A null error falls back to a
 * localized retry message, and the token-refresh hook is passed through.
 */
package com.uu.main.viewmodel

import com.uu.common.base.BaseViewModel
import com.uu.common.bean.TopicModel
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.TopicApi
import com.uu.main.utils.WorkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicViewModel : BaseViewModel() {
    fun getTopic(
        id: Long,
        page: Int,
        success: (data: TopicModel) -> Unit,
        fail: (error: String) -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({ //请求
            val uid = LoginUtils.getUid()
            // The signature is built from the same id, uid and page that the request sends.
            val sign: String = Tools.signSecond(id, uid, page, LoginUtils.getContentToken())
            val topicApi = RetrofitUtils.getInstance().getContentApi(TopicApi::class.java)
            topicApi.getTopic(id,uid,page, sign,)
        }, { data ->
            if (data.data == null || data.data!!.isEmpty()) {
                // Null or empty lists skip processing and are passed on unchanged.
                success.invoke(data)
            } else {
                val workList = data.data!!
                // Processing runs on the Default dispatcher, and the same list is returned, so any
                // in-place changes from handleData become the shown data.
                val showList = withContext(Dispatchers.Default) {
                    WorkUtils.handleData(workList)
                    workList
                }
                data.data = showList
                success.invoke(data)
            }
        }, { error ->
            fail.invoke(error ?: getStrings(R.string.net_error_retry))
        }, {
            refreshToken.invoke()
        })
    }
}
