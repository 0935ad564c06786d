// Stand-in for Umeng Push (com.umeng.message, served only with Android-native code): handles a tap
// on a push notification whose action is the app's own ("custom"). The default does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
