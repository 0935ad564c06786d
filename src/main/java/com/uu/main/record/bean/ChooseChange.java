/*
 * Bundles a camera-facing choice, a camera recording path, an fId string and the list of selected
 * CameraVideo clips into one Parcelable. The clips are nested through CameraVideo's own parcel
 * format and its CREATOR.
 */
package com.uu.main.record.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChooseChange implements Parcelable {
    /**
     * 选择前置后置，第一次时-1不要处理
     */
    public int cameraPos = -1;
    /**
     * 摄像头录制的路径
     */
    public String cameraPath;

    public String fId;

    /**
     * 所选中的path
     */
    public ArrayList<CameraVideo> paths;

    public ChooseChange(){}

    @Override
    public String toString() {
        return "ChooseChange{" +
                ", cameraPos=" + cameraPos +
                ", cameraPath='" + cameraPath + '\'' +
                ", fId='" + fId + '\'' +
                ", paths=" + paths +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (int, string, string, list) must match the reads in the Parcel
        // constructor.
        dest.writeInt(this.cameraPos);
        dest.writeString(this.cameraPath);
        dest.writeString(this.fId);
        // writeTypedList writes the size and then each clip, or -1 for a null list, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.paths);
    }

    protected ChooseChange(Parcel in) {
        this.cameraPos = in.readInt();
        this.cameraPath = in.readString();
        this.fId = in.readString();
        this.paths = in.createTypedArrayList(CameraVideo.CREATOR);
    }

    public static final Parcelable.Creator<ChooseChange> CREATOR = new Parcelable.Creator<ChooseChange>() {
        @Override
        public ChooseChange createFromParcel(Parcel source) {
            return new ChooseChange(source);
        }

        @Override
        public ChooseChange[] newArray(int size) {
            return new ChooseChange[size];
        }
    };
}
