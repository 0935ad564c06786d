/*
 * Collects static helpers for screen metrics, density adaptation and system-bar appearance of an
 * Activity. adaptScreen rewrites a Resources object's DisplayMetrics so that a given pixel count
 * spans the screen's width in portrait or its height in landscape. It computes these values once
 * and caches them in the object's fields. cancelAdaptScreen puts the system values back into both
 * the activity and application metrics but leaves that cache in place. The system-bar helpers
 * assign systemUiVisibility outright, so whichever runs last decides the flags, and most methods
 * catch and print exceptions instead of throwing.
 */
package com.uu.common.utils

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

object ScreenUtils {
    /**
     * Cached adapted metrics; all three at zero means adaptScreen has not computed them yet, and
     * nothing here resets them.
     */
    private var finalDensity: Float = 0f
    private var finalDensityDpi: Int = 0
    private var finalScaledDensity: Float = 0f

    fun getStatusBarHeight(): Int {
        // 获取状态栏高度
        val systemResources = Resources.getSystem()
        // Looks the dimension up by name in the framework package; if it is not found, the id is 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        val resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android")
        return systemResources.getDimensionPixelSize(resourceId)
    }

    fun getScreenSize(context: Context): IntArray {
        // 获取屏幕宽高
        val topActivity = ActivityUtils.findActivity(context)
        // Throws NullPointerException when findActivity returns null.
        val wm = topActivity?.windowManager!!
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return intArrayOf(point.x, point.y)
    }

    private fun isScreenVertical(resources: Resources?): Boolean {
        val configuration = resources?.configuration
        // A missing Resources or configuration counts as portrait.
        return configuration == null || configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    // 适配尺寸，包括宽高和字体
    fun adaptScreen(context: Context, resources: Resources?, sizeInPx: Int): Resources? {
        // Null resources or a non-positive sizeInPx return the input untouched.
        if (resources != null && sizeInPx > 0) {
            try {
                val displayMetrics = resources.displayMetrics
                // 开始计算最终的density，最终density和各种参数
                var currentDensity: Float

                // Only the first successful call computes; later calls reuse the cache, so a
                // different sizeInPx or orientation on a later call has no effect.
                if (finalScaledDensity == 0f && finalDensity == 0f && finalDensityDpi == 0) {
                    // Example: a portrait screen 1080 px wide with sizeInPx 360 gives density 3.0
                    // and densityDpi 160 × 3 = 480; in landscape, heightPixels is used instead.
                    currentDensity =
                        (if (isScreenVertical(resources)) displayMetrics.widthPixels else displayMetrics.heightPixels) / sizeInPx.toFloat()
                    // Keeps the user's font scale: with a system scaledDensity of 2.875 and
                    // density of 2.5 (ratio 1.15), the new scaledDensity is 1.15 × 3.0 = 3.45.
                    val currentScaledDensity = displayMetrics.scaledDensity / displayMetrics.density * currentDensity
                    val currentDensityDpi = (DisplayMetrics.DENSITY_DEFAULT * currentDensity).toInt()
                    finalDensity = currentDensity
                    finalScaledDensity = currentScaledDensity
                    finalDensityDpi = currentDensityDpi
                    // 不要改变scaledDensity, 这里目的监听有变化的只更新scaledDensity
                    context.applicationContext.registerComponentCallbacks(object : ComponentCallbacks {
                        override fun onConfigurationChanged(newConfig: Configuration) {
                            finalScaledDensity = newConfig.fontScale * finalDensity
                        }

                        override fun onLowMemory() {

                        }
                    })
                    // Writes into the passed Resources' live DisplayMetrics, so dp and sp
                    // conversions that use it change immediately.
                    displayMetrics.density = finalDensity
                    displayMetrics.scaledDensity = finalScaledDensity
                    displayMetrics.densityDpi = finalDensityDpi
                } else {
                    displayMetrics.density = finalDensity
                    displayMetrics.scaledDensity = finalScaledDensity
                    displayMetrics.densityDpi = finalDensityDpi
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return resources
    }

    /**
     * Leaves the final* cache intact, so the next adaptScreen call applies the same adapted values
     * again without recomputing them.
     */
    fun cancelAdaptScreen(activity: Activity) {
        try {
            // 恢复系统原来的density,不然会影响其他界面用系统的单位，比如dp的等	
            val systemDm = Resources.getSystem().displayMetrics
            val applicationContextDm = activity.application.resources.displayMetrics
            val activityDm = activity.resources.displayMetrics
            activityDm.density = systemDm.density
            activityDm.scaledDensity = systemDm.scaledDensity
            activityDm.densityDpi = systemDm.densityDpi
            applicationContextDm.density = systemDm.density
            applicationContextDm.scaledDensity = systemDm.scaledDensity
            applicationContextDm.densityDpi = systemDm.densityDpi
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs at error level under the tag screen.
     */
    fun displayScreenLog(activity: Activity) {
        val dm = activity.resources.displayMetrics
        val log =
            "width: ${dm.widthPixels}\nheight: ${dm.heightPixels}\ndensity: ${dm.density}\ndensityDpi: ${dm.densityDpi}"
        Log.e("screen", log)
    }

    fun setTranslucentSysBar(activity: Activity) {
        try {
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            // Only the first child of the content frame is changed; if there is no child, nothing
            // happens.
            val child = parent.getChildAt(0)
            child?.run {
                // With fitsSystemWindows set to false, that view no longer pads itself for
                // system-bar insets.
                ViewCompat.setFitsSystemWindows(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 隐藏底部导航栏
    fun hideBottomBar(activity: Activity, isFullScreen: Boolean) {
        try {
            val decorView = activity.window.decorView
            // Replaces all current flags; sticky immersive lets the bars reappear briefly on a
            // swipe and then hide again, and full screen also hides the status bar.
            decorView.systemUiVisibility =
                if (isFullScreen) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION else View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 状态栏字色为黑色
    fun lightStatusBar(activity: Activity) {
        // Below API 23 this does nothing; on newer versions it overwrites every other flag,
        // including any set by hideBottomBar, and LAYOUT_FULLSCREEN lets content extend under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun ignoreHomeLauncher(activity: Activity): Boolean {
        try {
            // Only a non-root activity qualifies, meaning its task already holds another activity
            // beneath it.
            if (!activity.isTaskRoot) {
                val intent = activity.intent
                val action = intent.action
                // Matches a MAIN/LAUNCHER launch into an existing task, such as a tap on the
                // home-screen icon; the activity finishes itself, and true tells the caller so.
                if (action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    activity.finish()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Also reached when an exception was caught.
        return false
    }
}
