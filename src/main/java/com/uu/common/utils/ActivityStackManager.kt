/*
 * Keeps one process-wide stack of weak references to activities, so registering an activity never
 * keeps it alive. Entries are added without duplicates and removed by equality; finishAll and
 * findTopActivity walk the same stack, and cleared references stay until they are removed.
 */
package com.uu.common.utils

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * 维护当前所有的Activity
 *
 */
class ActivityStackManager private constructor() {

    private val activities: Stack<WeakReference<Activity>> by lazy {
        Stack<WeakReference<Activity>>()
    }

    companion object {
        /**
         * The getter builds the instance on first read, so the !! in getInstance never sees null.
         */
        @get:JvmName("lazyInstance") private var instance: ActivityStackManager? = null
            get() {
                if (field == null) {
                    field = ActivityStackManager()
                }
                return field
            }

        fun getInstance(): ActivityStackManager {
            return instance!!
        }

    }

    /**
     * Skips cleared references, and returns null for a null activity or one that is not in the
     * stack.
     */
    private fun findWeakFormStack(activity: Activity?): WeakReference<Activity>? {
        if (activity != null) {
            activities.forEach {
                it?.run {
                    if (this.get() != null && activity == this.get()) {
                        return this
                    }
                }
            }

            return null
        }
        return null
    }

    /**
     * The count includes cleared references.
     */
    fun activitySize(): Int {
        return activities.size
    }

    fun addActivity(activity: Activity) {
        if (findWeakFormStack(activity) == null) {
            activities.push(WeakReference<Activity>(activity))
        }
    }

    /**
     * firstElement is the bottom of the Stack, the earliest entry still held; returns true only if
     * that activity is alive and is not the splash class.
     */
    fun findTopActivity(): Boolean {
        if (activities.isEmpty()) {
            Log.d("ActivityStackManager", "findTopActivity() isEmpty")
            return false
        }
        val activity = activities.firstElement().get()

        activity?.let {
            val className = it.componentName.shortClassName
            Log.d("ActivityStackManager", "findTopActivity() called className()=${className}")
            return "com.uu.common.SplashActivity" != className
        }
        return false
    }

    fun finishAll() {
        // Finishes entries that are still running but leaves them in the stack.
        activities.forEach {
            it?.let {
                val ac = it.get()
                if (ac != null && !ac.isDestroyed && !ac.isFinishing) {
                    ac.finish()
                }
            }
        }
    }

    fun removeActivity(activity: Activity?) {
        // A missing activity yields null, and removing null changes nothing.
        activities.remove(findWeakFormStack(activity))
    }
}
