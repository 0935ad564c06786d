/*
 * Single wrapper over the private "music" SharedPreferences file, giving typed reads with fixed
 * defaults and writes that each go through apply(), so they are saved asynchronously. Callers
 * reach it through getInstance(), which builds it from BaseApplication.context on first use.
 */
package com.uu.common.utils

import android.content.Context
import android.content.SharedPreferences

import com.uu.common.base.BaseApplication

class SPUtils private constructor(context: Context) {

    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * 清除某个
     *
     * @param key key
     */
    fun clear(key: String) {
        mSharedPreferences.edit().remove(key).apply()
    }

    /**
     * A missing key reads as false here, while the int and long getters below return -1, so a
     * stored -1 looks the same as an absent key.
     */
    fun getBooleanValue(key: String) = mSharedPreferences.getBoolean(key, false)

    fun getIntValue(key: String) = mSharedPreferences.getInt(key, -1)

    fun getLongValue(key: String) = mSharedPreferences.getLong(key, -1)

    /**
     * Returns null when the key is absent.
     */
    fun getValue(key: String) = mSharedPreferences.getString(key, null)

    /**
     * As SharedPreferences.Editor documents, passing null as value removes the key.
     */
    fun setValue(key: String, value: String?) {
        mSharedPreferences.edit().putString(key, value).apply()
    }

    fun setValue(key: String, value: Int) {
        mSharedPreferences.edit().putInt(key, value).apply()
    }

    fun setValue(key: String, value: Long) {
        mSharedPreferences.edit().putLong(key, value).apply()
    }

    fun setValue(key: String, value: Boolean) {
        mSharedPreferences.edit().putBoolean(key, value).apply()
    }

    // wifi下是否自动播放
    var unWifiAutoPlay: Boolean
        get() = mSharedPreferences.getBoolean(KEY_WIFI_AUTO_PLAY, false)
        set(auto) {
            mSharedPreferences.edit().putBoolean(KEY_WIFI_AUTO_PLAY, auto).apply()
        }

    // 手机是否允许网络播放
    var phonePlay: Boolean
        get() = mSharedPreferences.getBoolean(KEY_PHONE_PLAY, true)
        set(auto) {
            mSharedPreferences.edit().putBoolean(KEY_PHONE_PLAY, auto).apply()
        }


    companion object {

        private const val PREFERENCE_NAME = "music"

        const val KEY_AGREEMENT = "key_agreement"

        // wifi下是否自动播放
        private const val KEY_WIFI_AUTO_PLAY = "key_wifi_auto_play"

        // 手机是否允许网络播放
        private const val KEY_PHONE_PLAY = "key_phone_play"

        /**
         * The getter builds the instance on first read and keeps it afterwards. The JvmName stops
         * its JVM accessor from clashing with getInstance().
         */
        @get:JvmName("lazyInstance") private var instance: SPUtils? = null
            get() {
                if (field == null) {
                    field = SPUtils(BaseApplication.context)
                }
                return field
            }

        /**
         * The cast cannot fail because the getter above never returns null.
         */
        fun getInstance() = instance as SPUtils
    }
}
