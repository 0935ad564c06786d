/*
 * Room type converters that store an ArrayList of BandRole as a Gson JSON array string and parse
 * it back.
 */
package com.uu.common.bean.convert

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.BandRole

class BrandRoleConverters {

    @TypeConverter
    fun listToString(list: ArrayList<BandRole>?): String? {
        // An empty list is stored as null, so it reads back as null, not as an empty list.
        if (list == null || list.isEmpty()) {
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<BandRole>? {
        if (TextUtils.isEmpty(value)) {
            return null
        }
        val listType = object : TypeToken<ArrayList<BandRole>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
