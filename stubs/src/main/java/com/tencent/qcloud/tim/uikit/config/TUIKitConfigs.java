// Stand-in for com.tencent.qcloud.tim.uikit.config.TUIKitConfigs (TUIKit, not served): the kit's
// settings given to TUIKit.init. The callers set none, so it has no fields.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
}
