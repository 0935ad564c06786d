// Stand-in for com.qiniu.pili.droid.shortvideo.PLWatermarkSetting of Qiniu short video (not served):
// a watermark image, its position as fractions of the frame and its alpha (0..255). The stand-in
// editor draws no pixels, so it only keeps it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLWatermarkSetting {
    private Bitmap bitmap;
    private float x;
    private float y;
    private int alpha = 255;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
