// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout (TUIKit, not served): the chat
// screen's view, built in code: a TitleBarLayout, the MessageLayout of the conversation's messages
// and an InputLayout. setChatInfo loads the logged-in user's messages with the peer (or group) and
// marks them read; sent texts and received messages are added as they come (received ones are
// marked read at once). Each loaded batch goes to the data-load listener; the batch is always the
// end of the list.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final String TAG = "ChatLayout";

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private Object dataLoadListener;

    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            boolean group = msg.getGroupID() != null;
            if (!isChatWith(group ? msg.getGroupID() : msg.getUserID(), group)) return;
            MessageInfo info = MessageInfoUtil.convertTIMMessage(msg);
            messageLayout.getAdapter().add(info);
            messageLayout.scrollToEnd();
            markRead();
            notifyLoaded(Collections.singletonList(info));
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(this::sendText);
    }

    /** Shows the title bar's back and more buttons and the input bar. */
    public void initDefault() {
        titleBar.getLeftGroup().setVisibility(VISIBLE);
        titleBar.getRightGroup().setVisibility(VISIBLE);
        inputLayout.setVisibility(VISIBLE);
    }

    /**
     * The listener of loaded batches: the app's IDataLoadListener, which is compiled after this
     * stand-in, so it is taken as an Object and its onDataLoad(List) is called by name.
     */
    public void setIDataLoadListener(Object listener) {
        dataLoadListener = listener;
    }

    /** Opens the chat: titles it, loads its messages, marks them read and follows new ones. */
    public void setChatInfo(ChatInfo info, Object listener) {
        if (listener != null) dataLoadListener = listener;
        chatInfo = info;
        if (info == null) return;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        if (isGroup()) {
            GroupChatManagerKit.getInstance().setCurrentChat(this);
        }
        String user = V2TIMManager.getInstance().getLoginUser();
        List<MessageInfo> loaded = user == null ? new ArrayList<MessageInfo>()
                : MessageInfoUtil.convertTIMMessages(
                        IMService.getInstance().getMessages(user, conversationID()));
        messageLayout.getAdapter().setDataSource(loaded);
        messageLayout.scrollToEnd();
        markRead();
        notifyLoaded(loaded);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Stops following the chat's messages. */
    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        GroupChatManagerKit.getInstance().clearCurrentChat(this);
        AudioPlayer.getInstance().stopPlay();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    boolean isChatWith(String id, boolean group) {
        return chatInfo != null && id != null && id.equals(chatInfo.getId()) && group == isGroup();
    }

    /** The group of this chat is gone for the user: the chat is left and its screen closed. */
    void forceExit() {
        exitChat();
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) ((Activity) context).finish();
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private String conversationID() {
        return IMService.conversationID(
                isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                chatInfo.getId());
    }

    private void markRead() {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user != null && chatInfo != null) {
            IMService.getInstance().markRead(user, conversationID(), null);
        }
    }

    private void sendText(String text) {
        sendMessage(MessageInfoUtil.buildTextMessage(text));
    }

    /** Sends a message into this chat; it is added to the list once the service took it. */
    public void sendMessage(V2TIMMessage message) {
        if (chatInfo == null) return;
        final ChatInfo target = chatInfo;
        boolean group = isGroup();
        V2TIMManager.getMessageManager().sendMessage(message, group ? null : target.getId(),
                group ? target.getId() : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        if (chatInfo != target) return;
                        MessageInfo info = MessageInfoUtil.convertTIMMessage(sent);
                        messageLayout.getAdapter().add(info);
                        messageLayout.scrollToEnd();
                        notifyLoaded(Collections.singletonList(info));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage("发送失败 " + code + ": " + desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    private void notifyLoaded(List<MessageInfo> loaded) {
        Object listener = dataLoadListener;
        if (listener == null) return;
        for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> face : type.getInterfaces()) {
                Method onDataLoad;
                try {
                    onDataLoad = face.getMethod("onDataLoad", List.class);
                } catch (NoSuchMethodException notThisOne) {
                    continue;
                }
                try {
                    onDataLoad.invoke(listener, new ArrayList<>(loaded));
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "cannot call " + onDataLoad, e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                }
                return;
            }
        }
        Log.w(TAG, "no onDataLoad(List) on " + listener.getClass());
    }
}
