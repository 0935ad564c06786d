/*
 * Mutable, Parcelable tag record with a type, id, name and selection flag; WorkBean.notice_tag
 * holds a list of these.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable

class TagBean() : Parcelable {
    /**
     * type starts at 1, and isSelected starts false.
     */
    var type = 1
    var id: String? = null
    var name: String? = null
    var isSelected = false

    constructor(source: Parcel) : this() {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagBean> = object : Parcelable.Creator<TagBean> {
            override fun createFromParcel(source: Parcel): TagBean = TagBean(source)
            override fun newArray(size: Int): Array<TagBean?> = arrayOfNulls(size)
        }
    }
}
