// Stand-in for com.tencent.imsdk.log.QLog (IM SDK, served only as Android-native code): the SDK's
// log, written here through android.util.Log.
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
