// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout (TUIKit, not
// served): the conversation screen's view, built in code: a TitleBarLayout over a
// ConversationListLayout of the logged-in user's conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    /** Told once the list has been loaded. */
    public interface OnLoadListener {
        void onLoad();
    }

    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Titles the bar, loads the list (which then follows changes) and tells {@code listener}. */
    public void initDefault(OnLoadListener listener) {
        titleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        conversationList.loadConversation();
        if (listener != null) listener.onLoad();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Deletes the conversation shown at {@code position}. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
        conversationList.loadConversation();
    }
}
