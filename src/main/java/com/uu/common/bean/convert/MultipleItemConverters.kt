/*
 * Room type converters that turn an ArrayList of MultipleInfo into a Gson JSON string column and
 * back.
 */
package com.uu.common.bean.convert

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.db.MultipleInfo

class MultipleItemConverters {

    @TypeConverter
    fun listToString(list: ArrayList<MultipleInfo>?): String? {
        if (list == null || list.isEmpty()) {
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<MultipleInfo>? {
        if (TextUtils.isEmpty(value)) {
            return null
        }
        val listType = object : TypeToken<ArrayList<MultipleInfo>>() {}.type
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates out of the Room
        // read.
        return Gson().fromJson(value, listType)
    }

}
