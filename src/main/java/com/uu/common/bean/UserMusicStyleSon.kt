/*
 * Parcelable leaf style entry with an id and two names, carried inside UserMusicStyle's list;
 * fields are written and read in the order id, name, name_en.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class UserMusicStyleSon() : Parcelable {

    var id: Int = 0
    var name: String? = null
    var name_en: String? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(name_en)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Must read in exactly writeToParcel's order; a mismatch would put the strings into the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        name_en = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<UserMusicStyleSon> {
        override fun createFromParcel(parcel: Parcel): UserMusicStyleSon {
            return UserMusicStyleSon(parcel)
        }

        override fun newArray(size: Int): Array<UserMusicStyleSon?> {
            return arrayOfNulls(size)
        }
    }
}
