/*
 * Turns headset broadcasts into calls of change: true when the intent carries a state extra equal
 * to 1, and false when the action is ACTION_AUDIO_BECOMING_NOISY. The two checks are independent,
 * so one intent could trigger both calls in that order. A null intent, or any other state or
 * action, calls nothing.
 */
package com.uu.main.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import com.uu.main.record.utils.logD

/**
 * 拔出耳机检测器
 */
class HeadsetPlugReceiver(val change: (Boolean) -> Unit) : BroadcastReceiver() {

    companion object {
        const val TAG = "HeadsetPlugReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 1) {
                logD("HeadsetPlugReceiver onReceive=state:1")
                change(true)
            }
        }

        val action = intent.action
        logD("HeadsetPlugReceiver onReceive=action：$action")
        if (TextUtils.isEmpty(action)) {
            return
        }
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            //拔出耳机 只有从耳机插孔处拔出 才能触发
            change(false)
        }
    }
}
