/*
 * Counts activities between onActivityStarted and onActivityStopped. A move from zero to one marks
 * a return to the foreground, which cancels MessageNotification's single chat notification by its
 * tag and id.
 */
package com.uu.common.im

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

/**
 * Counts the app's started activities. When the app comes back to the foreground, the chat
 * notification posted while it was away is cleared.
 */
class IMActivityLifeCallback : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        // Post-increment tests the old value, so only the first start cancels: with 0 it cancels
        // and leaves 1, with 1 it just leaves 2.
        if (startedActivities++ == 0) {
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(MessageNotification.NOTIFICATION_CHANNEL_COMMON, MessageNotification.NOTIFICATION_ID)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count at zero when a stop arrives without a counted start.
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
