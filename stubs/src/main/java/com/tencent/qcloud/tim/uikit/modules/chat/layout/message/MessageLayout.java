// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout (TUIKit, not
// served): the chat's message list (a RecyclerView with a MessageListAdapter), with the look the
// app sets (avatar, bubbles, fonts and colours), the listener of avatar clicks and message long
// clicks, the draw listener of custom messages, and the long-click menu (copy, delete).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private static final int MENU_COPY = 1;
    private static final int MENU_DELETE = 2;

    int avatarRes;
    int avatarRadius;
    int[] avatarSize = {40, 40};
    int nameFontSize = 12;
    int nameFontColor = 0xFF999999;
    Drawable rightBubble;
    Drawable leftBubble;
    int chatContextFontSize = 15;
    int rightChatContentFontColor = 0xFF000000;
    int leftChatContentFontColor = 0xFF000000;
    int chatTimeFontSize = 12;
    int chatTimeFontColor = 0xFF999999;
    int tipsMessageFontColor = 0xFF999999;
    OnItemClickListener onItemClickListener;
    IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private final MessageListAdapter adapter;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context, VERTICAL, false);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        adapter = new MessageListAdapter(this);
        setAdapter(adapter);
    }

    @Override
    public MessageListAdapter getAdapter() {
        return adapter;
    }

    public void scrollToEnd() {
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the menu of the message at {@code index} of the data source by {@code view}: copy
     * (text messages) and delete (from the logged-in user's copy of the conversation).
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) return;
        // This stub's menu has only copy and delete; TUIKit's also offers to revoke one's own
        // recently sent messages.
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, MENU_COPY, 0, "复制");
        }
        menu.getMenu().add(0, MENU_DELETE, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_COPY) {
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
            } else {
                deleteMessage(index, messageInfo);
            }
            return true;
        });
        menu.show();
    }

    private void deleteMessage(int index, MessageInfo info) {
        String user = V2TIMManager.getInstance().getLoginUser();
        V2TIMMessage m = info.getTimMessage();
        if (user == null) return;
        String conversationID = m.getGroupID() != null
                ? IMService.conversationID(V2TIMConversation.V2TIM_GROUP, m.getGroupID())
                : IMService.conversationID(V2TIMConversation.V2TIM_C2C, m.getUserID());
        if (IMService.getInstance().deleteMessage(user, conversationID, m)) {
            adapter.remove(index);
        }
    }

    public void setAvatar(int resId) {
        avatarRes = resId;
        adapter.notifyDataSetChanged();
    }

    /** Corner radius of the avatars, in dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    /** Width and height of the avatars, in dp. */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) avatarSize = size;
        adapter.notifyDataSetChanged();
    }

    /** Sizes below are in sp. */
    public void setNameFontSize(int size) {
        nameFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setNameFontColor(int color) {
        nameFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setTipsMessageFontColor(int color) {
        tipsMessageFontColor = color;
        adapter.notifyDataSetChanged();
    }
}
