/*
 * Caches small lists as JSON in a Room table, one record per type key, stamped with the current
 * user's ID. Reads go through getLocalDataList, which can reject records of another user, and
 * getListFromJson, which turns a JSON array into typed items. Writes serialize the list and insert
 * it inside RxUtils.doObservableAuto. addLocalData puts new items before cached ones, while
 * addLocalDataMsgNew appends them after, and both cap the result at MAX_SIZE. getLocalVideo falls
 * back to the bundled video.json asset when nothing is cached.
 */
package com.uu.main.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.uu.common.bean.WorkBean
import com.uu.common.bean.db.LocalData
import com.uu.common.bean.response.FocusListResponse
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools

object LocalDataUtils {

    const val TYPE_MSG_COMMENT = "msg_comment"
    const val TYPE_MSG_LIKE = "msg_like"
    const val TYPE_MSG_FANS = "msg_fans"
    const val TYPE_MSG_REFER_ME = "msg_refer_me"
    const val TYPE_MSG_SYS = "msg_sys"
    const val TYPE_VIDEO = "videoList"
    const val TYPE_MY_LIKE = "my_like"
    const val TYPE_MY_WORK = "my_work"
    const val TYPE_MY_STORE_ACTIVITY = "my_store_activity"
    const val TYPE_MY_FOLLOW_LIST = "my_follow_list"
    const val TYPE_MY_FANS_LIST = "my_fans_list"
    const val TYPE_MY_MUSIC_TOOL = "my_music_tool"
    /**
     * Item cap applied by addLocalData and addLocalDataMsgNew; saveLocalDataList does not enforce
     * it.
     */
    const val MAX_SIZE = 10

    /**
     * Returns null for empty text or for any parse or conversion failure, so one bad element
     * discards the whole list. Valid JSON that is not an array gives an empty list instead.
     */
    private fun <T> getListFromJson(jsonStr: String?, clazz: Class<T>): ArrayList<T>? {
        return try {
            if (TextUtils.isEmpty(jsonStr)) {
                return null
            }
            val list = ArrayList<T>()
            val element = JsonParser.parseString(jsonStr)
            if (element.isJsonArray) {
                val array = element.asJsonArray
                for (jsonElement in array) {
                    list.add(Gson().fromJson(jsonElement, clazz))
                }
            }
            list
        } catch (e: Exception) {
            null
        }
    }

    private fun <T> getLocalDataList(
        type: String,
        clazz: Class<T>,
        userCare: Boolean
    ): ArrayList<T>? {
        val localData = RoomDatabaseUtils.getInstance().localDataDao().query(type) ?: return null
        if (userCare) {
            // With userCare, a record saved without a user ID or by a different user counts as no
            // cache.
            if (localData.userId == null || localData.userId != LoginUtils.getUid()) {
                return null
            }
        }
        val content = localData.content
        return if (TextUtils.isEmpty(content)) {
            null
        } else {
            getListFromJson(content, clazz)
        }
    }

    private fun saveLocalDataListInner(type: String, list: MutableList<out Any?>?) {
        // Null or empty lists are not written, so this path cannot store an empty list.
        if (list == null || list.isEmpty()) {
            return
        }
        RxUtils.doObservableAuto {
            val localData = LocalData()
            localData.simpleName = type
            localData.content = Gson().toJson(list)
            localData.userId = LoginUtils.getUid()
            RoomDatabaseUtils.getInstance().localDataDao().insert(localData);
            1
        }
    }

    /**
     * New items go ahead of cached ones, then items are dropped from the end to keep MAX_SIZE.
     * Example: 4 cached + 8 new = 12, so the last 2 old are removed, leaving 8 new then 2 old.
     * With nothing cached, the whole new list is saved, even beyond MAX_SIZE.
     */
    fun <T> addLocalData(type: String, dataPre: ArrayList<T>, clazz: Class<T>, userCare: Boolean = true) {
        // Works on a copy so the caller's list is not changed.
        val list = ArrayList(dataPre)
        if (list.isEmpty()) {
            return
        }
        val localDataList = getLocalDataList(type, clazz, userCare)
        if (localDataList == null || localDataList.isEmpty()) {
            saveLocalDataListInner(type, list)
        } else {
            val oldSize = localDataList.size
            val newSize = list.size
            val size = oldSize + newSize
            if (size > MAX_SIZE) {
                val sub = size - MAX_SIZE
                list.addAll(localDataList)
                if (sub > 0) {
                    for (i in 0 until sub) {
                        list.removeAt(list.size - 1)
                    }
                }
                saveLocalDataListInner(type, list)
            } else {
                list.addAll(localDataList)
                saveLocalDataListInner(type, list)
            }
        }
    }

    /**
     * 仅适用消息的缓存
     */
    fun <T> addLocalDataMsgNew(type: String, dataPre: ArrayList<T>, clazz: Class<T>, userCare: Boolean = true) {
        val list = ArrayList(dataPre)
        if (list.isEmpty()) {
            return
        }
        val localDataList= getLocalDataList(type, clazz, userCare)
        // Once the cache is full, new messages are dropped rather than replacing old ones.
        if (localDataList != null && !localDataList.isEmpty() && localDataList.size >= MAX_SIZE) {
            return
        }
        // Room left below the cap. For example, 7 cached and 5 new gives 3, so only the first 3
        // new items are appended after the cached 7, making 10.
        val canCacheSize = MAX_SIZE - (localDataList?.size ?: 0)
        val list2Save = localDataList ?: ArrayList()
        if (list.size<=canCacheSize) {
            list2Save.addAll(list)
        } else {
            for (i in list.indices) {
                if (i < canCacheSize) {
                    list2Save.add(list[i])
                }
            }
        }
        saveLocalDataListInner(type, list2Save)
    }

    fun <T> fetchDataFromLocal(
        type: String,
        clazz: Class<T>,
        userCare: Boolean = true,
    ): MutableList<T>? {
        return getLocalDataList(type, clazz, userCare)
    }

    /**
     * 获取本地视频
     */
    fun getLocalVideo(success: (ArrayList<WorkBean>?) -> Unit) {
        RxUtils.doObservableAuto({
            // Only a null result triggers the asset fallback: no record, another user's record or
            // unreadable JSON. An empty parsed list is returned as is.
            var list = fetchDataFromLocal(TYPE_VIDEO, WorkBean::class.java)
            if (list == null) {
                val asset = Tools.getAssetsFile("video.json")
                val response = Gson().fromJson(asset, FocusListResponse::class.java)
                // Asset items are flagged local before WorkUtils.handleData is applied to them.
                response?.data?.forEach {
                    it.local = true
                }
                response?.data?.let { WorkUtils.handleData(it as ArrayList<WorkBean>) }
                list = response?.data as MutableList<WorkBean>?
            }
            list
        }, {
            success(it as ArrayList<WorkBean>)
        }, {
            success(null)
        })
    }

    fun saveLocalDataList(type: String, list: MutableList<*>?) {
        // Unlike saveLocalDataListInner, an empty list is still written; only null is skipped.
        if (list == null) {
            return
        }
        RxUtils.doObservableAuto {
            val localData = LocalData()
            localData.simpleName = type
            localData.content = Gson().toJson(list)
            localData.userId = LoginUtils.getUid()
            RoomDatabaseUtils.getInstance().localDataDao().insert(localData);
            1
        }
    }
}
