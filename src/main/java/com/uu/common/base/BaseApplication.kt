/*
 * Sets up the app process at startup. onCreate stores the instance in the companion's context,
 * registers the generated ARouter route tables and starts the router. It then starts logging and
 * the IM, one-click login, Umeng, push, share and Bugly SDKs, and last installs the RxJava and
 * uncaught-exception handlers. context must be set first, because initImSDK and the ViewModel
 * factory in BaseDialogFragment read BaseApplication.context. The memory callbacks clear or trim
 * Glide's cache.
 */
package com.uu.common.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.geetest.onelogin.OneLoginHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.qcloud.tim.uikit.TUIKit
import com.umeng.airec.RecAgent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.uu.common.extension.initLog
import com.uu.common.extension.logE
import com.uu.common.im.ConfigHelper
import com.uu.common.im.GenerateTestUserSig
import com.uu.common.im.IMActivityLifeCallback
import com.uu.common.push.PushHelper
import com.uu.common.share.ShareUtils
import com.uu.common.utils.MediaTools
import com.uu.common.widget.LoadMoreView
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BaseApplication : Application() {

    companion object {
        const val TAG = "BaseApplication"

        /**
         * lateinit, assigned right after super.onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: BaseApplication


    }


    private fun initARouter() {
        // No Gradle plugin injects arouter-compiler's route tables and no dex files exist to scan:
        // register them as that plugin's code does, before init. The compiler writes no table it
        // has nothing for (no @Interceptor, for one), and register fails on a missing class.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // Two module names times three kinds gives six class names; for example, kind Root with
        // module app gives ARouter$$Root$$app.
        for (module in listOf("arouterapi", "app")) for (kind in listOf("Root", "Providers", "Interceptors")) {
            val table = "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module"
            // Only tables whose class loads are passed to register; the rest are skipped without
            // any log.
            if (runCatching { Class.forName(table) }.isSuccess) register.invoke(null, table)
        }
        ARouter.init(this)
    }


    private fun initImSDK(context: Context) {
        //初始化SDK基础配置

        TUIKit.init(context, GenerateTestUserSig.SDKAPPID, ConfigHelper().configs)
        // Registers on the companion's application instance rather than the context parameter, so
        // it relies on onCreate having set context.
        BaseApplication.context.registerActivityLifecycleCallbacks(IMActivityLifeCallback())
    }

    private fun initOneLogin(context: Context) {
        OneLoginHelper.with()
            .setLogEnable(false)
            .init(context)
            .register("YOUR_ONELOGIN_APP_ID", 3000)
    }

    private fun initPushSDK() {
        // PushHelper.init runs on a new thread so onCreate does not wait for it; preInit has
        // already run synchronously in initUmeng.
        Thread {
            PushHelper.init(applicationContext)
        }.start()
    }


    private fun initUmeng(context: Context) {

        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            1,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        //设置页面使用的统计模式----->自动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        //设置组件化的Log开关  关闭
        UMConfigure.setLogEnabled(false)

        //友盟推送
        PushHelper.preInit(this)
        initPushSDK()
        // Assigns the load-more library's static default view, so adapters created after this
        // point use LoadMoreView.
        LoadMoreModuleConfig.defLoadMoreView = LoadMoreView()

        RecAgent.setDebugMode(false)
        // A failed RecAgent init is only logged, and startup goes on.
        val airecReady = RecAgent.init()
        if (!airecReady) {
            logE("RecAgent -> AIRec SDK initialization failed.")
        }


    }

    /**
     *
     * 获取异常日志并保存到文件
     */
    private fun reportErrorLog() {

        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The lambda runs on the crashing thread: it logs, writes the file, then hands off to the
        // handler that was default when reportErrorLog ran.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->

            logE("reportErrorLog......start...")
            val timeMillis = System.currentTimeMillis()

            // Names have minute precision, so two crashes in the same minute share one file, and
            // writeText keeps only the later log.
            val time = SimpleDateFormat(
                "yyyyMMdd-HH:mm",
                Locale.getDefault()
            ).format(Date(timeMillis))

            val sw = StringWriter()
            val pw = PrintWriter(sw)
            // Prints the full trace, causes included, into the StringWriter so it can be logged
            // and saved as one string.
            e.printStackTrace(pw)
            pw.close()
            val log: String = sw.toString()
            logE("reportErrorLog......$log")
            val file =
                File(
                    MediaTools.errorLogDir, "$time.txt"
                )

            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(log)

            //执行系统的处理
            defaultExceptionHandler?.uncaughtException(t, e)
        }
    }

    private fun setRxJavaErrorHandler() {
        //只打印错误信息

        RxJavaPlugins.setErrorHandler {
            // Takes errors RxJava cannot deliver to a subscriber and only prints them, so they do
            // not reach the thread's uncaught-exception handler.
            it.printStackTrace()
        }
    }

    /**
     * initUmeng must keep PushHelper.preInit before initPushSDK starts the push thread.
     */
    fun initInActivity(context: Context) {
        initImSDK(context)
        initOneLogin(context)
        initUmeng(context)
        ShareUtils.init()
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)


    }


    override fun onCreate() {
        super.onCreate()
        context = this
        initARouter()

        //初始化 Log调试模式
        initLog()
        // Runs before the two error handlers are installed, so a crash inside an SDK init is not
        // written to the error log directory.
        initInActivity(context)
        setRxJavaErrorHandler()
        reportErrorLog()
    }




    // 释放内存
    override fun onLowMemory() {
        super.onLowMemory()

        // Drops Glide's whole memory cache when the system reports low memory.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN also clears the whole cache; every level, that one included, is
        // then passed on to Glide's trimMemory.
        when (level) {
            // 界面不可见时，清理内存
            TRIM_MEMORY_UI_HIDDEN -> {
                Glide.get(this).clearMemory()
            }
            else -> {
            }
        }

        Glide.get(this).trimMemory(level)
    }


}
