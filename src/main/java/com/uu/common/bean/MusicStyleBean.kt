/*
 * Category node for music styles that can hold its sub-categories in son and is passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, and son is read back with this same CREATOR, so a whole tree is flattened and
 * rebuilt in one pass.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

class MusicStyleBean() : Parcelable {
    var id = 0            // 大分类 id
    var name: String? = null// 大分类 title
    var name_en: String? = null// 大分类英文 title
    var son: List<MusicStyleBean>? = null // 小分类
    var totalName: String? = null// 小分类列表的全名
    var selectNameStr: String? = null//选择的小分类

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        name_en = parcel.readString()
        totalName = parcel.readString()//小分类字符串
        selectNameStr = parcel.readString()//选中的小分类
        // A null son is written by writeTypedList as a length of -1 and is read back here as null,
        // not as an empty list.
        son = parcel.createTypedArrayList(CREATOR)// 小分类
        selected = parcel.readByte() != 0.toByte()//是否选中
    }

    var selected = false// 是否选中

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(name_en)
        parcel.writeString(totalName)
        parcel.writeString(selectNameStr)
        parcel.writeTypedList(son)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicStyleBean> {
        override fun createFromParcel(parcel: Parcel): MusicStyleBean {
            return MusicStyleBean(parcel)
        }

        override fun newArray(size: Int): Array<MusicStyleBean?> {
            return arrayOfNulls(size)
        }
    }
}
