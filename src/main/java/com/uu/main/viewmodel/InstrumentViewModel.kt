/*
 * Wraps the instrument endpoints and prepares image uploads to object storage for the UI layer.
 * Add, update and delete go through doUserHttp on the user API. Template, detail and
 * recommendation reads go through doContentHttp on the content API. All of them report results
 * only through the caller's callbacks. readyToUploadImages runs a fixed sequence in
 * viewModelScope: fetch a temporary credential, initialise the transfer manager with it, request
 * one storage path per local file, then pair each path with its file as an UpLoadTask.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.bean.main.InstrumentDetailModel
import com.uu.common.bean.main.InstrumentRecommendModel
import com.uu.common.bean.main.InstrumentRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.extension.channelValue
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.InstrumentApi
import com.uu.main.api.PublishApi
import com.uu.main.txUtils.TXUploadUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every result leaves through callbacks rather than observable fields.
 */
class InstrumentViewModel : BaseViewModel() {


    /*

    * 添加器材
    * */
    fun addInstrument(
        request: InstrumentRequest,
        success: () -> Unit,
        fail: (String) -> Unit,
        refreshToken: () -> Unit
    ) {
        // The request object is sent unchanged, so the caller fills every field of it.
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(InstrumentApi::class.java).addInstrument(
                request
            )
        }, {
            //上传成功
            success()
        }, {
            // A null error message reaches the caller as an empty string.
            fail(it.orEmpty())
        }, {
            refreshToken()
        })
    }

    /*
    * 删除器材
    * */
    fun deleteInstrument(
        uid: Long,
        instrumentId: Long,
        success: () -> Unit,
        fail: (String) -> Unit,
        refreshToken: () -> Unit
    ) {
        // Unlike add and update, this builds the body itself from the uid and a single id.
        doUserHttp({
            val ids = ArrayList<Long>().apply {
                add(instrumentId)
            }
            // The sign is computed before the fields below are assigned, so those fields must
            // carry exactly these values: uid, the id list, the platform string and the channel.
            val sign = Tools.sign(
                uid,
                ids,
                "mobile-android",
                channelValue
            )
            val instrumentRequest = InstrumentRequest()
            instrumentRequest.uid = uid
            instrumentRequest.channel = channelValue
            instrumentRequest.platform = "mobile-android"
            instrumentRequest.ids = ids
            instrumentRequest.sign = sign
            RetrofitUtils.getInstance().getUserApi(InstrumentApi::class.java).deleteInstrument(
                instrumentRequest
            )
        }, {
            //删除成功
            success()
        }, {
            fail(it.orEmpty())
        }, {
            refreshToken()
        })
    }

    /*
       * 修改器材
       * */
    fun updateInstrument(
        request: InstrumentRequest,
        success: () -> Unit,
        fail: (String) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(InstrumentApi::class.java).updateInstrument(
                request
            )
        }, {
            //上传成功
            success()
        }, {
            fail(it.orEmpty())
        }, {
            refreshToken()
        })
    }


    /*
    * 获取器材模板
    * */
    fun getAllInstrument(
        success: (InstrumentBrandModel) -> Unit,
        fail: (String) -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({
            // The content token is signed, and that result is signed again.
            val sign = Tools.sign(Tools.sign(LoginUtils.contentToken))
            RetrofitUtils.getInstance().getContentApi(InstrumentApi::class.java).getAllInstruments(
                sign
            )
        }, {
            //获取成功
            if (it.data == null) {
                fail(it.msg)
            } else {
                success(it)
            }
        }, {
            // Every failure here reports the generic retry string, not the server's message.
            fail(getStrings(R.string.net_error_retry))
        }, {
            refreshToken()
        })
    }

    /*
    * 获取单个乐器介绍
    * */
    fun getInstrument(
        instrumentId: String,
        authorId: Long,
        success: (InstrumentDetailModel) -> Unit,
        fail: (String) -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({
            // Uses a fixed default token when nobody is logged in or the login has no content
            // token.
            val contentToken = if (LoginUtils.loginModel == null)
                "YOUR_DEFAULT_CONTENT_TOKEN" else LoginUtils.loginModel?.contentToken
                ?: "YOUR_DEFAULT_CONTENT_TOKEN"
            val sign =
                Tools.sign(Tools.sign(instrumentId, authorId, contentToken))
            RetrofitUtils.getInstance().getContentApi(InstrumentApi::class.java).getInstrument(
                instrumentId, authorId.toString(), sign
            )
        }, {
            //获取成功
            success(it)
        }, {
            fail(it.orEmpty())
        }, {
            refreshToken()
        })
    }

    /*
   * 获取单个乐器的推荐列表
   * */
    fun getRecommendInstruments(
        instrumentId: String,
        page: Int,
        success: (InstrumentRecommendModel) -> Unit,
        fail: () -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp({
            // An anonymous user is sent as uid 0 with the default token, and both go into the sign
            // together with page; for example, page 2 of instrument "a" signs ("a", 0, 2, token).
            val uid = LoginUtils.loginModel?.id ?: 0L
            val contentToken = LoginUtils.loginModel?.contentToken
                ?: "YOUR_DEFAULT_CONTENT_TOKEN"

            val sign =
                Tools.sign(Tools.sign(instrumentId, uid, page, contentToken))

            RetrofitUtils.getInstance().getContentApi(InstrumentApi::class.java)
                .getInstrumentRecommend(
                    instrumentId, uid.toString(), page, sign
                )
        }, {
            //获取成功
            success(it)
        }, {
            // The error detail is dropped, so the caller only learns that the call failed.
            fail()
        }, {
            refreshToken()
        })
    }

    //上传准备
    fun readyToUploadImages(
        videos: ArrayList<Video>,
        success: (ArrayList<UpLoadTask>) -> Unit,
        fail: (Int?, String) -> Unit
    ) {
        // viewModelScope runs on the main dispatcher, so the callbacks fire on the main thread,
        // while the network steps switch context inside the helpers.
        viewModelScope.launch {

            // The uid is read once and used for both the credential request and the path request.
            val uid = LoginUtils.uid

            //1、获取凭证信息
            val credential = excCredential(uid)
                ?: return@launch fail(null, "验证信息获取失败!").also {
                    // Cancels only this launch; other coroutines of this ViewModel keep running.
                    cancel()
                }

            //初始化cos
            TXUploadUtils.initTransferManager(credential)

            //2、获取cos资源路径
            val cosSourceIds = getCosSourceIds(uid, videos) ?: return@launch fail(
                null,
                "服务器请求路径失败!"
            ).also {
                // A null result means either a local file is missing or the path request threw.
                cancel()
            }

            // For example, 3 videos but only 2 returned paths gives fail(-1, ...) and no tasks.
            if (videos.size != cosSourceIds.pic.size) {
                fail(-1, "服务器存储路径与本地文件不符").also {
                    cancel()
                }
                return@launch
            }

            val uploadTasks = ArrayList<UpLoadTask>()
            // Pairing is by index: the nth returned path goes to the nth video, so the server is
            // expected to keep the order of the items sent in getCosSourceIds.
            cosSourceIds.pic.forEachIndexed { index, item ->
                val upLoadTask = UpLoadTask()
                upLoadTask.localPath = videos[index].path
                upLoadTask.cosPath = item
                uploadTasks.add(upLoadTask)
            }

            // The sizes are already equal here, so this branch is reached only when videos was
            // empty.
            if (uploadTasks.isEmpty()) {
                fail(-1, "发布任务创建失败!").also {
                    cancel()
                }
                return@launch
            }

            success(uploadTasks)
        }
    }

    /*
    * 获取上传凭证
    * */
    private suspend fun excCredential(uid: Long): CosTempInfoModel? = withContext(Dispatchers.Default) {
        // Signed over uid, platform and channel, in that order.
        val request = CredentialRequest()
        request.channel = channelValue
        request.platform = "mobile-android"
        request.uid = uid
        request.sign = Tools.sign(
            uid,
            request.platform,
            request.channel
        )

        // Any exception from the call becomes null, which the caller reports as a credential
        // failure.
        runCatching {
            RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosTempInfos(
                request
            )
        }.getOrNull()
    }


    /*
    * 获取cos资源路径
    * */
    private suspend fun getCosSourceIds(uid: Long, localPaths: ArrayList<Video>): CosResModel? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher because it checks files on disk before the request.
            val request = CosResId()
            request.uid = uid
            request.channel = channelValue
            request.platform = "mobile-android"

            // One missing file skips the whole request and returns null, failing the entire batch.
            if (localPaths.any {
                    !FileTools.isExists(File(it.path))
                }) {
                return@withContext null
            }

            request.pic = ArrayList<CosResItem>()

            localPaths.forEach {
                val item = CosResItem()
                item.w = it.width
                item.h = it.height
                // The extension is the text after the last dot, for example "clip.mp4" gives
                // "mp4", and it is empty when the name has no dot.
                item.end = File(it.path).extension
                request.pic.add(item)
            }

            // Gson writes the text "null" for a null value; that text is turned into a real null
            // before signing.
            val picStr = Gson().toJson(request.pic).let { str ->
                if (str == "null") null else str
            }
            // The pic list is signed as its JSON text, so the sign depends on exactly how Gson
            // serialises the items.
            request.sign = Tools.sign(
                request.uid,
                picStr,
                request.platform,
                request.channel
            )

            // Exceptions from the request become null, which readyToUploadImages reports as a path
            // failure.
            return@withContext runCatching {
                RetrofitUtils.getInstance()
                    .getUserApi(PublishApi::class.java)
                    .getCosSourceIds(request)
            }.getOrNull()
        }
}
