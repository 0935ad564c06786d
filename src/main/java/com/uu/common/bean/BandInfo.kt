/*
 * Band profile that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order and with the same types,
 * because a Parcel stores no field names. The CREATOR companion rebuilds an instance through that
 * constructor.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore

class BandInfo() : Parcelable {
    var name: String? = null// 乐队名称
    var avatar: String? = null//乐队头像
    var profile: String? = null//乐队简介
    var cover: String? =null
    var city: String? = null// 乐队城市
    var pronums: Int = 0//作品数量
    var fansnum: Int = 0//粉丝数量
    var likenum: Int = 0//喜欢数量
    var bid: Long = 0
    var is_member: Boolean = false // 当前用户是否加入此乐队
    var is_black:Boolean=false
    var is_follow:Boolean=false
    var is_recruit:Boolean=false
    var recruitInfo: List<RecruitInfo>? = null
    var band_member: List<UserInfo>? = null
    @Ignore var canBand: Boolean = false
    @Ignore var partner_num: Int = 0
    @Ignore var genre: String? = null
    @Ignore var is_creater:Boolean = false // 标识是否是本人创建
    @Ignore var addBand:Boolean=false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(profile)
        parcel.writeString(cover)
        parcel.writeString(city)
        parcel.writeInt(pronums)
        parcel.writeInt(fansnum)
        parcel.writeInt(likenum)
        parcel.writeLong(bid)
        // Each Boolean takes one byte: true is written as 1 and false as 0. The reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (is_member) 1 else 0)
        parcel.writeByte(if (is_black) 1 else 0)
        parcel.writeByte(if (is_follow) 1 else 0)
        parcel.writeByte(if (is_recruit) 1 else 0)
        // A null list is written as -1 and comes back as null through readArrayList. Each element
        // is written with writeValue, so the reader needs a class loader that can resolve
        // RecruitInfo.
        parcel.writeList(recruitInfo)
        // Pairs with createTypedArrayList(UserInfo) when reading, and UserInfo must be Parcelable.
        // A null list comes back as null.
        parcel.writeTypedList(band_member)
        parcel.writeByte(if (canBand) 1 else 0)
        parcel.writeInt(partner_num)
        parcel.writeString(genre)
        parcel.writeByte(if (is_creater) 1 else 0)
        parcel.writeByte(if (addBand) 1 else 0)

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A new field must be added at the
     * same position in both methods, or every later value is read into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        avatar = parcel.readString()
        profile = parcel.readString()
        cover=parcel.readString()
        city = parcel.readString()
        pronums = parcel.readInt()
        fansnum = parcel.readInt()
        likenum = parcel.readInt()
        bid = parcel.readLong()
        is_member = parcel.readByte() != 0.toByte()
        is_black = parcel.readByte() != 0.toByte()
        is_follow = parcel.readByte() != 0.toByte()
        is_recruit = parcel.readByte() != 0.toByte()
        // readArrayList returns an untyped list, so this cast relies on the elements that were
        // written being RecruitInfo.
        @Suppress("UNCHECKED_CAST")
        recruitInfo = parcel.readArrayList(RecruitInfo::class.java.classLoader) as List<RecruitInfo>?
        band_member = parcel.createTypedArrayList(UserInfo)
        canBand = parcel.readByte() != 0.toByte()
        partner_num = parcel.readInt()
        genre = parcel.readString()
        is_creater = parcel.readByte() != 0.toByte()
        addBand=parcel.readByte() != 0.toByte()
    }

    /**
     * Android looks up CREATOR to rebuild a BandInfo. newArray returns an array of the given size
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<BandInfo> {
        override fun createFromParcel(parcel: Parcel): BandInfo {
            return BandInfo(parcel)
        }

        override fun newArray(size: Int): Array<BandInfo?> {
            return arrayOfNulls(size)
        }
    }


}
