/*
 * Loads and changes a chat group's member list through the Tencent IM SDK and reports results to
 * success and fail lambdas. The three member fetches page through the group with the shared cursor
 * mNextSeq, where a cursor of 0 after a response marks the last page. fetchDataFirst requests the
 * group info, then the first member page, and trims that page for display. kickOff and exitGroup
 * change membership, and getLiveData hands out a lazily created IMGroupData holder.
 */
package com.uu.main.imm.group

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.uu.common.base.BaseViewModel
import com.uu.common.utils.LoginUtils
import com.uu.main.bean.IMGroupData
import com.uu.main.bean.IMRemoveBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class IMGroupDetailModel : BaseViewModel() {
    /**
     * Pages through the members with the shared cursor; the lambda gets the page, whether it was
     * the last page, and whether an empty placeholder entry was appended.
     */
    fun fetchMember(
        meBuilder: Boolean,
        refresh: Boolean,
        gid: String,
        success: (ArrayList<V2TIMGroupMemberFullInfo>, Boolean, Boolean) -> Unit,
        fail: () -> Unit
    ) {
        // A refresh starts again from the first page. Otherwise a zero cursor means the last page
        // was already loaded, so the call returns without calling either lambda. The cursor also
        // starts at 0, so a non-refresh call before any fetch does nothing.
        if (refresh) {
            mNextSeq = 0
        } else if (mNextSeq == 0L) {
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                V2TIMManager.getGroupManager().getGroupMemberList(gid, 0, mNextSeq, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onError(code: Int, desc: String?) {
                        fail()
                    }

                    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
                        // The cursor is stored before the empty check, so an empty page still
                        // moves it on, and a later non-refresh call uses the new value.
                        result?.let{ mNextSeq = result.nextSeq }
                        var list = result?.memberInfoList
                        // An empty or null page goes to fail, not to success with an empty list.
                        if (list.isNullOrEmpty()) {
                            fail()
                            return
                        }
                        val memberList = list as ArrayList<V2TIMGroupMemberFullInfo>
                        var hasPlaceholder = false
                        // on the last page an empty entry is appended for the builder
                        if (mNextSeq == 0L && meBuilder) {
                            hasPlaceholder = true
                            memberList.add(V2TIMGroupMemberFullInfo())
                        }
                        // The second argument is true when the SDK returned a next cursor of 0,
                        // meaning no page follows.
                        success(memberList, mNextSeq == 0L, hasPlaceholder)
                    }
                })
            }
        }
    }

    /**
     * Always asks for the first page whatever the cursor holds, and resets the cursor. A later
     * non-refresh paging call then goes on from the cursor this response leaves.
     */
    internal fun fetchMember(gid: String, success: (ArrayList<V2TIMGroupMemberFullInfo>, Boolean) -> Unit, fail: () -> Unit) {
        mNextSeq = 0
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                V2TIMManager.getGroupManager().getGroupMemberList(gid, 0, 0, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onError(code: Int, desc: String?) {
                        fail()
                    }
                    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
                        result?.let{ mNextSeq = result.nextSeq }
                        var list = result?.memberInfoList
                        if (list.isNullOrEmpty()) {
                            fail()
                            return
                        }
                        success(list as ArrayList<V2TIMGroupMemberFullInfo>, mNextSeq == 0L)
                    }
                })
            }
        }
    }

    /**
     * Uses the same paging and cursor rules as the builder variant, but hands back only members
     * whose role is not the owner role. It never appends a placeholder.
     */
    fun fetchMemberRemove(refresh: Boolean, gid: String, success: (ArrayList<V2TIMGroupMemberFullInfo>, Boolean) -> Unit, fail: () -> Unit) {
        if (refresh) {
            mNextSeq = 0
        } else if (mNextSeq == 0L) {
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                V2TIMManager.getGroupManager().getGroupMemberList(gid, 0, mNextSeq, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onError(code: Int, desc: String?) {
                        fail()
                    }

                    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
                        result?.let{ mNextSeq = result.nextSeq }
                        var list = result?.memberInfoList
                        if (list.isNullOrEmpty()) {
                            fail()
                            return
                        }
                        // members with role 400 are left out of the removable list
                        success(ArrayList((list as ArrayList<V2TIMGroupMemberFullInfo>).filter { it.role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER }), mNextSeq == 0L)
                    }
                })
            }
        }
    }

    /**
     * Paging cursor shared by every member fetch here: 0 before the first load and after the last
     * page.
     */
    internal var mNextSeq = 0L
    /**
     * Removes the selected members in one SDK call, then posts either lambda to the main thread.
     */
    fun kickOff(gId: String, selectList: List<IMRemoveBean>, success: () -> Unit, fail: () -> Unit) {
        val array = ArrayList<String>()
        selectList.forEach {
            // Entries without member info or user ID are skipped, so three selections with one
            // null info send two IDs.
            val userUserID = it.info?.userID ?: return@forEach
            array.add(userUserID)
        }
        // The kick is sent with an empty reason string.
        V2TIMManager.getGroupManager().kickGroupMember(gId, array, "", object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
            override fun onError(code: Int, desc: String?) {
                Handler(Looper.getMainLooper()).post {
                    fail()
                }
            }

            override fun onSuccess(result: List<V2TIMGroupMemberOperationResult>?) {
                Handler(Looper.getMainLooper()).post {
                    success()
                }
            }
        })
    }


    /**
     * Builds the detail bean from the group info and the first member page. Both lambdas are
     * posted to the main thread.
     */
    fun fetchDataFirst(gid: String, success: (GroupDetailBean, Boolean) -> Unit, fail: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                V2TIMManager.getGroupManager().getGroupsInfo(arrayListOf(gid), object : V2TIMValueCallback<MutableList<V2TIMGroupInfoResult>> {
                    override fun onError(code: Int, desc: String?) {
                        Handler(Looper.getMainLooper()).post {
                            fail()
                        }
                    }
                    override fun onSuccess(result: MutableList<V2TIMGroupInfoResult>?) {
                        if (result.isNullOrEmpty()) {
                            Handler(Looper.getMainLooper()).post {
                                fail()
                            }
                            return
                        }
                        // The member request runs only after the group info arrives, so result[0]
                        // is known to exist inside this lambda.
                        fetchMember(gid, { list, isNextSeq ->
                            var info = result[0].groupInfo
                            // The user is the owner when the group's owner ID equals the logged-in
                            // uid as text.
                            val isOwner = TextUtils.equals(info?.owner, LoginUtils.getUid().toString())
                            var isMore = false
                            viewModelScope.launch(Dispatchers.Default) {
                                if (list.size > 1) {
                                    // Members are sorted by join time, earliest first, so the
                                    // trimmed list keeps the longest-standing members.
                                    list.sortBy { it.joinTime }
                                }
                                // Owners keep at most 19 members, others 20, and more is set when
                                // entries were cut. For example, an owner with 25 members keeps
                                // the first 19, then gets a placeholder for 20 entries. A
                                // non-owner with 12 keeps all 12 and more stays false.
                                val newList = if (isOwner) {
                                    if (list.size <= 19) {
                                        list
                                    } else {
                                        isMore = true
                                        ArrayList(list.subList(0, 19))
                                    }
                                } else {
                                    if (list.size <= 20) {
                                        list
                                    } else {
                                        isMore = true
                                        ArrayList(list.subList(0, 20))
                                    }
                                }
                                var hasPlaceholder = false
                                // The placeholder is added only for an owner with more than one
                                // listed member. When no trim happened, newList is the fetched
                                // list itself, so that list gains the entry too.
                                if (isOwner && newList.size > 1) {
                                    hasPlaceholder = true
                                    newList.add(V2TIMGroupMemberFullInfo())
                                }
                                val bean = GroupDetailBean()
                                bean.dataList = newList
                                bean.info = result[0]
                                // noMoreData takes the last-page flag from the member fetch, while
                                // more records only the display trim.
                                bean.noMoreData = isNextSeq
                                bean.more = isMore
                                Handler(Looper.getMainLooper()).post {
                                    success(bean, hasPlaceholder)
                                }
                            }
                        }) {
                            Handler(Looper.getMainLooper()).post {
                                fail()
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * Quits the group. On success it first deletes the group's conversation and notifies the group
     * chat manager, then calls success. Neither lambda is posted to the main thread.
     */
    fun exitGroup(
        gid: String,
        success: () -> Unit, fail: () -> Unit
    ) {
        V2TIMManager.getInstance().quitGroup(gid, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                fail()
            }

            override fun onSuccess() {
                ConversationManagerKit.getInstance().deleteConversation(gid, true)
                GroupChatManagerKit.getInstance().onGroupForceExit()
                success()
            }
        })
    }

    private val liveData by lazy {
        MutableLiveData<IMGroupData>()
    }

    /**
     * Returns the held IMGroupData, not the LiveData, creating it on first use. Setting a LiveData
     * value this way must happen on the main thread.
     */
    fun getLiveData(): IMGroupData {
        if (liveData.value == null) {
            liveData.value = IMGroupData()
        }
        return liveData.value!!
    }



}
