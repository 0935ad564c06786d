/*
 * Holds like, follow and block state and can be sent in a Parcel, and other classes may extend it.
 * The parcel constructor reads fields in the order writeToParcel writes them: an Int like count,
 * then one byte each for liked, followed and blacked. A true value is written as 1 and a false one
 * as 0. CREATOR rebuilds a BaseLikeBean from that layout.
 */
package com.uu.common.base

import android.os.Parcel
import android.os.Parcelable

open class BaseLikeBean() : Parcelable {

    var like_num = 0//点赞数量

    var is_like = false//是否已经点赞了

    /**
     * 是否已关注
     */
    var is_follow = false

    /**
     * 已拉黑
     */
    var is_black = false

    // Callers also use the Java accessor names of these fields; the JVM names differ from the
    // property accessors they would clash with.
    @JvmName("likeNum") fun getLike_num() = like_num
    @JvmName("likeNum") fun setLike_num(num: Int) { like_num = num }
    @JvmName("liked") fun is_like() = is_like
    @JvmName("liked") fun set_like(like: Boolean) { is_like = like }
    @JvmName("followed") fun is_follow() = is_follow
    @JvmName("followed") fun set_follow(follow: Boolean) { is_follow = follow }
    @JvmName("blacked") fun is_black() = is_black
    @JvmName("blacked") fun set_black(black: Boolean) { is_black = black }

    /**
     * The read order must match writeToParcel exactly, or values land in the wrong fields. Any
     * non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this() {
        like_num = parcel.readInt()
        is_like = parcel.readByte() != 0.toByte()
        is_follow = parcel.readByte() != 0.toByte()
        is_black = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(like_num)
        parcel.writeByte(if (is_like) 1 else 0)
        parcel.writeByte(if (is_follow) 1 else 0)
        parcel.writeByte(if (is_black) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<BaseLikeBean> {
        override fun createFromParcel(parcel: Parcel): BaseLikeBean {
            return BaseLikeBean(parcel)
        }

        override fun newArray(size: Int): Array<BaseLikeBean?> {
            return arrayOfNulls(size)
        }
    }


}
