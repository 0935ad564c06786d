/*
 * Shows a web page whose address comes in the "url" intent extra, and closes at once when that
 * extra is missing or empty. init reads the extra, then initWebView installs the clients and
 * settings, then the loading view is shown, and only then does the load start, so the settings and
 * the finish callback are in place before the first request. onPageFinished hides the loading view
 * that init showed, and an SSL error cancels the load. Any exception while configuring the WebView
 * is printed and swallowed, and init still calls loadUrl with whatever settings were applied.
 */
package com.uu.main

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.extension.getAppColor
import com.uu.common.extension.logE
import kotlinx.android.synthetic.main.fragment_user_argeement.*

@Route(path = "/activity/user_agreement")
class UserAgreementActivity:BaseActivity() {


    private fun initWebView() {
        try {
            val webSettings: WebSettings = web.settings
            // The client is set before init calls loadUrl, so the first page's finish event
            // reaches it and clears the loading view.
            web.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    agreeLoadingView.hideLoading()
                }

                // handler is nullable here, so cancel runs only when one is passed. Cancelling
                // stops the request instead of proceeding past the certificate problem.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    logE("onReceivedSslError -> ")
                    // 证书无效时不继续加载
                    handler?.cancel()
                }



                // Only the request-based overload is overridden. On SDK levels below O, a
                // non-empty URL is loaded into this same WebView and true is returned. On O and
                // above, or with no URL, false lets the WebView load it itself. For example, on
                // API 25 a link to a page goes through view.loadUrl.
                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    return if (url != null && !TextUtils.isEmpty(url) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view?.loadUrl(url)
                        true
                    } else {
                        false
                    }
                }
            }

            web.webChromeClient = object : WebChromeClient() {


                // Hands every alert to the default WebChromeClient handling.
                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    return super.onJsAlert(view, url, message, result)
                }

            }

            web.setBackgroundColor(getAppColor(R.color.c0D0D0D))
            webSettings.apply {
                javaScriptEnabled = true

                // 设置自适应屏幕，两者合用
                useWideViewPort = true //将图片调整到适合 webview 的大小

                loadWithOverviewMode = true // 缩放至屏幕的大小
                // 缩放操作
                setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
                builtInZoomControls = true //设置内置的缩放控件。若为false，则该 WebView 不可缩放
                displayZoomControls = false //隐藏原生的缩放控件

                //其他细节操作
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
                allowFileAccess = true //设置可以访问文件
                javaScriptCanOpenWindowsAutomatically = true //支持通过 JS 打开新窗口
                loadsImagesAutomatically = true //支持自动加载图片
                databaseEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(true)
                // mixedContentMode exists only from Lollipop, so the setter is guarded by the SDK
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                setSupportMultipleWindows(true)
                mediaPlaybackRequiresUserGesture = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setAppCacheEnabled(true)
                setGeolocationEnabled(true)
            }

            // clearCache(true) also removes the disk cache, so the LOAD_CACHE_ELSE_NETWORK mode
            // above finds nothing cached for the first load. clearHistory leaves no earlier pages
            // to go back to.
            web.clearCache(true)
            web.clearHistory()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getLayoutId(): Int = R.layout.fragment_user_argeement

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val url = intent?.getStringExtra("url")
        // TextUtils.isEmpty treats null as empty, so a missing extra also finishes. The return
        // keeps the WebView setup and load from running after finish.
        if(TextUtils.isEmpty(url)){
            finish()
            return
        }

        initWebView()
        agreeLoadingView.showLoading()
        // The emptiness check above guarantees url is not null at this point.
        web.loadUrl(url!!)
    }


}
