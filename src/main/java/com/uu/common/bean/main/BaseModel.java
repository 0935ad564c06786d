/*
 * Common base for the response models here, holding code (default -1), msg and status (default 0).
 * All three are @Ignore, so Room skips them in any entity that extends this class.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

public class BaseModel implements Parcelable {

    @Ignore
    public int code = -1;
    @Ignore
    public String msg;
    @Ignore
    public int status = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only code and msg are parceled, so status reads back as 0. None of the subclasses in this
     * document override writeToParcel, so their own fields are not parceled, and CREATOR always
     * builds a plain BaseModel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<BaseModel> CREATOR = new Parcelable.Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel source) {
            return new BaseModel(source);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
