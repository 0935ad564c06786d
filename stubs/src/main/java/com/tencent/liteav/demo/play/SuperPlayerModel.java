// Stand-in for com.tencent.liteav.demo.play.SuperPlayerModel of the LiteAV player demo module (not
// served): what a SuperPlayerViewV / SuperPlayerViewH plays.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    /** Address of the video: a local path, file:// or http(s) URL. */
    public String url;
    public String title;
}
