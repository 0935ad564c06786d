/*
 * Writes debug and error messages under one tag, logging "null" for null.
 */
package com.uu.common.utils

import android.util.Log

object LogCat {
    private const val TAG = "LogCat"

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
