/*
 * Room type converters that keep an ArrayList of UserMusicStyle in one text column as Gson JSON.
 */
package com.uu.common.bean.convert

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.UserMusicStyle

class GenreArrConverters {

    @TypeConverter
    fun listToString(list: ArrayList<UserMusicStyle>?): String? {
        if (list == null || list.isEmpty()) {
            return null
        }
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String?): ArrayList<UserMusicStyle>? {
        if (TextUtils.isEmpty(value)) {
            return null
        }
        // The anonymous TypeToken keeps the element type past erasure, so Gson builds
        // UserMusicStyle items.
        val listType = object : TypeToken<ArrayList<UserMusicStyle>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
