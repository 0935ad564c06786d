/*
 * Logs the result of push device registration: the device token on success, and both error strings
 * on failure.
 */
package com.uu.common.base

import android.util.Log
import com.umeng.message.IUmengRegisterCallback

class UmengRegisterCallback : IUmengRegisterCallback {

    override fun onSuccess(deviceToken: String) {
        Log.i(TAG, "注册成功：deviceToken：-------->  $deviceToken")
    }

    override fun onFailure(s: String, s1: String) {
        Log.e(TAG, "注册失败：-------->  s:$s,s1:$s1")
    }

    companion object {
        const val TAG = "UmengTag";
    }
}
