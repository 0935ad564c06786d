// Stand-in for com.tencent.imsdk.v2.V2TIMMessageManager (IM SDK, served only as Android-native
// code): makes and sends messages for the logged-in user through the in-memory IMService, and
// holds the listeners for received messages.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    /**
     * Sends {@code message} as the logged-in user to the user {@code receiver} or the group
     * {@code groupID}. Priority, online-only and push info change nothing here: every message is
     * stored for its receivers. Returns the message id, or null when the send failed.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID,
                              int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        final int code = sender == null ? IMService.ERR_SDK_NOT_LOGGED_IN
                : IMService.getInstance().sendMessage(sender, message, receiver, groupID);
        V2TIMManager.post(() -> {
            if (callback == null) return;
            if (code == 0) {
                callback.onProgress(100);
                callback.onSuccess(message);
            } else {
                callback.onError(code, V2TIMManager.describe(code));
            }
        });
        return code == 0 ? message.getMsgID() : null;
    }
}
