// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo (TUIKit, not served): the
// chat to open, passed in intents: type 1 C2C (V2TIMConversation.V2TIM_C2C) or 2 group, the peer's
// user or group id, and the title.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type = 1;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
