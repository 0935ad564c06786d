// Stand-in for com.tencent.qcloud.tim.uikit.modules.message.MessageInfo (TUIKit, not served): a
// message as the chat list shows it, made by MessageInfoUtil from the SDK message.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_TIPS = 256;

    private final V2TIMMessage timMessage;
    private final int msgType;
    private final String extra;

    MessageInfo(V2TIMMessage timMessage, int msgType, String extra) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.extra = extra;
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** The sender's user id. */
    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isGroup() {
        return timMessage.getGroupID() != null;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }

    public int getMsgType() {
        return msgType;
    }

    /** The text shown for it (the text, the tip, or a summary of a custom message). */
    public String getExtra() {
        return extra;
    }
}
