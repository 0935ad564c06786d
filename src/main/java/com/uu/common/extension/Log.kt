/*
 * Configures the Logger library with the tag "music" and no thread or method info, and provides
 * logD/logE helpers that log an object's toString(). The adapter's isLoggable returns false for
 * every priority, so nothing is printed through it.
 */
package com.uu.common.extension

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

fun initLog() {
    val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag("music")
            .build()
    Logger.addLogAdapter(object: AndroidLogAdapter(formatStrategy){
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return false
        }
    })
}

fun logD(obj: Any) {
    Logger.d(obj.toString())
}
fun logE(obj: Any) {
    Logger.e(obj.toString())
}

fun String.logD() = logD(this)
fun String.logE() = logE(this)
