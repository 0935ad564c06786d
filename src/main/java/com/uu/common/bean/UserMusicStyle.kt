/*
 * Parcelable music style with an id, two names and a nested UserMusicStyleSon list; writeToParcel
 * and the Parcel constructor share one field order.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class UserMusicStyle() : Parcelable {

    var id: Int = 0
    var name: String? = null
    var name_en: String? = null
    var son: ArrayList<UserMusicStyleSon>? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(name_en)
        // writeList records each element with its type, and a null list is written so that it
        // reads back as null.
        parcel.writeList(son as List<*>?)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        name_en = parcel.readString()
        // The class loader of UserMusicStyleSon lets the parcel instantiate the nested elements.
        son = parcel.readArrayList(UserMusicStyleSon::class.java.classLoader) as ArrayList<UserMusicStyleSon>?
    }

    companion object CREATOR : Parcelable.Creator<UserMusicStyle> {
        override fun createFromParcel(parcel: Parcel): UserMusicStyle {
            return UserMusicStyle(parcel)
        }

        override fun newArray(size: Int): Array<UserMusicStyle?> {
            return arrayOfNulls(size)
        }
    }
}
