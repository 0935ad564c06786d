/*
 * Holds two positions, two page values, a work id and an optional message id, and writes them to
 * and rebuilds them from a Parcel.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable

class DeleteData(var position1: Int, var position2: Int,
                 var page_1: Long,var page_2: Long, var workId:Long,var messageId:String?):Parcelable {
    /**
     * Must read in writeToParcel's order: two ints, three longs, then the nullable string;
     * mismatched order scrambles fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position1)
        parcel.writeInt(position2)
        parcel.writeLong(page_1)
        parcel.writeLong(page_2)
        parcel.writeLong(workId)
        parcel.writeString(messageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable lookup requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DeleteData> {
        override fun createFromParcel(parcel: Parcel): DeleteData {
            return DeleteData(parcel)
        }

        override fun newArray(size: Int): Array<DeleteData?> {
            return arrayOfNulls(size)
        }
    }

}
