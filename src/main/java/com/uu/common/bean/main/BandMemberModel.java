/*
 * Parcelable band member with ids, fan count, status, type, position, a role list, a display name,
 * an avatar URL and a selection flag. writeToParcel and the Parcel constructor handle all ten
 * fields in one shared order, so a change to one must be matched in the other.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BandMemberModel implements Parcelable {

    public long id ;
    public long author_id ;
    public int fans ;
    public int status ;
    public int type ;
    public int position;
    public ArrayList<RoleItemModel> role ;
    public String author_name ;
    public String author_head_url ;
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.author_id);
        dest.writeInt(this.fans);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
        // The role list is written as typed entries and read back with RoleItemModel.CREATOR.
        dest.writeTypedList(this.role);
        dest.writeString(this.author_name);
        dest.writeString(this.author_head_url);
        // isSelected is written as a byte, so it survives parceling; 1 means true, and the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * No-arg constructor for building instances field by field.
     */
    public BandMemberModel() {
    }

    protected BandMemberModel(Parcel in) {
        this.id = in.readLong();
        this.author_id = in.readLong();
        this.fans = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.position = in.readInt();
        this.role = in.createTypedArrayList(RoleItemModel.CREATOR);
        this.author_name = in.readString();
        this.author_head_url = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Factory that Android calls to recreate instances and arrays from a Parcel.
     */
    public static final Creator<BandMemberModel> CREATOR = new Creator<BandMemberModel>() {
        @Override
        public BandMemberModel createFromParcel(Parcel source) {
            return new BandMemberModel(source);
        }

        @Override
        public BandMemberModel[] newArray(int size) {
            return new BandMemberModel[size];
        }
    };
}
