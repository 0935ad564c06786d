// Stand-in for com.tencent.imsdk.TIMConversation (IM SDK, served only as Android-native code): one
// conversation of the old API, as listed by TIMManager.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class TIMConversation {
    private final String owner;
    private final V2TIMConversation conversation;

    TIMConversation(String owner, V2TIMConversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    public String getPeer() {
        return conversation.getType() == V2TIMConversation.V2TIM_GROUP
                ? conversation.getGroupID() : conversation.getUserID();
    }

    /** The unread count when the list was read. */
    public long getUnreadMessageNum() {
        return conversation.getUnreadCount();
    }

    /** Marks it read up to {@code lastRead} (all of it when null); the callback runs on the main thread. */
    public void setReadMessage(V2TIMMessage lastRead, final TIMCallBack callback) {
        final boolean loggedIn = owner.equals(V2TIMManager.getInstance().getLoginUser());
        if (loggedIn) {
            IMService.getInstance().markRead(owner, conversation.getConversationID(), lastRead);
        }
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loggedIn) callback.onSuccess();
            else callback.onError(IMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        });
    }
}
