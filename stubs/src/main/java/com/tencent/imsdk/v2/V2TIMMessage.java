// Stand-in for com.tencent.imsdk.v2.V2TIMMessage (IM SDK, served only as Android-native code): one
// message with one element (text, custom or group tips). Created by V2TIMMessageManager; the
// service fills in id, sender, target and time when it is sent. isSelf is relative to the user
// logged in now, as one stored message is seen by both sides.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;
    /** Order of sending across the service. */
    long seq;
    String sender;
    String nickName;
    String faceUrl;
    /** The C2C peer as seen by the receiver: for C2C messages the other side of the chat. */
    String receiver;
    String groupID;
    long timestamp;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMGroupTipsElem groupTipsElem;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * For a C2C message, the other side of the chat from the logged-in user (the sender of a
     * received message, the receiver of a sent one); null for group messages.
     */
    public String getUserID() {
        if (groupID != null) return null;
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        String login = V2TIMManager.getInstance().getLoginUser();
        return login != null && login.equals(sender);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }
}
