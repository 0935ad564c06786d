/*
 * Carries the details of one instrument work: its ids, brand and model names, story, author,
 * follow state, picture strings and the first picture's width and height. It is Parcelable, and
 * writeToParcel and the protected Parcel constructor walk the fields in one fixed order. That
 * order is not the declaration order, because pic goes last, after the two picture sizes.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InstrumentDetailModel extends BaseModel implements Parcelable {
    public long work_id;
    public String brand_name;
    public String model;
    public String name;
    public String story;
    public long author_id;
    public String username;

    public String icon;
    public int musical_id;
    public int brand_id_id;
    public int model_id_id;
    public int customize;
    public boolean is_follow;

    /**
     * Written with writeStringList after every other field, and read back with
     * createStringArrayList into a new list.
     */
    public ArrayList<String> pic;

    public int first_pic_width;
    public int first_pic_height;

    public InstrumentDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.work_id);
        dest.writeString(this.brand_name);
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeString(this.story);
        dest.writeLong(this.author_id);
        dest.writeString(this.username);
        dest.writeString(this.icon);
        dest.writeInt(this.musical_id);
        dest.writeInt(this.brand_id_id);
        dest.writeInt(this.model_id_id);
        dest.writeInt(this.customize);
        // is_follow goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.first_pic_width);
        dest.writeInt(this.first_pic_height);
        dest.writeStringList(this.pic);
    }

    /**
     * Must read in write order: long, four strings, long, two strings, four ints, byte, two ints,
     * string list. A single shift would misassign every field after it.
     */
    protected InstrumentDetailModel(Parcel in) {
        this.work_id = in.readLong();
        this.brand_name = in.readString();
        this.model = in.readString();
        this.name = in.readString();
        this.story = in.readString();
        this.author_id = in.readLong();
        this.username = in.readString();
        this.icon = in.readString();
        this.musical_id = in.readInt();
        this.brand_id_id = in.readInt();
        this.model_id_id = in.readInt();
        this.customize = in.readInt();
        this.is_follow = in.readByte() != 0;
        this.first_pic_width = in.readInt();
        this.first_pic_height = in.readInt();
        this.pic = in.createStringArrayList();
    }

    public static final Creator<InstrumentDetailModel> CREATOR = new Creator<InstrumentDetailModel>() {
        @Override
        public InstrumentDetailModel createFromParcel(Parcel source) {
            return new InstrumentDetailModel(source);
        }

        @Override
        public InstrumentDetailModel[] newArray(int size) {
            return new InstrumentDetailModel[size];
        }
    };
}
