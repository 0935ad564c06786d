/*
 * Groups the upload tasks for one entity or draft, identified by entityId and draftBoxId, which
 * are both -1 until set. It also holds an UploadEvent kind, a cover string and error-tracking
 * fields. Parcelling writes the two ids, the event, the tasks as a typed list and the cover, and
 * the Parcel constructor reads them back in that order.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UpLoadTaskModel implements Parcelable {

    //作品ID
    public long entityId = -1;

    //草稿ID
    public long draftBoxId = -1;

    /**
     * Restricted by lint to the UploadEvent constants; the default 0 is ACTION_UPLOAD_WORKS.
     */
    public @UploadEvent int event = 0;

    public ArrayList<UpLoadTask> tasks;

    public ArrayList<UpLoadTask> errorList;

    public String cover;

    //是否发送失败
    public boolean isError;

    public UpLoadTaskModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.entityId);
        dest.writeLong(this.draftBoxId);
        dest.writeInt(this.event);
        // writeTypedList leaves out per-item class names, so the reader must rebuild the list with
        // createTypedArrayList and UpLoadTask.CREATOR, as the constructor does.
        dest.writeTypedList(this.tasks);
        dest.writeString(this.cover);
    }

    protected UpLoadTaskModel(Parcel in) {
        this.entityId = in.readLong();
        this.draftBoxId = in.readLong();
        this.event = in.readInt();
        this.tasks = in.createTypedArrayList(UpLoadTask.CREATOR);
        this.cover = in.readString();
    }

    public static final Creator<UpLoadTaskModel> CREATOR = new Creator<UpLoadTaskModel>() {
        @Override
        public UpLoadTaskModel createFromParcel(Parcel source) {
            return new UpLoadTaskModel(source);
        }

        @Override
        public UpLoadTaskModel[] newArray(int size) {
            return new UpLoadTaskModel[size];
        }
    };
}
