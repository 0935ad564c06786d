/*
 * Lets Room store an ArrayList of FansItemModel as one JSON text column through Gson and read it
 * back. Null and empty lists are both written as NULL, so an empty list reads back as null.
 */
package com.uu.common.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.main.FansItemModel

class FansItemConverters {
    @TypeConverter
    fun listToString(list : ArrayList<FansItemModel>?): String? {
        if(list == null||list.isEmpty()){
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<FansItemModel>? {
        if(TextUtils.isEmpty(value)){
            return null
        }
        val listType = object : TypeToken<ArrayList<FansItemModel>>() {}.type
        return Gson().fromJson(value,listType)
    }
}
