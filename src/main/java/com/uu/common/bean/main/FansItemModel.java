/*
 * User entry with uid, name and avatar URL, plus membership, role, fan count, selection flag and
 * selection position. Room leaves out the five @Ignore fields when this type is stored, yet all
 * eight fields are parceled.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

public class FansItemModel implements Parcelable {

    public long uid;
    public String author_name;
    public String author_head_url;
    @Ignore
    public boolean is_member;
    @Ignore
    public String role;
    @Ignore
    public int fansnum;
    @Ignore
    public boolean isSelected;
    @Ignore
    public int selectPos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.author_name);
        dest.writeString(this.author_head_url);
        dest.writeString(this.role);
        dest.writeInt(this.fansnum);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectPos);
    }

    public FansItemModel() {
    }

    protected FansItemModel(Parcel in) {
        this.uid = in.readLong();
        this.author_name = in.readString();
        this.author_head_url = in.readString();
        this.role = in.readString();
        this.fansnum = in.readInt();
        this.isSelected = in.readByte() != 0;
        is_member = in.readByte() != 0;
        selectPos = in.readInt();
    }

    /**
     * Factory that Android calls to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FansItemModel> CREATOR = new Creator<FansItemModel>() {
        @Override
        public FansItemModel createFromParcel(Parcel source) {
            return new FansItemModel(source);
        }

        @Override
        public FansItemModel[] newArray(int size) {
            return new FansItemModel[size];
        }
    };
}
