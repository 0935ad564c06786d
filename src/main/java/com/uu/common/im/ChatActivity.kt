/*
 * Hosts the chat screen by placing ChatFragment into fragment_fl, and keeps IM state in step with
 * whether the screen is in front. While resumed it clears the shared canIMNotice flag, posts a
 * LoginIM event to refresh IM data and cancels the common message notification; onPause sets the
 * flag back. Back navigation opens the main route when this is the only activity left.
 */
package com.uu.common.im

import android.app.NotificationManager
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.R
import com.uu.common.base.BaseActivity
import com.uu.common.bean.LoginIM
import com.uu.common.extension.logD
import com.uu.common.utils.ActivityStackManager
import org.greenrobot.eventbus.EventBus

class ChatActivity : BaseActivity() {
    companion object {
        const val TAG = "ChatActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_activity
    }

    override fun initView() {
        super.initView()
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_fl, ChatFragment.instance())
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val activitySize = ActivityStackManager.getInstance().activitySize()
        // With only this activity on the stack, the "/activity/main" route is opened before
        // finishing, so leaving chat lands on the main screen.
        if (activitySize > 1) {
            logD("ChatActivity onBackPressed 当前app activity>1 = ${activitySize},直接返回")
            super.onBackPressed()
            return
        } else {
            logD("ChatActivity onBackPressed 当前app 已经kill掉 = ${activitySize},跳转MainActivity")
            ARouter.getInstance().build("/activity/main").navigation()
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest launch data rather
        // than the first.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        canIMNotice = true
    }

    override fun onResume() {
        super.onResume()
        canIMNotice = false
        // 更新im 数据
        EventBus.getDefault().post(LoginIM())
        // 更新通知栏
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(MessageNotification.NOTIFICATION_CHANNEL_COMMON, MessageNotification.NOTIFICATION_ID)
    }
}
