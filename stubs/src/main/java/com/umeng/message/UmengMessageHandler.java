// Stand-in for Umeng Push (com.umeng.message, served only with Android-native code): handles an
// arriving message. The defaults do nothing and ask for the standard notification (null).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
