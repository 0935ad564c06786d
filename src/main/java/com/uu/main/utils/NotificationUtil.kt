package com.uu.main.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

    /**
     * A null context counts as enabled, so no prompt is shown for a detached screen.
     */
    fun isNotificationEnabled(context: Context?): Boolean {
        if (context == null) return true
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens this app's notification settings, or its app details page before Android 8.
     */
    fun gotoSet(context: Context?) {
        if (context == null) return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
