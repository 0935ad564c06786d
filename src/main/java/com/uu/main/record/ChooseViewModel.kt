/*
 * ViewModel for a clip-choosing screen: it fetches temporary storage credentials, downloads a list
 * of remote clips and tracks each index's local file. It also checks local clips and builds the
 * ChooseChange result when the user confirms. downloadSuccessMap is shared by the download
 * callbacks, the completion check and the caller, with "NULL" marking a slot that has no usable
 * file yet. download must run before downloadSingle, because only download stores mModel, manager
 * and mDownload. Both confirm handlers do their work on Dispatchers.Default and then pass the
 * result to onResult inside viewModelScope.
 */
package com.uu.main.record

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.tencent.cos.xml.transfer.TransferManager
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi
import com.uu.main.record.base.CellInnerView
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.bean.ChooseChange
import com.uu.main.txUtils.DownloadUtils
import com.uu.main.txUtils.TXDownloadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseViewModel : BaseViewModel() {

    private var mDownload: DownloadUtils? = null

    /**
     * Credentials saved by download; downloadSingle returns without doing anything while this is
     * null.
     */
    private var mModel: CosTempInfoModel? = null

    private var manager: TransferManager? = null

    /**
     * Starts true; only checkDownloadSuccess and resetDownloadData change it.
     */
    private var downloadFinish = true

    /**
     * A single reused media handle: it is released before being replaced and again in onCleared.
     */
    private var media: PLMediaFile? = null

    /**
     * Maps a list index to its local file path; initDownloadData puts "NULL" here so the slot
     * counts as pending.
     */
    internal val downloadSuccessMap by lazy { ArrayMap<Int, String>() }

    /**
     * Reverse lookup from a local file path to the url it came from.
     */
    internal val downloadFileUrlMap by lazy { ArrayMap<String, String>() }

    private fun cancelDownload() {
        mDownload?.cancel()
    }

    /**
     * Returns true only if the file opens and has both a video and an audio track; any exception
     * while opening gives false.
     */
    internal fun checkVideoOk(path: String): Boolean {
        var findVideo = true
        try {
                media?.release()
                media = PLMediaFile(path)
                findVideo = media!!.hasVideo() && media!!.hasAudio()
        } catch (e : Exception){
            findVideo = false
        }
        return findVideo
    }

    /**
     * Signs uid, platform and channel with Tools.sign. A reply whose code is not 0 goes to fail
     * with a fixed message instead of success.
     */
    private fun credential(success: (model: CosTempInfoModel) -> Unit, fail: (msg: String) -> Unit) {
        doUserHttp(exc = {
            val uid = LoginUtils.getUid()
            val request = CredentialRequest()
            request.channel = getChannelValue()
            request.platform =  "mobile-android"
            request.uid = uid
            request.sign = Tools.sign(uid, request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosTempInfos(request)
        }, success = {
            if (it.code != 0) {
                fail("验证信息获取失败!")
            } else {
                success(it)
            }
        }, fail = {
            fail(it ?: "error")
        }, {
            // This last callback passed to doUserHttp also reports fail with "error".
            fail("error")
        })
    }

    /**
     * A negative cameraPos gives -1. Otherwise a slot whose path matches cameraPath wins. Failing
     * that, fetchCameraPosLittle decides. Example: cameraPos 2 with an empty cameraPath goes
     * straight to fetchCameraPosLittle.
     */
    internal fun fetchCameraPos(
        change: ChooseChange,
        list: ArrayList<CellInnerView>
    ): Int {
        val pos = change.cameraPos
        if (pos < 0) {
            return -1
        }
        val path = change.cameraPath
        if (TextUtils.isEmpty(path)) {
            return fetchCameraPosLittle(change.cameraPos, list)
        }
        val cameraPos = fetchCameraPosByPath(list, path)
        return if (cameraPos == -1) {
            fetchCameraPosLittle(change.cameraPos, list)
        } else {
            cameraPos
        }
    }

    /**
     * Cells with a null mPath or a null path are skipped; -1 means no cell holds cameraPath.
     */
    private fun fetchCameraPosByPath(
        list: ArrayList<CellInnerView>,
        cameraPath: String
    ): Int {
        val tempList = ArrayList<CellInnerView>()
        for (view in list) {
            val path = view.mPath
            path?.let {
                it.path?.let { ur ->
                    if(ur == cameraPath) {
                        tempList.add(view)
                    }
                }
            }
        }
        if (tempList.isEmpty()) {
            return -1
        }
        val index = list.indexOf(tempList[0])
        logD("fetchCameraPosByPath index=${index}")
        return index
    }

    /**
     * Returns the first slot whose path is empty or "NULL", or -1 if none is. Each cell's mPath
     * must be non-null. Example: paths [a, "NULL", ""] give 1.
     */
    internal fun fetchCameraPosDetail(list: ArrayList<CellInnerView>): Int {
        var index = 0
        for (view in list) {
            val path = view.mPath!!.path
            if (TextUtils.isEmpty(path) || path == "NULL") {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * The requested slot is used only if it is in range and empty. Otherwise the first empty slot
     * is used. Example: cameraPos 5 on a 3-item list skips the check and scans from 0.
     */
    private fun fetchCameraPosLittle(
        cameraPos: Int,
        list: ArrayList<CellInnerView>
    ): Int {
        if (cameraPos in 0 until list.size) {
            val cPath = list[cameraPos].mPath!!.path
            if (TextUtils.isEmpty(cPath) || cPath == "NULL") {
                return cameraPos
            }
        }
        var index = 0
        for (view in list) {
            val path = view.mPath!!.path
            if (TextUtils.isEmpty(path) || path == "NULL") {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * The file name is the text after the last "/". A url with no slash uses the whole url,
     * because -1 + 1 is 0. The method returns false at the first missing file, but entries already
     * added for earlier urls stay in both maps.
     */
    fun checkDownloadOK(list: ArrayList<String>) : Boolean{
        try {
            var index = 0
            for (url in list){
                val indexOf = url.lastIndexOf("/") + 1
                val fileName = url.substring(indexOf)
                val file = MediaTools.getDownloadPath() + "/" + fileName
                if(File(file).exists()){
                    downloadSuccessMap[index] = file
                    downloadFileUrlMap[file] = url
                }else{
                    return false
                }
                index++
            }
            return true
        } catch (e : Exception){
            return false
        }
    }

    /**
     * Any "NULL" entry sets downloadFinish to false and skips the callback. An empty map counts as
     * finished and invokes it.
     */
    fun checkDownloadSuccess(downloadSuccess : () -> Unit) {
        for (entry in downloadSuccessMap.entries) {
            if (entry.value == "NULL") {
                downloadFinish = false
                return
            }
        }
        downloadFinish = true
        downloadSuccess.invoke()
    }

    /**
     * Any running batch is cancelled first. Then credentials are fetched, and only on success are
     * a transfer manager and a new DownloadUtils built. A credential failure reaches netError with
     * its message.
     */
    fun download(
        list: ArrayList<String>,
        success: (position: Int, path: String, url: String) -> Unit,
        fail: (position: Int) -> Unit,
        progress: (position: Int, progress: String) -> Unit,
        netError: (msg: String) -> Unit
    ) {
        cancelDownload()
        credential(success = {
            mModel = it
            manager = TXDownloadManager.instance.initService(it)
            mDownload = DownloadUtils(null, list)
            mDownload?.batchDownloadObjects(manager!!, it, progress = { index, percent, bytes ->
                logD("DownloadTestActivity progress=${percent}")
                progress(index, percent)
            }, success = { index, fileName, url ->
                logD("DownloadTestActivity success")
                val file = MediaTools.getDownloadPath() + "/" + fileName
                downloadSuccessMap[index] = file
                downloadFileUrlMap[file] = url
                success(index, fileName, url)
            }, fail = { index ->
                logD("DownloadTestActivity fail")
                fail(index)
            })
        }, fail = {
            netError(it)
        })
    }

    /**
     * Retries one index with the manager and model saved by download. It does not write
     * downloadSuccessMap or downloadFileUrlMap.
     */
    fun downloadSingle(
        index: Int,
        success: (position: Int, path: String, url: String) -> Unit,
        fail: (position: Int) -> Unit,
        progress: (position: Int, progress: String) -> Unit
    ) {
        if(mModel == null){
            return
        }
        // Points the shared DownloadUtils at the url for this index before downloading it.
        mDownload?.url = mDownload?.urlList?.get(index)
        manager?.let {
            mDownload?.downloadObject(index, it, mModel!!, progress = { per, _ ->
                progress(index, per)
            }, success = { fileName, url ->
                success(index, fileName, url)
            }, fail = {
                fail(index)
            })
        }
    }

    fun fetchDownloadState(): Boolean {
        return downloadFinish
    }

    fun fetchDownloadSuccessMap(): ArrayMap<Int, String> {
        return downloadSuccessMap
    }

    /**
     * Each cell's mPath object is changed in place. An empty path becomes "NULL", and a file that
     * fails checkVideoOk also becomes "NULL" and triggers fileError on the Default dispatcher.
     * Because of this, fetchCameraPosDetail afterwards picks the first empty or rejected slot.
     */
    fun handleConfirmFromDetail(
        mCurrentFId: String,
        list: ArrayList<CellInnerView>,
        onResult: (change: ChooseChange) -> Unit,
        fileError: () -> Unit ) {

        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                val tempList = ArrayList<CameraVideo> ()
                for (it in list) {
                    val mPath = it.mPath!!
                    if(TextUtils.isEmpty(mPath.path)){
                        mPath.path = "NULL"
                    }
                    // A path with no file on disk is kept as is and not checked.
                    if (!File(mPath.path).exists()) {
                    }else{
                        val check = checkVideoOk(mPath.path)
                        //视频有问题
                        if(!check){
                            //删除
                            mPath.path = "NULL"
                            fileError()
                        }
                    }
                    tempList.add(mPath)
                }
                //需要返回
                val change = ChooseChange()
                change.paths = tempList
                change.fId = mCurrentFId
                change.cameraPos = fetchCameraPosDetail(list)
                logE("ChooseActivity 合拍点击确定到拍摄界面，change=$change")
                return@withContext change
            }
            onResult(result)
        }
    }

    /**
     * Paths are passed on unchanged. The camera slot is resolved from the earlier ChooseChange
     * through fetchCameraPos.
     */
    fun handleConfirmFromRecord(
        mCurrentFId: String,
        mChooseChange: ChooseChange,
        list: ArrayList<CellInnerView>,
        onResult: (change: ChooseChange) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                val tempList = ArrayList<CameraVideo> ()
                val cameraPos = fetchCameraPos(mChooseChange, list)
                for (it in list) {
                    tempList.add(it.mPath!!)
                }
                //需要返回
                val change = ChooseChange()
                change.paths = tempList
                change.fId = mCurrentFId
                change.cameraPos = cameraPos
                logE("ChooseActivity 本地拍摄点击确定到拍摄面，change=$change")
                return@withContext change
            }
            onResult(result)
        }
    }

    /**
     * Marks the index as pending so that checkDownloadSuccess does not report completion until a
     * download overwrites it.
     */
    fun initDownloadData(index: Int) {
        downloadSuccessMap[index] = "NULL"
    }

    /**
     * Cancels the batch, empties both maps and frees the media handle when the ViewModel goes
     * away.
     */
    override fun onCleared() {
        super.onCleared()
        cancelDownload()
        downloadSuccessMap.clear()
        downloadFileUrlMap.clear()
        media?.release()
    }

    /**
     * Unlike the initial state, this leaves downloadFinish false until checkDownloadSuccess runs.
     */
    fun resetDownloadData() {
        downloadSuccessMap.clear()
        downloadFileUrlMap.clear()
        downloadFinish = false
    }

    /**
     * Positions not listed, such as 8, any position above 10 or a negative one, fall to the
     * default of 6.
     */
    fun fetchRecommendSizeByPos(
        position: Int
    ) : Int {
        return when(position) {
            0 -> {
                4
            }
            1 -> {
                1
            }
            2 -> {
                2
            }
            3 -> {
                3
            }
            4 -> {
                2
            }
            5, 6 -> {
                3
            }
            7 -> {
                2
            }
            9 -> {
                4
            }
            10 -> {
                4
            }
            else -> {
                //合拍点默认选6个个
                6
            }
        }
    }
}
