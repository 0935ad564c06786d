/*
 * Gets temporary storage credentials, downloads a video from its URL, then burns a watermark into
 * it and hands back the local path of the watermarked file. The flow runs download → credential →
 * checkFileExist, which returns early with a cached watermarked copy; otherwise
 * DownloadUtils.downloadObject → waterVideo → addWaterMark. Progress is split so the download
 * covers 0–70 and watermarking covers 70–100. Results and progress are delivered through
 * glSurfaceView.post, which runs them on the UI thread. mDownload is the state shared between
 * download and cancel, and onCleared ends both stages.
 */
package com.uu.main.detail

import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.util.Log
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.extension.channelValue
import com.uu.common.extension.logE
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi
import com.uu.main.txUtils.DownloadUtils
import com.uu.main.txUtils.TXDownloadManager
import com.uu.main.utils.WaterMarkUtils
import java.io.File

class DownloadVideoViewModel : BaseViewModel() {
    /**
     * The download in flight; each download() call replaces it, and cancel() or the next
     * download() stops it.
     */
    private var mDownload: DownloadUtils? = null


    /**
     * Asks PublishApi for temporary credentials through doUserHttp; a response with a nonzero
     * code, and both error callbacks, all end in fail.
     */
    private fun credential(success: (CosTempInfoModel) -> Unit, fail: (String?) -> Unit) {
        doUserHttp({
            val uid = LoginUtils.getUid()
            val credentialRequest = CredentialRequest()
            credentialRequest.channel = channelValue
            credentialRequest.platform = "mobile-android"
            credentialRequest.uid = uid
            // The signature covers uid, platform and channel, so all three must be set on the
            // request before signing.
            val sign = Tools.sign(uid, credentialRequest.platform, credentialRequest.channel)
            credentialRequest.sign = sign
            val publishApi = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
            publishApi.getCosTempInfos(credentialRequest)
        }, {
            if (it.code != 0) {
                fail.invoke("验证信息获取失败!")
            } else {
                success.invoke(it)
            }
        }, {
            fail.invoke(it)
        }, {
            fail.invoke("error")
        })
    }

    private fun fetchCosPath(credential: CosTempInfoModel, url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        return when {
            url!!.contains("file.myqcloud.com") -> url.replace("https://" + credential.bucket + ".file.myqcloud.com", "")
            else -> url.replace("https://" + credential.bucket + ".cos." + credential.region + ".myqcloud.com", "")
        }.run {
            if (startsWith("/")) {
                "$this".subSequence(1, length).toString()
            } else {
                "$this"
            }
        }.let {
            "cosPath -> $it".logE()
            it
        }
    }

    /**
     * Expects the downloaded file under the download path with this name; if it is missing, fail
     * is called and watermarking never starts.
     */
    fun waterVideo(glSurfaceView: GLSurfaceView, userName: String, fileName: String, fail: () -> Unit, success: (String) -> Unit, progress: (Int) -> Unit) {
        glSurfaceView.post {
            val path = MediaTools.getDownloadPath() + "/" + fileName
            if (!File(path).exists()) {
                fail.invoke()
                return@post
            }
            addWaterMark(fileName, glSurfaceView, userName, path, success, fail, progress)
        }
    }

    private fun addWaterMark(fileName: String, glSurfaceView: GLSurfaceView, userName: String, input: String, success: (String) -> Unit, fail: () -> Unit, progress: (Int) -> Unit) {
        // Writes to a "temp"-suffixed name, so an unfinished output never matches the name
        // checkFileExist looks for.
        val videoMark = MediaTools.getDownloadWaterPath() + "/" + fileName + "temp"
        WaterMarkUtils.addWaterMark(glSurfaceView, userName, input, videoMark, object : WaterMarkUtils.OnWaterMarkExecListener {
            override fun onProgress(percent: Float) {
                glSurfaceView.post {
                    // Maps watermark progress into the 70–100 band, e.g. percent 0.5 gives 15 + 70
                    // = 85, capped at 100.
                    var progressInt = (percent * 30).toInt()
                    progressInt += 70
                    if (progressInt > 100) {
                        progressInt = 100
                    }
                    progress.invoke(progressInt)
                    Log.d("BaseViewModel", "addWaterMark: onProgress=${progressInt}")
                }
            }

            override fun onSuccess(path: String?) {
                glSurfaceView.post {
                    if (!TextUtils.isEmpty(path)) {
                        // When the output landed at the temp path, it is renamed to its final name
                        // and the downloaded source is deleted; any other non-empty path is
                        // reported as given.
                        if (videoMark == path) {
                            val tempFile = File(videoMark)
                            val oldPath = MediaTools.getDownloadWaterPath() + File.separator + fileName
                            val file = File(oldPath)
                            if (tempFile.exists()) {
                                tempFile.renameTo(file)
                            }
                            FileUtil.deleteFile(input)
                            progress.invoke(100)
                            success.invoke(oldPath)
                        } else {
                            progress.invoke(100)
                            success.invoke(path!!)
                        }
                    } else {
                        fail.invoke()
                    }
                }
            }

            override fun onFail() {
                glSurfaceView.post {
                    fail.invoke()
                }
            }

        })
    }

    /**
     * Uses the last segment of the key as the file name, e.g. "a/v.mp4" gives "v.mp4" (with no
     * slash, lastIndexOf gives -1 + 1 = 0, so the whole key is used), and returns that watermarked
     * file's path only if it exists.
     */
    private fun checkFileExist(credential: CosTempInfoModel, url: String): String? {
        val cosPath = fetchCosPath(credential, url)
        val fileName = try {
            val lastIndexOf = cosPath.lastIndexOf("/") + 1
            cosPath.substring(lastIndexOf)
        } catch (e: Exception) {
            return null
        }
        val path = MediaTools.getDownloadWaterPath() + File.separator + fileName
        return if (!File(path).exists()) {
            null
        } else {
            path
        }

    }

    /**
     * Stops both the download and the watermark stage.
     */
    fun cancel() {
        mDownload?.cancel()
        WaterMarkUtils.release()
    }

    fun download(
        glSurfaceView: GLSurfaceView,
        userName: String,
        url: String,
        success: (String) -> Unit,
        progress: (Int) -> Unit,
        fail: () -> Unit
    ) {
        // Any earlier download is cancelled before new credentials are requested.
        mDownload?.cancel()
        credential({ credential ->
            val file = checkFileExist(credential, url)
            // A watermarked copy already exists, so completion is reported at once with progress
            // 100.
            if (!TextUtils.isEmpty(file)) {
                progress.invoke(100)
                success.invoke(file!!)
                return@credential
            }
            val service = TXDownloadManager.instance.initService(credential)
            mDownload = DownloadUtils(url, null)
            // On completion the downloader's file name is passed to waterVideo, which looks for it
            // in the download directory.
            mDownload?.downloadObject(
                0,
                service,
                credential,
                { _, progressInt ->
                    glSurfaceView.post {
                        // Download progress fills only the first 70%, e.g. 50 becomes 35.
                        val progressValue = (progressInt * 0.7f).toInt()
                        progress.invoke(progressValue)
                        Log.d("BaseViewModel", "download: progressValue=${progressValue}")
                        Log.d("BaseViewModel", "download: progressInt=${progressInt}")
                    }
                },
                { fileName, _ ->
                    waterVideo(glSurfaceView, userName, fileName, fail, success, progress)
                },
                {
                    glSurfaceView.post {
                        fail.invoke()
                    }
                })
        },
                {
                    // A credential failure is also posted to fail.
                    glSurfaceView.post {
                        fail.invoke()
                    }
                })
    }

    /**
     * Clearing the view model cancels any running download or watermarking.
     */
    override fun onCleared() {
        super.onCleared()
        cancel()
    }

}
