// Stand-in for com.qiniu.pili.droid.shortvideo.PLMediaFile of Qiniu short video (not served; codec):
// answers from the MP4 headers of the file: duration, video size, bit rate (video bytes over the
// duration), frame rate (video samples over the duration), key frame interval (samples per sync
// sample) and whether it has video and sound. A missing or unreadable file answers 0 / false.
package com.qiniu.pili.droid.shortvideo;

import java.io.IOException;

public class PLMediaFile {
    private final String path;
    private final Mp4Media media;

    public PLMediaFile(String path) {
        this.path = path;
        Mp4Media m;
        try {
            m = path == null ? new Mp4Media() : Mp4Media.read(path);
        } catch (IOException | RuntimeException e) {
            m = new Mp4Media();
        }
        media = m;
    }

    public String getFilepath() {
        return path;
    }

    public long getDurationMs() {
        return media.durationMs;
    }

    public boolean hasVideo() {
        return media.hasVideo;
    }

    public boolean hasAudio() {
        return media.hasAudio;
    }

    public int getVideoWidth() {
        return media.width;
    }

    public int getVideoHeight() {
        return media.height;
    }

    /** Bits a second. */
    public int getVideoBitrate() {
        return media.bitrate();
    }

    public int getVideoFrameRate() {
        return media.frameRate();
    }

    /** Frames between key frames. */
    public int getVideoIFrameInterval() {
        return media.iFrameInterval();
    }

    /** null without video or for a time outside 0..duration. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        return getVideoFrameByTime(timeMs, isKeyFrame, media.width, media.height);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame, int width, int height) {
        if (!media.hasVideo || timeMs < 0 || timeMs > media.durationMs || width <= 0 || height <= 0) {
            return null;
        }
        return new PLVideoFrame(width, height, timeMs, isKeyFrame);
    }

    public void release() {
    }
}
