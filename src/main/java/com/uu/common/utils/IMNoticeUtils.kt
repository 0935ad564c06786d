/*
 * Decides whether an incoming IM message should raise a notification. Messages with an empty or
 * non-numeric sender ID are notified at once. Otherwise the sender's numeric ID is checked against
 * a mute-ID list read on an IO thread, and the notice is posted on the main thread only when the
 * sender is not in that list.
 */
package com.uu.common.utils

import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.uu.common.extension.logD
import com.uu.common.im.MessageNotification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//IM 通知 工具类
object IMNoticeUtils {

    private const val TAG = "IMNoticeUtils"

    //发出通知
    private fun sendNotice(msg: V2TIMMessage) {
        // Every path in checkUserFreeNotice that decides to notify ends here, handing the message
        // to the shared MessageNotification instance.
        MessageNotification.getInstance().notify(msg)
    }

    //检查 消息发送人是否属于 免打扰
    fun checkUserFreeNotice(msg: V2TIMMessage) {
        val userIDStr = msg.userID
        // A null or empty userID skips the mute lookup, so the message is always notified.
        if (TextUtils.isEmpty(userIDStr)) {
            sendNotice(msg)
            return
        }
        try {
            // A non-numeric ID cannot match the mute list, so the notice goes out at once.
            val userId = userIDStr!!.toLongOrNull()
            if (userId == null) {
                sendNotice(msg)
                return
            }
            // The list is read on Schedulers.io() and the decision is made on the main thread, so
            // this method returns before the notice is sent or dropped.
            Observable.create<ArrayList<Long>> {
                //userID用户免打扰id list
                val userIdList: ArrayList<Long>? = LoginUtils.getNoticeIdList()
                // A null list becomes an empty one, so every sender counts as not muted.
                if (userIdList == null) {
                    if (!it.isDisposed) {
                        it.onNext(arrayListOf())
                    }
                } else {
                    if (!it.isDisposed) {
                        it.onNext(userIdList)
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: with a list of [1001, 1002], userID "1001" is only logged, while
                    // "1003" gets its notice sent.
                    if (it != null && it.isNotEmpty() && it.contains(userId)) {
                        logD("IMNoticeUtils, 当前userID为免打扰id，userId=$userId")
                    } else {
                        sendNotice(msg)
                        logD("IMNoticeUtils, 当前userID不算免打扰id，发出通知，userId=$userId")
                    }
                }, {

                })
        } catch (e: Exception) {
            // Only exceptions raised while building the chain reach here; errors inside the
            // Observable go to the empty error handler.
            e.printStackTrace()
        }
    }
}
