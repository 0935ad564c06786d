/*
 * Adds a mobile-data playback prompt to the IM fragment base. With no network it only shows an
 * alert. Otherwise it shows a two-button dialog whose confirm saves the phonePlay preference and
 * replays a click on the given cover view. doubleClickRefresh is an empty hook for subclasses.
 */
package com.uu.common.base

import android.view.View
import com.uu.common.R
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.NetworkUtils
import com.uu.common.utils.SPUtil

/**
 * 社区基类
 */
open class BaseCommunityFragment : BaseIMFragment() {

    override fun getLayoutResId(): Int {
        return 0
    }

    protected fun showPhonePlayDialog(coverIv: View) {
        if (!NetworkUtils.isNetworkConnected()) {
            AlertTools.alert(getStrings(R.string.net_connect_break))
            return
        }
        //流量播放弹窗
        showErrorDialog(
            getStrings(R.string.allow_phone_play),
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }

            },
            getStrings(R.string.open_phone),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The flag is set before performClick, so the replayed click already sees
                    // phonePlay as true.
                    SPUtil.INSTANCE.phonePlay = true
                    dismissErrorDialog()
                    coverIv.performClick()
                }

            })
    }

    /**
     * 双击刷新
     */
    open fun doubleClickRefresh() {}

}
