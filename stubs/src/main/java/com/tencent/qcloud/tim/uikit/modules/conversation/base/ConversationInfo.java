// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo (TUIKit,
// not served): one row of the conversation list (a snapshot; passed in bundles, so Serializable).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    String conversationId;
    String id;
    boolean group;
    String title;
    String iconUrl;
    boolean top;
    int unRead;
    String lastMessageText;
    long lastMessageTime;

    public ConversationInfo(String conversationId, String id, boolean group, String title,
                            String iconUrl, boolean top, int unRead, String lastMessageText,
                            long lastMessageTime) {
        this.conversationId = conversationId;
        this.id = id;
        this.group = group;
        this.title = title;
        this.iconUrl = iconUrl;
        this.top = top;
        this.unRead = unRead;
        this.lastMessageText = lastMessageText;
        this.lastMessageTime = lastMessageTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The peer's user id, or the group id. */
    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    /** Seconds since the epoch; 0 when there is no message. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }
}
