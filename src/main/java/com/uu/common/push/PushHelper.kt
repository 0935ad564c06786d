package com.uu.common.push

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.uu.common.base.BaseApplication
import com.uu.common.base.IUmengMessageHandler
import com.uu.common.base.IUmengNotificationClickHandler
import com.uu.common.base.UmengRegisterCallback

/**
 * Umeng push setup. preInit runs on the main thread during startup with the same app key and
 * channel as UMConfigure.init; init then installs the app's message and notification-click
 * handlers and registers the device, and may run on any thread.
 */
object PushHelper {
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val CHANNEL = "Umeng"

    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    fun init(context: Context) {
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.setMessageHandler(IUmengMessageHandler(BaseApplication.context))
        pushAgent.setNotificationClickHandler(IUmengNotificationClickHandler(BaseApplication.context))
        // The result is only logged by UmengRegisterCallback.
        pushAgent.register(UmengRegisterCallback())
    }
}
