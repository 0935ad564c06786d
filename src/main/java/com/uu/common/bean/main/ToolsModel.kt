/*
 * Holds one tool entry's id, name, model, icon and a type string that defaults to "2", and
 * implements Parcelable through the CREATOR below.
 */
package com.uu.common.bean.main

import android.os.Parcel
import android.os.Parcelable

class ToolsModel() : Parcelable {
    var id: Long = 0

    var name: String? = null

    var model: String? = null

    var icon: String? = null
    var type = "2"


    constructor(source: Parcel) : this() {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsModel> = object : Parcelable.Creator<ToolsModel> {
            override fun createFromParcel(source: Parcel): ToolsModel = ToolsModel(source)
            override fun newArray(size: Int): Array<ToolsModel?> = arrayOfNulls(size)
        }
    }
}
