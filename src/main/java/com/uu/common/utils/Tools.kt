/*
 * Gathers app-wide helpers: MD5 signing of concatenated arguments, file-size and asset-text
 * formatting, and drawable lookup by name. It also caches objects as Gson JSON in the Room
 * local-data table under a type key. saveLocalData writes an object's JSON under a key such as
 * TYPE_BANNER, and getLocalData reads that key back into a given class.
 */
package com.uu.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.uu.common.base.BaseApplication
import com.uu.common.bean.db.LocalData
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.logD
import okhttp3.internal.and
import java.io.BufferedReader
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat

object Tools {
    // banner
    const val TYPE_BANNER = "banner"
    // 默认推荐列表
    const val TYPE_RECOMMEND = "recommendList"


    const val CONTENT_TOKEN = "content_token"


    fun sign(vararg args: Any?): String {
        val sign = StringBuffer()
        // Null arguments are skipped and the rest are joined through their toString with no
        // separator, so sign("a", null, 1) hashes "a1".
        args.forEach {
            it?.also {
                logD("Tools str=$it")
                sign.append(it)
            }
        }
        logD("Tools md5Str=$sign")
        return MD5Utils.getMD5String(sign.toString())
    }

    fun signSecond(vararg args: Any?): String {
        val firstSign = StringBuffer()
        args.forEach {
            it?.also {
                logD("signSecond it -> $it")
                firstSign.append(it)
            }
        }
        // If every argument is null, the joined string is empty, md5 returns "", and the second
        // pass also returns "".
        val first = md5(firstSign.toString())
        logD("signSecond firstMd5 -> $first")
        val second = md5(first)
        logD("signSecond secondMd5 -> $second")
        return second
    }

    fun md5(string: String?): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            // toByteArray uses UTF-8; each byte is widened to 0..255 with and 0xff and written as
            // two lowercase hex digits, giving 32 characters.
            val bytes = md5.digest(string!!.toByteArray())
            var result = ""
            for (b in bytes) {
                var temp = Integer.toHexString(b and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when MD5 is unavailable.
        return ""
    }

    fun formatFileSize(fileS: Long): String {//转换文件大小
        // "#.00" always prints two decimals: 1536 falls in the KB band and gives "1.50KB", and 512
        // gives "512.00B".
        val df = DecimalFormat("#.00")
        return when {
            fileS == 0L -> "0B"
            fileS < 1024 -> df.format(fileS.toDouble()) + "B"
            fileS < 1048576 -> df.format(fileS.toDouble() / 1024) + "KB"
            fileS < 1073741824 -> df.format(fileS.toDouble() / 1048576) + "MB"
            else -> df.format(fileS.toDouble() / 1073741824) + "GB"
        }
    }

    /**
     * 读取assets中指定文件的内容（去掉空行）
     * */
    fun getAssetsFile(fileName: String): String? {
        // Returns null only when the asset manager is missing; a read error is printed, and the
        // text gathered so far is returned.
        val assetManager = BaseApplication.context.assets ?: return null
        var result = ""
        try {
            val inputReader = InputStreamReader(assetManager.open(fileName))
            val bufReader = BufferedReader(inputReader)
            do {
                val line = bufReader.readLine() ?: break
                if (!TextUtils.isEmpty(line)) {
                    // Lines are joined with no separator, so "a", "", "b" become "ab".
                    result += line
                }
            } while (true)
            inputReader.close()
            bufReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getDrawableByName(name: String): Int {
        BaseApplication.context.apply {
            // getIdentifier returns 0 when no drawable has that name.
            return resources.getIdentifier(name, "drawable", packageName)
        }
    }

    fun <T> getJsonStr(list: List<T>?): String? {
        val gson = Gson()
        // Null and empty lists both give null rather than "[]".
        return if (list == null || list.isEmpty()) null else gson.toJson(list)
    }

    fun <T> getLocalData(type: String, classType: Class<T>): T? {
        var data: T? = null
        // The query runs on the calling thread; data stays null when no row matches the type or
        // its content is empty.
        RoomDatabaseUtils.getInstance().localDataDao().query(type)?.apply {
            if (!TextUtils.isEmpty(content)) {
                data = Gson().fromJson(content, classType)
            }
        }
        return data
    }

    fun saveLocalData(type: String, data: Any) {
        // The type is stored as simpleName, the key getLocalData queries by; the returned 1 only
        // completes the block.
        RxUtils.doObservableAuto {
            val localData = LocalData()
            localData.simpleName = type
            localData.content = Gson().toJson(data)
            RoomDatabaseUtils.getInstance().localDataDao().insert(localData)
            return@doObservableAuto 1
        }
    }
}
