// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout (TUIKit,
// not served): the list of the logged-in user's conversations, built in code (avatar letter,
// title, last message, time, unread count; pinned rows tinted). It reloads when they change and
// reports item clicks and long clicks with the row's position and ConversationInfo.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final Adapter adapter = new Adapter();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private boolean unreadDotDisabled;
    private int avatarRadius = -1;
    private int topTextSize = 15;
    private int bottomTextSize = 13;
    private int dateTextSize = 11;
    private final ConversationManagerKit.ChangeListener changeListener = this::loadConversation;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(adapter);
    }

    /** Reads the conversations again and keeps reloading when they change. */
    public void loadConversation() {
        ConversationManagerKit.getInstance().addChangeListener(changeListener);
        // In this stub the conversations are read synchronously on the calling thread. TUIKit's
        // ConversationManagerKit loads them through an asynchronous callback.
        adapter.items = ConversationManagerKit.getInstance().loadConversations();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConversationManagerKit.getInstance().removeChangeListener(changeListener);
    }

    /** The conversations shown, in order. */
    public List<ConversationInfo> getDataSource() {
        return adapter.items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** True hides the unread counts. */
    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        adapter.notifyDataSetChanged();
    }

    /** Corner radius of the avatars in px (a large value makes them round). */
    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    /** Size in sp of the title. */
    public void setItemTopTextSize(int size) {
        topTextSize = size;
        adapter.notifyDataSetChanged();
    }

    /** Size in sp of the last message. */
    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        adapter.notifyDataSetChanged();
    }

    /** Size in sp of the time. */
    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        adapter.notifyDataSetChanged();
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private final class Holder extends ViewHolder {
        final TextView avatar;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        Holder(LinearLayout row, TextView avatar, TextView title, TextView message, TextView time,
               TextView unread) {
            super(row);
            this.avatar = avatar;
            this.title = title;
            this.message = message;
            this.time = time;
            this.unread = unread;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        List<ConversationInfo> items = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView avatar = new TextView(context);
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(12), 0, dp(8), 0);
            TextView title = new TextView(context);
            title.setSingleLine(true);
            title.setTextColor(Color.parseColor("#F1F1F1"));
            middle.addView(title);
            TextView message = new TextView(context);
            message.setSingleLine(true);
            message.setTextColor(Color.parseColor("#8A8A8A"));
            middle.addView(message);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextColor(Color.parseColor("#8A8A8A"));
            right.addView(time);
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(dp(5), 0, dp(5), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.parseColor("#F44336"));
            dot.setCornerRadius(dp(9));
            unread.setBackground(dot);
            right.addView(unread, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)));
            row.addView(right);
            return new Holder(row, avatar, title, message, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            final ConversationInfo info = items.get(position);
            String title = info.getTitle() == null ? "" : info.getTitle();
            // In this stub the avatar is only the first character of the title on a coloured
            // rounded square, and getIconUrl is never loaded. TUIKit shows the conversation's face
            // image.
            holder.avatar.setText(title.isEmpty() ? "" : title.substring(0, 1));
            GradientDrawable avatarBg = new GradientDrawable();
            avatarBg.setColor(Color.parseColor(info.isGroup() ? "#3F7FBF" : "#5B8C5A"));
            avatarBg.setCornerRadius(avatarRadius < 0 ? dp(6) : avatarRadius);
            holder.avatar.setBackground(avatarBg);
            holder.title.setText(title);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
            holder.message.setText(info.getLastMessageText());
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
            holder.time.setText(info.getLastMessageTime() == 0 ? ""
                    : DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)));
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
            int count = info.getUnRead();
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.unread.setVisibility(count > 0 && !unreadDotDisabled ? VISIBLE : GONE);
            holder.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#1AFFFFFF")
                    : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != NO_POSITION) {
                    itemClickListener.onItemClick(v, pos, items.get(pos));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (itemLongClickListener == null || pos == NO_POSITION) return false;
                itemLongClickListener.onItemLongClick(v, pos, items.get(pos));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
