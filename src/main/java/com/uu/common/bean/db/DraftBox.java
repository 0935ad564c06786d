package com.uu.common.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.uu.common.bean.convert.MultipleItemConverters;
import com.uu.common.bean.main.FansItemModel;
import com.uu.common.bean.main.Produce;
import com.uu.common.bean.main.Tags;
import com.uu.common.bean.main.Video;
import com.uu.common.db.converter.FansItemConverters;
import com.uu.common.db.converter.ListVideoConverters;
import com.uu.common.db.converter.ProduceConverters;
import com.uu.common.db.converter.TagsConverters;
import com.uu.common.db.converter.VideoConverters;

import java.util.ArrayList;

@Entity
@TypeConverters({
        FansItemConverters.class,
        TagsConverters.class,
        ProduceConverters.class,
        VideoConverters.class,
        ListVideoConverters.class,
        MultipleItemConverters.class
})
public class DraftBox implements Parcelable {


    // With autoGenerate, a _id of 0 at insert tells Room to assign the next key, so a new draft
    // should leave it unset.
    @PrimaryKey(autoGenerate = true)
    public long _id;
    public int isShow;
    public long uid;
    public int type;
    @Deprecated
    public String path;
    @Deprecated
    public String title;
    public String cover;
    public long date;
    // @Ignore keeps this selection flag out of the table, but writeToParcel still carries it, so
    // it survives a parcel round trip and is lost on a save and reload.
    @Ignore
    public boolean isSelected;
    @Deprecated
    public Video video;
    @Deprecated
    public ArrayList<Tags> tags;
    public ArrayList<Video> imageList;
    @Deprecated
    public ArrayList<Produce> instruments;
    @Deprecated
    public ArrayList<FansItemModel> focusUser;
    @Deprecated
    public long bandId = 0;
    @Deprecated
    public String bName;
    @Deprecated
    public String bHeader;
    public String fid;
    // MultipleInfo does not implement Parcelable, so this list is parceled as one string through
    // MultipleItemConverters, the same converter Room uses for the column.
    public ArrayList<MultipleInfo> multipleVideos;

    public DraftBox() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeInt(this.isShow);
        dest.writeLong(this.uid);
        dest.writeInt(this.type);
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeLong(this.date);
        // writeParcelable writes a null marker for a null video, and readParcelable then returns
        // null.
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.imageList);
        dest.writeTypedList(this.instruments);
        dest.writeTypedList(this.focusUser);
        dest.writeLong(this.bandId);
        dest.writeString(this.bName);
        dest.writeString(this.bHeader);
        dest.writeString(this.fid);
        // Serializes the list to a single string with the Room converter instead of writing a
        // typed list.
        dest.writeString(new MultipleItemConverters().listToString(this.multipleVideos));
        // isSelected goes last as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    // Mirrors writeToParcel: each read must match the type and position of its write.
    protected DraftBox(Parcel in) {
        this._id = in.readLong();
        this.isShow = in.readInt();
        this.uid = in.readLong();
        this.type = in.readInt();
        this.path = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.date = in.readLong();
        this.video = in.readParcelable(Video.class.getClassLoader());
        // Each typed list is rebuilt with its element type's CREATOR.
        this.tags = in.createTypedArrayList(Tags.CREATOR);
        this.imageList = in.createTypedArrayList(Video.CREATOR);
        this.instruments = in.createTypedArrayList(Produce.CREATOR);
        this.focusUser = in.createTypedArrayList(FansItemModel.CREATOR);
        this.bandId = in.readLong();
        this.bName = in.readString();
        this.bHeader = in.readString();
        this.fid = in.readString();
        // Parses the string written by writeToParcel back into a list through the same converter.
        this.multipleVideos = new MultipleItemConverters().stringToList(in.readString());
        this.isSelected = in.readByte() != 0;
    }

    // Factory that Android calls to rebuild DraftBox instances and arrays from a Parcel.
    public static final Creator<DraftBox> CREATOR = new Creator<DraftBox>() {
        @Override
        public DraftBox createFromParcel(Parcel source) {
            return new DraftBox(source);
        }

        @Override
        public DraftBox[] newArray(int size) {
            return new DraftBox[size];
        }
    };
}
