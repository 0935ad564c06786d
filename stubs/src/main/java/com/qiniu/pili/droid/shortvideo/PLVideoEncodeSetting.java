// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting of Qiniu short video (not
// served): the video encoding the stand-ins write into their files. The size is the preferred size
// when one is set, else the size level's (portrait: width is the short side); 720x1280, 25 fps,
// 1 Mbit/s and a key frame every 30 frames until set otherwise.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    /**
     * Only two size levels exist in this stub, while the SDK's enum also offers smaller levels
     * such as 480P.
     */
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_720P_1(720, 1280),
        VIDEO_ENCODING_SIZE_LEVEL_1088P_1(1088, 1920);

        final int width;
        final int height;

        VIDEO_ENCODING_SIZE_LEVEL(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum ProfileMode {
        BASELINE,
        HIGH
    }

    public enum BitrateMode {
        QUALITY_PRIORITY,
        BITRATE_PRIORITY
    }

    private VIDEO_ENCODING_SIZE_LEVEL sizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1;
    private int preferredWidth;
    private int preferredHeight;
    private int fps = 25;
    private int bitrate = 1000 * 1000;
    private int iFrameInterval = 30;
    private boolean hwCodec = true;
    private boolean constFrameRate;
    private ProfileMode profileMode = ProfileMode.BASELINE;
    private BitrateMode bitrateMode = BitrateMode.QUALITY_PRIORITY;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        sizeLevel = level;
        preferredWidth = 0;
        preferredHeight = 0;
        return this;
    }

    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        preferredWidth = width;
        preferredHeight = height;
        return this;
    }

    public int getVideoEncodingWidth() {
        return preferredWidth > 0 ? preferredWidth : sizeLevel.width;
    }

    public int getVideoEncodingHeight() {
        return preferredHeight > 0 ? preferredHeight : sizeLevel.height;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        this.fps = fps;
        return this;
    }

    public int getVideoEncodingFps() {
        return fps;
    }

    /** Bits a second. */
    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public int getEncodingBitrate() {
        return bitrate;
    }

    /** Frames between key frames. */
    public PLVideoEncodeSetting setIFrameInterval(int interval) {
        iFrameInterval = interval;
        return this;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodec = enabled;
        return this;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        constFrameRate = enabled;
        return this;
    }

    public PLVideoEncodeSetting setProfileMode(ProfileMode mode) {
        profileMode = mode;
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrateMode(BitrateMode mode) {
        bitrateMode = mode;
        return this;
    }
}
