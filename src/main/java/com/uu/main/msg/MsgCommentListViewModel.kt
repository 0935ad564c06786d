/*
 * Loads pages of the logged-in user's comment messages and hands each result to caller callbacks.
 * fetchData chooses between refresh and loadMore. Both send their request through doContentHttp.
 * On success each saves the returned version, fills in user info, stores the next page number and
 * caches the page under "msg_comment". nextPage and mVersion carry over between calls, so the
 * order of calls decides which page and version the next request sends.
 */
package com.uu.main.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.HomeApi
import com.uu.main.bean.MessageListBean
import com.uu.main.bean.SimpleUserInfo
import com.uu.main.bean.live.MsgListBeanWrap
import com.uu.main.bean.response.MessageListResponse
import com.uu.main.utils.LocalDataUtils
import com.uu.main.viewmodel.MsgBaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MsgCommentListViewModel : MsgBaseViewModel() {
    val liveData by lazy { MutableLiveData<MsgListBeanWrap>() }

    private var mVersion: String? = null
    /**
     * Set to -1 once the server reports that no pages remain. refresh puts it back to 0.
     */
    private var nextPage = 0
    private fun loadMore(onData: (Boolean, ArrayList<MessageListBean>) -> Unit, onEmpty: () -> Unit, onFinish: () -> Unit) {
        // At the end of the list loadMore returns at once, and none of the callbacks fire,
        // onFinish included.
        if (nextPage == -1) return
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    .doGetCommentMsg(LoginUtils.uid.toString(), nextPage, sign(nextPage), mVersion)
        }, {
            if (it.data == null) {
                onEmpty()
                return@doContentHttp
            }
            // The version is updated only when data is present, and it is sent with the next
            // request.
            mVersion = it.version
            handleDataPre(it)

            val data = it.data ?: throw NullPointerException()
            // If pagenum is 3, the next loadMore asks for page 3. If pagenum is -1, onData gets
            // true to mark the end.
            nextPage = it.pagenum
            onData(nextPage == -1, data)
            // Cache the newly loaded page off the main thread
            viewModelScope.launch(Dispatchers.IO) {
                LocalDataUtils.addLocalDataMsgNew("msg_comment", data, MessageListBean::class.java)
            }
        }, {
            onEmpty()
        }, {
            onFinish()
        })
    }

    // Fills each message's avatar and name from the matching user info
    private fun handleDataPre(response: MessageListResponse) {
        val userinfo = response.userinfo
        val data = response.data
        // When two entries share a uid, the later one wins. A message with no matching uid keeps
        // its own headUrl and name.
        val map = HashMap<Any, SimpleUserInfo>()
        if (userinfo != null) {
            for (simple in userinfo) {
                map[simple.uid] = simple
            }
        }
        if (data != null) {
            for (message in data) {
                val simpleUserInfo = map[message.uid] ?: continue
                message.headUrl = simpleUserInfo.author_head_url
                message.name = simpleUserInfo.author_name
            }
        }
    }


    private fun refresh(onData: (Boolean, ArrayList<MessageListBean>) -> Unit, onEmpty: () -> Unit, onFinish: () -> Unit) {
        // mVersion is not cleared, so a refresh sends the last version the server returned.
        nextPage = 0
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetCommentMsg(LoginUtils.uid.toString(), 0, sign(0), mVersion)
        }, {
            if (it.data == null) {
                onEmpty()
                return@doContentHttp
            }
            mVersion = it.version
            handleDataPre(it)
            val data = it.data ?: throw NullPointerException()
            nextPage = it.pagenum
            onData(nextPage == -1, data)
            // This replaces the cached list instead of appending to it, and it runs inline rather
            // than on Dispatchers.IO.
            LocalDataUtils.saveLocalDataList("msg_comment", data)
        }, {
            onEmpty()
        }, {
            onFinish()
        })
    }


    private fun sign(page: Int): String {
        return Tools.signSecond(LoginUtils.uid, page, LoginUtils.getContentToken())
    }

    fun fetchData(isRefresh: Boolean, onData: (Boolean, ArrayList<MessageListBean>) -> Unit, onEmpty: () -> Unit, onFinish: () -> Unit) {
        if (isRefresh) {
            refresh(onData, onEmpty, onFinish)
        } else {
            loadMore(onData, onEmpty, onFinish)
        }
    }

}
