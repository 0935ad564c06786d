/*
 * Response model with a list of recruit detail entries, an apply status, a canBand flag, and a
 * band manager's id and name. Each nested entry is Parcelable, but isSelected is neither written
 * nor read, so it is false after a parcel round trip.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BandRecruitDetailModel extends BaseModel {

    public ArrayList<BandRecruitDetail> bandinfo;
    public boolean applystatus;
    public boolean canBand;
    public long bandManageId;
    public String bandManageName;

    public static class BandRecruitDetail implements Parcelable {
        public long roleId ;
        public long id ;
        public String roleName ;
        public String txt ;
        public boolean isSelected;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.roleId);
            dest.writeLong(this.id);
            dest.writeString(this.roleName);
            dest.writeString(this.txt);
        }

        public BandRecruitDetail() {
        }

        protected BandRecruitDetail(Parcel in) {
            this.roleId = in.readLong();
            this.id = in.readLong();
            this.roleName = in.readString();
            this.txt = in.readString();
        }

        /**
         * Factory that Android calls to rebuild entries and arrays from a Parcel.
         */
        public static final Creator<BandRecruitDetail> CREATOR = new Creator<BandRecruitDetail>() {
            @Override
            public BandRecruitDetail createFromParcel(Parcel source) {
                return new BandRecruitDetail(source);
            }

            @Override
            public BandRecruitDetail[] newArray(int size) {
                return new BandRecruitDetail[size];
            }
        };
    }

}
