// Stand-in for com.qiniu.pili.droid.shortvideo.PLErrorCode of Qiniu short video (not served): the
// error codes the stand-ins report.
package com.qiniu.pili.droid.shortvideo;

public class PLErrorCode {
    /** Nothing to save: no section recorded, or a source without video. */
    public static final int ERROR_NO_VIDEO_TRACK = -4;
    /** A source file is missing or not a readable MP4, or the output cannot be written. */
    public static final int ERROR_IO = -5;
    public static final int ERROR_SETUP_CAMERA_FAILED = -7;
    public static final int ERROR_SETUP_MICROPHONE_FAILED = -8;
    /** No output path. */
    public static final int ERROR_INVALID_ARG = -9;
}
