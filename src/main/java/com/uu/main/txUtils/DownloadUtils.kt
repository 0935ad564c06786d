/*
 * Converts object-storage URLs into object keys and downloads them through a caller-supplied
 * TransferManager into the app's download directory. It handles either the single url or every
 * entry of urlList. Each started task is kept in taskList so cancel() can stop the ones still
 * running. Results reach the caller through lambdas run from the SDK listeners. Batch callbacks
 * carry the url's list index, so they may arrive in any order.
 */
package com.uu.main.txUtils

import android.content.Context
import android.text.TextUtils
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.MediaTools
import java.util.Calendar

class DownloadUtils(var url: String?, val urlList: ArrayList<String>?) {
    /**
     * Holds every task created by either download method, in creation order; only cancel() empties
     * it.
     */
    private val taskList: ArrayList<COSXMLDownloadTask> by lazy { ArrayList<COSXMLDownloadTask>() }

    // Strips the bucket host from the url, leaving the object key
    private fun fetchCosPath(model: CosTempInfoModel, url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        var cosPath = if (url!!.contains("file.myqcloud.com")) {
            url.replace(
                "https://" + model.bucket + ".file.myqcloud.com",
                ""
            )
        } else {
            url.replace(
                "https://" + model.bucket + ".cos." + model.region + ".myqcloud.com",
                ""
            )
        }

        // Drops one leading slash, so '/v/x.mp4' becomes the key 'v/x.mp4'.
        cosPath = if (!cosPath.startsWith("/")) cosPath else cosPath.subSequence(
            1,
            cosPath.length
        ).toString()
        logE("cosPath -> $cosPath")
        return cosPath
    }

    private fun fetchCosPathBath(model: CosTempInfoModel): ArrayList<String> {
        val list = ArrayList<String>()
        urlList?.let {
            // A null or empty urlList both give an empty list, so batchDownloadObjects starts
            // nothing.
            if (it.isEmpty()) return list

            // Keeps one entry per url in the same order, with empty urls added as "", so position
            // i still matches urlList[i] in the success callback.
            it.forEachIndexed { _, url ->
                val path = fetchCosPath(model, url)
                list.add(path)
            }
        }
        return list
    }

    /**
     * Starts one download per url at once, all into the same directory.
     */
    fun batchDownloadObjects(
        transferManager: TransferManager,
        model: CosTempInfoModel,
        progress: ((Int, String, Int) -> Unit),
        success: (Int, String, String) -> Unit,
        fail: (Int) -> Unit
    ) {
        val list = fetchCosPathBath(model)
        if (list.isEmpty()) return
        val savePathDir: String = MediaTools.getDownloadPath()

        for (i in list.indices) {
            realDownload(
                transferManager,
                BaseApplication.context,
                model,
                list[i],
                savePathDir,
                progress,
                index = i,
                success,
                fail
            )
        }
    }

    private fun realDownload(
        transferManager: TransferManager,
        context: Context,
        tempInfoModel: CosTempInfoModel,
        cosPath: String,
        savePathDir: String,
        progress: ((Int, String, Int) -> Unit),
        index: Int,
        success: (Int, String, String) -> Unit,
        fail: (Int) -> Unit
    ) {
        var fileName = ""
        try {
            // The text after the last slash becomes the local name, so 'v/x.mp4' saves as 'x.mp4'
            // and a key with no slash is used whole; keys ending in the same name share one local
            // path.
            fileName = cosPath.substring(cosPath.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            fileName = "" + Calendar.getInstance().timeInMillis + "$index.mp4"
        }


        val cosxmlTask =
            transferManager.download(context, tempInfoModel.bucket, cosPath, savePathDir, fileName)
        // The task is registered before its listeners are attached, so cancel() can reach it
        // immediately.
        taskList.add(cosxmlTask)
        cosxmlTask?.setCosXmlProgressListener { complete, target ->
            val p = complete * 1.0f / target * 100
            progress(index, "${p.toInt()}%", p.toInt())
            logD(
                "DownloadUtils progress,index=${index},progress=${p.toInt()}%,target=${target}"
            )
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                logD("DownloadUtils task onSuccess,requestURL")
                // Passes back the original url at this index, not the key.
                success(index, fileName, urlList!![index])
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                clientException?.printStackTrace()
                logD("DownloadUtils task onFail,serviceException=$serviceException")
                // Runs for every failure, including cancellation.
                fail(index)
            }
        })
    }

    fun cancel() {
        // Cancels only tasks that have not completed, been cancelled or failed. Clearing the list
        // afterwards means a later call leaves them alone.
        for (element in taskList) {
            if (element.taskState != TransferState.COMPLETED
                && element.taskState != TransferState.CANCELED
                && element.taskState != TransferState.FAILED
            )
                element.cancel()
        }
        taskList.clear()
    }

    /**
     * Downloads url; index is used only in the fallback file name.
     */
    fun downloadObject(
        index: Int,
        transferManager: TransferManager,
        model: CosTempInfoModel,
        progress: ((String, Int) -> Unit),
        success: (String, String) -> Unit,
        fail: (String?) -> Unit
    ) {

        val cosPath = fetchCosPath(model, url)
        val savePathDir: String = MediaTools.getDownloadPath()
        var fileName = ""

        try {
            fileName = cosPath.substring(cosPath.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            fileName = "" + Calendar.getInstance().timeInMillis + "$index.mp4"
        }


        val cosxmlTask = transferManager.download(
            BaseApplication.context,
            model.bucket,
            cosPath,
            savePathDir,
            fileName
        )
        taskList.add(cosxmlTask)
        logD("DownloadUtils，bucket=${model.bucket},cosPath=${cosPath},savePathDir=$savePathDir")
        cosxmlTask?.setCosXmlProgressListener { complete, target ->
            val p = complete * 1.0f / target * 100
            // The text keeps the raw float, e.g. "25.0%".
            progress("${p}%", p.toInt())
        }
        cosxmlTask?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val downloadTaskResult = result as COSXMLDownloadTask.COSXMLDownloadTaskResult
                logD("DownloadUtils task onSuccess，fileName=${fileName}")
                success(fileName, url!!)
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                logD("DownloadUtils task onFail,serviceException=$serviceException")
                // A failure whose client message is "canceled by user" is not reported; every
                // other failure calls fail(null).
                if (!TextUtils.equals(clientException?.message, "canceled by user")) fail(null)
            }
        })
    }


}
