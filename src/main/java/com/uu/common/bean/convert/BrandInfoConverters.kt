/*
 * Room type converters that store a BandInfo column as a Gson JSON string and rebuild it on read;
 * null stays null both ways.
 */
package com.uu.common.bean.convert

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.uu.common.bean.BandInfo

class BrandInfoConverters {

    @TypeConverter
    fun brandInfoToString(info: BandInfo?): String? {
        if (info == null) {
            return null
        }
        return Gson().toJson(info)
    }

    @TypeConverter
    fun stringToBrandInfo(value: String?): BandInfo? {
        // Null or empty text reads back as null.
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return Gson().fromJson(value, BandInfo::class.java)
    }

}
