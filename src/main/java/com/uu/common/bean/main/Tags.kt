/*
 * Parcelable tag with an id, a name and two nullable flags. The Parcel constructor must read
 * fields in the order writeToParcel writes them: id, name, isSelected, isCanNotChange. CREATOR
 * rebuilds each tag through that constructor.
 */
package com.uu.common.bean.main

import android.os.Parcel
import android.os.Parcelable

class Tags() : Parcelable {
    var id: Long = 0
    var name: String? = null
    var isSelected: Boolean? = null
    var isCanNotChange: Boolean? = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        // readValue plus a safe cast keeps a null flag null, and yields null if the stored value
        // is not a Boolean.
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isCanNotChange = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeValue(isSelected)
        parcel.writeValue(isCanNotChange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tags> {
        override fun createFromParcel(parcel: Parcel): Tags {
            return Tags(parcel)
        }

        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }
}
