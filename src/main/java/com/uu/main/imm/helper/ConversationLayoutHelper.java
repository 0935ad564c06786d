/*
 * Restyles a Tencent IM UIKit ConversationLayout in place. The title bar gets colours, a left
 * arrow icon, a fixed centre title and a right-side text label, and the conversation list gets a
 * background colour, avatar radius and text sizes. Nothing is stored, so each call reapplies the
 * same settings to the layout passed in.
 */
package com.uu.main.imm.helper;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.uu.common.extension.AppUtilsKt;
import com.uu.main.R;

public class ConversationLayoutHelper {
    /**
     * UI Customize
     */
    public static void customizeConversation(ConversationLayout conversation) {
        TitleBarLayout titleBar = conversation.getTitleBar();
        titleBar.setBackgroundColor(AppUtilsKt.getAppColor(R.color.c0D0D0D));
        titleBar.getLeftGroup().setVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        // Hides the left text so only the arrow icon shows in the left group.
        titleBar.getLeftTitle().setVisibility(View.GONE);
        TextView middleTitle = titleBar.getMiddleTitle();
        middleTitle.setText("私信");
        // Forces the default normal-weight typeface, replacing any style the title bar had set.
        middleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        middleTitle.setTextColor(AppUtilsKt.getAppColor(R.color.color_F1F1F1));
        // Title sizes state dip explicitly, while the list sizes below are plain numbers whose
        // unit the list layout decides.
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The right side shows text instead of an icon, so the icon is hidden and the right title
        // is filled in.
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.getRightTitle().setText("全部已读");
        titleBar.getRightTitle().setTextColor(AppUtilsKt.getAppColor(R.color.color_F1F1F1));
        titleBar.getRightTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        ConversationListLayout list = conversation.getConversationList();
        list.setBackgroundColor(AppUtilsKt.getAppColor(R.color.c0D0D0D));
        list.disableItemUnreadDot(false);
        list.setItemAvatarRadius(300);
        list.setItemTopTextSize(14);
        list.setItemBottomTextSize(12);
        list.setItemDateTextSize(10);

    }
}
