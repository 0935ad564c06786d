// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder
// .IOnCustomMessageDrawListener (TUIKit, not served): draws a custom message row; position is the
// row's adapter position.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position);
}
