package com.uu.common.im

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs

/**
 * Builds the IM kit's settings passed to TUIKit.init. The app changes none of the defaults.
 */
class ConfigHelper {
    val configs: TUIKitConfigs
        get() = TUIKitConfigs()
}
