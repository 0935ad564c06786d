/*
 * Loads a user's center info and opens one-to-one chats through the IM SDK. fetchData calls the
 * content API with the aid, the current uid and a signature from sign, then routes the outcome to
 * one of three callbacks. These are success with the user info, fail with a message, or
 * tokenError. addFriend asks the IM SDK for the user's profile, then starts a C2C chat activity
 * from the application context.
 */
package com.uu.main.viewmodel

import android.content.Intent
import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseApplication
import com.uu.common.bean.UserInfo
import com.uu.common.im.ChatActivity
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.detail.NewVideoDetailBaseModel

class MyViewModel : NewVideoDetailBaseModel() {

    companion object {
        const val TAG = "MyViewModel"
    }

    private fun fetchUserInfo(
        userId: String?,
    ) {
        // Null or empty ids return before any SDK call is made.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        V2TIMManager.getInstance()
            .getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                }

                override fun onError(code: Int, desc: String) {
                }
            })
    }

    private fun onStartConversationClick(userId: String, name: String?) {
        val info = ChatInfo()
        info.type = V2TIMConversation.V2TIM_C2C
        info.id = userId
        // Uses the id as the chat title when name is null or empty, so the !! only runs on a
        // non-empty name.
        info.chatName = if (TextUtils.isEmpty(name)) userId else name!!
        val intent = Intent(BaseApplication.context, ChatActivity::class.java)
        intent.putExtra("chatInfo", info)
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }

    /**
     * fetchData sends this signature with the same aid and uid in its request.
     */
    fun sign(aid: Long): String {
        val signFactor = arrayOf<Any?>(aid.toString(), LoginUtils.getUid(), LoginUtils.getContentToken())
        return Tools.signSecond(*signFactor)
    }

    fun addFriend(
        id: String,
        name: String?,
    ) {
        fetchUserInfo(id)
        // The chat opens at once, without waiting for the asynchronous profile callback.
        onStartConversationClick(id, name)
    }


    fun fetchData(aid: Long, success: (UserInfo) -> Unit, fail: (String?) -> Unit, tokenError: () -> Unit) {
        doContentHttp(
            {
                RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    .doGetCenterInfo(aid.toString(), LoginUtils.getUid().toString(), sign(aid))
            },
            {
                // A response without userinfo goes to fail with a null message, not to success.
                if (it.userinfo == null) {
                    fail.invoke(null)
                } else {
                    success.invoke(it.userinfo!!)
                }
            },
            { fail.invoke(it) },
            { tokenError.invoke() })
    }


}
