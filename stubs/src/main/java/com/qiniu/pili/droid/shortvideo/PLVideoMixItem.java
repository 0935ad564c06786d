// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoMixItem of Qiniu short video (not served): one
// video of a PLShortVideoMixer mix, the rectangle it takes in the output, when it starts and its
// volume (0..1).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Rect;

public class PLVideoMixItem {
    private String videoPath;
    private Rect videoRect;
    private PLDisplayMode displayMode = PLDisplayMode.FIT;
    private long startTimeMs;
    private float volume = 1f;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Rect getVideoRect() {
        return videoRect;
    }

    public void setVideoRect(Rect rect) {
        videoRect = rect;
    }

    public PLDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(PLDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
