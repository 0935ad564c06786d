// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
// (TUIKit, not served): the rows of a MessageLayout, built in code. Position 0 is the list's
// header (a spacer above the first message), so message i of fetchDataSource() is at position
// i + 1; the callers count positions this way. A row shows the time when 5 minutes or more passed
// since the message before, then the avatar, the sender's name in groups and the bubble (the text,
// or for a custom message what the draw listener adds, else a summary); tips are centred text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are built in code with no layout resources, and only text, tips and the custom draw hook
 * are shown; TUIKit's adapter has its own holders for image, audio, video, file and other message
 * types.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final long TIME_GAP_SECONDS = 5 * 60;

    private final MessageLayout layout;
    private final List<MessageInfo> data = new ArrayList<>();

    public MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    /** The messages shown, oldest first (message i is at adapter position i + 1). */
    public List<MessageInfo> fetchDataSource() {
        return data;
    }

    public void setDataSource(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    public void add(MessageInfo message) {
        data.add(message);
        notifyItemInserted(data.size());
    }

    void remove(int index) {
        if (index < 0 || index >= data.size()) return;
        data.remove(index);
        notifyItemRemoved(index + 1);
        // the next row may now need its time shown
        if (index < data.size()) notifyItemChanged(index + 1);
    }

    /** The message at adapter position {@code position}; null for the header. */
    public MessageInfo getItem(int position) {
        return position < 1 || position > data.size() ? null : data.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : data.get(position - 1).getMsgType();
    }

    private int dp(float dp) {
        return Math.round(dp * layout.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The header here is a fixed 8 dp spacer; in TUIKit the row at position 0 is the header
        // that shows loading while older messages are fetched.
        if (viewType == TYPE_HEADER) {
            View spacer = new View(context);
            spacer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
            return new RecyclerView.ViewHolder(spacer) {
            };
        }
        if (viewType == MessageInfo.MSG_TYPE_TIPS) {
            TextView tip = new TextView(context);
            tip.setGravity(Gravity.CENTER);
            tip.setPadding(dp(16), dp(6), dp(16), dp(6));
            tip.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TipsHolder(tip);
        }
        return new MessageHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo info = getItem(position);
        if (info == null) return;
        if (holder instanceof TipsHolder) {
            TextView tip = (TextView) holder.itemView;
            tip.setText(info.getExtra());
            tip.setTextColor(layout.tipsMessageFontColor);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.chatTimeFontSize);
        } else {
            ((MessageHolder) holder).bind(info, position);
        }
    }

    private static final class TipsHolder extends RecyclerView.ViewHolder {
        TipsHolder(View itemView) {
            super(itemView);
        }
    }

    private final class MessageHolder extends RecyclerView.ViewHolder
            implements ICustomMessageViewGroup {
        final TextView time;
        final LinearLayout row;
        final ImageView leftAvatar;
        final ImageView rightAvatar;
        final LinearLayout column;
        final TextView name;
        final FrameLayout bubble;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(12), dp(6), dp(12), dp(6));
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            leftAvatar = avatar(context);
            row.addView(leftAvatar);
            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp(8), 0, dp(8), 0);
            name = new TextView(context);
            column.addView(name);
            bubble = new FrameLayout(context);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            column.addView(bubble, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(column, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            rightAvatar = avatar(context);
            row.addView(rightAvatar);
        }

        private ImageView avatar(Context context) {
            ImageView v = new ImageView(context);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setBackgroundColor(0xFF5B8C5A);
            v.setClipToOutline(true);
            v.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            dp(layout.avatarRadius));
                }
            });
            return v;
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bubble.addView(view);
        }

        void bind(final MessageInfo info, int position) {
            int index = position - 1;
            boolean showTime = index == 0
                    || info.getMsgTime() - data.get(index - 1).getMsgTime() >= TIME_GAP_SECONDS;
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getMsgTime() * 1000)));
            time.setTextColor(layout.chatTimeFontColor);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.chatTimeFontSize);

            boolean self = info.isSelf();
            ImageView avatar = self ? rightAvatar : leftAvatar;
            leftAvatar.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
            rightAvatar.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
            for (ImageView a : new ImageView[]{leftAvatar, rightAvatar}) {
                a.setLayoutParams(new LinearLayout.LayoutParams(
                        dp(layout.avatarSize[0]), dp(layout.avatarSize[1])));
                // Every avatar shows the one resource set by setAvatar, or a plain coloured square
                // when none is set; TUIKit loads the sender's face URL when there is one.
                if (layout.avatarRes != 0) a.setImageResource(layout.avatarRes);
                a.invalidateOutline();
            }
            avatar.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (layout.onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    layout.onItemClickListener.onUserIconClick(v, pos, info);
                }
            });

            column.setGravity(self ? Gravity.END : Gravity.START);
            name.setVisibility(info.isGroup() && !self ? View.VISIBLE : View.GONE);
            name.setText(MessageInfoUtil.displayName(info.getFromUser()));
            name.setTextColor(layout.nameFontColor);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.nameFontSize);

            Drawable bg = self ? layout.rightBubble : layout.leftBubble;
            if (bg != null && bg.getConstantState() != null) {
                bg = bg.getConstantState().newDrawable(layout.getResources()).mutate();
            }
            bubble.setBackground(bg);
            bubble.removeAllViews();
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM
                    && layout.onCustomMessageDrawListener != null) {
                layout.onCustomMessageDrawListener.onDraw(this, info, position);
            }
            if (bubble.getChildCount() == 0) {
                TextView text = new TextView(bubble.getContext());
                text.setText(info.getExtra());
                text.setTextColor(self ? layout.rightChatContentFontColor
                        : layout.leftChatContentFontColor);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.chatContextFontSize);
                bubble.addView(text);
            }
            bubble.setOnLongClickListener(v -> {
                int pos = getAdapterPosition();
                if (layout.onItemClickListener == null || pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                layout.onItemClickListener.onMessageLongClick(v, pos, info);
                return true;
            });
        }
    }
}
