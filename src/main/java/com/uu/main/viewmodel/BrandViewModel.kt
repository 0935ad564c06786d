/*
 * Holds the state of one band being edited and exposes the server calls that read or change it.
 * The state is a lazily created CreateBandModel plus cached role and band-detail LiveData. Write
 * calls stamp a CreateBandRequest with bandInfo.bandId, the login uid, channel and platform, sign
 * those values and pass the API call to doUserHttp. Reads go through doContentHttp, and getRoles
 * and getBand return their cached value, patched from bandInfo, once one exists. bandInfo.bandId
 * should be set before any band call, because every request reads it. uploadBandImage chains
 * coroutines: refresh credentials if needed, ask the server for storage slots, then pair each
 * local file with its slot as an upload task.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.bean.main.BandMembersModel
import com.uu.common.bean.main.BandResponse
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CreateBandModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.main.Pic
import com.uu.common.bean.main.PicInfo
import com.uu.common.bean.main.ReportRequest
import com.uu.common.bean.main.RoleItemModel
import com.uu.common.bean.main.RoleModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.bean.main.VideoInfo
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PackageUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import com.uu.main.txupload.TXUploadUtils
import com.uu.main.utils.BandUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class BrandViewModel : BaseViewModel() {

    //修改品牌信息
    fun modifyBand(
        request: CreateBandRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // The caller sets field and value, and this block overwrites bid, uid, channel and
        // platform so the signature covers exactly what is sent. The signing order is uid, bid,
        // field, value, platform, channel, and changing the order or the set of values changes the
        // signature.
        doUserHttp({
            request.bid = bandInfo.bandId
            request.uid = LoginUtils.uid
            request.channel = AppUtils.getChannelValue()
            request.platform = "mobile-android"
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.field,
                request.value,
                request.platform,
                request.channel
            )
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .modifyBand(request)
        }, { onSuccess() }, { onError(it) }, { onFinish() }
        )
    }

    //删除成员
    fun removeMember(
        request: CreateBandRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // Same stamping as modifyBand, but the caller supplies toUid, which replaces field and
        // value in the signed values.
        doUserHttp({
            request.bid = bandInfo.bandId
            request.uid = LoginUtils.uid
            request.channel = AppUtils.getChannelValue()
            request.platform = "mobile-android"
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.toUid,
                request.platform,
                request.channel
            )
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .removeMember(request)
        }, { onSuccess() }, { onError(it) }, { onFinish() }
        )
    }

    //邀请加入品牌
    fun inviteMembers(
        partners: ArrayList<Long>,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        doUserHttp({
            // A fresh request is built here instead of taking one from the caller.
            val request = CreateBandRequest()
            request.bid = bandInfo.bandId
            request.uid = LoginUtils.uid
            request.channel = AppUtils.getChannelValue()
            request.platform = "mobile-android"
            request.partners = partners
            // The partner list is signed as its Gson JSON text, for example [12,34], so the
            // signature depends on the order of the ids.
            val gson = Gson()
            request.sign =
                Tools.sign(request.uid, request.bid, gson.toJson(request.partners), request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .inviteMembers(request)
        }, { onSuccess() }, { onError(it) }, { onFinish() }
        )
    }

    //创建品牌
    fun createTheBand(
        request: CreateBandRequest,
        onSuccess: (bandId: Long) -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // The caller's request is sent unchanged: no bid, uid, channel or sign is added in this
        // method.
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .createTheBand(request)
        }, { model ->
            onSuccess(model.bid?.getLongValue() ?: 0)
        }, {
            // On success the returned bid is turned into a Long, and onSuccess gets 0 when bid is
            // null.
            onError(it)
        }, { onFinish() }
        )
    }

    //解散品牌
    fun disTheBand(
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        doUserHttp({
            // The request is new, so the signed msgId is whatever a fresh CreateBandRequest holds.
            val request = CreateBandRequest()
            request.bid = bandInfo.bandId
            request.uid = LoginUtils.uid
            request.channel = AppUtils.getChannelValue()
            request.platform = "mobile-android"
            request.sign = Tools.sign(request.uid, request.bid, request.msgId, request.platform, request.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .disband(request)
        }, {
            // Local band data is cleared through BandUtils only after the server accepts the
            // disband, and before the caller's onSuccess runs.
            BandUtils.disTheBan(bandInfo.bandId)
            onSuccess()
        }, {
            onError(it)
        }, { onFinish() }
        )
    }

    //修改用户角色
    fun setRoles(request: CreateBandRequest, onSuccess: () -> Unit, onError: (String) -> Unit, onFinish: () -> Unit) {
        // Signed in the order uid, bid, toUid, roles as JSON, platform, channel, so the caller
        // must set toUid and roles beforehand.
        doUserHttp({
            request.bid = bandInfo.bandId
            request.uid = LoginUtils.uid
            request.channel = AppUtils.getChannelValue()
            request.platform = "mobile-android"
            //数组形式转变成字符串
            val gson = Gson()
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.toUid,
                gson.toJson(request.roles),
                request.platform,
                request.channel
            )
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .setRoles(request)
        }, { onSuccess() }, { onError(it) }, { onFinish() }
        )
    }

    /**
     * Starts out holding an empty CreateBandModel, so bandInfo has a model before anything is
     * loaded.
     */
    private val bandLiveData: MutableLiveData<CreateBandModel> by lazy {
        val data = MutableLiveData<CreateBandModel>()
        data.value = CreateBandModel()
        return@lazy data
    }

    /**
     * Puts a new empty model back if the value was nulled, so callers always get a non-null model.
     * The same instance is returned until the value is replaced, so field writes such as bandId
     * persist between calls.
     */
    val bandInfo: CreateBandModel
        get() {
            if (bandLiveData.value == null) {
                bandLiveData.value = CreateBandModel()
            }
            return bandLiveData.value!!
        }

    fun getRoles(
        selectedRoles: ArrayList<RoleItemModel>?,
        onSuccess: (models: ArrayList<RoleItemModel>) -> Unit,
        onError: (msg: String) -> Unit,
        onFinish: () -> Unit
    ) {

        // Cached path: only the role with id 0 is updated, with its name taken from
        // bandInfo.userRoleItem or roleHint. On this path selectedRoles is ignored and onFinish is
        // not called.
        if (rulesLiveData.value != null) {
            val roleItemModel = bandInfo.userRoleItem
            rulesLiveData.value?.forEach {
                if (it.id == 0L) {
                    // An empty userRoleItem name leaves role 0 unselected and shows the hint text.
                    if (TextUtils.isEmpty(roleItemModel?.name)) {
                        it.isSelected = false
                        it.name = bandInfo.roleHint
                    } else {
                        //不等于默认的提示语
                        if (roleItemModel?.name != bandInfo.roleHint) {
                            // A name other than the hint is copied in and selected. userRoleItem
                            // is then cleared, so the next cached call finds an empty name and
                            // resets role 0 to the hint.
                            it.name = roleItemModel?.name
                            it.isSelected = true
                            bandInfo.userRoleItem = null
                        } else {
                            it.isSelected = false
                            it.name = bandInfo.roleHint
                        }
                    }
                }
            }

            onSuccess(rulesLiveData.value!!)
            return
        }
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                .getRoles()
        }, { model ->
            if (model.data == null) {
                onError(model.msg)
            } else {
                model.data?.forEach {
                    // The server's id-0 entry supplies the default hint name that the cached path
                    // compares against.
                    if (it.id == 0L) {
                        bandInfo.roleHint = it.name
                    }
                }
                // Each server role whose id appears in selectedRoles is marked selected, and role
                // 0 also takes the selected item's name. For example, selectedRoles [{id 0, name
                // "Lead"}] gives a selected role 0 named "Lead".
                if (selectedRoles != null && selectedRoles.isNotEmpty()) {
                    model.data?.forEach { roles ->
                        for (item in selectedRoles) {
                            if (item.id == roles.id) {
                                roles.isSelected = true
                                if (roles.id == 0L) {
                                    roles.name = item.name
                                }
                                break
                            }
                        }
                    }
                }
                // Once this is stored, later getRoles calls take the cached path and make no
                // request.
                rulesLiveData.value = model.data
                onSuccess(model.data!!)
            }
        }, {
            onError(it)
        }, { onFinish() }
        )
    }

    fun getBand(onSuccess: (bandInfo: BandResponse) -> Unit, onError: (String) -> Unit) {
        // Cached path: the cached BandResponse is edited in place, taking the name from bandInfo
        // when it is non-empty and the profile whenever bandInfo.bandDes differs, even when
        // bandDes is empty.
        if (bandDetailLiveData.value != null) {
            if (!TextUtils.isEmpty(bandInfo.bandName)) {
                bandDetailLiveData.value?.name = bandInfo.bandName
            }
            if (bandInfo.bandDes != bandDetailLiveData.value?.profile) {
                bandDetailLiveData.value?.profile = bandInfo.bandDes
            }
            onSuccess(bandDetailLiveData.value!!)
            return
        }
        doContentHttp({
            val model = LoginUtils.getLoginModel()
            // With no login model, uid is sent as 0.
            val uid = model?.id ?: 0
            val bid = bandInfo.bandId
            val contentToken = model?.contentToken ?: "DEFAULT_CONTENT_TOKEN_PLACEHOLDER"
            val sign = Tools.signSecond(bid, uid, contentToken)
            val brandApi = RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
            brandApi.getBrandInfo(bid, uid, sign)
        }, { data ->
            bandDetailLiveData.value = data
            onSuccess.invoke(data)
        }, {
            onError(it)
        }
        )

    }

    /**
     * Starts with no value, so the first getBand always fetches.
     */
    private val bandDetailLiveData: MutableLiveData<BandResponse> by lazy {
        val data = MutableLiveData<BandResponse>()
        return@lazy data
    }

    /**
     * Public and initially empty, so the first getRoles always fetches. Code that sets it changes
     * what getRoles returns from then on.
     */
    val rulesLiveData: MutableLiveData<ArrayList<RoleItemModel>> by lazy {
        val data = MutableLiveData<ArrayList<RoleItemModel>>()
        return@lazy data
    }

    fun doHttpMembers(page: Int, version: String?, keyWord: String?, callback: RetrofitCallback<BandMembersModel>) {
        // TextUtils.isEmpty is true for null as well, so keyWord is non-null in the search branch.
        if (TextUtils.isEmpty(keyWord)) {
            doHttpGetMembers(page, version, callback)
        } else {
            //搜索
            searchFans(page, keyWord!!, callback)
        }
    }

    private fun doHttpGetMembers(page: Int, version: String?, callback: RetrofitCallback<BandMembersModel>) {
        doContentHttp({
            val model = LoginUtils.getLoginModel()
            val uid = model?.id ?: 0
            val token = model?.contentToken ?: "DEFAULT_CONTENT_TOKEN_PLACEHOLDER"
            // The signature covers bandId, uid, page and token, while version is sent without
            // being signed.
            val sign = Tools.signSecond(bandInfo.bandId, uid, page, token)
            val brandApi = RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
            val bandId = bandInfo.bandId;
            brandApi.getBandUsers(bandId, uid, page, version, sign)
        }, { callback.onSuccess(it) },
            { callback.onError(it) },
            { callback.onFinish() }
        )
    }

    private fun searchFans(page: Int, keyWord: String, callback: RetrofitCallback<BandMembersModel>) {
        doContentHttp({
            val model = LoginUtils.getLoginModel()
            val uid = model?.id ?: 0
            val token = model?.contentToken ?: "DEFAULT_CONTENT_TOKEN_PLACEHOLDER"
            // The keyword is URL-encoded once, and that encoded form is both signed and sent, for
            // example "a b" becomes "a+b". page is sent but not signed here.
            val name = URLEncoder.encode(keyWord, "UTF-8")
            val sign = Tools.signSecond(bandInfo.bandId, uid, name, token)
            val brandApi = RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
            val bandId = bandInfo.bandId;
            brandApi.searchBandUsers(bandId, uid, page, name, sign)
        }, { callback.onSuccess(it) },
            { callback.onError(it) },
            { callback.onFinish() }
        )
    }

    //举报
    fun report(
        request: ReportRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // Unlike the other write calls, no band fields or signature are added here, and the
        // request goes to newReportInfo as given.
        doUserHttp({
            newReportInfo(request)
        }, { onSuccess() }, { onError(it) }, { onFinish() }
        )
    }


    /**
     * Signs the uid with the login token, or an empty string without one, on Dispatchers.Default.
     * uploadBandImage treats a null result or a nonzero code as failure.
     */
    private suspend fun excCredential(uid: Long) = withContext(Dispatchers.Default) {
        val token = LoginUtils.getToken() ?: ""
        val userId: Long = uid
        val sign = Tools.signSecond(userId, token)
        val user = RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
        user.getCredential(userId, sign)
    }

    // 创建预上传请求
    private suspend fun createUploadRequest(type: Int, uid: Long, videos: ArrayList<Video>): CosResId? =
        withContext(Dispatchers.Default) {
            val webpkg = PackageUtils.getWebpkg();
            val capacity = videos.size
            // An empty list gives null, which uploadBandImage reports as missing files. Otherwise
            // number asks the server for one slot per entry.
            if (capacity <= 0) {
                return@withContext null
            }
            val resId = CosResId()
            resId.uid = uid;
            resId.webpkg = webpkg
            resId.type = type
            resId.number = capacity
            return@withContext resId
        }

    // 请求后台服务器分配路径 及资源Id 用户
    private suspend fun excCosSourceIds(id: CosResId) = withContext(Dispatchers.Default) {
        // Endpoint for user uploads, chosen in uploadBandImage when type is 0.
        val user = RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
        user.getCosSourceId(id);
    }

    // 请求后台服务器分配路径 及资源Id 品牌
    private suspend fun excBandCosSourceIds(id: CosResId) = withContext(Dispatchers.Default) {
        // Endpoint for band uploads, used for any type other than 0.
        val user = RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
        user.getBandCosSourceId(id);
    }

    // 创建并激活上传内容列表
    private suspend fun createUploadTasks(model: CosResModel, videos: ArrayList<Video>) =
        withContext(Dispatchers.Default) {
            // Indexing model.pic by i relies on uploadBandImage having checked that both lists are
            // the same size. Skipping an entry keeps the indexes aligned, so for three videos with
            // the second path empty, the tasks use pic[0] and pic[2].
            val capacity = videos.size
            val list = ArrayList<UpLoadTask>(capacity)
            for (i in 0 until capacity) {
                val local = videos[i]
                if (TextUtils.isEmpty(local.filePath)) {
                    continue
                }
                val item = model.pic[i]
                // A type of 0 makes a video task that takes its cover and video ids and paths from
                // the slot, and any other type makes a picture task.
                val task: UpLoadTask = if (local.type == 0) {
                    val video = Video();
                    video.filePath = local.filePath
                    video.coverPath = local.coverPath
                    val pic = PicInfo()
                    pic.picId = item.coverId
                    pic.picPath = item.coverPath
                    video.pic = pic
                    val vInfo = VideoInfo();
                    vInfo.videoId = item.videoId
                    vInfo.videoPath = item.videoPath
                    video.video = vInfo
                    video
                } else {
                    val pic = Pic()
                    pic.filePath = local.filePath
                    pic.picId = item.picId;
                    pic.picPath = item.picPath
                    pic
                }
                // Each task gets its task id before it is added, so every returned task is ready
                // to be tracked.
                task.createTaskID()
                list.add(task);
            }
            return@withContext list
        }

    // 上传文件进行验证 创建上传请求列表  提交服务器
    fun uploadBandImage(
        type: Int,
        videos: ArrayList<Video>,
        onSuccess: (tasks: ArrayList<UpLoadTask>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // The coroutine resumes on viewModelScope's main dispatcher after each withContext, so
        // onSuccess and onError run on the main thread.
        viewModelScope.launch {
            try {
                val uid: Long = LoginUtils.uid
                var info: CosTempInfoModel? = null
                // Credentials are fetched, and the transfer manager initialized, only when
                // TXUploadUtils reports it is needed.
                if (TXUploadUtils.isNeedUpdate()) {
                    info = excCredential(uid)
                    if (info == null || info.code != 0) {
                        onError("验证信息获取失败!")
                        return@launch
                    }
                    TXUploadUtils.initTransferManager(info)
                }
                val id = createUploadRequest(type, uid, videos)
                if (id == null) {
                    onError("资源文件丢失或被删除!")
                    return@launch
                }
                // type picks the endpoint: 0 for the user endpoint, anything else for the band
                // endpoint.
                val model: CosResModel? = if (type == 0) {
                    excCosSourceIds(id)
                } else {
                    excBandCosSourceIds(id)
                }
                if (model == null || model.code != 0) {
                    onError("服务器请求路径失败!")
                    return@launch
                }
                val size = videos.size
                // Stops when the server returns a different number of slots than there are local
                // entries, since createUploadTasks pairs them by index.
                if (size != model.pic.size) {
                    onError("服务器存储路径与本地文件不符")
                    return@launch
                }
                val tasks = createUploadTasks(model, videos);
                // An empty list means every entry had an empty file path.
                if (tasks.isNullOrEmpty()) {
                    onError("创建请求失败, 请重试!")
                    return@launch
                }
                onSuccess.invoke(tasks)
            } catch (e: Exception) {
                e.printStackTrace();
                // Any exception thrown along the chain, network calls included, ends with this
                // generic message.
                onError("创建请求失败, 请重试!")
            }
        }
    }

}
