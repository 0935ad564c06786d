/*
 * Queues upload jobs that arrive through start intents and runs them one at a time, with the head
 * of taskList as the job in progress. Each job's files go through TXUploadUtils, whose callbacks
 * in OnUploadListener report progress, failure or completion. When a job with event 0 completes,
 * doUpload calls createWork, and readyNextOrComplete then drops the head, deletes or updates its
 * draft box row, and starts the next job or stops the service. State goes out as UploadTaskEvent
 * posts with different action values, and the same bus brings back retry (action 1) and delete
 * (action 2) requests.
 */
package com.uu.main.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.uu.common.bean.LogoutEvent
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi
import com.uu.main.callback.OnUploadCallback
import com.uu.main.txUtils.TXUploadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpLoadService : Service() {

    /**
     * Queue of jobs. Index 0 is the job being uploaded or published, and most callbacks read
     * taskList[0] without checking, so the list must not be empty while an upload is running.
     */
    private val taskList = ArrayList<UpLoadTaskModel>()

    /**
     * One listener is reused for every TXUploadUtils.upload call, and its callbacks always act on
     * the current head.
     */
    private val onUploadListener = OnUploadListener()

    /**
     * readyNextOrComplete gets this message from the delete path, and comparing against it is how
     * sendCompleteEvent learns that the queue ended by deletion.
     */
    private val deleteTag = "执行删除"

    override fun onCreate() {
        super.onCreate()
        // Needed for onUploadEvent and onLogoutEvent. The service also receives the
        // UploadTaskEvents it posts itself, but onUploadEvent acts only on actions 1 and 2, which
        // it never posts.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        logE("service destroy...")
        EventBus.getDefault().unregister(this)
    }

    inner class OnUploadListener : OnUploadCallback {

        override fun onProgress(complete: Int, all: Int) {
            logD("OnUploadListener -> onProgress -> $complete - $all")

            // For example, onProgress(3, 10) posts an action 3 event with complete 3 and total 10
            // under the head's event id.
            val currentTask = taskList[0]
            val event = UploadTaskEvent(currentTask.event)
            event.complete = complete
            event.total = all
            event.action = 3
            EventBus.getDefault().post(event)
        }

        override fun onComplete() {
            logD("OnUploadListener -> onComplete ->")
            TXUploadUtils.delete()
            val currentTask = taskList[0]
            currentTask.errorList?.clear()
            // A nonzero event id means the job is finished once its files are uploaded, so the
            // head is dropped at once. Event 0 means the work record must still be created through
            // doUpload.
            if (currentTask.event != 0) {
                val event = UploadTaskEvent(currentTask.event)
                event.action = 8
                event.isMore = false
                EventBus.getDefault().post(event)
                taskList.removeAt(0)
                if (taskList.isEmpty()) stopSelf() else startTask()
            } else {
                logE("uploadTask -> 上传完成,执行发布接口...")
                val event = UploadTaskEvent(currentTask.event)
                event.action = 14
                EventBus.getDefault().post(event)

                // doUpload runs 500 ms after the action 14 event has been posted.
                RxUtils.timer(500L) {
                    doUpload()
                }
            }
        }

        override fun onError(task: List<UpLoadTask>) {
            // Keeps the failed file tasks so that a retry with errorCode 9, or a re-queue in
            // onStartCommand, uploads only these.
            taskList[0].errorList = ArrayList(task)
            sendErrorMsg(9, true)
        }
    }

    /**
     * Creates the work record on the server from the head job's upload table row. A missing row
     * sends code 10 with retry not allowed; a failed request or a nonzero response code sends code
     * 10 with retry allowed.
     */
    private fun doUpload() {
        if (taskList.isEmpty()) {
            logE("uploadTask -> 当前任务栈没有任务,意外情况...")
            sendErrorMsg(10, false)
            return
        }
        val currentTask = taskList[0]
        val entity = RoomDatabaseUtils.getInstance().uploadDao().query(currentTask.entityId)
        if (entity == null) {
            logE("uploadTask -> upload表找不到当前的发布信息...")
            sendErrorMsg(10, false)
            return
        }
        entity._id = null

        RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).createWork(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null || it.code != 0) {
                    logE("uploadTask -> 上传接口出错,发送Error事件,允许重试...")
                    sendErrorMsg(10, true)
                } else {
                    // Posts a final 100 of 100 progress event before the head job is finished.
                    onUploadListener.onProgress(100, 100)
                    logE("uploadTask -> 上传成功...")
                    readyNextOrComplete(currentTask, "上传成功", true)
                }
            }, {
                it?.printStackTrace()
                logE("uploadTask -> 上传接口出错,发送Error事件,允许重试...")
                sendErrorMsg(10, true)
            }).isDisposed
    }

    /**
     * Finishes the head job. With a draft box id other than -1, isDeleteDraftBox true removes the
     * draft row, the camera files of its videos and the edit and download directories, while false
     * only calls updateById on the draft. The head is then removed, and either the next job starts
     * or the completion event is sent.
     */
    private fun readyNextOrComplete(info: UpLoadTaskModel, msg: String, isDeleteDraftBox: Boolean) {
        info.errorList?.clear()
        if (info.draftBoxId != -1L) {
            if (isDeleteDraftBox) {
                logE("uploadTask -> $msg...删除当前的错误列表 ${info.draftBoxId}")
                val draftBoxDao = RoomDatabaseUtils.getInstance().draftBoxDao()
                val entity = draftBoxDao.query(info.draftBoxId, LoginUtils.uid)
                draftBoxDao.delete(info.draftBoxId)
                entity?.multipleVideos?.forEach {
                    if (it?.cameraPath != null) {
                        val file = File(it.cameraPath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
                MediaTools.deleteVideoEditDir()
                MediaTools.deleteDownloadPath()
                logE("uploadTask -> $msg...删除当前的草稿箱")
            } else {
                logE("uploadTask -> $msg...更新草稿箱展示状态，启动提示")
                RoomDatabaseUtils.getInstance().draftBoxDao().updateById(info.draftBoxId)
            }
        }
        logE("uploadTask -> $msg...删除当前的upload表信息")
        // Kept after removal so the completion event can carry the last job's event id.
        val uploadEvent = taskList.removeAt(0)
        logE("uploadTask -> $msg...删除当前的任务栈")
        if (taskList.isEmpty()) {
            sendCompleteEvent(uploadEvent, msg == deleteTag)
        } else {
            logE("uploadTask -> 继续执行下一个任务")
            startTask()
        }
    }

    /**
     * Posts action 8 with isMore false and then stops the service. isDelete is true only when the
     * queue emptied through the delete action.
     */
    private fun sendCompleteEvent(task: UpLoadTaskModel, isDelete: Boolean) {
        val event = UploadTaskEvent(task.event)
        event.isMore = false
        event.isDelete = isDelete
        event.action = 8
        EventBus.getDefault().post(event)
        logE("uploadTask -> 所有任务都执行完成")
        stopSelf()
        logE("uploadTask -> 结束service")
    }

    /**
     * Reports a failure of the head job. isMore tells listeners that other jobs wait behind it.
     */
    private fun sendErrorMsg(code: Int, isAllowRetry: Boolean) {
        if (taskList.isEmpty()) return
        val event = UploadTaskEvent(taskList[0].event)
        event.errorCode = code
        event.action = 0
        event.isMore = taskList.size > 1
        event.isAllowRetry = isAllowRetry
        EventBus.getDefault().post(event)
        logE("uploadTask -> 发送error事件...")

        val task = taskList[0]
        // An isError head is moved to the back by onStartCommand when a new job arrives. The draft
        // row is also rewritten with isShow 0.
        task.isError = true
        logE("更新出错草稿箱的状态, isShow = 0")
        val draftBoxDao = RoomDatabaseUtils.getInstance().draftBoxDao()
        val entity = draftBoxDao.query(task.draftBoxId, LoginUtils.uid)
        entity?.isShow = 0
        entity?.let { draftBoxDao.insert(it) }
        logE("uploadTask -> 更新当前草稿箱的状态...")
    }

    /**
     * Posted sticky so a subscriber that registers later still gets the latest start event. It is
     * sent only when the head's upload row exists, and it carries the task cover and the row's
     * txt.
     */
    private fun sendStartEvent() {
        val task = taskList[0]
        task.isError = false
        val event = UploadTaskEvent(task.event)
        event.action = 13

        val uploadEntity = RoomDatabaseUtils.getInstance().uploadDao().query(task.entityId)
        if (uploadEntity != null) {
            event.cover = task.cover
            event.content = uploadEntity.txt
            EventBus.getDefault().postSticky(event)
        }
        logE("uploadTask -> 发送start事件...${event.cover}")
    }

    /**
     * Requires a non-empty taskList and a non-null tasks list on the head. The start event is sent
     * after the upload has been handed to TXUploadUtils.
     */
    private fun startTask() {
        val task = taskList[0]
        TXUploadUtils.upload(task.tasks!!, onUploadListener)
        sendStartEvent()
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Fetches temporary transfer credentials signed from uid, platform and channel, and
     * re-initialises the transfer manager with them. success runs whether the request succeeds or
     * fails, so a retry always goes ahead, with the earlier credentials if the fetch failed.
     */
    private fun updateCredential(success: () -> Unit) {
        val request = CredentialRequest()
        request.channel = getChannelValue()
        request.platform = "mobile-android"
        request.uid = LoginUtils.uid
        request.sign = Tools.sign(request.uid, request.platform, request.channel)
        RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
            .getCosTempInfosObservable(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                TXUploadUtils.initTransferManager(it)
                success()
            }, {
                success()
            }).isDisposed
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        EventBus.getDefault().unregister(this)
        TXUploadUtils.delete()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return super.onStartCommand(intent, flags, startId)
        logE("uploadTask -> 启动上传你任务...")
        val item = intent.getParcelableExtra<UpLoadTaskModel>("upload_task")
        if (item == null || item.tasks.isNullOrEmpty()) {
            return super.onStartCommand(intent, flags, startId)
        }
        // Duplicates are matched by draftBoxId. A repeated job replaces the queued entry's file
        // tasks and entityId and clears its error state instead of adding a second entry.
        var isRepeat = false
        for (task in taskList) {
            if (task.draftBoxId == item.draftBoxId) {
                task.tasks = item.tasks
                task.errorList?.clear()
                task.isError = false
                task.entityId = item.entityId
                isRepeat = true
                break
            }
        }

        if (!isRepeat) taskList.add(item)

        // Size 1 means this is the only job, so it starts at once. Otherwise a job is already
        // running and the new one waits, unless the head has failed.
        if (taskList.size <= 1) {
            logE("uploadTask -> 启动上传任务...")
            startTask()
        } else {
            val task = taskList[0]
            // A failed head task goes to the end of the queue and only its failed files are uploaded again
            if (task.isError) {
                TXUploadUtils.delete()
                taskList.removeAt(0)
                taskList.add(task)
                task.isError = false
                task.tasks = ArrayList(task.errorList)
                task.errorList?.clear()
                // After the rotation, startTask runs the new head, which is the job that was
                // second. The moved job waits for its turn with only its failed files.
                startTask()
            }
            logE("uploadTask -> 当前还有其他任务在执行,继续等待...")

        }
        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadTaskEvent) {
        // Action 1 retries the head once updateCredential returns. errorCode 9, from
        // OnUploadListener.onError, re-uploads the saved errorList, and any other code calls
        // doUpload again. Both paths end with a new start event.
        when (event.action) {
            1 -> {
                logE("uploadTask -> 执行重试...")
                updateCredential {
                    if (event.errorCode == 9) {
                        val task = taskList[0]
                        if (task.errorList.isNullOrEmpty()) {
                            logE("uploadTask -> 执行重试...没有可以重试的任务")
                            // When no failed files are saved, the completion event is sent with
                            // isDelete false, and that event stops the service.
                            sendCompleteEvent(taskList[0], false)
                            return@updateCredential
                        }
                        logE("uploadTask -> 执行重试...重新执行文件上传")
                        TXUploadUtils.upload(taskList[0].errorList, onUploadListener)
                        taskList[0].errorList?.clear()
                    } else {
                        logE("uploadTask -> 执行重试...重新执行上传接口")
                        doUpload()
                    }
                    sendStartEvent()
                }

            }
            // Action 2 drops the head. Its draft row is kept and only updated, and if it was the
            // last job, the completion event carries isDelete true.
            2 -> {
                logE("uploadTask -> 执行删除...")
                TXUploadUtils.delete()
                logE("uploadTask -> 删除正在执行的上传任务...TXUploadUtils")
                if (taskList.isEmpty()) return
                readyNextOrComplete(taskList[0], deleteTag, false)
            }
        }
    }

}
