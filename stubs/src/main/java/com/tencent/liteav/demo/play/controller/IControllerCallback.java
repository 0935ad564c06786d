// Stand-in for com.tencent.liteav.demo.play.controller.IControllerCallback of the LiteAV player demo
// module (not served): what a controller overlay (TCControllerWindowV / TCControllerWindowH) asks of
// the player view that owns it. Play modes: 1 window, 2 full screen, 3 float window.
package com.tencent.liteav.demo.play.controller;

public interface IControllerCallback {
    /** Back pressed in the given play mode. */
    void onBackPressed(int playMode);

    void onSwitchPlayMode(int requestPlayMode);

    void onPause();

    void onResume();

    /** Position in seconds. */
    void onSeekTo(int position);

    void onResumeLive();

    /** The controls are about to be shown (true) or hidden (false). */
    void onToggle(boolean show);

    void onLikeClick();
}
