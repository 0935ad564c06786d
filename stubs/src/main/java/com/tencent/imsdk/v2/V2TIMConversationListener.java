// Stand-in for com.tencent.imsdk.v2.V2TIMConversationListener (IM SDK, served only as
// Android-native code): told on the main thread when the logged-in user's conversations change
// (a message, a read mark, a deletion, a pin).
package com.tencent.imsdk.v2;

public abstract class V2TIMConversationListener {
    public void onConversationChanged() {
    }
}
