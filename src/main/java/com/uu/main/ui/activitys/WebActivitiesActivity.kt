/*
 * Shows a web activity page in a WebView and connects it to native screens through a JavaScript
 * object registered as "yuewan". The router passes the page address as the "url" extra. init reads
 * it, and loadWeb appends type=4001, stores the base address in webUrl and registers ActivityJs.
 * Links to other hosts are sent to outside apps. Page calls fill shareResponse, which the lazily
 * built share dialog reads when an item is picked. Login results go back to the page by calling
 * its loginBack function with the user JSON.
 */
package com.uu.main.ui.activitys

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.main.Tags
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.getAppColor
import com.uu.common.extension.logE
import com.uu.common.share.ShareUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.NetworkUtils
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.ui.publish.video.PublishVideoBaseActivity
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.activity_activitiese_web.*

/**
 * 活动页面
 */
@Route(path = "/activity/detail_activity")
class WebActivitiesActivity : BaseActivity() {

    // Base address passed to loadWeb, without the appended type parameter. It is the host
    // reference for link handling and the base of share links, and it is assigned only after the
    // network check passes.
    private lateinit var webUrl: String

    // Built on the first showShareDialog call and then reused. It is dismissed in onPause.
    private var shareDialog: ShareCommonDialog? = null

    // Latest share payload sent from the page. Each share or shareRankVideo call replaces it, and
    // the dialog listener reads it at click time, so the most recent payload is always the one
    // shared.
    private var shareResponse: ShareResponse? = null

    companion object {

        /**
         * Navigates to this screen's own route path, putting the address under the "url" key that
         * init reads back.
         */
        fun toActivity(url: String) {
            ARouter.getInstance().build("/activity/detail_activity")
                .withString("url", url)
                .navigation()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_activitiese_web

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val url = intent?.getStringExtra("url")
        // A missing or empty extra leaves the page blank: loadWeb is never called, so webUrl is
        // never assigned.
        if (TextUtils.isEmpty(url)) return
        loadWeb(url!!)
    }

    override fun initView() {
        super.initView()
        initWebView()
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        try {
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    runOnUiThread { loadingView.hideLoading() }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The error code is read only on API 23 and above, where
                        // WebResourceError.getErrorCode exists.
                        logE("onReceivedSslError -> ${error?.errorCode}")
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    logE("onReceivedSslError -> ")
                    // 证书无效时不继续加载
                    handler?.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString()
                    if (url != null && !TextUtils.isEmpty(url)) {
                        // A link whose host differs from webUrl's host goes to the system as
                        // ACTION_VIEW, and true keeps the WebView from loading it. If no app can
                        // open the link, the exception is printed and the link is dropped.
                        if (request?.url?.host != Uri.parse(webUrl).host) {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return true
                        }
                        // Below Android O, same-host links are loaded explicitly and consumed. On
                        // O and later, returning false lets the WebView load them itself, and null
                        // or empty URLs also fall through to false.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            view?.loadUrl(url)
                            return true
                        }
                    }
                    return false
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onJsAlert(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    // Alerts keep the default WebChromeClient behaviour.
                    return super.onJsAlert(view, url, message, result)
                }
            }
            webView.setOnKeyListener { _, i, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    // While web history exists, the back key steps back in the page. Otherwise
                    // false is returned, so the activity handles back normally.
                    if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

            webView.setBackgroundColor(getAppColor(R.color.c0D0D0D))

            val webSettings = webView.settings
            //允许JS脚本
            webSettings.javaScriptEnabled = true
            //自适应屏幕
            webSettings.useWideViewPort = true
            // Together with useWideViewPort, wide pages open zoomed out to fit the screen width.
            webSettings.loadWithOverviewMode = true
            //设置可以支持缩放
            webSettings.setSupportZoom(true)
            //设置出现缩放工具
            webSettings.builtInZoomControls = true
            //不显示缩放工具
            webSettings.displayZoomControls = false
            //不使用缓存
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            //可以访问文件
            webSettings.allowFileAccess = true
            //支持通过JS打开新的窗口
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            //自动加载图片
            webSettings.loadsImagesAutomatically = true
            //启用数据库存储
            webSettings.databaseEnabled = true
            //启用DOM存储
            webSettings.domStorageEnabled = true
            //http和https同时使用
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            //支持多窗口
            webSettings.setSupportMultipleWindows(true)
            //设置播放媒体需要用户手势
            webSettings.mediaPlaybackRequiresUserGesture = true
            // 是否允许通过file url加载的Javascript访问其他文件
            webSettings.allowFileAccessFromFileURLs = false
            // 是否允许通过file url加载的Javascript可以访问其他的源，包括其他的文件和http，https等其他的源
            webSettings.allowUniversalAccessFromFileURLs = false
            //启用地理定位
            webSettings.setGeolocationEnabled(true)

            // Cache and history are cleared before the first load. With LOAD_NO_CACHE, each
            // opening fetches fresh content and history starts empty.
            webView.clearCache(true)
            webView.clearHistory()

        } catch (e: Exception) {
            // A failure during setup is only printed, leaving the WebView with whatever settings
            // were applied before it.
            e.printStackTrace()
        }
    }

    /**
     * 加载URL
     */
    private fun loadWeb(url: String) {
        // The spinner goes up before the network check. It is hidden here when offline, or later
        // in onPageFinished.
        loadingView.showLoading()
        if (!NetworkUtils.isNetworkConnected()) {
            loadingView.hideLoading()
            showErrorDialog(
                getString(R.string.net_error),
                getString(R.string.cancel),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        hideErrorDialog()
                    }
                },
                getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        hideErrorDialog()
                        loadingView.showLoading()
                        // Retry waits 1000 ms and re-enters loadWeb, which repeats the network
                        // check, so the error dialog can appear again.
                        loadingView.postDelayed({ this@WebActivitiesActivity.loadWeb(url) }, 1000)
                    }
                },
                2
            )
            return
        }

        webUrl = url

        // The marker is appended as an extra parameter when a query exists: "page?id=1" becomes
        // "page?id=1&type=4001", and "page" becomes "page?type=4001".
        if (url.contains("?")) {
            webView.loadUrl("$url&type=4001")
        } else {
            webView.loadUrl("$url?type=4001")
        }

        // A new ActivityJs is registered under the same name on each call that gets past the
        // network check.
        webView.addJavascriptInterface(ActivityJs(), "yuewan")
    }

    override fun onPause() {
        super.onPause()
        // The share dialog is closed when the screen leaves the foreground, and the WebView's own
        // processing is paused with it.
        shareDialog?.dismiss()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {
        // The listener is attached once, but it reads shareResponse when an item is clicked, not
        // when the dialog is created.
        if (shareDialog == null) {
            shareDialog = ShareCommonDialog(this)
            shareDialog?.action = object : OnShareItemClickListener {
                override fun onShareItemClick(item: ShareItem) {
                    logE("share -> showShareDialog..." + shareResponse?.url)
                    // With no payload yet, picking an item shares nothing.
                    if (shareResponse != null) {
                        ShareUtils.shareWebActivity(item.name, shareResponse!!)
                    }
                }
            }
        }
        shareDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. If a login model exists afterwards, uid is filled from
        // id as a string and the model's JSON is passed as a quoted argument to the page's
        // loginBack. With no model, the page is not called.
        if (requestCode == Constants.REQUEST_CODE_LOGIN) {
            val loginModel = LoginUtils.getLoginModel()
            if (loginModel != null) {
                loginModel.uid = loginModel.id.toString()
                val jsonStr = Gson().toJson(loginModel)
                logE("onActivityResult -> 登录返回..." + jsonStr)
                webView.loadUrl("javascript: loginBack('$jsonStr')")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped before the WebView is destroyed.
        webView.stopLoading()
        webView.destroy()
    }

    /**
     * JavaScript交互
     */
    inner class ActivityJs {

        /**
         * 返回
         */
        @JavascriptInterface
        fun goBack() {
            // Bridge methods are called off the UI thread, so history navigation is posted to it.
            // With no history left, the activity closes.
            runOnUiThread {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finishPage()
                }
            }
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        fun finishPage() {
            finish()
        }

        /**
         * 返回用户信息
         */
        @JavascriptInterface
        fun getUserJson(): String {
            // The JSON goes straight back to the calling script. When nobody is logged in, the
            // script receives an empty string.
            val loginModel = LoginUtils.getLoginModel()
            val jsonStr = if (loginModel == null) {
                ""
            } else {
                loginModel.uid = loginModel.id.toString()
                Gson().toJson(loginModel)
            }
            logE("getUserJson -> $jsonStr")
            return jsonStr
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        fun toLogin() {
            // If this flow returns with Constants.REQUEST_CODE_LOGIN, onActivityResult reports the
            // new user to the page through loginBack.
            LoginUtils.toLoginActivity(this@WebActivitiesActivity)
        }

        /**
         * 跳转视频详情
         */
        @JavascriptInterface
        fun jumpVideo(workId: String, tagId: Long) {
            // Both ids must be positive. workId "123" with tagId 5 proceeds, while "abc" parses to
            // 0 and "0" stays 0, so both return early. The parsed id is passed in two argument
            // positions.
            if (!TextUtils.isEmpty(workId) && tagId > 0) {
                val aidLong = workId.toLongOrNull() ?: 0
                if (aidLong <= 0) return
                WorkUtils.goToDetailUnSearch(
                    -1,
                    8,
                    aidLong,
                    null,
                    aidLong,
                    null,
                    null,
                    tagId = tagId
                )
            }
        }

        /**
         * 活动详情页-分享
         */
        @JavascriptInterface
        fun share(aid: Long, img: String?, text: String?) {
            val response = ShareResponse()
            response.id = aid
            response.text = text
            response.imageUrl = img
            // The share link is the base address marked type=4002: "page" becomes
            // "page?type=4002", and "page?id=1" becomes "page?id=1&type=4002".
            response.url = if (webUrl.contains("?")) "$webUrl&type=4002" else "$webUrl?type=4002"
            shareResponse = response
            // The dialog is a view, so it is shown on the UI thread.
            runOnUiThread { showShareDialog() }
        }

        /**
         * 查看关注的人
         */
        @JavascriptInterface
        fun toCareUsers(aid: Long) {
            val intent = Intent(this@WebActivitiesActivity, CareUserListActivity::class.java)
            // The id reaches CareUserListActivity as a Long extra named "aid".
            intent.putExtra("aid", aid)
            startActivity(intent)
        }

        /**
         * 调js
         */
        @JavascriptInterface
        fun testJs(msg: String) {
            // Only logs the message sent by the page.
            logE("testJs -> $msg")
        }

        /**
         * 跳转发布页面
         */
        @JavascriptInterface
        fun publishWork(tagId: String?, tagName: String?) {
            if (tagId == null) return
            if (tagName == null) return
            val topics = Tags()
            // toLong throws NumberFormatException for a non-numeric tagId. The topic is passed
            // pre-selected and marked as not changeable.
            topics.id = tagId.toLong()
            topics.name = tagName
            topics.isSelected = true
            topics.isCanNotChange = true
            val intent =
                Intent(this@WebActivitiesActivity, PublishVideoBaseActivity::class.java)
            intent.putExtra("INTENT_KEY_TOPIC", topics)
            startActivity(intent)
        }

        /**
         * 分享排行视频
         */
        @JavascriptInterface
        fun shareRankVideo(
            workId: String?,
            title: String?,
            description: String?,
            headUrl: String?,
            url: String?
        ) {
            // A missing, non-numeric or zero workId, or an empty url, aborts the share. The page's
            // title is stored as the share text, its description as the share title, and the url
            // is used as given.
            val workIdLong = workId?.toLongOrNull() ?: 0L
            if (workIdLong == 0L) return
            if (TextUtils.isEmpty(url)) return
            shareResponse = ShareResponse()
            shareResponse?.id = workIdLong
            shareResponse?.text = title
            shareResponse?.title = description
            shareResponse?.imageUrl = headUrl
            shareResponse?.url = url
            logE("share -> shareRankVideo..." + url)
            runOnUiThread { showShareDialog() }
        }
    }
}
