/*
 * Keeps one TransferManager, built from temporary COS info, and the list of tasks in the current
 * upload batch. initTransferManager must run before upload; if it has not, upload hands every task
 * back through onError. upload cancels the previous batch and then starts one task per item; each
 * task's listeners know its index in taskList. The listeners turn the task statuses into overall
 * progress, completion, or, once every task has settled, the list of failed items. isNeedUpdate
 * tells callers when the credentials have expired.
 */
package com.uu.main.txupload

import android.text.TextUtils

import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.utils.LogCat
import com.uu.main.callback.OnUploadCallback

import java.util.ArrayList
import java.util.HashMap

object TXUploadUtils {

    private val uploadTasks: HashMap<String, COSXMLUploadTask> = HashMap()
    /**
     * Stays null until initTransferManager runs; upload refuses to start while it is null.
     */
    private var transferManager: TransferManager? = null
    private var bucket: String? = null
    private var region: String? = null
    /**
     * The credentials' expiry, an absolute time in seconds as the credential provider takes it;
     * isNeedUpdate reports an update needed from then on.
     */
    private var expiredTime: Long = 0

    /**
     * Holds the current batch; a task's position here equals the index its UpLoadStatusListener
     * holds. delete clears it, and so does a fully successful batch.
     */
    private val taskList = ArrayList<TXUpLoadTaskInfo>()

    fun getBucket(): String? = bucket
    fun getRegion(): String? = region

    /**
     * Replaces the bucket, region, expiry and manager; the HTTPS service signs its requests with a
     * MyCredentialProvider built from the same info, and tasks already in taskList are left as
     * they are.
     */
    fun initTransferManager(tempInfo: CosTempInfoModel) {
        bucket = tempInfo.bucket
        region = tempInfo.region
        expiredTime = tempInfo.expiredTime
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(tempInfo.region)
            .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
            .builder()

        // 初始化临时密钥
        val credentialProvider: BasicLifecycleCredentialProvider = MyCredentialProvider(tempInfo)
        val cosXmlService = CosXmlSimpleService(BaseApplication.context, serviceConfig, credentialProvider);

        val transferConfig = TransferConfig.Builder().build()

        //初始化 TransferManager
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    fun isNeedUpdate(): Boolean {
        // expiredTime is in seconds: with expiredTime 100, this returns true once
        // currentTimeMillis reaches 100000.
        return System.currentTimeMillis() >= expiredTime * 1000
    }

    fun delete() {
        // Cancelling makes these tasks fail with the error code that onFail ignores, so a deleted
        // batch raises no error callback.
        taskList.forEach {
            it.task?.cancel()
        }
        taskList.clear()
    }

    fun resume() {
        taskList.forEach {
            it.task?.resume()
        }
    }

    /**
     * 上传文件
     */
    fun upload(tasks: ArrayList<UpLoadTask>, callback: OnUploadCallback) {
        if (transferManager == null || TextUtils.isEmpty(bucket)) {
            callback.onError(tasks)
            return
        }
        // The previous batch is cleared first, so the new tasks take indices from 0 and match
        // their listeners.
        delete()
        tasks.forEachIndexed { i, upLoadTask ->
            val taskInfo = TXUpLoadTaskInfo().apply {
                info = upLoadTask
                task = transferManager?.upload(bucket, upLoadTask.cosPath, upLoadTask.localPath, null)
                task?.setCosXmlResultListener(UpLoadStatusListener(i, callback))
                task?.setCosXmlProgressListener(UploadProgressListener(callback))
            }
            taskList.add(taskInfo)
        }
    }

    class UploadProgressListener(val callback: OnUploadCallback) : CosXmlProgressListener {

        override fun onProgress(progress: Long, max: Long) {
            val successList = taskList.filter {
                it.status == 2
            }
            if (taskList.isEmpty()) return
            // With 3 tasks, perTask is 98/3 = 32; one finished task plus 50 of 100 bytes in
            // another gives 32 + 16 = 48, reported as 48 out of 98.
            val perTask = 98 / taskList.size
            val result = (successList.size * perTask) + (progress * perTask / max).toInt()
            callback.onProgress(result, 98)
            LogCat.d("onProgress -> $result / 98")
        }

    }

    class UpLoadStatusListener(val index: Int, val callback: OnUploadCallback) : CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            result as COSXMLUploadTask.COSXMLUploadTaskResult
            LogCat.d("onSuccess -> ${result.eTag}")
            taskList[index].status = 2
            val allTaskNum = taskList.size
            // When every task has succeeded, the final progress and onComplete are sent and the
            // batch is dropped.
            if (taskList.all { it.status == 2 }) {
                //上传成功 100%
                callback.onProgress(98, 100)
                callback.onComplete()
                taskList.clear()
            } else {
                val successNum = taskList.filter { it.status == 2 }.size
                val failList = taskList.filter { it.status == 1 }
                // An error is reported only once every task has either succeeded or failed, and it
                // lists just the failed items.
                if (successNum + failList.size >= allTaskNum) {
                    callback.onError(ArrayList(failList.filter { it.info != null }.map { it.info!! }))
                }
            }
        }

        override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            //如果是删除任务导致任务取消报错，则不需要提示
            if (exception != null && exception.errorCode == 30000) {
                LogCat.e("用户主动删除任务!")
                return
            }
            LogCat.e("onFail -> ${exception?.localizedMessage}, ${exception?.errorCode}")
            // For example, with 3 tasks of which 2 have succeeded, this failure makes 2 + 1 >= 3,
            // so onError receives the one failed item.
            taskList[index].status = 1
            val allTaskNum = taskList.size
            val successNum = taskList.filter { it.status == 2 }.size
            val failList = taskList.filter { it.status == 1 }
            if (successNum + failList.size >= allTaskNum) {
                callback.onError(ArrayList(failList.filter { it.info != null }.map { it.info!! }))
            }
        }
    }
}
