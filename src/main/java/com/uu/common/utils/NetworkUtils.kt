/*
 * Answers questions about the network for playback and for reporting: whether a connection exists,
 * whether it is Wi-Fi or mobile, whether a proxy or VPN is active, and which operator group the
 * SIM or the serving network belongs to. The connectivity checks read
 * ConnectivityManager.activeNetworkInfo. checkAutoPlay and checkCanPlay add the user settings
 * stored in SPUtil on top of that, and checkCanPlay also shows alerts. The operator lookups return
 * -2, -1 or 0 to 3, and logOperator turns those into display text.
 */
package com.uu.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Proxy
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.uu.common.R
import com.uu.common.base.BaseApplication
import com.uu.common.extension.getStrings

import java.net.NetworkInterface
import java.util.Collections

object NetworkUtils {
    private fun isMobileDataEnabled(context: Context): Boolean {
        // Calls ConnectivityManager's declared getMobileDataEnabled through reflection. Any
        // Throwable, such as the method being missing or blocked, gives false, which
        // getCellularOperatorType reports as -2.
        return try {
            var isMobileDataEnable = true
            val cmClass = ConnectivityManager::class.java
            val getMobileDataEnabledMethod = cmClass.getDeclaredMethod("getMobileDataEnabled")
            getMobileDataEnabledMethod.isAccessible = true
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            isMobileDataEnable = getMobileDataEnabledMethod.invoke(cm) as Boolean
            isMobileDataEnable
        } catch (e: Throwable) {
            Log.d("isMobileDataEnabled", "Check mobile data encountered exception")
            false
        }
    }

    private fun isWifiProxy(context: Context): Boolean {
        return try {
            // On API 14 and later, the host and port come from the JVM system properties, and a
            // missing port becomes -1. A non-numeric port throws, and the catch turns that into
            // false. The result is true only with a non-empty host and a port other than -1.
            val IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
            val proxyAddress: String?
            val proxyPort: Int
            if (IS_ICS_OR_LATER) {
                proxyAddress = System.getProperty("http.proxyHost")
                val portStr = System.getProperty("http.proxyPort")
                proxyPort = (portStr ?: "-1").toInt()
            } else {
                proxyAddress = Proxy.getHost(context)
                proxyPort = Proxy.getPort(context)
            }
            !TextUtils.isEmpty(proxyAddress) && proxyPort != -1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 自动播放功能需要先检查当前是否有网络，是否允许非wifi播放，当前的网络状态
     */
    fun checkAutoPlay(): Boolean {
        // The order decides the result: no network gives false, Wi-Fi gives true whatever the
        // settings are, and on other networks both phonePlay and unWifiAutoPlay must be true.
        if (!isNetworkConnected()) return false
        if (isWifi(BaseApplication.context)) return true
        if (!SPUtil.INSTANCE.phonePlay) return false
        return SPUtil.INSTANCE.unWifiAutoPlay
    }

    /**
     * 手机播放音频先检查网络，是否允许非wifi播放，播放时是否弹窗提示
     */
    fun checkCanPlay(): Boolean {
        if (!isNetworkConnected()) {
            AlertTools.alert(getStrings(R.string.net_connect_break))
            return false
        }
        if (isWifi(BaseApplication.context)) return true
        // On a non-Wi-Fi network with phonePlay allowed, playback goes ahead but the user gets a
        // tip alert. With phonePlay off it returns false without any alert.
        if (SPUtil.INSTANCE.phonePlay) {
            AlertTools.alert(getStrings(R.string.phone_net_play_tips))
            return true
        }
        return false
    }


    /**
     * 获取手机运营商类型
     */
    fun getCellularOperatorType(context: Context): Int {
        // The SIM check runs first, so a device with no SIM gets -1 even when mobile data is off.
        if (!hasSim(context)) return -1
        //判断数据流量是否已经打开
        if (!isMobileDataEnabled(context)) return -2
        var operType = 0
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Reads simOperator, while getSubscriptionOperatorType reads networkOperator, so the two
        // methods can give different answers on the same device.
        val operator = telephonyManager.simOperator
        if (operator == "46001" || operator == "46006" || operator == "46009") {
            //中国联通
            operType = 2
        } else if (operator == "46000" || operator == "46002" || operator == "46004" || operator == "46007") {
            //中国移动
            operType = 1
        } else if (operator == "46003" || operator == "46005" || operator == "46011") {
            //中国电信
            operType = 3
        } else {
            // Any code not listed in a group falls here and gives 0, which logOperator shows as
            // unknown.
            operType = 0
        }
        return operType
    }

    /**
     * 获取运营商类型
     */
    fun getSubscriptionOperatorType(context: Context): Int {
        // This skips the mobile-data check, so unlike getCellularOperatorType it never returns -2.
        if (!hasSim(context)) return -1
        var operType = 0
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = telephonyManager.networkOperator
        if (operator == "46001" || operator == "46006" || operator == "46009") {
            //中国联通
            operType = 2
        } else if (operator == "46000" || operator == "46002" || operator == "46004" || operator == "46007") {
            //中国移动
            operType = 1
        } else if (operator == "46003" || operator == "46005" || operator == "46011") {
            //中国电信
            operType = 3
        } else {
            operType = 0
        }
        return operType
    }

    fun hasSim(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty simOperator string counts as having no SIM.
        return !TextUtils.isEmpty(telephonyManager.simOperator)
    }


    fun isNetMobile(): Boolean {
        var flag = false
        // The as? cast with ?: return false gives false when getSystemService does not return a
        // ConnectivityManager.
        val cm =
            BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
                ?: return false
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                flag = true
            }
        }
        return flag
    }

    fun isNetworkConnected(): Boolean {
        val cm =
            BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // True for any connected active network, whatever its type.
        return networkInfo != null && networkInfo.isConnected
    }

    fun isVpnUsed(): Boolean {
        try {
            val niList = NetworkInterface.getNetworkInterfaces()
            if (niList != null) {
                for (intf in Collections.list(niList)) {
                    // Interfaces that are down or have no addresses are skipped. Any up interface
                    // named tun0 or ppp0 counts as a VPN.
                    if (!intf.isUp() || intf.interfaceAddresses.size == 0) {
                        continue
                    }
                    if ("tun0" == intf.getName() || "ppp0" == intf.getName()) {
                        return true // The VPN is up
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors while listing interfaces are only printed, so the method falls through to
            // false.
            e.printStackTrace()
        }
        return false
    }

    fun isWifi(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
            ?: return false
        val networkInfo = cm.activeNetworkInfo
        return (networkInfo != null
                && networkInfo.isConnected
                && networkInfo.type == ConnectivityManager.TYPE_WIFI)
    }

    /**
     * Turns the codes from the two operator lookups into labels. 0 and any value not listed keep
     * the default unknown label.
     */
    fun logOperator(opeType: Int): String {
        var operator = "未知的运营商"
        when (opeType) {
            -2 -> operator = "数据流量未打开"
            -1 -> operator = "无sim卡"
            1 -> operator = "中国移动"
            2 -> operator = "中国联通"
            3 -> operator = "中国电信"
        }
        return operator
    }
}
