/*
 * Recruiting role entry with an apply flag, passed between Android components as a Parcelable.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class RecruitInfo() :Parcelable{
    var roleName : String? = null
    var roleId: Long = 0    // 角色ID
    var txt: String? = null // 角色名称
    var isApply = false //是否是申请

    /**
     * Field order here must match writeToParcel: roleName, roleId, txt, isApply.
     */
    constructor(parcel: Parcel) : this() {
        roleName = parcel.readString()
        roleId = parcel.readLong()
        txt = parcel.readString()
        // The Boolean is stored as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        isApply = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleName)
        parcel.writeLong(roleId)
        parcel.writeString(txt)
        parcel.writeByte(if (isApply) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecruitInfo> {
        override fun createFromParcel(parcel: Parcel): RecruitInfo {
            return RecruitInfo(parcel)
        }

        override fun newArray(size: Int): Array<RecruitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
