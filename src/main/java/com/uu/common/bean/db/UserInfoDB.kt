/*
 * Plain holder for an author's name, head URL, id, fan count and role string that can be sent
 * between Android components as a Parcelable.
 */
package com.uu.common.bean.db

import android.os.Parcel
import android.os.Parcelable

class UserInfoDB() : Parcelable {
    var author_head_url: String? = null
    var author_name: String? = null
    var id: Long = 0L
    var fans: Int = 0
    var role_str: String? = null
    /**
     * Fields must be read in the same order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        author_head_url = parcel.readString()
        author_name = parcel.readString()
        id = parcel.readLong()
        fans = parcel.readInt()
        role_str = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author_head_url)
        parcel.writeString(author_name)
        parcel.writeLong(id)
        parcel.writeInt(fans)
        parcel.writeString(role_str)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoDB> {
        override fun createFromParcel(parcel: Parcel): UserInfoDB {
            return UserInfoDB(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoDB?> {
            return arrayOfNulls(size)
        }
    }
}
