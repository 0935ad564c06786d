/*
 * Parcelable id and name pair. The default arguments give a no-argument constructor with id 0 and
 * name null, and the Parcel constructor starts from that and then reads id and then name.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class BandRoleNet(var id: Long = 0, var name: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
    }

    /**
     * Android uses CREATOR to rebuild a BandRoleNet from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BandRoleNet> {
        override fun createFromParcel(parcel: Parcel): BandRoleNet {
            return BandRoleNet(parcel)
        }

        override fun newArray(size: Int): Array<BandRoleNet?> {
            return arrayOfNulls(size)
        }
    }


}
