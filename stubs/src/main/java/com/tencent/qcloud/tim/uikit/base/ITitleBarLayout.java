// Stand-in for com.tencent.qcloud.tim.uikit.base.ITitleBarLayout (TUIKit, not served): a title
// bar with left, middle and right titles.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, POSITION position);
}
