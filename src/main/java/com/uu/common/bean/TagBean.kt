/*
 * Sound or instrument tag with a selection flag, passed between Android components as a Parcelable
 * that uses one fixed field order for both write and read.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

 class TagBean() : Parcelable{
   var id: Long = 0//乐器分类
   var name: String? = null// 声音类型：中文名称
   var icon //图标
       : String? = null
   var music = false  //是否乐器
   var model //说明，仅分类为乐器类时才有
       : String? = null
   /**
    * A new TagBean starts with 1 here; the Parcel constructor replaces it with the stored value,
    * so the default holds only for objects built with no arguments.
    */
   var type = 1 //声音类型：id
   var idMusic: Long = 0
   var isSelected = false


   constructor(parcel: Parcel) : this() {
      id = parcel.readLong()
      name = parcel.readString()
      icon = parcel.readString()
      music = parcel.readByte() != 0.toByte()
      model = parcel.readString()
      type = parcel.readInt()
      idMusic = parcel.readLong()
      // isSelected is parcelled too, so the selection state is kept when the object is passed
      // along.
      isSelected = parcel.readByte() != 0.toByte()
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(id)
      parcel.writeString(name)
      parcel.writeString(icon)
      parcel.writeByte(if (music) 1 else 0)
      parcel.writeString(model)
      parcel.writeInt(type)
      parcel.writeLong(idMusic)
      parcel.writeByte(if (isSelected) 1 else 0)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<TagBean> {
      override fun createFromParcel(parcel: Parcel): TagBean {
         return TagBean(parcel)
      }

      override fun newArray(size: Int): Array<TagBean?> {
         return arrayOfNulls(size)
      }
   }


}
