/*
 * Shows the app's about screen, with its version label, links to rating, company, agreement and
 * privacy pages, and an update check that can download and install a new APK. When the view is set
 * up, a silent version check runs and only toggles a red dot; tapping the update row runs a second
 * check whose result goes to handleUpdateClick. That method either opens the update link in a web
 * page or starts an in-app download. downloadApp runs download on an RxJava io thread, and
 * download posts progress Messages to handler, which updates the download overlay on the main
 * thread. The downloading flag, the disposable and the is/fos stream fields are shared between
 * these calls and reset when a download ends or is closed.
 */
package com.uu.main.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.AppUpdateEntity
import com.uu.common.extension.getStrings
import com.uu.common.extension.getVersionCode
import com.uu.common.extension.getVersionName
import com.uu.common.extension.toWeb
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.AlertTools
import com.uu.common.utils.FileTools
import com.uu.common.utils.MediaTools
import com.uu.main.R
import com.uu.main.bean.live.AppUpdateWrap
import com.uu.main.widget.CommonTitle
import com.uu.main.widget.CustomCircleProgressBar
import com.tencent.liteav.demo.play.controller.controler.UUHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

class AboutUsFragment: BaseFragment() {

    companion object {
        const val TAG = "AboutUsFragment"

        const val TYPE_DOWNLOAD_START = 0
        const val TYPE_DOWNLOAD_PROGRESS = 1
        const val TYPE_DOWNLOAD_SUCCESS = 2
        const val TYPE_DOWNLOAD_FAILED = 3
    }

    /**
     * Created on first use, so the first message must be sent after the fragment has a context;
     * every what code here comes from downloadApp or download, and each branch assumes the view
     * still exists.
     */
    private val handler: UUHandler by lazy {
        UUHandler(requireContext()){
            when(it.what) {
                TYPE_DOWNLOAD_START -> {
                    requireView().findViewById<RelativeLayout>(R.id.download_rl).visibility = View.VISIBLE
                }
                TYPE_DOWNLOAD_PROGRESS -> {
                    // arg1 carries the remaining bytes, arg2 the total size
                    val totalSize = it.arg2
                    val loadSize = totalSize - it.arg1
                    // For example, arg2 = 2000 and arg1 = 500 give loadSize 1500, then 1500/2000 =
                    // 0.75, which is 75 after scaling; the float multiply keeps the division from
                    // truncating to 0.
                    val progress = ((loadSize * 1.0f / totalSize) * 100).toInt()
                    requireView().findViewById<CustomCircleProgressBar>(R.id.pb_bar).progress = progress
                    requireView().findViewById<TextView>(R.id.download_progress_tv).text = "${String.format(getStrings(R.string.download_progress_tips), progress)}%"
                }
                TYPE_DOWNLOAD_SUCCESS -> {
                    requireView().findViewById<RelativeLayout>(R.id.download_rl).visibility = View.GONE
                }
                TYPE_DOWNLOAD_FAILED -> {
                    requireView().findViewById<RelativeLayout>(R.id.download_rl).visibility = View.GONE
                    AlertTools.alert(getStrings(R.string.net_error_retry))
                }
            }
        }
    }

    /**
     * Resolved lazily, so the ViewModel is only looked up once the observers in initView2 first
     * touch it.
     */
    private val model: AboutUsViewModel by lazy {
        getViewModel(AboutUsViewModel::class.java)
    }

    override fun bindEvent() {
        super.bindEvent()
        // A system back press leaves this screen the same way the title's back action does.
        backPressDispatcher(true){
            findNavController().navigateUp()
        }

        requireView().findViewById<RelativeLayout>(R.id.check_update_rl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickUpdate()
            }
        })

        requireView().findViewById<ImageView>(R.id.close_download_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                closeDownload()
            }
        })

        // Only a true callback navigates up; false is deliberately ignored.
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback {
            when (it) {
                true -> findNavController().navigateUp()
                false -> {

                }
            }
        }

        // If the package name is null, an empty string is passed instead of skipping the call.
        requireView().findViewById<RelativeLayout>(R.id.rate_us_star).setOnClickListener {
            context?.let { context ->
                FileTools.launchAppDetail(context, context.packageName ?: "", null)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.company_info).setOnClickListener {
            toWeb(UrlC.fetchAppUrl())
        }
        requireView().findViewById<RelativeLayout>(R.id.service_rule).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree").navigation()
        }

        requireView().findViewById<RelativeLayout>(R.id.private_info).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy").navigation()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_about_us
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        requireView().findViewById<TextView>(R.id.version_tv).text =
            String.format(getStrings(
                R.string.app_version_name), getVersionName(BaseApplication.context))
        // This is the passive check: it only shows the red dot when the server's version number is
        // higher than the local version code. For example, local 12 and server 13 show the dot,
        // while 13 and 13 hide it. Null, failed or entity-less results leave the dot untouched.
        model.appUpdateData.observe(this) {
            if (it == null) return@observe
            if (!it.success) return@observe

            val wrap = it.entity ?: return@observe
            val netVersion = wrap.version
            val localVersion = getVersionCode(BaseApplication.context)
            requireView().findViewById<View>(R.id.red_point).visibility = if (localVersion < netVersion) View.VISIBLE else View.GONE
        }
        // The tap-triggered check refreshes the same red dot, then either starts the update or
        // tells the user they already have the latest version.
        model.appUpdateDataClick.observe(this) {
            if (it == null) return@observe
            if (!it.success) return@observe

            val wrap = it.entity ?: return@observe
            val netVersion = wrap.version
            val localVersion = getVersionCode(BaseApplication.context)
            requireView().findViewById<View>(R.id.red_point).visibility = if (localVersion < netVersion) View.VISIBLE else View.GONE

            if (localVersion < netVersion) {
                handleUpdateClick(wrap)
            } else {
                AlertTools.alert(getStrings(R.string.current_new))
            }
        }
        // Runs on every view setup, so the red dot reflects the server each time the screen is
        // shown.
        model.checkUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops queued progress and status messages so none reach the removed view after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    private fun clickUpdate() {
        model.checkUpdateClick()
    }

    private var downloading = false
    private var disposable: Disposable? = null
    /**
     * Disposing marks the emitter disposed, so download then skips onNext/onError and neither the
     * install nor the failure alert runs. Clearing downloading lets a later tap start a new
     * download.
     */
    private fun closeDownload() {
        disposable?.dispose()
        downloading = false
        requireView().findViewById<RelativeLayout>(R.id.download_rl).visibility = View.GONE
    }

    /**
     * Kept as fields so the finally block in download can close whichever streams were opened and
     * null them for the next run.
     */
    var `is`: InputStream? = null
    var fos: FileOutputStream? = null
    private fun deleteFirst() {
        FileTools.deleteDir(MediaTools.apkDownloadFile)
    }

    /**
     * Runs on the io thread with a blocking OkHttp call. It emits the saved file on success, or
     * Throwable("net") when the response fails or an IOException is thrown. The !! on entity.file
     * relies on handleUpdateClick having rejected empty links.
     */
    private fun download(entity: AppUpdateEntity, emitter: ObservableEmitter<File>) {
        deleteFirst()
        val client = OkHttpClient()
        val request: Request = Request.Builder().get().url(entity.file!!).build()
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful && response.body != null) {
                Log.d("SplashActivity", "开始下载apk")
                val total = response.body!!.contentLength()
                // The timestamp and server version in the name keep each download's file name
                // distinct.
                val file = File(MediaTools.apkDownloadFile, "${System.currentTimeMillis()}_lewan_${entity.version}_.apk")
                // The directory is cleared again after the path is built and before the output
                // stream creates the file.
                FileTools.deleteDir(MediaTools.apkDownloadFile)
                fos = FileOutputStream(file)
                `is` = response.body!!.byteStream()
                val buffer = ByteArray(1024)
                var end = 0
                var len = 0
                while ((`is`!!.read(buffer).also { end = it }) != -1) {
                    fos!!.write(buffer, 0, end)
                    fos!!.flush()
                    len += end
                    // When contentLength is 0 the bytes are still written, but no progress message
                    // is sent, so the percentage never divides by zero.
                    if (total == 0L) continue
                    val msg = Message.obtain()
                    msg.what = TYPE_DOWNLOAD_PROGRESS
                    // Both values are narrowed to Int because Message arguments are ints; the
                    // handler turns them back into a percentage.
                    msg.arg1 = (total - len).toInt()
                    msg.arg2 = total.toInt()
                    handler.sendMessage(msg)
                }

                if (!emitter.isDisposed) {
                    emitter.onNext(file)
                }
                return
            }
            // Reached only for a non-successful response or a missing body; the success path
            // returns before this and relies on the finally block to close the stream.
            response.close()
            if (!emitter.isDisposed) {
                emitter.onError(Throwable("net"))
            }
        } catch (e: IOException) {
            if (!emitter.isDisposed) {
                emitter.onError(Throwable("net"))
            }
        } finally {
            if (null != `is`) {
                try {
                    `is`!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                `is` = null
            }
            if (null != fos) {
                try {
                    fos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                fos = null
            }
        }
    }

    /**
     * Ignores repeat calls while a download is running, and disposes any previous subscription
     * before starting. START shows the overlay first. On success, SUCCESS hides the overlay and
     * installApk opens the installer; on failure, FAILED hides it and shows the retry alert. Both
     * paths clear downloading.
     */
    private fun downloadApp(wrap: AppUpdateEntity) {
        if (downloading) {
            return
        }
        downloading = true
        disposable?.dispose()

        val msg = Message.obtain()
        msg.what = TYPE_DOWNLOAD_START
        handler.sendMessage(msg)
        disposable = Observable.create<File> {
            download(wrap, it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val msg = Message.obtain()
                msg.what = TYPE_DOWNLOAD_SUCCESS
                handler.sendMessage(msg)

                installApk(it)
                downloading = false
            }, {
                val msg = Message.obtain()
                msg.what = TYPE_DOWNLOAD_FAILED
                handler.sendMessage(msg)

                downloading = false
            })
    }

    /**
     * An empty link does nothing. Method 2 downloads inside the app; any other method value opens
     * the link in a web page instead.
     */
    private fun handleUpdateClick(it: AppUpdateEntity) {
        if (TextUtils.isEmpty(it.file)) return
        if (it.method == 2) {
            downloadApp(it)
        } else {
            toWeb(it.file!!)
        }
    }

    private fun installApk(apkfile: File) {
        val i = Intent(Intent.ACTION_VIEW)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0以上
            val apkUri = FileProvider.getUriForFile(requireContext(), "com.centuryuu.music.fileprovider", apkfile)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive")
        }
        startActivity(i)
    }
}
