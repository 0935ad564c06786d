package com.uu.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.uu.common.R
import com.uu.common.base.BaseApplication

/**
 * Centred toast built from toast_base. alert stays long, alertShort short. A new alert cancels the
 * one still showing, so quick repeats don't queue up; empty messages show nothing.
 */
object AlertTools {

    private var toast: Toast? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun alert(msg: String?) {
        show(BaseApplication.context, msg, Toast.LENGTH_LONG)
    }

    fun alert(context: Context, msg: String?) {
        show(context, msg, Toast.LENGTH_LONG)
    }

    fun alertShort(msg: String?) {
        show(BaseApplication.context, msg, Toast.LENGTH_SHORT)
    }

    private fun show(context: Context, msg: String?, duration: Int) {
        if (TextUtils.isEmpty(msg)) return
        // Callers on worker threads (RxJava io, Dispatchers.IO) get the toast on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(context, msg, duration) }
            return
        }
        // The application context outlives any screen that asked for the toast.
        val appContext = context.applicationContext
        toast?.cancel()
        val newToast = Toast.makeText(appContext, msg, duration)
        val view = LayoutInflater.from(appContext).inflate(R.layout.toast_base, null)
        view.findViewById<TextView>(R.id.tvToast)?.text = msg
        newToast.view = view
        newToast.setGravity(Gravity.CENTER, 0, 0)
        toast = newToast
        newToast.show()
    }
}
