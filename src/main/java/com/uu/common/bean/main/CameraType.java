/*
 * Source-retained annotation holding int constants for camera UI modes; the values jump from 3 to
 * 8.
 */
package com.uu.common.bean.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraType {
    int UI_CAMERA = 0;
    int UI_VIDEO = 1;
    int UI_EMPTY = 2;
    int UI_DOWNLOAD = 3;
    int UI_VIDEO_CAMERA = 8;
}
