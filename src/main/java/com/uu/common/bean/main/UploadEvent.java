/*
 * Defines five upload kinds, numbered 0 to 4, as an IntDef so that lint checks int fields
 * annotated with it, such as UpLoadTaskModel.event. Source retention keeps the annotation out of
 * compiled classes.
 */
package com.uu.common.bean.main;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UploadEvent.ACTION_UPLOAD_WORKS, UploadEvent.ACTION_UPLOAD_INSTRUMENT, UploadEvent.ACTION_UPLOAD_HEAD_IMAGE, UploadEvent.ACTION_UPLOAD_BAND, UploadEvent.ACTION_UPLOAD_REPORT})
@Retention(RetentionPolicy.SOURCE)
public @interface UploadEvent {

    int ACTION_UPLOAD_WORKS = 0;
    int ACTION_UPLOAD_INSTRUMENT = 1;
    int ACTION_UPLOAD_HEAD_IMAGE = 2;
    int ACTION_UPLOAD_BAND = 3;
    int ACTION_UPLOAD_REPORT = 4;
}
