/*
 * Stores app settings in one private SharedPreferences file and exposes each setting as a typed
 * Kotlin property on a shared singleton. Each property is backed by a PreferenceDelegate, which
 * picks the typed getter or putter from its default value. Reads come from the preference file,
 * and writes are applied asynchronously. clear() wipes that file while keeping the agreement flag,
 * then empties the SPIUtils store and two Room tables. SPUtil and the delegate open the file by
 * the same name, which is what lets clear() erase the delegated values.
 */
package com.uu.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.tencent.utils.SPIUtils
import com.uu.common.base.BaseApplication
import com.uu.common.db.RoomDatabaseUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SPUtil {

    /**
     * Resolved on first use, so BaseApplication.context must already be set when clear() first
     * runs; only clear() uses this reference.
     */
    private val sharedPreferences by lazy {
        BaseApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREFERENCE_NAME = "music"

        /**
         * Created once under a lock, but the constructor is still public, and any extra instance
         * reads and writes the same preference file.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SPUtil()
        }

        private const val KEY_WIFI_AUTO_PLAY = "key_wifi_auto_play"

        private const val KEY_PHONE_PLAY = "key_phone_play"

        const val KEY_AGREEMENT = "key_agreement"

        private const val KEY_DANMU_SWITCH = "danmu_switch"

        private const val KEY_FAST_REPLY_VERSION = "fast_reply_version"

        private const val KEY_FAST_REPLY_CONTENT = "fast_reply_content"

        private const val KEY_FOCUS_RED_POINT = "focus_red_point"

        private const val KEY_UM_DEVICE_TOKEN = "um_device_token"
    }

    fun clear() {
        // Read before clearing because the clear also wipes KEY_AGREEMENT; without this copy,
        // agreement would fall back to its default of false afterwards.
        val agreement = this.agreement
        sharedPreferences.edit().clear().apply()
        // Written back through the delegate as its own apply() after the clear, so the flag
        // survives the wipe.
        this.agreement = agreement
        SPIUtils.getInstance(BaseApplication.context).clear()
        RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
        RoomDatabaseUtils.getInstance().bandInviteDao().deleteAll()
    }


    var unWifiAutoPlay by PreferenceDelegate(KEY_WIFI_AUTO_PLAY, false)

    var phonePlay by PreferenceDelegate(KEY_PHONE_PLAY, true)

    var agreement by PreferenceDelegate(KEY_AGREEMENT, false)

    var danMuSwitch by PreferenceDelegate(KEY_DANMU_SWITCH, true)

    var fastReplyVersion by PreferenceDelegate(KEY_FAST_REPLY_VERSION, 0)

    /**
     * The default is a JSON array literal kept as one String; it is returned as is and never
     * parsed here.
     */
    var fastReplyContent by PreferenceDelegate(KEY_FAST_REPLY_CONTENT,
        "[\"我双脚离地直接炸飞\",\"打不倒滴热爱，冲\uD83D\uDC1B\",\"有丶东西\uD83C\uDD92\",\"给你掌声\uD83D\uDC4F\",\"我可以，我好了\uD83D\uDC4C\",\"燥起来了！\uD83D\uDD25\uD83D\uDD25\uD83D\uDD25\",\"认真听课，在记笔记\",\"这谁顶得住啊?\",\"Respect!!!\",\"i了i了\",\"是我本人没错了\uD83D\uDC4D\",\"\uD83D\uDC02\uD83C\uDF7A\uD83D\uDC02\uD83C\uDF7A\",\"\uD83D\uDC74爷青回\",\"继续继续，我在听\uD83D\uDC42\",\"\uD83E\uDD18\uD83E\uDD18\uD83E\uDD18\"]")

    var focusRedPoint by PreferenceDelegate(KEY_FOCUS_RED_POINT, false)

    var deviceToken by PreferenceDelegate(KEY_UM_DEVICE_TOKEN, "")

    /**
     * Keys a value by propName and infers the preference type from defaultValue, so T must be
     * String, Int, Long, Float or Boolean for any read or write to happen.
     */
    class PreferenceDelegate<T>(private val propName: String, private val defaultValue: T) :
        ReadWriteProperty<Any, T> {

        companion object {
            /**
             * Must stay equal to SPUtil's PREFERENCE_NAME, or clear() would no longer erase the
             * values these delegates store.
             */
            private const val PREFERENCE_NAME = "music"
        }

        private val sharedPreferences by lazy {
            BaseApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        }

        @Suppress("UNCHECKED_CAST")
        private fun getSPValue(name: String, defaultValue: T): Any? {
            // Chooses the getter from the runtime type of the default; for example, a default of 0
            // reads with getInt, and any other type yields null.
            return when (defaultValue) {
                is String -> sharedPreferences.getString(name, defaultValue)
                is Int -> sharedPreferences.getInt(name, defaultValue)
                is Long -> sharedPreferences.getLong(name, defaultValue)
                is Float -> sharedPreferences.getFloat(name, defaultValue)
                is Boolean -> sharedPreferences.getBoolean(name, defaultValue)
                else -> null
            }
        }

        private fun putSPValue(name: String, value: T) {
            // For an unsupported value type the when yields null and nothing is applied; otherwise
            // apply() updates memory at once and writes to disk in the background.
            sharedPreferences.edit().run {
                when (value) {
                    is Int -> putInt(name, value)
                    is String -> putString(name, value)
                    is Float -> putFloat(name, value)
                    is Long -> putLong(name, value)
                    is Boolean -> putBoolean(name, value)
                    else -> null
                }
            }?.apply()
        }

        // When the lookup gives null, defaultValue is returned instead.
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            @Suppress("UNCHECKED_CAST")
            return getSPValue(propName, defaultValue) as T ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // A null value is ignored, so assigning null leaves the stored value unchanged.
            value?.let {
                putSPValue(propName, it)
            }
        }
    }
}
