/*
 * Parcelable result holding code, msg and string lists for pictures, music and videos. It declares
 * code and msg itself rather than extending BaseModel. writeToParcel and the Parcel constructor
 * share the order code, msg, pic, music, video.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CosResModel implements Parcelable {

    public int code ;
    public String msg ;
    public ArrayList<String> pic;
    public ArrayList<String> music;
    public ArrayList<String> video;


    public CosResModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // A null list is written with a marker, and createStringArrayList reads it back as null.
        dest.writeStringList(this.pic);
        dest.writeStringList(this.music);
        dest.writeStringList(this.video);
    }

    protected CosResModel(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.pic = in.createStringArrayList();
        this.music = in.createStringArrayList();
        this.video = in.createStringArrayList();
    }

    /**
     * Factory that Android calls to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CosResModel> CREATOR = new Parcelable.Creator<CosResModel>() {
        @Override
        public CosResModel createFromParcel(Parcel source) {
            return new CosResModel(source);
        }

        @Override
        public CosResModel[] newArray(int size) {
            return new CosResModel[size];
        }
    };
}
