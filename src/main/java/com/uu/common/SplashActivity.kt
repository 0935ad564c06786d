/*
 * Entry screen with no layout that gathers launch data from a VIEW deep-link URI and from
 * push-notification extras, forwards everything to the main route through ARouter, then finishes.
 * init parses the URI first; it then either navigates at once when SPUtil shows the agreement was
 * accepted, or shows AgreementDialog and navigates only from its agree callback. The fields are
 * written by checkWebScan and read only by toMain, so the parse must come before any navigation.
 */
package com.uu.common

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseApplication
import com.uu.common.dialog.AgreementDialog
import com.uu.common.extension.logD
import com.uu.common.utils.SPUtil
import java.net.URLDecoder

class SplashActivity : BaseActivity() {

    /**
     * Stays null unless the URI has a non-empty "activity" parameter.
     */
    private var activityUrl: String? = null
    /**
     * The long fields start at 0 and stay 0 when there is no VIEW URI; once a URI is present, a
     * missing or non-numeric parameter sets them to -1 instead.
     */
    private var webType = 0L
    private var mUserId = 0L
    private var activityWorkId = 0L
    private var activityTagId = 0L
    private var activityCateTagString: String? = null

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun getLayoutId(): Int {
        // Returns 0, so no layout resource is supplied for this screen.
        return 0
    }

    /**
     * Only intents with ACTION_VIEW and non-null data change any field; other launches leave the
     * defaults.
     */
    private fun checkWebScan() {
        val intent = intent
        if (intent != null) {
            val action = intent.action
            if (null != action && Intent.ACTION_VIEW == action) {
                logD("SplashActivity checkWebScan ACTION_VIEW")
                val uri = this.intent.data
                if (uri != null) {
                    logD("SplashActivity checkWebScan uri $uri")
                    // For "...?id=42&type=abc", mUserId becomes 42 and webType becomes -1 because
                    // toLongOrNull returns null.
                    mUserId = uri.getQueryParameter("id")?.toLongOrNull() ?: -1L
                    webType = uri.getQueryParameter(Constants.KEY_WEB_TYPE)?.toLongOrNull() ?: -1L
                    //活动
                    val activityParam = uri.getQueryParameter("activity")
                    activityCateTagString = uri.getQueryParameter("tagName")
                    activityWorkId = uri.getQueryParameter("workId")?.toLongOrNull() ?: -1L
                    activityTagId = uri.getQueryParameter("tagId")?.toLongOrNull() ?: -1L
                    if (!TextUtils.isEmpty(activityParam)) {
                        // URLDecoder throws IllegalArgumentException on a malformed escape such as
                        // "%zz"; the raw parameter is kept then, so a bad link still gets
                        // forwarded.
                        activityUrl = try {
                            URLDecoder.decode(activityParam, "utf-8")
                        } catch (e: IllegalArgumentException) {
                            activityParam
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the launch intent has no "content" string extra.
     */
    private fun fetchPushContent(): String? {
        val intent = intent
        return if (intent != null) {
            intent.getStringExtra("content")
        } else null
    }

    /**
     * Reads the "type" string extra, not the URI's "type" query parameter; a missing extra or a
     * value like "abc" yields -1, while "3" yields 3.
     */
    private fun fetchPushType(): Int {
        val intent = intent
        var typeStr = "-1"
        if (intent != null) {
            typeStr = intent.getStringExtra("type") ?: "-1"
        }

        return try {
            typeStr.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

    }

    /**
     * Null strings such as activityUrl are still put into the route, so the main page must handle
     * absent values.
     */
    private fun toMain() {
        val content = fetchPushContent()
        val pushType = fetchPushType()
        Log.d(TAG, "toMain() called,pushType=$pushType,content$content")
        ARouter.getInstance().build(Constants.ACTIVITY_MAIN)
            .withLong(Constants.KEY_USER_ID, mUserId)
            .withLong(Constants.KEY_WEB_TYPE, webType)
            .withString(Constants.KEY_WEB_ACTIVITY, activityUrl)
            .withString(Constants.KEY_WEB_CATE_NAME, activityCateTagString)
            .withLong(Constants.KEY_WEB_WORK_ID, activityWorkId)
            .withLong(Constants.KEY_WEB_TAG_ID, activityTagId)
            .withString(Constants.KEY_PUSH_CONTENT, content)
            .withInt(Constants.KEY_PUSH_TYPE, pushType)
            .navigation()
        // Finishing removes the splash from the back stack, so Back from the main page does not
        // return here.
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        checkWebScan()
        // If the user never agrees, toMain is not reached from this branch and the splash stays
        // open.
        if (!SPUtil.INSTANCE.agreement) {
            val agreementDialog = AgreementDialog(this)
            agreementDialog.show()
            agreementDialog.onAgreeCallback = object : AgreementDialog.OnAgreeCallback {
                override fun onAgree() {
                    // App initialization runs here only on the agree path and before navigation;
                    // the already-agreed path calls toMain without it.
                    BaseApplication.context.initInActivity(BaseApplication.context)
                    toMain()
                }
            }
        } else {
            toMain()
        }
    }
}
