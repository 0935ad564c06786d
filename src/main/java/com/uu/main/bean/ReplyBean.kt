/*
 * Reply variant of BaseCommentBean that also implements Parcelable, so it can be put into a Bundle
 * or Intent.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable

class ReplyBean() : BaseCommentBean(), Parcelable {
    /**
     * Delegates to the no-arg constructor, so createFromParcel returns an instance holding
     * BaseCommentBean's defaults.
     */
    constructor(source: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyBean> = object : Parcelable.Creator<ReplyBean> {
            override fun createFromParcel(source: Parcel): ReplyBean = ReplyBean(source)
            override fun newArray(size: Int): Array<ReplyBean?> = arrayOfNulls(size)
        }
    }
}
