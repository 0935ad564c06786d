/*
 * Gathers the app's stateless helpers into one object: number and time formatting, resource and
 * screen lookups, image scale ratios, list fullness checks, package and meta-data queries, token
 * expiry and logout handling, and band membership tests. Most helpers read from
 * BaseApplication.context, so they can only run once that context is set. The token helpers share
 * login state held by LoginUtils. checkTokenUser hands off to userTokenError, which clears that
 * state, logs out of TUIKit, posts a LogoutEvent and opens the login screen. Several private
 * helpers feed public ones: formatTime2 serves fetchTime, getRatioSizeReal serves both ratio
 * methods, and isLinearFullScreen and getTheBiggestNumber serve isFullScreen.
 */
package com.uu.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ArrayRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.uu.common.bean.db.BandInvite
import com.uu.common.bean.db.LoginModel
import com.uu.common.retrofit.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.text.Charsets

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

object AppUtils {
    /**
     * Meta-data key that getChannelValue looks up through getMetaValue.
     */
    private const val mateChannelKey = "CHANNEL"
    const val PLATFORM = "mobile-android"

    /**
     * Response code that checkTokenContent treats as an expired token.
     */
    const val CONTENT_TOKEN_OUT_DATE = 401
    /**
     * Response code that makes checkTokenUser run the full logout in userTokenError.
     */
    const val USER_TOKEN_OUT_DATE = -10001

    /**
     * Values under 100000 come back as plain digits. Larger values are shown in units of 万 with no
     * decimal point: the whole hundred-thousands are followed by the first decimal digit of the
     * remainder. For example, 250000 gives countT 2 and countStr "0.5", so the result is "25万".
     * 199999 rounds its remainder to "1.0", so the "1" branch carries over and gives "20万".
     */
    fun numConvert(num: Int): String {
        var count: String
        if (num >= 100000) {
            val format = DecimalFormat("0.0");
            val countT = num / 100000
            // The remainder is a fraction of 100000 formatted to one decimal, so countStr[2] is
            // the tenths digit that follows the dot.
            val countStr = format.format(num % 100000 * 1.0f / 100000)
            count = if (TextUtils.equals(countStr, "0")) {
                countT.toString() + "万"
            } else if (countStr.startsWith("1")) {
                (countT + 1).toString() + "0万"
            } else if (countStr.length >= 3) {
                countT.toString() + countStr[2] + "万"
            } else {
                countT.toString() + "万"
            }
        } else {
            count = num.toString()
        }
        return count
    }

    /**
     * Reads the custom element bytes of an IM message as UTF-8 JSON in the BandInvite shape and
     * returns its id. The result is -1 when any link in the chain is null, the bean is null, or
     * parsing throws.
     */
    fun parseInviteBean(messageInfo: MessageInfo?): Long {
        try {
            if (messageInfo != null) {
                val timMessage = messageInfo.timMessage
                if (timMessage != null) {
                    val customElem = timMessage.customElem
                    if (customElem != null) {
                        val data = customElem.data
                        if (data != null) {
                            val inviteString = String(data, Charsets.UTF_8)
                            val bean = Gson().fromJson(
                                inviteString,
                                BandInvite::class.java
                            )
                            if (bean != null) {
                                return bean.id
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        return -1
    }

    /**
     * Formats an epoch-millisecond time as a year-month-day date, using the device's default time
     * zone and locale.
     */
    private fun formatTime2(mse: Long): String {
        val date = Date(mse)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private fun isLinearFullScreen(
        llm: LinearLayoutManager,
        adapter: BaseQuickAdapter<*, *>
    ): Boolean {
        // A linear list counts as filled unless its first and last items are both fully visible.
        // When the adapter is empty, both positions are NO_POSITION (-1), so the second test makes
        // the result true.
        return llm.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount ||
                llm.findFirstCompletelyVisibleItemPosition() != 0
    }

    /**
     * Opens the store details page for the given package. Setting the store package on the intent
     * sends the market URI straight to that app, and NEW_TASK lets a non-Activity context start
     * it. Any failure, such as no app to handle the intent, is swallowed.
     */
    fun launchAppDetail(context: Context, appPkg: String) {
        try {
            val uri: Uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    //获取电话唯一标识
    @SuppressLint("MissingPermission")
    private fun getIMEI(): String {
        var imei1 = ""
        var imei2 = ""
        // Queries slots 0 and 1 through the hidden getImei(int) method by reflection. If slot 1 is
        // empty, it returns slot 0. If both are filled, it returns the string that sorts lower, so
        // the answer does not depend on slot order. Any reflection failure, including a null
        // result that fails the cast, ends in "".
        val manager = BaseApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            var method = manager.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
            imei1 = method.invoke(manager, 0) as String
            imei2 = method.invoke(manager, 1) as String
            return if (TextUtils.isEmpty(imei2)) {
                imei1
            } else if (!TextUtils.isEmpty(imei1)) {
                if (imei1.compareTo(imei2) > 0) imei2 else imei1

            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    //秒转
    fun secondsToFormat(time: Int): String {
        // Splits a count of seconds into hours, minutes and seconds, each padded to two digits.
        // The hour part appears only when it is nonzero: 3725 gives "01:02:05", while 65 gives
        // "01:05".
        val minute = time / 60
        val seconds = time % 60
        var second = seconds
        var hour = 0
        var minutes = minute
        if (minutes >= 60) {
            hour = minutes / 60
            minutes %= 60
        }
        val _ss = if (second < 10) "0$second" else second.toString()
        val _mm = if (minutes < 10) "0$minutes" else minutes.toString()
        val _hh = if (hour < 10) "0$hour" else hour.toString()
        return if (hour != 0) {
            "$_hh:$_mm:$_ss"
        } else {
            "$_mm:$_ss"
        }
    }

    /**
     * Call this early in a launcher activity. If the activity was started again by a MAIN/LAUNCHER
     * intent while it is not the task root, it finishes the activity and returns true, so the
     * caller can stop its setup and the existing task stays in front.
     */
    fun ignoreHomeLauncher(activity: Activity): Boolean {
        try {
            if (!activity.isTaskRoot) {
                val intent: Intent = activity.intent
                val action: String? = intent.action
                if (action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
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
     * Reads the height from the application's display metrics. fetchScreenHeight instead asks the
     * activity's window for its default display.
     */
    fun deviceHeight(): Int {
        val mDisplayMetrics: DisplayMetrics =
            BaseApplication.context.resources.displayMetrics
        return mDisplayMetrics.heightPixels
    }

    fun deviceWidth(): Int {
        val mDisplayMetrics: DisplayMetrics =
            BaseApplication.context.resources.displayMetrics
        return mDisplayMetrics.widthPixels
    }

    /**
     * Loads through Resources.getDrawable without a theme. getDrawable below goes through
     * Context.getDrawable.
     */
    fun fetchRes(@DrawableRes picRes: Int): Drawable? {
        return BaseApplication.context.resources.getDrawable(picRes)
    }

    /**
     * Fills a fresh DisplayMetrics from the activity window's default display and returns its
     * pixel height.
     */
    fun fetchScreenHeight(activity: BaseActivity): Int {
        val manager = activity.windowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * 将时间戳转换为相对时间描述，超过一天显示日期
     */
    fun fetchTime(timeMillSecond: Long): String {
        // Both times are turned into whole seconds before taking the difference. The checks go
        // from the largest unit down, so the first one that matches decides. For example, 400 days
        // gives the year format with 1, 30 days gives a date, 7200 seconds gives the hour format
        // with 2, and anything under a minute, including a future time with a negative difference,
        // gives the "just now" string.
        val timeSecond = timeMillSecond / 1000
        val diff = System.currentTimeMillis() / 1000 - timeSecond
        val yearSeconds = 31536000L
        if (diff >= yearSeconds) {
            return String.format(getLocalStr(R.string.format_year), diff / yearSeconds)
        }
        if (diff >= 86400) {
            // timeSecond is multiplied back to milliseconds because formatTime2 expects epoch
            // milliseconds. The sub-second part was dropped on the way.
            return formatTime2(timeSecond * 1000)
        }
        val hourSeconds = 3600L
        if (diff >= hourSeconds) {
            return String.format(getLocalStr(R.string.format_hour), diff / hourSeconds)
        }
        val minuteSeconds = 60L
        if (diff >= minuteSeconds) {
            return String.format(getLocalStr(R.string.format_minute), diff / minuteSeconds)
        }
        return getLocalStr(R.string.time_ago)
    }

    /**
     * Returns the factor by which an image should be scaled down to fit a 960 by 1280 box. With
     * scaleLimit set, the factor is capped at 2.
     */
    fun getRatioSize(bitWidth: Float, bitHeight: Float, scaleLimit: Boolean = false): Float {
        return getRatioSizeReal(
            bitWidth,
            bitHeight,
            960f,
            1280f,
            scaleLimit
        )
    }

    /**
     * Same as getRatioSize but fits a 480 by 640 box, with no cap.
     */
    fun getRatioSize2(bitWidth: Float, bitHeight: Float): Float {
        return getRatioSizeReal(
            bitWidth,
            bitHeight,
            480f,
            640f,
            false
        )
    }

    /**
     * Picks the longer side and divides it by the matching box side, but only when that side is
     * larger than the box. A square is measured against the box width. Anything that already fits
     * gives 1. For example, 1920 by 1080 against 960 by 1280 gives 2.0, and 3000 by 1000 gives
     * 3.125, or 2 when scaleLimit is on.
     */
    private fun getRatioSizeReal(
        bitWidth: Float,
        bitHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleLimit: Boolean
    ): Float {
        var ratio = 1f
        ratio = if (bitWidth > bitHeight && bitWidth > imageWidth) {
            bitWidth / imageWidth
        } else if (bitWidth < bitHeight && bitHeight > imageHeight) {
            bitHeight / imageHeight
        } else if (bitWidth == bitHeight && bitWidth > imageWidth) {
            bitWidth / imageWidth
        } else {
            1f
        }
        if (scaleLimit && ratio > 2f) ratio = 2f

        // A zero or negative factor would break a later division or scale, so it falls back to 1.
        if (ratio <= 0) ratio = 1f
        return ratio
    }

    /**
     * Resolves a color resource against the application context, so the activity theme does not
     * apply.
     */
    fun getColor(colorID: Int): Int {
        return ContextCompat.getColor(BaseApplication.context, colorID)
    }

    /**
     * Looks up strings through the application context. getString below does the same lookup.
     */
    fun getLocalStr(@StringRes strId: Int): String {
        return BaseApplication.context.resources.getString(strId)
    }

    fun getDrawable(@DrawableRes res: Int): Drawable? {
        return BaseApplication.context.getDrawable(res)
    }

    /**
     * Returns the dimension in whole pixels, rounded the way getDimensionPixelSize rounds.
     */
    fun getDimens(@DimenRes dimenRes: Int): Int {
        return BaseApplication.context.resources.getDimensionPixelSize(dimenRes)
    }

    fun getIntArray(@ArrayRes strID: Int): IntArray {
        return BaseApplication.context.resources.getIntArray(strID)
    }

    fun getString(@StringRes strID: Int): String {
        return BaseApplication.context.resources.getString(strID)
    }

    fun getStringArray(@ArrayRes strID: Int): Array<String> {
        return BaseApplication.context.resources.getStringArray(strID)
    }

    /**
     * Reads the whole city.json asset line by line into one string and parses it as a list of
     * Province with Gson. It returns null after an IO or JSON exception. Gson's own parse
     * exceptions are not caught here.
     */
    fun parseCity(): List<Province>? {
        try {
            val assetManager = BaseApplication.context.getAssets()
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open("city.json"), "UTF-8"
                )
            )
            var line: String?
            val builder = StringBuilder()
            // The lines are appended without separators, which is fine for JSON because line
            // breaks do not matter to it.
            while ((bf.readLine().also { line = it }) != null) {
                builder.append(line)
            }
            bf.close()
            return Gson().fromJson(
                builder.toString(),
                object : TypeToken<List<Province>>() {}.type
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads one entry from the application's manifest meta-data. It returns "unknown" when the
     * context is null, the app has no meta-data, or the lookup throws.
     */
    fun getMetaValue(context: Context?, key: String): String {
        if (context == null) return "unknown"
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // For a key that is missing, metaData[key] is null, and Kotlin's null-safe
                        // toString then returns the text "null" rather than "unknown".
                        return applicationInfo.metaData[key].toString()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "unknown"
    }

    /**
     * Returns whatever identifier UMConfigure reports for this context. It may be null.
     */
    fun getDeviceId(context: Context): String? {
        return UMConfigure.getUMIDString(context)
    }

    /**
     * Returns the largest value in the array, starting from -1. For a null or empty array, or one
     * with only -1 entries, the result is -1.
     */
    private fun getTheBiggestNumber(numbers: IntArray?): Int {
        var maxNum = -1
        if (null == numbers || numbers.isEmpty()) {
            return maxNum
        } else {
            for (n in numbers) {
                maxNum = if (n > maxNum) n else maxNum
            }
            return maxNum
        }
    }

    /**
     * Tells whether the list has more items than fit on screen. It returns true when either
     * argument is null, and for any layout manager other than staggered-grid or linear.
     */
    fun isFullScreen(
        mLayoutManager: RecyclerView.LayoutManager?,
        adapter: BaseQuickAdapter<*, *>?
    ): Boolean {
        if (mLayoutManager == null || adapter == null) return true
        if (mLayoutManager is StaggeredGridLayoutManager) {
            val into = IntArray(mLayoutManager.spanCount)
            mLayoutManager.findLastCompletelyVisibleItemPositions(into)
            // Each span reports its own last fully visible position. The highest one plus 1 is the
            // count of items shown, so if it equals itemCount, the whole list fits.
            val bigNumber = getTheBiggestNumber(into) + 1
            return bigNumber != adapter.itemCount
        } else if (mLayoutManager is LinearLayoutManager) {
            return isLinearFullScreen(mLayoutManager, adapter)
        }
        return true
    }

    /**
     * 打开浏览器的方法
     */
    fun toWeb(url: String) {
        // Blank URLs are skipped. A non-blank URL that no app can handle is not caught here.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // NEW_TASK is required because the intent is started from the application context, not
            // from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri =
                Uri.parse(url)
            intent.data = uri
            BaseApplication.context.startActivity(intent)
        }
    }

    /**
     * 得到版本名称
     *
     * @param context context
     * @return 版本名称
     */
    fun getVersionName(context: Context): String {
        // The result stays "" if the package lookup throws.
        var versionName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * 得到版本号
     *
     * @param context context
     * @return versionCode
     */
    fun getVersionCode(context: Context): Int {
        val packageMan = context.packageManager
        var versionCode = 0
        try {
            val packageInfo = packageMan.getPackageInfo(context.packageName, 0)
            // From Android P onward, longVersionCode is used and cut down to an Int. Only
            // NameNotFoundException is caught, which leaves the result at 0.
            versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageInfo.longVersionCode.toInt()
                else
                    packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, at
     * density 3, 10.3dp gives 30.9 + 0.5 = 31.4, so the result is 31.
     */
    fun dp2px(dpValue: Float): Int {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Same rounding in reverse. For example, at density 3, 100px gives 33.3 + 0.5, so the result
     * is 33.
     */
    fun px2dp(pxValue: Float): Int {
        val scale: Float = BaseApplication.context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Counts whole days since the given epoch-millisecond time, with a minimum of 1. A future
     * time, the first day and the second day all give 1. Exactly 3 days gives 3.
     */
    fun joinAppDay(time: Long): Long {
        val surplusTime = (System.currentTimeMillis() - time) / 1000
        if (surplusTime <= 0) return 1
        val surplus = surplusTime / (60 * 60 * 24)
        return if (surplus > 0) surplus
        else 1
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    fun getChannelValue(): String {
        // The channel is read from manifest meta-data under "CHANNEL", so it takes on
        // getMetaValue's "unknown" fallback.
        return getMetaValue(BaseApplication.context, mateChannelKey)
    }

    /**
     * Parses a JSON array of BandRole. It returns null for an empty or null string and for any
     * parse failure.
     */
    fun roleStringToList(roleString: String?): ArrayList<BandRole>? {
        try {
            if (TextUtils.isEmpty(roleString)) {
                return null
            }
            val listType = object : TypeToken<ArrayList<BandRole>>() {}.type
            return Gson().fromJson(
                roleString,
                listType
            )
        } catch (e: Exception) {

        }
        return null
    }

    fun closeKeyboard(editView: EditText?){
        // A null EditText is ignored. The window token comes from the view, so the view must be
        // attached for the keyboard to be hidden.
        editView?:return
        val inputMethodManager =
            BaseApplication.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(editView.windowToken, 0)
        }
    }

    /**
     * @param content 校验内容
     * @return true 合格，false 包含非法字符
     */
    fun isValidName(content: String): Boolean {
        try {
            val p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]")
            val m: Matcher = p.matcher(content)
            val tempString: String =
                m.replaceAll("")
            return tempString.trim() == content
        } catch (e: Exception) {

        }
        // If the pattern work throws, the name is accepted.
        return true
    }

    /**
     * token过期处理 true 表示退出处理 false 表示继续处理
     */
    fun checkTokenContent(code: Int): Boolean {
        // Only reports whether the code matches CONTENT_TOKEN_OUT_DATE. Unlike checkTokenUser, it
        // takes no logout action.
        return if (code == CONTENT_TOKEN_OUT_DATE) {
            true
        } else false
    }

    /**
     * token过期处理 true 表示退出处理 false 表示继续处理
     */
    fun userTokenError(): Boolean {
        // The order of these steps matters: local login data is deleted first, then TUIKit logs
        // out and uninitialises whether or not the logout succeeds, then listeners get a
        // LogoutEvent, and finally the login screen opens. It always returns true.
        LoginUtils.delete()
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                TUIKit.unInit()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                TUIKit.unInit()
            }
        })
        EventBus.getDefault().post(LogoutEvent())
        LoginUtils.toLoginActivity()
        return true
    }

    /**
     * token过期处理 true 表示退出处理 false 表示继续处理
     */
    fun checkTokenUser(code: Int): Boolean {
        // A user who is not logged in is never logged out here, whatever the code is.
        if (!LoginUtils.login()) return false
        return if (code == USER_TOKEN_OUT_DATE) {
            userTokenError()
            true
        } else false
    }


    /**
     * token刷新
     */
    fun refreshToken(callback: IRefreshCallback?) {
        // A missing uid (0 or less) reports failure at once, without a network call.
        val uId = LoginUtils.uid
        if (uId <= 0){
            callback?.onRefreshFailed()
            return
        }
        // Calls authCenter on the IO scheduler and delivers the result on the main thread. Any
        // error reports onRefreshFailed.
        val subscribe = RetrofitUtils.instance.getUserApi(NetAPI::class.java)
                .authCenter(uId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LoginModel?> { loginModel: LoginModel? ->
                    callback?.onRefreshSuccess()
                    if (loginModel != null) {
                        // onRefreshSuccess fires before this update, so the callback runs before
                        // the stored login changes. The existing noticeIdList is copied into the
                        // new model so that update keeps it.
                        loginModel.noticeFree = LoginUtils.noticeIdList
                        LoginUtils.update(loginModel)
                    }
                }, Consumer<Throwable?> { throwable: Throwable? ->
                    callback?.onRefreshFailed()
                })
        subscribe.isDisposed
    }

    /**
     * 此用户id是不是本人，true表示是本人，不影藏id，false 为其用户，id影藏
     */
    fun hideFocus(followId: Long): Boolean {
        // Returns true only when someone is logged in and the id is their own uid.
        val login = LoginUtils.login()
        if (!login) return false
        return LoginUtils.uid == followId
    }

    /**
     * true 表示是团队id false 表示是个人id
     */
    fun checkIdBand(id: Long): Boolean {
        // Decides by digit count alone: an id whose decimal form is longer than 18 characters
        // counts as a band id. For example, 1000000000000000000 (19 digits) counts.
        return id.toString().length>18
    }

    /**
     * true表示是团队builder false表示不是
     */
    fun checkBandBuilder(bandUser: MutableList<UserInfo>?, uid: Long): Boolean {
        // A uid of 0 never matches. The builder is taken to be the first entry in the user list.
        if (uid == 0L) return false
        if (bandUser == null || bandUser.isEmpty()) return false
        return bandUser[0].id == uid
    }

    /**
     * true表示是团队成员
     */
    fun checkBandMember(bandUser: MutableList<UserInfo>?, uid: Long): Boolean {
        // Returns true if any entry in the list has the given uid. A uid of 0 and an empty list
        // both give false.
        if (uid == 0L) return false
        if (bandUser == null || bandUser.isEmpty()) return false
        val listSet: MutableList<UserInfo> = ArrayList<UserInfo>()
        bandUser.forEach { user ->
            if (user.id == uid) {
                listSet.add(user)
            }
        }
        return listSet.isNotEmpty()
    }

    /**
     * true 为队员身份非队长
     */
    fun checkBandMemberNotBuilder(bandUser: MutableList<UserInfo>?, uid: Long): Boolean {
        // Skips index 0, the builder position, so the result is true only when the uid appears at
        // index 1 or later. A list with fewer than 2 entries cannot match.
        if (uid == 0L) return false
        if (bandUser == null || bandUser.isEmpty()) return false
        if (bandUser.size < 2) return false
        val size = bandUser.size
        for (i in 0 until size) {
            if (i == 0) continue
            if (bandUser[i].id == uid) {
                return true
            }
        }
        return false
    }

    /**
     * 获取状态栏高度
     *
     * @param mContext context
     * @return 状态栏高度
     */
    fun getStatusBarHeight(mContext: BaseActivity?): Int {
        // 获得状态栏高度
        if(mContext == null || mContext.isFinishing || mContext.isDestroyed){
            // An activity that is null, finishing or destroyed gives 0, as does a missing
            // "status_bar_height" resource.
            return 0
        }
        val resourceId = if( mContext.resources !=null ) {
            mContext.resources!!.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        }else{
            0
        }
        return if(resourceId > 0 && mContext.resources != null) {
            mContext.resources!!.getDimensionPixelSize(resourceId)
        } else{
            0
        }
    }

    /**
     * 获取Decor view的高度（去掉状态栏的高度）
     *
     * @param mContext context
     * @return Decor view的高度（去掉状态栏的高度）
     */
    fun getDecorViewHeight(mContext: Activity?): Int {
        // 获得状态栏高度

        try{
            // Uses the same status bar lookup as getStatusBarHeight, but takes it away from the
            // display height. Any exception gives 0.
            if(mContext == null || mContext.isFinishing || mContext.isDestroyed){
                return 0
            }
            val windowManager = mContext.windowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val windowHeight = metrics.heightPixels
            val resourceId = if (mContext.resources != null) {
                mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            } else {
                0
            }
            val statusBarHeight =
                if (resourceId > 0 && mContext.resources != null) {
                    mContext.resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            // A negative difference is clamped to 0. For example, a 2340 display with a 72 status
            // bar gives 2268.
            val heightLast = windowHeight - statusBarHeight
            return if (heightLast >=0) heightLast else 0
        }catch(e:Exception){
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 是否开启了定位功能
     *
     * @param context context
     * @return 是否开启了定位功能
     */
    fun isLocationEnabled(context: Context): Boolean {
        // From KitKat onward, any location mode other than off counts as enabled, and a missing
        // setting counts as disabled. Earlier versions count it as enabled when the
        // allowed-providers string is non-empty.
        var locationMode = 0
        val locationProviders: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            locationMode = try {
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
    }

}
