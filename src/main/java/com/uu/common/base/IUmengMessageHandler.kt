/*
 * Handles Umeng push messages for the app. Custom messages get the default handling, then a click
 * is reported through UTrack. Notifications are built unchanged by the superclass.
 */
package com.uu.common.base

import android.app.Notification
import android.content.Context
import android.os.Handler
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

/**
 * 友盟消息处理类
 */
class IUmengMessageHandler(var app: BaseApplication) : UmengMessageHandler() {
    companion object {
        const val TAG = "UmengTag"
    }

    /**
     * 系统发送的自定义消息是回调此方法
     */
    override fun dealWithCustomMessage(context: Context?, msg: UMessage?) {
        super.dealWithCustomMessage(context, msg)
        // Posted to the app's main looper, so trackMsgClick runs on the main thread.
        Handler(app.mainLooper).post {
            UTrack.getInstance(app).trackMsgClick(msg)
        }
    }


    override fun getNotification(context: Context, msg: UMessage): Notification? {
        return super.getNotification(context, msg)
    }
}
