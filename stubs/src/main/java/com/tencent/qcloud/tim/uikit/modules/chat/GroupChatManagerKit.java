// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit (TUIKit, not
// served): knows the group chat open on screen. A dismissed group's conversation is deleted and,
// if that group's chat is open, it is closed; a forced exit (the user left, was removed, or the
// group was dismissed) closes the open group chat.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.lang.ref.WeakReference;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    private WeakReference<ChatLayout> currentChat = new WeakReference<>(null);

    private GroupChatManagerKit() {
    }

    synchronized void setCurrentChat(ChatLayout chat) {
        currentChat = new WeakReference<>(chat);
    }

    synchronized void clearCurrentChat(ChatLayout chat) {
        if (currentChat.get() == chat) currentChat = new WeakReference<>(null);
    }

    public void notifyGroupDismissed(String groupID) {
        ConversationManagerKit.getInstance().deleteConversation(groupID, true);
        ChatLayout chat;
        synchronized (this) {
            chat = currentChat.get();
        }
        if (chat != null && chat.isChatWith(groupID, true)) onGroupForceExit();
    }

    public void onGroupForceExit() {
        ChatLayout chat;
        synchronized (this) {
            chat = currentChat.get();
            currentChat = new WeakReference<>(null);
        }
        if (chat != null) chat.forceExit();
    }
}
