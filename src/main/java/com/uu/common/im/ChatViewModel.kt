/*
 * Checks incoming one-to-one custom chat messages for band invitations and handles accepting or
 * refusing them through the user API. checkCustomInvite scans a message list off the main thread,
 * keeps messages whose invite has no local BandInvite record or a record with status 0, and sends
 * their invite ids to checkCustomData. checkCustomData asks the server for those records and saves
 * each one into the local bandInviteDao table before reporting success. onConfirmClick and
 * onRefuseClick each sign a request and, on success, save the invite locally with status 1. Every
 * network call goes through doUserHttp with four lambdas in order: build the request, then handle
 * success, failure and token refresh.
 */
package com.uu.common.im

import android.util.ArrayMap
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.uu.common.api.NetAPI
import com.uu.common.bean.InviteBandRequest
import com.uu.common.bean.JoinBandRequest
import com.uu.common.bean.RefuseBandRequest
import com.uu.common.bean.db.BandInvite
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.main.BaseScopeViewModel
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.parseInviteBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class ChatViewModel : BaseScopeViewModel() {

    /**
     * Returns at once on a null or empty list, so none of the three callbacks runs and callers get
     * no signal in that case.
     */
    private fun checkCustomData(
        inviteIdList: ArrayList<Long>?,
        success: () -> Unit,
        fail: (errmsg: String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        if (inviteIdList.isNullOrEmpty()) {
            return
        }
        doUserHttp({
            val request = InviteBandRequest()
            request.ids = inviteIdList
            request.uid = LoginUtils.getUid()
            // The signature covers the id list as its Gson JSON text, so ids must be set before
            // signing.
            request.sign = Tools.sign(
                request.uid,
                Gson().toJson(request.ids),
                request.platform,
                request.channel
            )
            RetrofitUtils.instance.getUserApi(NetAPI::class.java).inviteRecord(request)
        }, {
            // Each returned record overwrites or adds a local row keyed by its id, so later scans
            // see its stored status instead of re-querying the server.
            it.data?.forEach { bandRecord ->
                RoomDatabaseUtils.instance.bandInviteDao().insert(BandInvite().apply {
                    id = bandRecord.id
                    status = bandRecord.status
                    msg = bandRecord.msg
                })
            }
            success()
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }


    /**
     * Only messages that are not in a group, not sent by the current user and carry a custom
     * element count as possible invites.
     */
    fun checkInvite(it: MessageInfo): Boolean {
        // elem type 2: custom message
        return !it.isGroup && !it.isSelf && it.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
    }

    /**
     * refreshPosition receives the list indices of messages confirmed by the server plus the list
     * size, for example ids a, b, c with b and c confirmed give positions [1, 2] and size 3.
     */
    fun checkCustomInvite(
        list: List<MessageInfo>,
        refreshPosition: (positions: ArrayList<Int>, messageListSize: Int) -> Unit
    ) {
        Log.d("ChatViewModel", "-----------------------")
        viewModelScope.launch {
            val removeList = ArrayList<Int>()
            val tempList = ArrayList<Long>()
            val messageIds = ArrayList<String>()
            val messageMap = ArrayMap<String, Int>()

            // JSON parsing and the local database queries run on the Default dispatcher, and the
            // lists filled here are only read after withContext returns.
            withContext(Dispatchers.Default) {
                for (index in list.indices) {
                    // If two messages share an id, the later index replaces the earlier one in the
                    // map.
                    messageMap[list[index].id] = index
                }
                list.filter { checkInvite(it) }.forEach {
                    val customElem = it.timMessage?.customElem ?: return@forEach
                    try {
                        val receiveData =
                            Gson().fromJson(String(customElem.data), BandInvite::class.java)
                        // Messages of the kick-off or manager type are never sent for checking.
                        if (receiveData.type == CustomInviteController.TYPE_KICKOFF_OR_MANAGER) {
                            return@forEach
                        }
                        val bandRecord = RoomDatabaseUtils.instance.bandInviteDao()
                            .query(receiveData.id)
                        // With no local record the invite is always checked, and a parseInviteBean
                        // result of -1 drops the message.
                        if (bandRecord == null) {
                            val inviteId = parseInviteBean(it)
                            if (inviteId != -1L) {
                                tempList.add(inviteId)
                                messageIds.add(it.id)
                            }
                            return@forEach
                        }
                        // A local record is checked again only while its status is 0; any other
                        // status skips the message.
                        if (bandRecord.status == 0) {
                            val inviteId = parseInviteBean(it)
                            if (inviteId != -1L) {
                                tempList.add(inviteId)
                                messageIds.add(it.id)
                            }
                        }
                    } catch (ignore: Exception) {
                        return@forEach
                    }
                }
            }
            // Failure and token refresh are ignored here, so refreshPosition runs only after a
            // successful server check.
            checkCustomData(tempList, {
                messageIds.forEach {
                    val index = messageMap[it]
                    if (index != null) {
                        removeList.add(index)
                    }
                }
                refreshPosition(removeList, list.size)
            }, {}, {})
        }
    }

    /**
     * success gets the status returned by the join call, while the local row is always stored with
     * status 1 and the server message.
     */
    fun onConfirmClick(
        data: BandInvite,
        success: (joinStatus: Int) -> Unit,
        fail: (errmsg: String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            val request = JoinBandRequest()
            request.bid = data.bid.toLong()
            request.uid = LoginUtils.getUid()
            request.msgId = data.id.toLong()
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.msgId,
                request.platform,
                request.channel
            )
            RetrofitUtils.instance.getUserApi(NetAPI::class.java).joinBand(request)
        }, {
            RoomDatabaseUtils.instance.bandInviteDao().insert(BandInvite().apply {
                id = data.id
                status = 1
                msg = it.msg
            })
            // Posting BandChangeEvent notifies subscribers that band membership may have changed;
            // the refuse path posts nothing.
            EventBus.getDefault().post(BandChangeEvent())
            success(it.status)
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }

    /**
     * A refusal is saved locally with the same status 1 as an accepted invite, with the server
     * message as its text.
     */
    fun onRefuseClick(
        data: BandInvite,
        success: () -> Unit,
        fail: (errmsg: String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            val request = RefuseBandRequest()
            request.bid = data.bid.toLong()
            request.uid = LoginUtils.getUid()
            request.msgId = data.id.toLong()
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.msgId,
                request.platform,
                request.channel
            )
            RetrofitUtils.instance.getUserApi(NetAPI::class.java).refuseBand(request)
        }, {
            RoomDatabaseUtils.instance.bandInviteDao().insert(BandInvite().apply {
                id = data.id
                status = 1
                msg = it.msg
            })
            success()
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }
}
