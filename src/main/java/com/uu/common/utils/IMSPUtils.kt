/*
 * Keeps IM settings, currently the auto-login flag, in a private SharedPreferences file. Access
 * goes through a lazily created, process-wide instance built from the application context. Reads
 * come straight from the preferences. Writes use apply(), so memory updates at once and the disk
 * write happens in the background.
 */
package com.uu.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.uu.common.base.BaseApplication

class IMSPUtils private constructor(context: Context) {

    /**
     * 检查是否自动登录
     */
    fun getAutoLogin(): Boolean {
        // Returns false when the flag was never set or was removed by clear.
        return mSharedPreferences.getBoolean(KEY_AUTO_LOGIN, false)
    }

    /**
     * 设置是否自动登录
     */
    fun setAutoLogin(auto: Boolean) {
        mSharedPreferences.edit().putBoolean(KEY_AUTO_LOGIN, auto).apply()
    }


    /**
     * 清除对应key的值
     */
    fun clear(key: String) {
        // Accepts any key, not only KEY_AUTO_LOGIN, and removes it from the same preferences file.
        mSharedPreferences.edit().remove(key).apply()
    }

    companion object {
        //SharedPreferences 文件名
        private const val PREFERENCE_NAME = "music_im"

        //自动登录 key
        private const val KEY_AUTO_LOGIN = "key_auto_login"

        /**
         * The instance holds a Context-derived object in a static field; this suppresses the lint
         * warning for that.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: IMSPUtils? = null

        /**
         * The first call builds the instance from BaseApplication.context, and later calls return
         * the same object.
         */
        fun getInstance(): IMSPUtils {
            var utils = instance
            if (utils == null) {
                utils = IMSPUtils(BaseApplication.context)
                instance = utils
            }
            return utils
        }
    }

    /**
     * Opened once per instance with PREFERENCE_NAME in MODE_PRIVATE, so only this app can read the
     * file.
     */
    private var mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

}
