/*
 * Converts an ArrayList of NoticeModel to a Gson JSON string for a Room column and back again.
 */
package com.uu.common.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.main.NoticeModel

class FansModelConverters {
    @TypeConverter
    fun listToString(list : ArrayList<NoticeModel>?): String? {
        // An empty list is stored as NULL rather than "[]", so reading it back gives null, not an
        // empty list.
        if(list == null||list.isEmpty()){
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<NoticeModel>? {
        if(TextUtils.isEmpty(value)){
            return null
        }
        val listType = object : TypeToken<ArrayList<NoticeModel>>() {}.type
        return Gson().fromJson(value,listType)
    }
}
