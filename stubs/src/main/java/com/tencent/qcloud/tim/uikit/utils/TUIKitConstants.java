// Stand-in for com.tencent.qcloud.tim.uikit.utils.TUIKitConstants (TUIKit, not served): the
// kit's constants; version is the format version written into custom messages (MessageCustom).
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    public static final int version = 1;
}
