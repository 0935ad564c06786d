package com.uu.common.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class HistorySearch implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * The column name keyWord differs from the field name, so queries on this table must use
     * keyWord.
     */
    @ColumnInfo(name = "keyWord")
    public String key;

    @ColumnInfo(name = "searchIndex")
    public int searchIndex = 0;

    public HistorySearch() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.key);
        dest.writeInt(this.searchIndex);
    }

    protected HistorySearch(Parcel in) {
        this.id = in.readLong();
        this.key = in.readString();
        this.searchIndex = in.readInt();
    }

    public static final Creator<HistorySearch> CREATOR = new Creator<HistorySearch>() {
        @Override
        public HistorySearch createFromParcel(Parcel source) {
            return new HistorySearch(source);
        }

        @Override
        public HistorySearch[] newArray(int size) {
            return new HistorySearch[size];
        }
    };
}
