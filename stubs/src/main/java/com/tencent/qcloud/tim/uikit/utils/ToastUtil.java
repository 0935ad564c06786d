// Stand-in for com.tencent.qcloud.tim.uikit.utils.ToastUtil (TUIKit, not served): shows a toast on
// the main thread with the kit's application context.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastLongMessage(final String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(final String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    private static void toast(final String message, final int duration) {
        final Context context = TUIKit.getAppContext();
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, message, duration).show());
    }
}
