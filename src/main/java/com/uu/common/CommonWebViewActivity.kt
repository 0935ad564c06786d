package com.uu.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.uu.common.base.BaseActivity

/**
 * Plain web page screen for links that carry only a URL (banner type "4"). Links stay inside the
 * page; Back walks the page history before closing the screen.
 */
class CommonWebViewActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "url"

        fun goWeb(context: Context, url: String?) {
            if (TextUtils.isEmpty(url)) return
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            // Started from a non-activity context the screen needs its own task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var webView: WebView? = null

    override fun getLayoutId(): Int = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        setContentView(web)
        webView = web
        web.loadUrl(intent?.getStringExtra(KEY_URL) ?: return)
    }

    override fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
