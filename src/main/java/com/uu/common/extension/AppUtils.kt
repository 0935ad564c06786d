/*
 * Top-level helpers used across the app: session-expiry handling, keyboard and vibration control,
 * RecyclerView fill checks, relative-time and number formatting, resource and screen-size lookups,
 * band-membership checks on user lists, and app and channel metadata. Most helpers read resources
 * and system services through BaseApplication.context, so they work only once that application
 * context is available. The token checks form one path: checkTokenUser detects the expired-user
 * code, and userTokenError then tears down the session in a fixed order. The receiver-style
 * extensions at the end forward to the plain functions, so callers can use either form.
 */
package com.uu.common.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.umeng.commonsdk.UMConfigure
import com.uu.common.R
import com.uu.common.api.NetAPI
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseApplication
import com.uu.common.base.IRefreshCallback
import com.uu.common.bean.BandRole
import com.uu.common.bean.LogoutEvent
import com.uu.common.bean.Province
import com.uu.common.bean.UserInfo
import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.WorkBean
import com.uu.common.bean.db.BandInvite
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

const val PLATFORM = "mobile-android"
/**
 * Server response codes compared by checkTokenUser and checkTokenContent.
 */
const val USER_TOKEN_OUT_DATE = -10001
const val CONTENT_TOKEN_OUT_DATE = 401
/**
 * Returns the first entry of source_url_list, or null when that list is null or empty.
 */
fun fetchVideoUrl(workBean:WorkBean): String? {
    val urlBeans = workBean.source_url_list
    if (urlBeans.isNullOrEmpty()) {
        return null
    }
    return urlBeans[0]
}
/**
 * Only a logged-in session can expire. When the user is not logged in, or the code differs from
 * USER_TOKEN_OUT_DATE, nothing is cleared and false is returned; otherwise the full logout in
 * userTokenError runs.
 */
fun checkTokenUser(code: Int): Boolean {
    //没登录
    if (!LoginUtils.login()) return false
    if (code == USER_TOKEN_OUT_DATE) {
        return userTokenError()
    }
    return false
}
fun checkTokenContent(code: Int): Boolean {
    return code == CONTENT_TOKEN_OUT_DATE
}
/**
 * Tears down the session in this order: stored login, then the IM logout, then SharedPreferences,
 * then a LogoutEvent for subscribers, then navigation to the login screen. unInit runs whether the
 * IM logout succeeds or fails. Always returns true, so checkTokenUser reports the expiry as
 * handled.
 */
fun userTokenError(): Boolean {
    LoginUtils.delete()
    TUIKit.logout(object : IUIKitCallBack {
        override fun onError(module: String?, errCode: Int, errMsg: String?) {
            TUIKit.unInit()
        }
        override fun onSuccess(data: Any?) {
            TUIKit.unInit()
        }
    })
    SPUtil.INSTANCE.clear()
    EventBus.getDefault().post(LogoutEvent())
    LoginUtils.toLoginActivity()
    return true
}
/**
 * Hides the soft keyboard for whichever view holds focus in the activity; any exception is printed
 * and swallowed.
 */
fun closeKey(activity: Activity) {
    try {
        val imm = BaseApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = activity.currentFocus
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Finishes the activity and returns true when it is not the task root yet was started by a
 * MAIN/LAUNCHER intent, meaning a launcher-style start landed on top of an existing task. Callers
 * can use the true result to stop further setup. Returns false otherwise, or when an exception is
 * thrown.
 */
fun ignoreHomeLauncher(activity: Activity): Boolean {
    try {
        if (!activity.isTaskRoot) {
            val mainIntent: Intent = activity.intent
            val action = mainIntent.action
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                activity.finish()
                return true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Scale factor against a 1080x1280 box; with scaleLimit set, the factor is capped at 2.
 */
fun getRatioSize(bitWidth: Float, bitHeight: Float, scaleLimit: Boolean = false): Float = getRatioSizeReal(bitWidth, bitHeight, 1080f, 1280f, scaleLimit)
/**
 * Same calculation against a 480x640 box, with no cap.
 */
fun getRatioSize2(bitWidth: Float, bitHeight: Float): Float = getRatioSizeReal(bitWidth, bitHeight, 480f, 640f, false)


/**
 * Picks the factor from the longer side: landscape uses width/imageWidth, portrait uses
 * height/imageHeight, and square uses width/imageWidth; anything that fits in the box gives 1.
 * With the 1080x1280 box, 2160x1000 gives 2160/1080 = 2, and 1000x3840 gives 3, or 2 when
 * scaleLimit is set. 900x1200 gives 1.
 */
private fun getRatioSizeReal(bitWidth: Float, bitHeight: Float, imageWidth: Float, imageHeight: Float, scaleLimit: Boolean): Float {
    var ratio = when {
        bitWidth > bitHeight && bitWidth > imageWidth -> {
            bitWidth / imageWidth
        }
        bitWidth < bitHeight && bitHeight > imageHeight -> {
            bitHeight / imageHeight
        }
        bitWidth == bitHeight && bitWidth > imageWidth -> {
            bitWidth / imageWidth
        }
        else -> {
            1f
        }
    }
    if (scaleLimit && ratio > 2) {
        ratio = 2f
    }
    if (ratio <= 0) ratio = 1f
    return ratio
}

/**
 * Returns true when the list does not fit fully on screen, and also when the manager or adapter is
 * null or the manager is another type. For a staggered grid, the highest last completely visible
 * position across all spans, plus one, is compared with the item count. Example: 3 spans report 7,
 * 9 and 8 with 10 items; 9 + 1 == 10, so the result is false.
 */
fun isFullScreen(manager: RecyclerView.LayoutManager?, adapter: BaseQuickAdapter<*, *>?): Boolean {
    if (manager == null || adapter == null) return true
    return when (manager) {
        is StaggeredGridLayoutManager -> {
            val intArray = IntArray(manager.spanCount)
            manager.findLastCompletelyVisibleItemPositions(intArray)
            val lastPosition = getTheBiggestNumber(intArray) + 1
            lastPosition != adapter.itemCount
        }
        is LinearLayoutManager -> {
            isLinearFullScreen(manager, adapter)
        }
        else -> {
            true
        }
    }
}

/**
 * Sets the load-end footer text only while the footer's view holder is laid out. The text is blank
 * when the adapter holds fewer than 15 items, otherwise it is the footer_tip string. Nothing
 * happens if the adapter isn't a BaseQuickAdapter or the footer has no R.id.loadEnd view.
 */
fun checkShowLoadMoreEnd(recyclerView: RecyclerView) {
    if (recyclerView.adapter is BaseQuickAdapter<*, *>) {
        val mAdapter: BaseQuickAdapter<*, *> = recyclerView.adapter as BaseQuickAdapter<*, *>
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(mAdapter.loadMoreModule.loadMoreViewPosition) as? BaseViewHolder
        if (viewHolder != null) {
            val tvEnd = viewHolder.getViewOrNull<TextView>(R.id.loadEnd)
            tvEnd?.let { it.text = if (mAdapter.data.size < 15) "" else getStrings(R.string.footer_tip) }
        }
    }
}

/**
 * Returns false only when item 0 through item itemCount-1 are all completely visible. A last item
 * that is cut off, or a list scrolled away from the first item, gives true.
 */
private fun isLinearFullScreen(llm: LinearLayoutManager, adapter: BaseQuickAdapter<*, *>): Boolean {
    return llm.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount || llm.findFirstCompletelyVisibleItemPosition() != 0
}

/**
 * Returns the largest value, or -1 for null or empty input, so the +1 in isFullScreen then yields
 * 0.
 */
private fun getTheBiggestNumber(numbers: IntArray?): Int {
    var tmp = -1
    if (numbers == null || numbers.isEmpty()) {
        return tmp
    }
    for (num in numbers) {
        if (num > tmp) {
            tmp = num
        }
    }
    return tmp
}

/**
 * The list keeps the builder at index 0. This check scans only index 1 onward, so it is true just
 * for a member who is not the builder. A zero userId, a null list or fewer than two users gives
 * false.
 */
fun checkBandMemberNotBuilder(userList: List<UserInfo>?, userId: Long): Boolean {
    if (userId == 0L) return false
    if (userList.isNullOrEmpty()) return false
    if (userList.size < 2) return false
    for (index in 1 until userList.size) {
        val userInfo = userList[index]
        if (userInfo.id == userId) {
            return true
        }
    }
    return false
}

/**
 * True when any entry has this id, builder included; a zero id or a null or empty list gives
 * false.
 */
fun checkBandMember(userList: List<UserInfo>?, userId: Long): Boolean {
    if (userId == 0L) return false
    if (userList.isNullOrEmpty()) return false
    val list = userList.filter {
        it.id == userId
    }
    return list.isNotEmpty()
}

/**
 * True only when the entry at index 0, the builder by the convention above, has this id.
 */
fun checkBandBuilder(userList: List<UserInfo>?, userId: Long): Boolean {
    if (userId == 0L) return false
    if (userList.isNullOrEmpty()) return false
    val builder = userList[0]
    return builder.id == userId
}

/**
 * Compares the length of the decimal string with 18. Positive ids from 1000000000000000000 upward
 * have 19 characters and return true. A negative id counts its minus sign, so -100000000000000000
 * (18 digits) is also 19 characters and returns true.
 */
fun checkIdBand(userId: Long): Boolean {
    return userId.toString().length > 18
}


/**
 * True when the user is logged in and userId is the current user's id.
 */
fun hideFocus(userId: Long): Boolean {
    if (!LoginUtils.login()) return false
    return LoginUtils.getUid() == userId
}

/**
 * Gives a 20 ms pulse when the device has a vibrator. On API 26+ it uses amplitude 5 on the 1–255
 * scale; below that it uses the older duration call tagged with notification usage.
 */
fun vibrator() {
    val vibrator =
        BaseApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (vibrator.hasVibrator()) {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, 5))
        } else {
            vibrator.vibrate(
                20, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }
    }
}

/**
 * Hides the keyboard attached to editView's window, but only while the input method manager
 * reports itself active; a null view only logs.
 */
fun closeKeyboard(editView: EditText?) {
    if (editView == null) {
        logD("HomeAddCommentFragment closeKeyboard1")
        return
    }
    logD("HomeAddCommentFragment closeKeyboard2")
    val imm =
        BaseApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
        logD("HomeAddCommentFragment closeKeyboard3")
        imm.hideSoftInputFromWindow(editView.windowToken, 0)
    }
}

/**
 * Display sizes come from the application resources' display metrics, in pixels.
 */
fun deviceWidth(): Int {
    return BaseApplication.context.resources.displayMetrics.widthPixels
}

fun deviceHeight(): Int {
    return BaseApplication.context.resources.displayMetrics.heightPixels
}

/**
 * Describes how long ago a millisecond timestamp was, working in whole seconds. 365 days or more
 * shows a year count, one day or more shows the calendar date, then hours, then minutes. Under a
 * minute, or a future timestamp, gives the time_ago string. Example: 7,500 s ago gives the hour
 * format with 2, and 100,000 s ago gives the yyyy-MM-dd date.
 */
fun fetchTime(timeMillSecond: Long): String {
    val second = timeMillSecond / 1000
    val delta = System.currentTimeMillis() / 1000 - second

    return when {
        delta >= 31536000L -> {
            String.format(getStrings(R.string.format_year), (delta / 31536000L))
        }
        delta >= 86400L -> {
            // second * 1000 drops the original milliseconds, which a date-only result does not
            // show anyway.
            formatTime2(second * 1000L)
        }
        delta >= 3600L -> {
            String.format(getStrings(R.string.format_hour), (delta / 3600L))
        }
        delta >= 60L -> {
            String.format(getStrings(R.string.format_minute), (delta / 60L))
        }
        else -> {
            getStrings(R.string.time_ago)
        }
    }
}

/**
 * Formats in the device's default time zone and locale.
 */
@SuppressLint("SimpleDateFormat")
private fun formatTime2(mse: Long): String {
    val dates: Date = Date(mse)
    val format =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return format.format(dates)
}

/**
 * Same thresholds as fetchTime; only the older-than-a-day case differs, adding hours and minutes
 * to the date.
 */
fun fetchTime3(timeMillSecond: Long): String {
    val second = timeMillSecond / 1000
    val delta = System.currentTimeMillis() / 1000 - second

    return when {
        delta >= 31536000L -> {
            String.format(getStrings(R.string.format_year), (delta / 31536000L))
        }
        delta >= 86400L -> {
            formatTime3(second * 1000L)
        }
        delta >= 3600L -> {
            String.format(getStrings(R.string.format_hour), (delta / 3600L))
        }
        delta >= 60L -> {
            String.format(getStrings(R.string.format_minute), (delta / 60L))
        }
        else -> {
            getStrings(R.string.time_ago)
        }
    }
}

@SuppressLint("SimpleDateFormat")
private fun formatTime3(mse: Long): String {
    val dates: Date = Date(mse)
    val format =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return format.format(dates)
}

/**
 * Re-fetches the user through authCenter on the IO scheduler and delivers the result on the main
 * thread. A uid of zero or less fails at once without a request. On success the callback fires
 * before the stored user is replaced. The locally kept noticeFree list is copied onto the fetched
 * user, so the server copy does not overwrite it.
 */
fun refreshToken(callback: IRefreshCallback?) {
    val uid = LoginUtils.getUid()
    if (uid <= 0) {
        callback?.onRefreshFailed()
        return
    }
    RetrofitUtils.getInstance().getUserApi(NetAPI::class.java).authCenter(uid.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user ->
            callback?.onRefreshSuccess()
            user?.let {
                it.noticeFree = LoginUtils.getNoticeIdList()
                LoginUtils.update(it)
            }
        }) { throwable ->
            callback?.onRefreshFailed()
        }.isDisposed
}

/**
 * Reads the legacy LOCATION_PROVIDERS_ALLOWED secure setting; any non-empty provider list counts
 * as enabled.
 */
fun isLocationEnabled(context: Context): Boolean {
    val locationProviders = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.LOCATION_PROVIDERS_ALLOWED
    )
    return !TextUtils.isEmpty(locationProviders)
}

/**
 * From API 28 the long version code is narrowed to Int; a missing package gives 0.
 */
fun getVersionCode(context: Context): Int {
    val manager = context.packageManager
    var code = 0
    try {
        val info = manager.getPackageInfo(context.packageName, 0)
        code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            info.versionCode
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return code
}

/**
 * Returns an empty string if the package lookup throws.
 */
fun getVersionName(context: Context): String {
    var versionName = ""
    try {
        val pm: PackageManager = context.packageManager
        val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
        versionName = packageInfo.versionName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return versionName
}


/**
 * Reads the city.json asset line by line into one string, dropping the line breaks, which JSON
 * tolerates, and lets Gson build the province list. An IOException while reading gives null.
 */
fun parseCity(): List<Province> ?{
    try {
        val assetManager = BaseApplication.context.assets
        val reader = InputStreamReader(assetManager.open("city.json"), "UTF-8")
        val bf = BufferedReader(reader)
        val builder = StringBuilder()
        var line: String?
        while (bf.readLine().also { line = it } != null) {
            builder.append(line)
        }
        bf.close()
        reader.close()
        val jsonString = builder.toString()
        val gson = Gson()
        return gson.fromJson(
            jsonString, (object : TypeToken<List<Province>>() {}).type
        )
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return null
}

/**
 * These lookups resolve against the application's resources rather than an activity's.
 */
fun getDimens(@DimenRes resID: Int) = BaseApplication.context.resources.getDimensionPixelSize(resID)

fun getStrings(@StringRes strId: Int): String = BaseApplication.context.resources.getString(strId)

fun getStringArray(@ArrayRes strID: Int): Array<String> = BaseApplication.context.resources.getStringArray(strID)

fun getIntArray(@ArrayRes strID: Int): IntArray = BaseApplication.context.resources.getIntArray(strID)

/**
 * Multiplies by the display density and adds 0.5 before truncating, which rounds positive values.
 * At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
 */
fun dp2px(dpValue: Float): Int {
    val scale = BaseApplication.context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

@JvmName("dp2pxOf") fun Float.dp2px(): Int = dp2px(this)

/**
 * Inverse of dp2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
 * truncates to 10 dp.
 */
fun px2dp(pxValue: Float): Int {
    val scale = BaseApplication.context.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}


/**
 * Looks up the platform's status_bar_height dimension by name. Returns 0 if the activity is null,
 * finishing or destroyed, or if the resource is absent.
 */
fun getStatusBarHeight(activity: BaseActivity?): Int {
    var result = 0
    if (activity == null || activity.isFinishing || activity.isDestroyed) return result
    val resourceId: Int =
        activity.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
    if (resourceId > 0) {
        result = activity.resources?.getDimensionPixelSize(resourceId) ?: 0
    }
    return result
}

/**
 * Display height minus status bar height, clamped at 0: a 2340 px display with an 84 px bar gives
 * 2256. Any failure, or an activity that is null, finishing or destroyed, gives 0.
 */
fun getDecorViewHeight(activity: Activity?): Int {
    try {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val windowManager: WindowManager = activity.windowManager
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val displayHeight: Int = outMetrics.heightPixels
            val resourceId: Int =
                activity.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
            val statusBarHeight =
                if (resourceId > 0) activity.resources?.getDimensionPixelSize(resourceId) ?: 0 else 0
            val contentViewTop = displayHeight - statusBarHeight
            return if (contentViewTop >= 0) contentViewTop else 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Returns the device identifier assigned by the Umeng SDK.
 */
fun getDeviceId(context: Context): String? {
    return UMConfigure.getUMIDString(context)
}
/**
 * Application meta-data key read by getChannelValue.
 */
private const val mateChannelKey = "CHANNEL"

fun getChannelValue(): String {
    return getMetaValue(BaseApplication.context, mateChannelKey)
}
/**
 * Recomputed through getMetaValue on every read.
 */
@get:JvmName("channelValue") val channelValue: String get() = getChannelValue()
/**
 * Maps the channel meta-data value to a numeric code: the listed channels get 1–6 and 8. Anything
 * else, including "unknown" and "null" from getMetaValue, gets 7.
 */
fun fetchChannelCode(): Int {
    return when (getChannelValue()) {
        "qq" -> {
            1//应用宝
        }
        "360" -> {
            2//360
        }
        "oppo" -> {
            3//oppo
        }
        "huawei" -> {
            4//华为
        }
        "mi" -> {
            5//小米
        }
        "vivo" -> {
            6//vivo
        }
        "samsung" -> {
            8//三星
        }
        else -> {
            7//其他
        }
    }
}

/**
 * Returns "unknown" for a null context, a missing meta-data bundle or any lookup failure. A bundle
 * without the key yields null, and Kotlin's toString on null gives the string "null".
 */
fun getMetaValue(context: Context?, key: String): String {
    var resultData = "unknown"
    if (context == null) return resultData
    try {
        val packageManager = context.packageManager
        if (packageManager != null) {
            val metaData = packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData
            if (metaData != null) {
                resultData = metaData.get(key).toString()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return resultData
}
/**
 * Resolves the color through ContextCompat against the application context.
 */
fun getAppColor(colorID: Int): Int {
    return ContextCompat.getColor(BaseApplication.context, colorID)
}

/**
 * Splits seconds into hours, minutes and seconds, each zero-padded to two digits, and drops the
 * hour part when it is zero. 125 gives "02:05", and 3725 gives "01:02:05".
 */
fun secondsToFormat(time: Int): String {
    var second = time
    var minute = 0
    var hour = 0
    //秒
    second %= 60
    //分
    if (time / 60 >= 60) {
        hour = (time / 60) / 60
        minute = (time / 60) % 60
    } else {
        minute = time / 60
    }
    val secondStr = if (second < 10) "0$second" else second.toString()
    val minuteStr = if (minute < 10) "0$minute" else minute.toString()
    val hourStr = if (hour < 10) "0$hour" else hour.toString()
    return if (hour == 0) "$minuteStr:$secondStr" else "$hourStr:$minuteStr:$secondStr"
}


/**
 * Whole days elapsed since the timestamp, never below 1. 36 hours ago gives 1, 3.5 days ago gives
 * 3, and a future time also gives 1.
 */
fun joinAppDay(timeMillSecond: Long): Long {
    val joinSecond = (System.currentTimeMillis() - timeMillSecond) / 1000L
    if (joinSecond <= 0) return 1L
    val day = joinSecond / 86400L
    return if (day > 0) day else 1L
}

/**
 * Joins the names of every style's son entries with "/" and removes the trailing separator. Sons A
 * and B under one style and C under another give "A/B/C". Styles without sons add nothing, so the
 * result can be an empty string; null comes only from null or empty input.
 */
fun handleGenre(selectResult: ArrayList<UserMusicStyle>?): String? {
    if (selectResult.isNullOrEmpty()) return null
    val stringBuilder = StringBuilder()
    selectResult.forEach {
        it.son?.forEach {
            stringBuilder.append(it.name).append("/")
        }
    }
    return if (stringBuilder.toString().endsWith("/")) stringBuilder.toString()
            .substringBeforeLast("/") else stringBuilder.toString()
}

@JvmName("numConvertOf") fun Int.numConvert(): String = numConvert(this)

/**
 * Values of 10000 and up are shown in units of ten thousand with one decimal and a "w" suffix:
 * 15000 gives "1.5w". Smaller values print unchanged. The decimal separator follows the default
 * locale.
 */
fun numConvert(num: Int): String {
    var numStr = ""
    if (num >= 10000) {
        val tmp = num.toFloat() / 10000.toFloat()
        val df = DecimalFormat("0.0")
        numStr = df.format(tmp) + "w"
    } else {
        numStr = num.toString()
    }
    return numStr
}

/**
 * Strips every character outside ASCII letters, digits and the CJK ideographs U+4E00–U+9FA5, then
 * accepts the name only if nothing was removed. "abc12" passes, "abc 12" fails on the space, and
 * an empty string passes.
 */
fun isValidName(str: String): Boolean {
    var result = true
    try {
        val p: Pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]")
        val m: Matcher = p.matcher(str)
        val represent = m.replaceAll("").trim()
        result = represent == str
    } catch (e: Exception) {

    }
    return result
}


/**
 * Loads the drawable with the application theme applied.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun fetchRes(@DrawableRes picRes: Int): Drawable? {
    return BaseApplication.context.resources.getDrawable(
        picRes, BaseApplication.context.theme
    )
}


/**
 * Uses the theme-less Resources.getColor, unlike getAppColor.
 */
fun fetchColor(@ColorRes colorRes: Int): Int {
    return BaseApplication.context.resources.getColor(colorRes)
}

fun getDrawable(@DrawableRes drawable: Int): Drawable?{
    return BaseApplication.context.getDrawable(drawable)
}


/**
 * Height of the activity's default display in pixels, as reported by getMetrics.
 */
fun fetchScreenHeight(activity: BaseActivity): Int {
    val wm: WindowManager = activity.windowManager
    val outMetrics: DisplayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

/**
 * Decodes the custom element's payload bytes as a JSON BandInvite and returns its id. Returns -1
 * when any link from message to payload is null, when parsing yields null, or when an exception is
 * thrown.
 */
inline fun parseInviteBean(info: MessageInfo?): Long {
    try {
        val messageData = info?.timMessage?.customElem?.data ?: return -1
        val invite: BandInvite =
            Gson().fromJson(String(messageData), BandInvite::class.java) ?: return -1
        return invite.id.toLong()
    } catch (e: Exception) {
    }
    return -1
}

/**
 * Parses a JSON array of BandRole. Returns null for null or empty input and for any parse
 * exception.
 */
fun roleStringToList(value: String?): ArrayList<BandRole> ?{
    try {
        if (TextUtils.isEmpty(value)) return null
        val type = object : TypeToken<ArrayList<BandRole>>() {}.type
        return Gson().fromJson<ArrayList<BandRole>>(value, type)
    }catch (e:Exception){
        return null
    }


}

/**
 * Opens the URL in whichever app handles ACTION_VIEW; NEW_TASK is needed because the start comes
 * from the application context rather than an activity. Null or empty URLs are ignored.
 */
fun toWebS(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        }
        BaseApplication.context.startActivity(intent)
    }
}

/**
 * Same as toWebS, but only accepts a non-null URL.
 */
fun toWeb(url: String) {
    if (!TextUtils.isEmpty(url)) {
        val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        }
        BaseApplication.context.startActivity(intent)
    }
}

/**
 * Opens the store listing for appPkg, restricted to the Play Store app; any failure, such as no
 * store app being installed, is swallowed.
 */
fun launchAppDetail(context: Context, appPkg: String) {
    try {
        val uri = Uri.parse("market://details?id=$appPkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * From API 23, scans the output devices and returns true on the first wired headset, wired
 * headphones, or USB headset, device or accessory. Older releases rely on isWiredHeadsetOn. A
 * missing audio service gives false.
 */
fun checkIsWired(): Boolean {
    val audioManager = BaseApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    if (audioManager == null) return false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val audioDevices: Array<AudioDeviceInfo> = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (deviceInfo in audioDevices) {
            val deviceType = deviceInfo.type
            if (deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    deviceType == AudioDeviceInfo.TYPE_USB_HEADSET ||
                    deviceType == AudioDeviceInfo.TYPE_USB_DEVICE ||
                    deviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                return true
            }
        }
        return false
    } else {
        return audioManager.isWiredHeadsetOn()
    }
}
@SuppressLint("MissingPermission")
private fun getIMEI(): String? {
    val tel = BaseApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var imei1 = ""
    var imei2 = ""
    try {
        val method: Method = tel.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
        imei1 = method.invoke(tel, 0) as String
        imei2 = method.invoke(tel, 1) as String
        if (TextUtils.isEmpty(imei2)) {
            return imei1
        }
        if (!TextUtils.isEmpty(imei1)) {
            return if (imei1.compareTo(imei2) > 0) imei2 else imei1
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

// Receiver forms of the helpers above, as most callers write them (e.g. 15f.dp2px(),
// authorId.checkIdBand(), R.string.x.getStrings()).
@JvmName("isFullScreenOf") fun RecyclerView.LayoutManager?.isFullScreen(adapter: BaseQuickAdapter<*, *>?): Boolean = isFullScreen(this, adapter)
@JvmName("checkShowLoadMoreEndOf") fun RecyclerView.checkShowLoadMoreEnd() = checkShowLoadMoreEnd(this)
@JvmName("checkIdBandOf") fun Long.checkIdBand(): Boolean = checkIdBand(this)
@JvmName("hideFocusOf") fun Long.hideFocus(): Boolean = hideFocus(this)
@JvmName("checkBandBuilderOf") fun List<UserInfo>?.checkBandBuilder(userId: Long): Boolean = checkBandBuilder(this, userId)
@JvmName("handleGenreOf") fun ArrayList<UserMusicStyle>?.handleGenre(): String? = handleGenre(this)
@JvmName("getStringsOf") fun Int.getStrings(): String = getStrings(this)
@JvmName("fetchColorOf") fun Int.fetchColor(): Int = fetchColor(this)
@JvmName("getDrawableOf") fun Int.getDrawable(): Drawable? = getDrawable(this)
@JvmName("getDimensOf") fun Int.getDimens() = getDimens(this)
@JvmName("isLocationEnabledOf") fun Context.isLocationEnabled(): Boolean = isLocationEnabled(this)
@JvmName("closeKeyboardOf") fun EditText?.closeKeyboard() = closeKeyboard(this)
/**
 * The receivers here are millisecond timestamps, as in fetchTime.
 */
@JvmName("fetchTimeOf") fun Long.fetchTime(): String = fetchTime(this)
@JvmName("fetchTime3Of") fun Long.fetchTime3(): String = fetchTime3(this)
