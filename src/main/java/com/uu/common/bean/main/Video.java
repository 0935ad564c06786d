/*
 * Describes one video: its dimensions, duration and size, several path and URL strings, a name,
 * thumbnail and singer, and selection and crop flags. It is Parcelable, writing ints, then longs,
 * then strings, then the flags and position, and the Parcel constructor reads the same sequence.
 * Defaults are type 3, width and height 1 and zero id and sizes, so width divided by height gives
 * 1 before real values are set.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    public int id = 0;
    public int type = 3;
    public int width = 1;
    public int height = 1;
    public long duration;
    public long size = 0L;
    public long modifiedDate = 0L;
    public String path;
    public String sourcePath;
    public String name;
    public String thumbnail;
    public String singer;
    public String coverPath;
    public String url;
    public boolean isSelected;
    public int selectedPos;
    public boolean orientation;
    public boolean isCrop;

    public Video() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration);
        dest.writeLong(this.size);
        dest.writeLong(this.modifiedDate);
        dest.writeString(this.path);
        dest.writeString(this.sourcePath);
        dest.writeString(this.name);
        dest.writeString(this.thumbnail);
        dest.writeString(this.singer);
        dest.writeString(this.coverPath);
        dest.writeString(this.url);
        // Each boolean is one byte, 1 or 0. isSelected's byte comes before selectedPos's int, and
        // orientation and isCrop follow it, so the reader must take byte, int, byte, byte in that
        // order.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeInt(this.selectedPos);
        dest.writeByte((byte) (this.orientation ? 1 : 0));
        dest.writeByte((byte) (this.isCrop ? 1 : 0));
    }

    protected Video(Parcel in) {
        // These defaults are overwritten by the reads that follow, so the Parcel contents decide
        // every field.
        this.id = 0;
        this.type = 3;
        this.width = 1;
        this.height = 1;
        this.size = 0L;
        this.modifiedDate = 0L;
        this.id = in.readInt();
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.size = in.readLong();
        this.modifiedDate = in.readLong();
        this.path = in.readString();
        this.sourcePath = in.readString();
        this.name = in.readString();
        this.thumbnail = in.readString();
        this.singer = in.readString();
        this.coverPath = in.readString();
        this.url = in.readString();
        this.isSelected = in.readByte() != 0;
        this.selectedPos = in.readInt();
        this.orientation = in.readByte() != 0;
        this.isCrop = in.readByte() != 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
