// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit (TUIKit,
// not served): the logged-in user's conversation list as the kit shows it, read from the IM SDK
// stand-in's service; deletes and pins conversations and tells unread watchers and the list
// views when it changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    /** Told the logged-in user's total unread count when it may have changed. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    /** A list view that reloads when the conversations change. */
    interface ChangeListener {
        void onConversationsChanged();
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final V2TIMConversationListener sdkListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged() {
            notifyChanged();
        }
    };

    private ConversationManagerKit() {
    }

    private static String user() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /** The logged-in user's conversations, pinned first, then the latest first. */
    public List<ConversationInfo> loadConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        String user = user();
        if (user == null) return list;
        for (V2TIMConversation c : IMService.getInstance().getConversations(user)) {
            boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
            V2TIMMessage last = c.getLastMessage();
            list.add(new ConversationInfo(c.getConversationID(),
                    group ? c.getGroupID() : c.getUserID(), group, c.getShowName(), c.getFaceUrl(),
                    c.isPinned(), c.getUnreadCount(),
                    last == null ? "" : MessageInfoUtil.convertTIMMessage(last).getExtra(),
                    last == null ? 0 : last.getTimestamp()));
        }
        return list;
    }

    public int getTotalUnread() {
        String user = user();
        return user == null ? 0 : IMService.getInstance().getTotalUnread(user);
    }

    /** Deletes the conversation with the user or group {@code id}. */
    public void deleteConversation(String id, boolean isGroup) {
        String user = user();
        if (user == null || id == null) return;
        IMService.getInstance().deleteConversation(user, IMService.conversationID(
                isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, id));
        notifyChanged();
    }

    /** Deletes the conversation shown at {@code index} of a list. */
    public void deleteConversation(int index, ConversationInfo conversation) {
        if (conversation != null) deleteConversation(conversation.getId(), conversation.isGroup());
    }

    /** Pins (top) or unpins the conversation with the user or group {@code id}. */
    public void setConversationTop(String id, boolean isTop) {
        String user = user();
        if (user == null || id == null) return;
        IMService.getInstance().pinConversation(user, id, isTop);
        notifyChanged();
    }

    public boolean isTopConversation(String id) {
        String user = user();
        return user != null && id != null && IMService.getInstance().isPinned(user, id);
    }

    /** Adds a watcher and tells it the current total at once. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) return;
        listen();
        if (!watchers.contains(watcher)) watchers.add(watcher);
        watcher.updateUnread(getTotalUnread());
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    void addChangeListener(ChangeListener listener) {
        listen();
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** Drops the watchers and list views; they are added again when a list is shown again. */
    public void destroyConversation() {
        watchers.clear();
        changeListeners.clear();
        V2TIMManager.getConversationManager().removeConversationListener(sdkListener);
    }

    private void listen() {
        V2TIMManager.getConversationManager().addConversationListener(sdkListener);
    }

    private void notifyChanged() {
        int total = getTotalUnread();
        for (MessageUnreadWatcher w : watchers) w.updateUnread(total);
        for (ChangeListener l : changeListeners) l.onConversationsChanged();
    }
}
