/*
 * Round-trips an ArrayList of String through a Gson JSON string; for example, the list x, y is
 * stored as ["x","y"].
 */
package com.uu.common.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TestConverters {
    @TypeConverter
    fun listToString(list : ArrayList<String>?): String? {
        if(list == null||list.isEmpty()){
            // Returning null for an empty list means that a stored empty list reads back as null.
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<String>? {
        if(TextUtils.isEmpty(value)){
            return null
        }
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value,listType)
    }
}
