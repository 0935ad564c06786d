// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoFrame of Qiniu short video (not served): a frame
// taken from a video. The stand-in decodes no pixels, so a frame is black at the video's (or the
// asked) size.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PLVideoFrame {
    private final int width;
    private final int height;
    private final long timestampMs;
    private final boolean keyFrame;

    PLVideoFrame(int width, int height, long timestampMs, boolean keyFrame) {
        this.width = width;
        this.height = height;
        this.timestampMs = timestampMs;
        this.keyFrame = keyFrame;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    /** A new bitmap on every call. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }
}
