/*
 * Stores a single Video object, not a list, as Gson JSON text in a Room column and parses it back.
 */
package com.uu.common.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.bean.main.Video

class VideoConverters {
    @TypeConverter
    fun listToString(video : Video?): String? {
        // Only null maps to NULL here, since a single Video has no empty case the way the list
        // converters do.
        if(video==null){
            return null
        }
        return Gson().toJson(video)
    }

    @TypeConverter
    fun stringToList(value: String?): Video? {
        if(TextUtils.isEmpty(value)){
            return null
        }
        val videoType = object : TypeToken<Video?>() {}.type
        return Gson().fromJson(value,videoType)
    }
}
