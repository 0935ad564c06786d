// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of LiteAVSDK (served only with Android-native
// code): the view a TXVodPlayer renders into. The stand-in player draws nothing, so this is a plain
// FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
