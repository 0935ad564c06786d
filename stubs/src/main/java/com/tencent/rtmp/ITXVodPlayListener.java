// Stand-in for com.tencent.rtmp.ITXVodPlayListener of LiteAVSDK (served only with Android-native
// code): the listener TXVodPlayer reports its play events to, on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
