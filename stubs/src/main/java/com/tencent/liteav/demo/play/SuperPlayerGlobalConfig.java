// Stand-in for com.tencent.liteav.demo.play.SuperPlayerGlobalConfig of the LiteAV player demo module
// (not served): the process-wide player settings the code reads when it sets up a TXVodPlayer.
package com.tencent.liteav.demo.play;

import com.tencent.rtmp.TXLiveConstants;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** TXLiveConstants.RENDER_MODE_*; fills the view by default. */
    public int renderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;

    public boolean enableHWAcceleration = true;
}
