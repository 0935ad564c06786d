/*
 * Describes one product item, shared by videos, instruments and articles as the field notes say,
 * with an id, type, image, name, model, icon and category. It is Parcelable and writes the fields
 * in declaration order, and the Parcel constructor reads them back in that same order. isSelected
 * and selectPos carry Room's Ignore, so Room leaves them out of any table it maps, yet they still
 * travel through a Parcel.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

public class Produce implements Parcelable{

    public long id = 0;

    //产品类型
    public int type = 0;

    //视频封面 | 乐器图标 | 文章第一张图片
    public String firstPicUrl;

    //视频封面 | 乐器型号 | 文章标题
    public String name;

    //乐器品牌 / 视频and文章 为空
    public String model;

    public String icon;

    public String category;

    @Ignore
    public boolean isSelected;

    @Ignore
    public int selectPos;

    public Produce() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.firstPicUrl);
        dest.writeString(this.name);
        dest.writeString(this.model);
        dest.writeString(this.icon);
        dest.writeString(this.category);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectPos);
    }

    /**
     * Reads long, int, five strings, byte, int, matching writeToParcel exactly; a selection byte
     * of 0 gives false and any other value true.
     */
    protected Produce(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.firstPicUrl = in.readString();
        this.name = in.readString();
        this.model = in.readString();
        this.icon = in.readString();
        this.category = in.readString();
        this.isSelected = in.readByte() != 0;
        this.selectPos = in.readInt();
    }

    public static final Creator<Produce> CREATOR = new Creator<Produce>() {
        @Override
        public Produce createFromParcel(Parcel source) {
            return new Produce(source);
        }

        @Override
        public Produce[] newArray(int size) {
            return new Produce[size];
        }
    };
}
