/*
 * Member or invite entry that Android can pass between components as a Parcelable. The secondary
 * constructor rebuilds an instance from a Parcel, writeToParcel flattens one, and CREATOR connects
 * the two. The read and write sequences must match field by field.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class MemberAndInviteBean() : Parcelable {
    var roleId: Long = 0
    var fans = 0
    var id: Long = 0
    var author_head_url: String? = null
    var author_name: String? = null
    var role_str: String? = null
    var roleName: String? = null
    var txt: String? = null
    var isApply = false
    var type = 0

    /**
     * Reads every field in exactly the order writeToParcel wrote them, which differs from the
     * declaration order; a mismatch would shift every later value. For example, roleId is read
     * seventh, after roleName.
     */
    constructor(parcel: Parcel) : this() {
        author_head_url = parcel.readString()
        id = parcel.readLong()
        author_name = parcel.readString()
        fans = parcel.readInt()
        role_str = parcel.readString()
        roleName = parcel.readString()
        roleId = parcel.readLong()
        txt = parcel.readString()
        // Any nonzero byte reads as true, matching the 1 or 0 written for isApply.
        isApply = parcel.readByte() != 0.toByte()
        type = parcel.readInt()
    }

    /**
     * Writes all ten fields; any field added later must be appended here and read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author_head_url)
        parcel.writeLong(id)
        parcel.writeString(author_name)
        parcel.writeInt(fans)
        parcel.writeString(role_str)
        parcel.writeString(roleName)
        parcel.writeLong(roleId)
        parcel.writeString(txt)
        parcel.writeByte(if (isApply) 1 else 0)
        parcel.writeInt(type)
    }

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray returns an array of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<MemberAndInviteBean> {
        override fun createFromParcel(parcel: Parcel): MemberAndInviteBean {
            return MemberAndInviteBean(parcel)
        }

        override fun newArray(size: Int): Array<MemberAndInviteBean?> {
            return arrayOfNulls(size)
        }
    }
}
