package com.uu

import org.robolectric.RuntimeEnvironment

/**
 * ARouter initialises once per JVM and keeps the first Robolectric application as the context it
 * starts activities from; each test gets a new application, so point ARouter at the current one.
 */
object TestRouter {
    fun useCurrentApplication() {
        val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        context.isAccessible = true
        context.set(null, RuntimeEnvironment.getApplication())
    }
}
