/*
 * Uploads batches of local files to Tencent COS with progress and completion callbacks, and holds
 * one download routine for a fixed object. initTransferManager must run first: it stores the
 * bucket, region and credential expiry and builds the shared TransferManager that upload() needs.
 * upload() replaces the shared taskList with one entry per file, and each task gets listeners that
 * read and update that same list by index. Progress is reported out of 98, and the last successful
 * task reports 98 of 100 before onComplete. Errors are reported only after every task has either
 * finished or failed.
 */
package com.uu.main.txUtils

import android.text.TextUtils
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.MediaTools
import com.uu.main.callback.OnUploadCallback

object TXUploadUtils {


    private var cosXmlService: CosXmlSimpleService? = null

    /**
     * Stays null until initTransferManager runs, and upload() reports the whole batch as failed
     * while it is null.
     */
    var transferManager: TransferManager? = null
        private set
    var bucket: String? = null
        private set
    var region: String? = null
        private set
    /**
     * Held in seconds, as isNeedUpdate multiplies it by 1000 before comparing with milliseconds.
     */
    private var expiredTime: Long = 0//这个值是 COS 凭证的到期时间


    /**
     * Each call overwrites bucket, region and expiry and builds a new service and manager from the
     * same tempInfo; the returned manager is the stored one.
     */
    fun initTransferManager(tempInfo: CosTempInfoModel) :TransferManager?{
        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        bucket = tempInfo.bucket
        region = tempInfo.region
        expiredTime = tempInfo.expiredTime

        val config: CosXmlServiceConfig = CosXmlServiceConfig.Builder()
                .setRegion(tempInfo.region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .setDebuggable(false)
                .builder()
        val cosCredentialProvider = MyCredentialProvider(tempInfo)
        cosXmlService = CosXmlSimpleService(BaseApplication.context, config, cosCredentialProvider)
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
        return transferManager
    }

    // BandViewModel asks this before an upload, and renews the credentials once they have expired.
    fun isNeedUpdate(): Boolean {
        // Starts at 0, so this is true before any init. For example, expiredTime 100 means an
        // update is needed once the clock reaches 100000 ms.
        return System.currentTimeMillis() >= expiredTime * 1000
    }

    /**
     * Builds its own local service and manager with a custom host and leaves the shared fields and
     * taskList untouched. The result is only logged.
     */
    fun download(tempInfo: CosTempInfoModel){
         // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val config: CosXmlServiceConfig = CosXmlServiceConfig.Builder()
                .setRegion(tempInfo.region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .setDebuggable(false)
                .dnsCache(true)
                .setHostFormat("example-bucket.files.example")//自定义域名，不写的话默认是：{bucketName}.cos.{region}.myqcloud.com
                .addHeader("Host","example-bucket.files.example")//自定义域名统一加固
                .builder()
        val cosCredentialProvider = MyCredentialProvider(tempInfo)
        val cosXmlService = CosXmlSimpleService(BaseApplication.context, config, cosCredentialProvider)

        // 创建TransferConfig对象，用于对TransferManage进行配置，TransferConfig可以设置上传、复制的一些配置（例如预处理信息、断点上传的时文件大小与平片大小阈值等），详细信息请查看相关的查阅API文档以及注释获取详情。
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)
        var cosxmlTask: COSXMLTask? = null
        cosxmlTask = transferManager.download(
            BaseApplication.context,
            "example-bucket-APP_ID",
            "video_h/000000000000000000/00000000000000_2160_1080_00000_h.mp4",
            MediaTools.getDownloadPath(),null)
        //设置下载进度回调
        cosxmlTask?.setCosXmlProgressListener { complete, target ->
            logE("tx download progres -> "+complete*100/target+" ")
        }

        //设置返回结果回调
        cosxmlTask?.setCosXmlResultListener(object : CosXmlResultListener{
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val downloadResult = result as COSXMLDownloadTask.COSXMLDownloadTaskResult
                logE("tx download onSuccess ->")
            }

            // Prints the client exception if there is one, otherwise the service exception.
            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                if (clientException != null) {
                    clientException.printStackTrace()
                } else {
                    serviceException?.printStackTrace()
                }
                logE("tx download onFail -> ")
            }
        })

        cosxmlTask?.setTransferStateListener {

        }
    }

    /**
     * Precondition: initTransferManager has stored a manager and a non-empty bucket. Otherwise
     * every task comes back through onError.
     */
    fun upload(tasks: ArrayList<UpLoadTask>, callback: OnUploadCallback){
        if(transferManager == null || TextUtils.isEmpty(bucket)){
            callback.onError(tasks)
            return
        }
        // Cancels and clears the previous batch so that each new task's index matches its position
        // in taskList, which the status listener relies on.
        delete()
        for ((index, task) in tasks.withIndex()) {
            val taskInfo = TXUpLoadTaskInfo()
            taskInfo.info = task
            taskInfo.task = transferManager?.upload(bucket, task.cosPath, task.localPath, null)
            taskInfo.task?.setCosXmlResultListener(UpLoadStatusListener(index,callback))
            taskInfo.task?.setCosXmlProgressListener(UploadProgressListener(callback))
            taskList.add(taskInfo)
        }
    }

    /**
     * Resumes every task held in taskList that has a non-null COS task.
     */
    fun resume(){
        for (task in taskList) {
            if (task.task != null) {
                task.task?.resume()
            }
        }
    }

    /**
     * Cancelled tasks reach UpLoadStatusListener.onFail, which returns early on client error code
     * 30000, so cancelling does not count as a failure.
     */
    fun delete(){
        for (task in taskList) {
            if(task.task == null)continue
            task.task?.cancel()
        }
        taskList.clear()
    }


    // 任务状态：1 失败，2 完成
    private val taskList = ArrayList<TXUpLoadTaskInfo>()



    /**
     * True while any upload task is held. The list empties on delete() or when every task
     * succeeds.
     */
    fun isDownloading() = taskList.isNotEmpty()

    /**
     * One instance per task, but it reads the shared taskList, so each callback combines all
     * finished tasks with this task's own bytes.
     */
    class UploadProgressListener(val callback: OnUploadCallback) : CosXmlProgressListener {

        override fun onProgress(complete: Long, target: Long) {

            //满分 98
            val userCompleteTasks = taskList.filter { task -> task.status == 2 }
            // Integer share per task out of 98, e.g. 3 tasks give 32 each, so progress here tops
            // out at 96.
            if (taskList.isEmpty()) return
            // Example: with 4 tasks each share is 24. If 2 are done and this one is at 3/4, the
            // result is 48 + 18 = 66, reported as 66 of 98.
            val percent = 98 / taskList.size
            val completePercent = userCompleteTasks.size * percent + ((complete*percent) / target).toInt()
            callback.onProgress(completePercent,98)

            logD("onProgress -> $completePercent / 98")

        }

    }



    /**
     * index is the task's position in taskList and is used to set its status: 2 on success, 1 on
     * failure.
     */
    class UpLoadStatusListener(val index: Int, val callback: OnUploadCallback): CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
            val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
            logD("onSuccess -> ${uploadResult.eTag}")

            taskList[index].status = 2
            val totalCount = taskList.size
            val finishCount = taskList.filter { task -> task.status == 2 }.size

            //上传成功回调
            if(finishCount == totalCount){
                // The final callback reports 98 of 100 before onComplete, and then the list is
                // cleared.
                callback.onProgress(98,100)
                callback.onComplete()
                taskList.clear()
            }else{
                val completeTaskCount = taskList.filter { task -> task.status == 2 }.size
                // Fires only once every task is settled, passing the infos of the failed ones.
                // Example: 3 tasks where 1 failed earlier and this is the second success, so 2 + 1
                // >= 3.
                if(completeTaskCount + taskList.filter { task -> task.status == 1 }.size >= totalCount){
                    callback.onError(taskList.filter { task -> task.status == 1 }.mapNotNullTo(ArrayList<UpLoadTask>()) { it.info })
                }
            }
        }

        override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            //用户主动删除 会出现该情况
            if(exception?.errorCode == 30000){
                // Skipped before the status changes, so a cancelled task is never marked failed.
                logE("用户主动删除任务!")
                return
            }

            logE("onFail -> ${exception?.localizedMessage}, ${exception?.errorCode}")

            taskList[index].status = 1

            val totalCount = taskList.size
            val completeTaskCount = taskList.filter { task -> task.status == 2 }.size

            // Example: 3 tasks with 2 done, and this failure makes 2 + 1 >= 3, so onError receives
            // this one task's info.
            if(completeTaskCount + taskList.filter { task -> task.status == 1 }.size >= totalCount){
                callback.onError(taskList.filter { task -> task.status == 1 }.mapNotNullTo(ArrayList<UpLoadTask>()) { it.info })
            }
        }
    }
}
