/*
 * Prepares image uploads to cloud object storage. One coroutine fetches temporary credentials for
 * the logged-in uid and initialises the transfer manager with them. It then asks the server for
 * one storage path per local file and pairs paths with files in order to form upload tasks. Any
 * failed step reports a message through the fail callback and stops that coroutine, while success
 * receives the full task list.
 */
package com.uu.main.me

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishApi
import com.uu.main.txUtils.TXUploadUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseHeadPicViewModel : BaseViewModel() {

    /**
     * Builds a request signed over uid, platform and channel and sends it on the Default
     * dispatcher. readyToUploadImages treats a null result as a credential failure.
     */
    private suspend fun excCredential(uid: Long): CosTempInfoModel? {
        return withContext(Dispatchers.Default) {
            val request = CredentialRequest()
                .apply {
                    channel = channelValue
                    platform = "mobile-android"
                    this.uid = uid
                    sign = Tools.sign(this.uid, this.platform, this.channel)
                }

            RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosTempInfos(request)
        }
    }

    private suspend fun getCosSourceIds(uid: Long, localPaths: ArrayList<Video>): CosResModel? {
        return withContext(Dispatchers.IO) {
            val request = CosResId().apply {
                this.uid = uid
                channel = channelValue
                platform = "mobile-android"
            }

            // A single missing local file makes this return null before any request is sent, so
            // the caller reports a path failure.
            if (localPaths.any { !FileTools.isExists(File(it.path)) }) {
                return@withContext null
            }
            request.pic = ArrayList()
            // Adds one item per file in input order, with width, height and extension; for
            // example, "a/b.jpg" gives end "jpg". The order matters because the returned paths are
            // matched back to files by index.
            localPaths.forEach {
                request.pic.add(CosResItem().apply {
                    w = it.width
                    h = it.height
                    end = File(it.path).extension
                })
            }
            val photos = Gson().toJson(request.pic)
            // The signature covers uid, the JSON of the item list, platform and channel, in that
            // order.
            request.sign = Tools.sign(
                request.uid,
                if (photos != "null") photos else null,
                request.platform,
                request.channel
            )

            RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
                .getCosSourceIds(request)
        }
    }

    fun readyToUploadImages(
        videos: ArrayList<Video>,
        success: (ArrayList<UpLoadTask>) -> Unit,
        fail: (String) -> Unit
    ) {
        viewModelScope.launch {
            //1.获取token
            val uid = LoginUtils.getUid()
            val credentials = excCredential(uid)
            if (credentials == null) {
                fail.invoke("验证信息获取失败!")
                // This cancels only this launch, not the rest of viewModelScope.
                this.cancel()
                return@launch
            }
            // Runs before the path request, so the transfer manager already holds credentials when
            // any task is built.
            TXUploadUtils.initTransferManager(credentials)

            //2.获取cos存储路径
            val cosSourceIds = getCosSourceIds(uid, videos)
            if (cosSourceIds == null) {
                fail.invoke("服务器请求路径失败!")
                this.cancel()
                return@launch
            }

            //3.准备出所有上传列表
            if (videos.size != cosSourceIds.pic.size) {
                fail.invoke("服务器存储路径与本地文件不符")
                this.cancel()
                return@launch
            }

            // Pairs each returned path with the file at the same position. The size check above
            // keeps index within the bounds of videos.
            val localToNet = arrayListOf<UpLoadTask>()
            var index = 0
            cosSourceIds.pic.forEach {
                localToNet.add(UpLoadTask().apply {
                    localPath = videos[index].path
                    cosPath = it
                })
                index++
            }

            // This branch is reached when both videos and the returned path list are empty, since
            // the size check then passes with nothing to pair.
            if (localToNet.isNullOrEmpty()) {
                fail.invoke("发布任务创建失败!")
                this.cancel()
                return@launch
            }
            success.invoke(localToNet)
        }
    }
}
