/*
 * Pairs a Bitmap with an int position.
 */
package com.uu.common.bean.main;

import android.graphics.Bitmap;

public class VideoImageList {
    public Bitmap bitmap;
    public int pos;
}
