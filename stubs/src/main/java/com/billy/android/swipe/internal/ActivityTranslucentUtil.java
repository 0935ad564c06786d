// Stand-in for SmartSwipe (com.billy.android.swipe, not served): makes an activity's window
// translucent, so the screen below shows while it is swiped away (Activity.setTranslucent from
// Android 11; before, the hidden convertToTranslucent by reflection).
package com.billy.android.swipe.internal;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public class ActivityTranslucentUtil {
    private final Activity activity;

    public ActivityTranslucentUtil(Activity activity) {
        this.activity = activity;
    }

    public void convertActivityToTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            for (Method method : Activity.class.getDeclaredMethods()) {
                if (method.getName().equals("convertToTranslucent")) {
                    method.setAccessible(true);
                    method.invoke(activity, new Object[method.getParameterTypes().length]);
                    return;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
