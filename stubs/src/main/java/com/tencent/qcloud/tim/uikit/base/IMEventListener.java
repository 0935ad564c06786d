// Stand-in for com.tencent.qcloud.tim.uikit.base.IMEventListener (TUIKit, not served): the app's
// listener for IM events, added with TUIKit.addIMEventListener. onNewMessage gets every message
// the logged-in user receives. The service here never logs a user out by force or expires a
// signature while logged in, so the other two are never called.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
