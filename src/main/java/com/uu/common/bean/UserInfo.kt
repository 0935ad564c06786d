/*
 * Describes a user profile, including counts, follow and block state, sub-author and band fields,
 * and can be passed between Android components as a Parcelable. writeToParcel flattens a fixed
 * sequence of fields, and the Parcel constructor reads them back in exactly that sequence, so the
 * two must always change together. The CREATOR companion is what the platform uses to rebuild
 * single instances and arrays from a parcel.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class UserInfo() : Parcelable {

    var city: String? = null
    var likes: Int = 0
    var create_time: Long = 0
    var fans: Int = 0
    var follows: Int = 0
    var gender: Int = 0
    var is_black: Boolean = false
    var author_head_url: String? = null
    var id: Long = 0
    var is_follow: Boolean = false
    var profile: String? = null
    var author_name: String? = null
    var genre_arr:ArrayList<UserMusicStyle>? = null
    var role:ArrayList<BandRole>? = null
    var cover: String? = null
    var addMember:Int = 0
    var sub_author_head_url: String? = null
    var sub_author_id: Long = 0
    var sub_author_name: String? = null
    var bandList:ArrayList<BandInfo>? = null
    var role_str: String? = null
    var has_band:Boolean = false
    var has_create_band:Boolean = false
    var canBand:Boolean = false


    /**
     * The order here is the wire format: an added field must be written and read at the same
     * position, or every later value is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeInt(likes)
        parcel.writeLong(create_time)
        parcel.writeInt(fans)
        parcel.writeInt(follows)
        parcel.writeInt(gender)
        parcel.writeString(author_head_url)
        parcel.writeLong(id)
        // Booleans go out as one byte, 1 or 0; is_follow is written before is_black here, unlike
        // their declaration order.
        parcel.writeByte(if (is_follow) 1 else 0)
        parcel.writeByte(if (is_black) 1 else 0)
        parcel.writeString(profile)
        parcel.writeString(author_name)
        parcel.writeString(cover)
        parcel.writeString(sub_author_head_url)
        parcel.writeLong(sub_author_id)
        parcel.writeString(sub_author_name)
        parcel.writeInt(addMember)
        parcel.writeString(role_str)
        parcel.writeByte(if (has_create_band) 1 else 0)
        parcel.writeByte(if (canBand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Delegates to the no-arg constructor for defaults, then overwrites fields; anything not read
     * keeps its default.
     */
    constructor(parcel: Parcel) : this(){
        city = parcel.readString()
        likes = parcel.readInt()
        create_time = parcel.readLong()
        fans = parcel.readInt()
        follows = parcel.readInt()
        gender = parcel.readInt()
        author_head_url = parcel.readString()
        id = parcel.readLong()
        // Any nonzero byte reads as true, so the 1 written for true round-trips.
        is_follow = parcel.readByte().toInt() != 0
        is_black = parcel.readByte().toInt() != 0
        profile = parcel.readString()
        author_name = parcel.readString()
        cover = parcel.readString()
        sub_author_head_url = parcel.readString()
        sub_author_id = parcel.readLong()
        sub_author_name = parcel.readString()
        addMember = parcel.readInt()
        role_str = parcel.readString()
        has_create_band = parcel.readByte().toInt() != 0
        canBand = parcel.readByte().toInt() != 0
    }
}
