/*
 * Handles taps on custom-action push notifications. It reads "type" and "content" from the message
 * extras and reopens the app through SplashActivity with both passed as intent extras. A message
 * with no type, or a type that is not an integer, is dropped.
 */
package com.uu.common.base

import android.content.Context
import android.content.Intent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.uu.common.SplashActivity
import com.uu.common.extension.logD

class IUmengNotificationClickHandler(private var application: BaseApplication) : UmengNotificationClickHandler() {

    companion object {
        const val TAG = "UmengTag"
    }

    override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
        logD("$TAG,dealWithCustomAction msg=$msg")
        msg?.let {
            val param = it.extra
            // A missing extras map or key gives null, which becomes -1. Text that is not a number,
            // such as "abc", throws and also becomes -1.
            val type = try {
                param?.get("type")?.toInt()
            } catch (e: Exception) {
                -1
            } ?: -1
            if (type == -1) return
            val content = param?.get("content")
            val intent = Intent()
            // The type is put back as text, so a parsed 3 arrives as "3".
            intent.putExtra("type", type.toString())
            intent.putExtra("content", content)
            intent.setClass(application, SplashActivity::class.java)
            // The activity is started from the application context, not an activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        }
    }
}
