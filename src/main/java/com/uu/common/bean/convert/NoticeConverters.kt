/*
 * Room type converters that save an ArrayList of Long as a JSON array string such as [3,7] and
 * read it back.
 */
package com.uu.common.bean.convert

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NoticeConverters {

    @TypeConverter
    fun listToString(list: ArrayList<Long>?): String? {
        if (list == null || list.isEmpty()) {
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<Long>? {
        if (TextUtils.isEmpty(value)) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Long>>() {}.type
        // The TypeToken makes Gson read each element as Long.
        return Gson().fromJson(value, listType)
    }

}
