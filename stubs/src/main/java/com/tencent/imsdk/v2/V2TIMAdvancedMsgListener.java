// Stand-in for com.tencent.imsdk.v2.V2TIMAdvancedMsgListener (IM SDK, served only as
// Android-native code): told on the main thread of each message the logged-in user receives.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
