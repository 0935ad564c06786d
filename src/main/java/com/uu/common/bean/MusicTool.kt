/*
 * Instrument or sound entry passed between Android components as a Parcelable, written and read
 * field by field in the same order.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class MusicTool() : Parcelable{
    var model: String? = null // 说明，仅分类为乐器类时才有
    var name: String? = null
    var icon: String? = null
    var id: Long = 0//乐器分类
    var type: Int = 0//声音类型：id
    /**
     * Reads model, name, icon, id, type exactly in the order writeToParcel writes them, so a new
     * field must go at the same position in both.
     */
    constructor(parcel: Parcel) : this() {
        model = parcel.readString()
        name = parcel.readString()
        icon = parcel.readString()
        id = parcel.readLong()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeLong(id)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicTool> {
        override fun createFromParcel(parcel: Parcel): MusicTool {
            return MusicTool(parcel)
        }

        override fun newArray(size: Int): Array<MusicTool?> {
            return arrayOfNulls(size)
        }
    }
}
