/*
 * Holds the state of the publish screen and runs its video, image-and-text, draft and upload work.
 * Video and image drafts each live in a LiveData holding an Info, which is created the first time
 * it is read. Most public methods launch in viewModelScope and hand their arguments to top-level
 * functions imported under alias names, in a different parameter order. doHttpUpload moves through
 * a fixed chain: credential, transfer manager setup, resource request, server path lookup, count
 * check, task creation and a signed database record. Each failing step reports through fail and
 * stops.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.BaseScopeViewModel
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.FansModel
import com.uu.common.bean.main.Instruments
import com.uu.common.bean.main.NoticeModel
import com.uu.common.bean.main.Produce
import com.uu.common.bean.main.TagModel
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.ToolsModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.bean.main.VideoImageList
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.AtPersonBean
import com.uu.main.txUtils.TXUploadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.uu.main.viewmodel.isAllowToBackCheck as checkAllowToBack
import com.uu.main.viewmodel.saveDraftBoxTask as saveDraft
import com.uu.main.viewmodel.videoThumbnailEmitter as getVideoFrameObservable
import com.uu.main.viewmodel.requestVideos as loadVideos
import com.uu.main.viewmodel.getInstruments as loadInstruments
import com.uu.main.viewmodel.getMusics as loadMusics
import com.uu.main.viewmodel.requestPhotos as loadPhotos
import com.uu.main.viewmodel.requestTags as loadTags
import com.uu.main.viewmodel.createUploadTasks as createUploadTasksBody
import com.uu.main.viewmodel.excCosSourceIds as requestCosSourceIds
import com.uu.main.viewmodel.excCredential as requestCredential

/**
 * Lives as long as its owner's ViewModelStore, so the lazily created LiveData and the thumbnail
 * subscriptions outlive configuration changes until onCleared.
 */
class PublishViewModel : BaseScopeViewModel() {
    //视频类型 数据实例
    class Info {
        //单视频视频资源文件
        var data: Video? = null

        //封面文件路径
        var cover:String? = null

        //图片集合文件
        var imageList: ArrayList<Video>? = null
    }

    //原视频数据源
    val videoLiveData: MutableLiveData<Info> by lazy {
        MutableLiveData<Info>()
    }

    //视频信息 获取函数
    val videoInfo: Info
        get() {
            // Writes a fresh Info through setValue the first time it is read, so callers can
            // mutate the returned object directly; setValue must run on the main thread.
            if (videoLiveData.value == null) {
                videoLiveData.value = Info()
            }
            return videoLiveData.value!!
        }

    //图文数据源
    private val imageLiveData: MutableLiveData<Info> by lazy {
        MutableLiveData<Info>()
    }

    //图文信息 获取函数
    val imageInfo: Info
        get() {
            // Same lazy creation as videoInfo, but on the private image LiveData, so only
            // imageInfo and getImageList reach it.
            if (imageLiveData.value == null) {
                imageLiveData.value = Info()
            }
            return imageLiveData.value!!
        }

    //图文数据源
    fun getImageList(): ArrayList<Video> {
        val info = imageInfo
        // Creates and stores the list on first use, so later calls return the same instance that
        // the caller mutates.
        val imageList = info.imageList ?: ArrayList<Video>().also { info.imageList = it }
        // An empty list gets the "add" placeholder, so the returned list always has at least one
        // entry.
        if (imageList.isEmpty()) {
            imageList.add(getDefaultAddImage())
        }
        return imageList
    }

    //添加默认 占位数据
    fun getDefaultAddImage(): Video {
        return Video().apply {
            path = "add"
            selectedPos = 10
        }
    }

    //标签数据源
    val tagsLiveData: MutableLiveData<SparseArray<ArrayList<Tags>>> by lazy {
        MutableLiveData<SparseArray<ArrayList<Tags>>>()
    }

    //@粉丝数据源
    val fansLiveData: MutableLiveData<SparseArray<ArrayList<FansItemModel>>> by lazy {
        MutableLiveData<SparseArray<ArrayList<FansItemModel>>>()
    }

    //乐器数据源
    val instrumentLiveData: MutableLiveData<SparseArray<ArrayList<Produce>>> by lazy {
        MutableLiveData<SparseArray<ArrayList<Produce>>>()
    }

    //缩略图订阅集合
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending thumbnail subscription, so no bitmap callback reaches a screen
        // that is gone.
        disposables.clear()
    }


    fun isAllowToBack(
        type: Int,
        content: String?,
        draftBoxParams: DraftBox?,
        data: Video?,
        cover: String?,
        imageList: ArrayList<Video>? = null,
        tagList: ArrayList<Tags>?,
        instrumentList: ArrayList<Produce>?,
        fansList: ArrayList<FansItemModel>?,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Arguments are passed by position in the callee's own order, not this method's order,
            // so any new parameter must be placed to match checkAllowToBack's signature.
            checkAllowToBack(
                type, imageList, content, callback,
                draftBoxParams, data, cover, tagList, fansList, instrumentList
            )
        }
    }


    fun saveDraftBox(
        type: Int,
        content: String?,
        draftBoxParams: DraftBox?,
        data: Video?,
        cover: String?,
        imageList: ArrayList<Video>? = null,
        tagList: ArrayList<Tags>?,
        instrumentList: ArrayList<Produce>?,
        fansList: ArrayList<FansItemModel>?,
        bid: Long?,
        bandName: String?,
        bandHeader: String?,
        success: () -> Unit
    ) {

        viewModelScope.launch {
            // As with isAllowToBack, the order here follows saveDraft's signature. success is
            // invoked from there, and never runs if the scope is cancelled first.
            saveDraft(
                success, draftBoxParams, content, type, data, cover,
                imageList, tagList, fansList, instrumentList, bid, bandName, bandHeader
            )
        }
    }

    fun getVideoFrameThumbnail(
        video: Video,
        imageCount: Int,
        notifyInterval: Int,
        success: (ArrayList<VideoImageList>) -> Unit,
        fail: (Throwable) -> Unit
    ): ArrayList<VideoImageList> {


        val duration = video.duration
        // Caps the frame count at the whole seconds of the clip. For example, 4500 ms with
        // imageCount 10 gives 4 frames, while 20000 ms with imageCount 10 gives 10. A clip under
        // one second gives 0 and an empty result.
        val count = if (duration / 1000 < imageCount) {
            (duration / 1000).toInt()
        } else {
            imageCount
        }

        //回调索引 避免排序
        val result = ArrayList<VideoImageList>(count)
        for (i in 0 until count) {
            val videoImageList = VideoImageList()
            videoImageList.pos = i
            result.add(videoImageList)
        }


        RxUtils.getObservable(
            getVideoFrameObservable(video, count, notifyInterval)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->

                    for (videoImageList in data) {
                        // Relies on every emitted pos lying in 0 until count. success then
                        // receives only this batch, while the returned list holds all bitmaps
                        // filled so far.
                        result[videoImageList.pos].bitmap = videoImageList.bitmap
                    }
                    success(data)
                },
                { e -> fail(e) }
            ).let { disposables.add(it) }


        // Returned before any frame arrives; every slot's bitmap is still unset at this point.
        return result
    }


    fun getVideos(
        callback: RetrofitCallback<ArrayList<Video>>
    ) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the callback is skipped if the ViewModel is cleared
            // before the request finishes.
            loadVideos(callback)
        }
    }

    fun getInstruments(
        page: Int,
        callback: RetrofitCallback<Instruments>
    ) {
        viewModelScope.launch {
            loadInstruments(callback, page)
        }
    }


    fun getMusics(
        music: Video?,
        callback: RetrofitCallback<ArrayList<Video>>
    ) {

        viewModelScope.launch {
            loadMusics(callback, music)
        }

    }


    fun getPhotos(
        selects: ArrayList<Video>?,
        success: (ArrayList<Video>) -> Unit,
        fail: () -> Unit
    ) {
        viewModelScope.launch {
            // fail is passed before success here, matching loadPhotos' parameter order.
            loadPhotos(fail, success, selects)
        }
    }


    fun getTags(
        keyWord: String?,
        page: Int,
        callback: RetrofitCallback<TagModel>
    ) {
        viewModelScope.launch {
            loadTags(callback, keyWord, page)
        }
    }


    //粉丝请求
    fun doHttpFans(page: Long, version: String?, callback: RetrofitCallback<FansModel>) {
        // The two-argument doHttpFans inside the lambda is a different overload, not a call back
        // into this method. The last two arguments build the failure and empty-result handlers
        // from the same callback.
        doContentHttp(
            { doHttpFans(page, version) },
            { fillFansNumbers(it, callback) },
            doHttpFansFailure(callback),
            doHttpFansEmpty(callback)
        )
    }

    //粉丝搜索
    fun searchFans(
        page: Long,
        keyWord: String,
        callback: RetrofitCallback<FansModel>
    ) {
        // Same four-part shape as doHttpFans, with the search request and the search-specific
        // handlers.
        doContentHttp(
            { searchFansRequest(keyWord, page) },
            { handleSearchFans(it, callback) },
            SearchFansFailCallback(callback),
            SearchFansEmptyFailCallback(callback)
        )
    }


    @Suppress("BlockingMethodInNonBlockingContext")
    fun doHttpUpload(
        content: String,
        loginModel: LoginModel,
        type: Int,
        videos: ArrayList<Video>,
        tagList: ArrayList<Tags>?,
        fansList: ArrayList<FansItemModel>?,
        instrumentList: ArrayList<Produce>?,
        bid: Long?,
        bandName: String?,
        bandHeader: String?,
        merge: Int = 0,
        fid:String? = null,
        paths:ArrayList<Video>? = null,
        success: (Long, ArrayList<UpLoadTask>) -> Unit,
        fail: (Int, String) -> Unit
    ) {
        viewModelScope.launch {
            try {

                // Calls the private wrapper below, so the credential request runs on
                // Dispatchers.Default. A null model or a nonzero code is passed to fail as that
                // code, or -1.
                val vModel = excCredential(loginModel)
                if (vModel == null || vModel.code != 0) {

                    fail(vModel?.code ?: -1, "验证信息获取失败!")

                    return@launch
                }
                //验证模型实例化
                TXUploadUtils.initTransferManager(vModel)

                val cosResRequest = createUploadRequest(
                    loginModel.id,
                    type,
                    videos,
                    paths
                )

                // A null request is treated as missing local files and reported with code -1.
                if (cosResRequest == null) {

                    fail(-1, "资源文件丢失或被删除!")

                    return@launch
                }

                //获取资源路径
                val cosResModel = excCosSourceIds(cosResRequest)

                if (cosResModel == null || cosResModel.code != 0) {

                    fail(cosResModel?.code ?: -1, "服务器请求路径失败!")

                    return@launch
                }


                //本地文件数量与服务器路径校验
                val pCount = paths?.filter { !TextUtils.isEmpty(it.path) }?.count() ?: 0

                val count =  videos.size + pCount

                // The count must equal the server's path list for the type: type 1 uses pic, type
                // 2 uses music, and type 3 uses video and also needs at least one pic. Any other
                // type always fails.
                val flag = when (type) {
                    1 -> count == cosResModel.pic.size
                    2 -> count == cosResModel.music.size
                    3 -> count == cosResModel.video.size && cosResModel.pic.size >= 1
                    else -> false
                }
                if (!flag) {

                    fail(-1, "服务器存储路径与本地文件不符")

                    return@launch
                }

                val tasks = createUploadTasks(type, cosResModel, videos,paths)

                if (tasks == null || tasks.isEmpty()) {

                    fail(-1, "发布任务创建失败!")

                    return@launch
                }

                // Type 3 is split by the first video's shape. For example, 1920x1080 gives 3,
                // while 1080x1920 or a square video gives 4; other types pass through unchanged.
                val types = if (type == 3) {
                    val video = videos.first()
                    if (video.width > video.height) 3 else 4
                } else {
                    type
                }


                // Room blocks on insert and query, so the record is built and saved off the main
                // thread.
                val id = withContext(Dispatchers.Default) {
                    createUpdateRequest(
                        loginModel, types, content, tagList, fansList, instrumentList,
                        cosResModel, bid, bandName, bandHeader,merge,fid,paths
                    )
                }


                success(id, tasks)


            } catch (e: Exception) {
                e.printStackTrace()
                fail(-1, R.string.net_error.getStrings())
            }

        }


    }

    internal fun createUpdateRequest(
        loginModel: LoginModel,
        type: Int,
        content: String?,
        tagList: ArrayList<Tags>?,
        fansList: ArrayList<FansItemModel>?,
        instrumentList: ArrayList<Produce>?,
        cosResModel: CosResModel,
        bid: Long?,
        bandName: String?,
        bandHeader: String?,
        merge: Int,
        fid:String?,
        paths:ArrayList<Video>?
    ): Long {

        val uploadDao = RoomDatabaseUtils.getInstance().uploadDao()

        // Only the first server video path is kept, and the video field stays unset when it is
        // missing or empty.
        val video = cosResModel.video?.firstOrNull()

        val model = UpLoadRequestEntity().apply {
            uid = loginModel.id
            name = loginModel.username
            channel = getChannelValue()
            platform = "mobile-android"
            headUrl = loginModel.icon
            this.type = type
            pic = cosResModel.pic
            music = cosResModel.music
            if (!TextUtils.isEmpty(video)) {
                this.video = arrayListOf(video!!)
            }
            //是否合并长视频
            this.merge = merge

            //合并视频配置
            this.mergeLayout = if(TextUtils.isEmpty(fid)) "1_0" else fid

            //合并视频长视频列表
            if(paths != null && paths.isNotEmpty()){
                val list = ArrayList<String>()
                for ( path in paths ) {
                    list.add(path.path)
                }
               this.mergeStream = list
            }


            //乐队信息
            if (bid != null && bid > 0) {
                bandId = bid.toString()
                bandHeadUrl = bandHeader
                this.bandName = bandName
            }
        }

        //话题标签数据转换类型
        if (tagList != null && tagList.isNotEmpty()) {
            // The new list holds the same Tags objects, so clearing these two fields also changes
            // the caller's tag items before they are sent.
            val tags = ArrayList<Tags>()
            tags.addAll(tagList)
            for (tag in tags) {
                tag.isSelected = null
                tag.isCanNotChange = null
            }
            model.tag = tags
        }


        //@信息所在的字符串 通知详细信息集合
        val atString = StringBuilder()
        if (fansList != null && fansList.isNotEmpty()) {
            val notices = ArrayList<NoticeModel>()
            val atPersonList = ArrayList<AtPersonBean>()
            for (item in fansList) {

                //通知详情对象
                val notice = NoticeModel().apply {
                    uid = item.uid
                    headUrl = item.author_head_url
                    name = item.author_name
                }
                notices.add(notice)
                //@文本信息
                atString.append("@").append(item.author_name)

                //面板管理文本
                val bean = AtPersonBean().apply {
                    id = item.uid
                    name = "@" + item.author_name
                }
                atPersonList.add(bean)
            }

            // The text ends up as each "@name" in order, then the separator, then the JSON of the
            // id and name pairs. For example, fans Ann and Bo give "@Ann@Bo卍卐[...]".
            atString.append("卍卐").append(Gson().toJson(atPersonList))

            //@对象集合数据
            model.notice = notices
        }

        //文本信息添加 @信息
        val text = content + atString
        if (!TextUtils.isEmpty(text)) {
            // URL-encoded as UTF-8, so spaces become "+" and the separator characters become
            // percent escapes.
            model.txt = URLEncoder.encode(text, "utf-8")
        } else {
            model.txt = ""
        }

        //设备信息添加
        if (instrumentList != null && instrumentList.isNotEmpty()) {
            val tools = ArrayList<ToolsModel>()
            for (produce in instrumentList) {
                val tool = ToolsModel()
                tool.id = produce.id
                tool.type = produce.type.toString()
                tool.name = produce.name
                tool.icon = produce.icon
                tool.model = produce.model
                tools.add(tool)
            }
            model.tool = tools
        }

        //验签字符串生成
        val picStr = Tools.getJsonStr(model.pic)
        val musicStr = Tools.getJsonStr(model.music)
        val videoStr = Tools.getJsonStr(model.video)
        val labelsStr = Tools.getJsonStr(model.tag)
        val noticeStr = Tools.getJsonStr(model.notice)
        val toolsStr = Tools.getJsonStr(model.tool)
        val streamStr = Tools.getJsonStr(model.mergeStream)


        // Computed only after every field is set; changing any signed field after this line, or
        // changing the argument order, makes the stored sign disagree with its contents.
        model.sign = Tools.sign(
            model.uid,
            model.name,
            model.headUrl,
            model.bandId,
            model.bandName,
            model.bandHeadUrl,
            model.type,
            model.txt,
            model.merge,
            model.mergeLayout,
            streamStr,
            noticeStr,
            labelsStr,
            toolsStr,
            picStr,
            musicStr,
            videoStr,
            model.platform,
            model.channel
        )

        //保存文件入库
        uploadDao.insert(model)

        // The returned id is the _id of the last row queryAll yields, and it is -1 when the query
        // returns null, returns no rows, or that row has no _id.
        return uploadDao.queryAll()?.run {
            if (isEmpty()) {
                -1
            } else {
                last()._id ?: -1
            }
        } ?: -1

    }


    private suspend fun createUploadRequest(
        uid: Long,
        type: Int,
        videos: ArrayList<Video>,
        paths:ArrayList<Video>?
    ): CosResId? = withContext(Dispatchers.Default) {
        createUploadRequestBody(uid, type, videos,paths)
    }

    private suspend fun createUploadTasks(
        type: Int, cosResModel: CosResModel, videos: ArrayList<Video>,
        paths:ArrayList<Video>?
    ): ArrayList<UpLoadTask>? = withContext(Dispatchers.Default) {

        createUploadTasksBody(type, cosResModel, videos,paths)
    }


    /**
     * The server path lookup runs on Dispatchers.Default, and its code field decides whether
     * doHttpUpload goes on.
     */
    private suspend fun excCosSourceIds(cosResId: CosResId): CosResModel? = withContext(Dispatchers.Default) {
        requestCosSourceIds(cosResId)
    }

    /**
     * Wraps the credential call in Dispatchers.Default so doHttpUpload can call it from the
     * main-thread coroutine.
     */
    private suspend fun excCredential(loginModel: LoginModel): CosTempInfoModel? = withContext(Dispatchers.Default) {
        requestCredential(loginModel)
    }


}
