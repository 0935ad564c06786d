/*
 * Pairs a local file path with a cos path for one upload. It is Parcelable so that lists of these
 * can travel inside UpLoadTaskModel.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadTask implements Parcelable {

    public String localPath;
    public String cosPath;

    /**
     * Reads localPath and then cosPath, the order writeToParcel writes them. UpLoadTaskModel
     * depends on this order through CREATOR when it rebuilds its tasks list.
     */
    protected UpLoadTask(Parcel in) {
        localPath = in.readString();
        cosPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeString(this.cosPath);
    }

    public UpLoadTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpLoadTask> CREATOR = new Creator<UpLoadTask>() {
        @Override
        public UpLoadTask createFromParcel(Parcel in) {
            return new UpLoadTask(in);
        }

        @Override
        public UpLoadTask[] newArray(int size) {
            return new UpLoadTask[size];
        }
    };
}
