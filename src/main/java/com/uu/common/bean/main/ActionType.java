/*
 * Source-retained annotation whose int constants name upload, music and notify action codes. The
 * numbering skips 4 and 5, so the codes are not contiguous. Only the constants themselves are
 * usable at runtime.
 */
package com.uu.common.bean.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    int ACTION_UPLOAD_ERROR = 0;
    int ACTION_UPLOAD_RETRY = 1;
    int ACTION_UPLOAD_DELETE = 2;
    int ACTION_UPLOAD_PROGRESS = 3;
    int ACTION_MUSIC_PATH = 6;
    int ACTION_MUSIC_COVER = 7;
    int ACTION_UPLOAD_COMPLETE = 8;
    int ACTION_UPLOAD_ERROR_CODE_0 = 9;
    int ACTION_UPLOAD_ERROR_CODE_1 = 10;
    int ACTION_UPLOAD_SUCCESS = 11;
    int ACTION_NOTIFY = 12;
    int ACTION_UPLOAD_START = 13;
    int ACTION_UPLOAD_FILE_COMPLETE = 14;
}
