/*
 * Paged response of band recruitment entries, with totalPages and the current page on top of
 * BaseModel's fields. Each BandRecruit is Parcelable: its two booleans are written as bytes and
 * its role list as a string list. The Parcel constructor reads every field back in the order
 * writeToParcel wrote it.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BandRecruitModel extends BaseModel {
    public int totalPages ;
    public int page;

    public ArrayList<BandRecruit> data ;

    /**
     * Only a protected Parcel constructor is declared, so the compiler adds no no-arg constructor
     * for this class.
     */
    public static class BandRecruit implements Parcelable {

        public long id ;
        public long bid ;
        public int fansnum ;
        public int part_num ;
        public boolean is_enlist;
        public boolean bstatus;
        public String cover ;
        public String name ;
        public String city ;
        public String genre ;
        public ArrayList<String> role ;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.bid);
            dest.writeInt(this.fansnum);
            dest.writeInt(this.part_num);
            // Each boolean takes one byte, 1 for true; the reader treats any nonzero byte as true.
            dest.writeByte(this.is_enlist ? (byte) 1 : (byte) 0);
            dest.writeByte(this.bstatus ? (byte) 1 : (byte) 0);
            dest.writeString(this.cover);
            dest.writeString(this.name);
            dest.writeString(this.city);
            dest.writeString(this.genre);
            // writeStringList accepts a null list, and createStringArrayList returns null for it
            // on the read side.
            dest.writeStringList(this.role);
        }

        protected BandRecruit(Parcel in) {
            this.id = in.readLong();
            this.bid = in.readLong();
            this.fansnum = in.readInt();
            this.part_num = in.readInt();
            this.is_enlist = in.readByte() != 0;
            this.bstatus = in.readByte() != 0;
            this.cover = in.readString();
            this.name = in.readString();
            this.city = in.readString();
            this.genre = in.readString();
            this.role = in.createStringArrayList();
        }

        /**
         * Factory that Android calls to rebuild entries and arrays from a Parcel.
         */
        public static final Creator<BandRecruit> CREATOR = new Creator<BandRecruit>() {
            @Override
            public BandRecruit createFromParcel(Parcel source) {
                return new BandRecruit(source);
            }

            @Override
            public BandRecruit[] newArray(int size) {
                return new BandRecruit[size];
            }
        };
    }

}
