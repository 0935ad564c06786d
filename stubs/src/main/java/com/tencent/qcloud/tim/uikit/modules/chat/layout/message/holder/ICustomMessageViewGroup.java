// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder
// .ICustomMessageViewGroup (TUIKit, not served): the bubble of a custom message row, into which
// the app's draw listener puts its own view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
