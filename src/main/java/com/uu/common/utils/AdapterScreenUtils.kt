/*
 * Rewrites a Resources' display metrics so the portrait width, or the landscape height, spans
 * sizeInPx dp. The values are computed once, cached in this object and applied again to every
 * later Resources passed in.
 */
package com.uu.common.utils

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

object AdapterScreenUtils {
    /**
     * All three at zero means nothing has been computed yet; the first successful call fills them.
     */
    private var finalDensity: Float = 0f
    private var finalScaledDensity: Float = 0f
    private var finalDensityDpi = 0

    /**
     * 是否为竖屏（无法获取方向时按竖屏处理）
     */
    private fun isScreenVertical(res: Resources?): Boolean {
        val orientation = res?.configuration?.orientation
        return orientation == null || orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 屏幕适配方案
     */
    fun adaptScreen(context: Context, resources: Resources?, sizeInPx: Int): Resources? {
        //判空
        if (resources == null || sizeInPx <= 0) return resources

        try {
            val displayMetrics = resources.displayMetrics
            if (finalScaledDensity == 0f && finalDensity == 0f && finalDensityDpi == 0) {
                val size =
                    if (isScreenVertical(resources)) displayMetrics.widthPixels else displayMetrics.heightPixels
                // Example: a 1080 px wide portrait screen with sizeInPx 360 gives density 3.0 and
                // densityDpi 160 × 3 = 480.
                finalDensity = size / sizeInPx.toFloat()

                // Keeps the user's font scale: a scaledDensity/density ratio of 1.15 turns density
                // 3.0 into 3.45.
                finalScaledDensity =
                    finalDensity * (displayMetrics.scaledDensity / displayMetrics.density)
                finalDensityDpi = (DisplayMetrics.DENSITY_DEFAULT * finalDensity).toInt()
                // Registered only once, since this branch runs only while the cache is empty.
                context.applicationContext.registerComponentCallbacks(object :
                    ComponentCallbacks {
                    override fun onConfigurationChanged(newConfig: Configuration) {
                        // Only the cached value changes; metrics that were already set keep the
                        // old scaledDensity until adaptScreen runs again.
                        finalScaledDensity = newConfig.fontScale * finalDensity
                    }

                    override fun onLowMemory() {
                    }

                })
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
        return resources
    }

}
