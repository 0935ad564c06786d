/*
 * Describes one selectable role with an id, a name and two flags. It is Parcelable so it can be
 * passed between Android components.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleItemModel implements Parcelable {
    public long id;
    public String name;
    public boolean isSelected;
    public boolean isCreated;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public RoleItemModel() {
    }

    /**
     * Reads id, name and the selection byte in the order writeToParcel wrote them. A byte of 0
     * gives false and any other value gives true.
     */
    protected RoleItemModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<RoleItemModel> CREATOR = new Creator<RoleItemModel>() {
        @Override
        public RoleItemModel createFromParcel(Parcel source) {
            return new RoleItemModel(source);
        }

        @Override
        public RoleItemModel[] newArray(int size) {
            return new RoleItemModel[size];
        }
    };
}
