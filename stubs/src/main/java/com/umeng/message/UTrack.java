// Stand-in for Umeng Push (com.umeng.message, served only with Android-native code): reports what
// the user did with a message to the push service. There is no push service here: it is logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "message clicked: " + msg);
    }
}
