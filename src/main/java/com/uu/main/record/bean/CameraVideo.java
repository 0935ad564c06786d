/*
 * Describes one video clip chosen for recording or editing: file path, type, volume, trim start
 * and end, filter name and a source flag. The class implements Parcelable so the clip can be
 * written into a Parcel and rebuilt, alone or nested inside another Parcelable.
 */
package com.uu.main.record.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideo implements Parcelable {
    public String path;
    public int type;
    public float volume = 1.0f;
    public long videoStart;
    public long videoEnd;
    /**
     * These defaults apply only to objects made with the no-arg constructor, because the Parcel
     * constructor overwrites every field.
     */
    public String filter = "normal";
    /**
     * 来源选择：源声音选择
     */
    public boolean isSource;

    public CameraVideo(){}

    @Override
    public String toString() {
        // Leaves out videoStart, videoEnd and filter.
        return "CameraVideo{" +
                "path='" + path + '\'' +
                ", type=" + type +
                ", volume=" + volume +
                ", isSource=" + isSource +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are positional, so this write order must match the read order in the
        // Parcel constructor exactly; adding a field means changing both places.
        dest.writeString(this.path);
        dest.writeInt(this.type);
        dest.writeFloat(this.volume);
        // The boolean travels as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.isSource ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoStart);
        dest.writeLong(this.videoEnd);
        dest.writeString(this.filter);
    }

    protected CameraVideo(Parcel in) {
        this.path = in.readString();
        this.type = in.readInt();
        this.volume = in.readFloat();
        this.isSource = in.readByte() != 0;
        this.videoStart = in.readLong();
        this.videoEnd = in.readLong();
        this.filter = in.readString();
    }

    public static final Parcelable.Creator<CameraVideo> CREATOR = new Parcelable.Creator<CameraVideo>() {
        @Override
        public CameraVideo createFromParcel(Parcel source) {
            return new CameraVideo(source);
        }

        @Override
        public CameraVideo[] newArray(int size) {
            return new CameraVideo[size];
        }
    };
}
