/*
 * Parcelable band role. writeToParcel and the Parcel constructor follow one shared order: id,
 * name, isSelected, roleStr, author_head_url, fans.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore

class BandRole() : Parcelable {
    var id: Long = 0
    var name: String? = null
    @Ignore var isSelected: Boolean = false
    var roleStr: String? = null
    var author_head_url: String? = null
    var fans: Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Room leaves out isSelected, but it still travels through the parcel as a byte, 1 or 0. A
        // role selected before being passed arrives selected.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(roleStr)
        parcel.writeString(author_head_url)
        parcel.writeInt(fans)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from the defaults of the no-argument constructor, then overwrites each field in the
     * order it was written.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        isSelected = parcel.readByte() != 0.toByte()
        roleStr = parcel.readString()
        author_head_url = parcel.readString()
        fans = parcel.readInt()
    }

    /**
     * Rebuilds a BandRole through the Parcel constructor. newArray returns an array of the given
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<BandRole> {
        override fun createFromParcel(parcel: Parcel): BandRole {
            return BandRole(parcel)
        }

        override fun newArray(size: Int): Array<BandRole?> {
            return arrayOfNulls(size)
        }
    }

}
