/*
 * Lets a signed-in user report another user, identified by the "toUid" intent extra, with a title,
 * a description of up to 200 characters and at most three pictures. Tapping report with no
 * pictures sends the report at once. With pictures, they are shrunk off the main thread, upload
 * tasks are requested from BandViewModel, and UpLoadService is started. The report is sent only
 * when an UploadTaskEvent tagged 4 with action 8 comes back over EventBus. upLoadTaskList carries
 * the upload tasks between those two steps, and imageList is shared by reference with the grid
 * adapter.
 */
package com.uu.main

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.ReportRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.bean.main.Video
import com.uu.common.extension.getStrings
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.main.adapter.ImageAddAdapter
import com.uu.main.callback.OnNoDoubleItemChildClickListener
import com.uu.main.dialog.BottomDeleteDialog
import com.uu.main.service.UpLoadService
import com.uu.main.txUtils.TXUploadUtils
import com.uu.main.PhotoMultipleActivity
import com.uu.main.utils.ImageDividerItemDecoration
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_to_report.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToReportActivity : BaseActivity()
{
    private val viewModel: BandViewModel by lazy { getViewModel(BandViewModel::class.java) }
    /**
     * Holds the picked pictures plus one placeholder entry whose path is "add". The placeholder is
     * skipped before upload and put back when fewer than three entries remain.
     */
    private val imageList: ArrayList<Video> by lazy { ArrayList(4) }
    /**
     * The adapter gets the same list object, so changes to imageList followed by notify or setList
     * calls redraw the grid.
     */
    private val imageAddAdapter: ImageAddAdapter by lazy { ImageAddAdapter(imageList) }
    /**
     * Kept so that onDestroy can dispose of an in-flight compression job.
     */
    private var compressDisposable: Disposable? = null
    /**
     * Set once upload tasks are created. doHttpReport turns each task's cosPath into a picture
     * URL.
     */
    private var upLoadTaskList: ArrayList<UpLoadTask>? = null
    /**
     * Created on first use, then reused for each later delete prompt.
     */
    private var deleteDialog: BottomDeleteDialog? = null
    
    override fun getLayoutId(): Int
    {
        return R.layout.activity_to_report
    }
    
    override fun init(savedInstanceState: Bundle?)
    {
        super.init(savedInstanceState)
    
        // The check avoids a second registration if init runs again, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this)
        }
        
        //初始第一条
        imageList.add(Video().apply {
            // Seeds the grid with only the placeholder, so a fresh screen has imageList.size == 1.
            path = "add"
        })
        imageAddAdapter.setList(imageList)
    }
    
    override fun initView()
    {
        super.initView()
        headerView.setContent("举报用户")
        //所有举报图片
        recyclerReport.setHasFixedSize(true)
        // Three columns fit the limit of three pictures passed to the picker.
        recyclerReport.layoutManager = GridLayoutManager(this, 3)
        recyclerReport.addItemDecoration(ImageDividerItemDecoration(3))
        recyclerReport.adapter = imageAddAdapter
    }
    
    override fun bindEvent()
    {
        super.bindEvent()
        //描述详情
        etDes.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }
    
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }
    
            override fun afterTextChanged(s: Editable?)
            {
                val length = s?.toString()?.length ?: 0
                // Typing 15 characters shows "15/200". A cleared field counts as 0.
                tvReportLength.text = String.format("%d/200", length)
            }
        })
        
        //列表点击监听
        imageAddAdapter.setOnItemChildClickListener(object :
            OnNoDoubleItemChildClickListener()
        {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            )
            {
                if (view.id == R.id.iv_image_add_default)
                {
                    val intent = Intent(this@ToReportActivity, PhotoMultipleActivity::class.java)
                    // Sends the current list, placeholder included, so the picker can start from
                    // what is already chosen. Its reply is handled in onActivityResult under
                    // request code 1005.
                    intent.putExtra("photo_mul_image", imageList)
                    intent.putExtra("photo_mul_image_max_size", 3)
                    startActivityForResult(intent, 1005)
                    return
                }
                
                //显示删除box
                showDeleteDialog(position)
            }
        })
        
        //举报
        btnReport.setOnClickListener(object : OnNoDoubleClickListener()
        {
            override fun onNoDoubleClick(v: View?)
            {
                // A uid of zero or less counts as not signed in. The user is sent to login and
                // nothing is submitted.
                if (LoginUtils.getUid() <= 0L)
                {
                    AlertTools.alert("请先登录!")
                    LoginUtils.toLoginActivity()
                    return
                }
    
                val title = etReport.text
                if (title.isNullOrEmpty())
                {
                    AlertTools.alert("请先填写标题!")
                    return
                }
                showLoadingDialog()
    
                
                // A size of one or less is treated as having no pictures. The initial list holds
                // only the placeholder, so a report without pictures skips compression and upload.
                if (imageList.size <= 1)
                {
                    doHttpReport()
                }
                else
                {
                    //上传图片
                    compressDisposable = RxUtils.doObservableAuto({
                        // Checked again inside the background work, since the screen may have gone
                        // away by the time it runs.
                        if (isInvalid()) return@doObservableAuto imageList
                        
                        // The list holds the same Video objects as imageList. Width, height and
                        // path updates below therefore show up in imageList, which is returned at
                        // the end.
                        val list = arrayListOf<Video>()
                        imageList.forEach {
                            //不为默认添加进行上传
                            if (it.path != "add")
                            {
                                list.add(it)
                            }
                        }
        
                        list.forEach {
                            logE("图片发布 -> 原图片宽高..." + it.width + "x" + it.height)
    
                            //1.首先判断获取的本地媒体宽度高度是否为0
                            if (it.width == 0 || it.height == 0)
                            {
                                val size = MediaTools.getImageSize(it.path)
                                it.width = size.first
                                it.height = size.second
                            }
    
                            //宽高都不大于1080时不压缩, 宽高仍为0则再次读取
                            if (it.width <= 1080 && it.height <= 1080)
                            {
                                // Known sizes end here. Only a size still zero after the first
                                // read gets one more read attempt.
                                if (it.width != 0 && it.height != 0) return@forEach
                                logE("图片 -> 读取宽高失败, 尝试API方式读取...")
                                val size = MediaTools.getImageSize(it.path)
                                logE("图片 -> API获取图片宽高..." + size.first + "x" + size.second)
                                it.width = size.first
                                it.height = size.second
                                return@forEach
                            }
    
                            //在本地生成一份压缩之后的图片
                            val outputFilePath = MediaTools.compressImageDir.absolutePath
                            val compressImage = MediaTools.compressImage(
                                it.path,
                                outputFilePath,
                                Pair(it.width, it.height)
                            )
                            logE("压缩选中图片..." + compressImage?.absolutePath)
                            it.path = compressImage?.absolutePath
                            // Dimensions are read again from the compressed file, so the entry
                            // describes what is actually uploaded.
                            val size = MediaTools.getImageSize(it.path)
                            logE("图片发布 -> 重新获取图片宽高..." + size.first + "x" + size.second)
                            it.width = size.first
                            it.height = size.second
                        }
                        
                        return@doObservableAuto imageList
                    }, {
                        if (isInvalid()) return@doObservableAuto
                        // The success path uploads the processed list. The failure path below
                        // uploads imageList as it stands.
                        doHttpUploadImage(0, it)
                    }, {
                        if (isInvalid()) return@doObservableAuto
                        doHttpUploadImage(0, imageList)
                    })
                }
            }
        })
    }
    
    
    private fun doHttpReport() {
        val reportRequest = ReportRequest()
        // A missing extra or missing intent leaves toUid at 0.
        reportRequest.toUid = this.intent?.getLongExtra("toUid", 0L) ?: 0L
        val report = etReport.text
        if (!TextUtils.isEmpty(report?.toString()))
        {
            // The title and description are URL-encoded as UTF-8 before they go into the request.
            reportRequest.reason = URLEncoder.encode(report.toString(), "UTF-8")
        }
        else
        {
            reportRequest.reason = ""
        }
        reportRequest.desc = URLEncoder.encode(etDes.text?.toString(), "utf-8")
    
        // With no upload tasks, pics is left unset, which is the case for reports without
        // pictures.
        if (!upLoadTaskList.isNullOrEmpty())
        {
            reportRequest.pics = ArrayList<String>()
        
            upLoadTaskList?.forEach {
                // Builds each URL from the pic_url format, filled with bucket, region and the
                // task's cosPath. Both bucket and region must already be set, or the non-null
                // assertions throw.
                val url = String.format(
                    getStrings(R.string.pic_url),
                    TXUploadUtils.bucket!!,
                    TXUploadUtils.region!!,
                    it.cosPath
                )
                reportRequest.pics.add(url)
            }
        }
    
        // The three callbacks handle success, failure and a token problem. The third shows the
        // refresh-token dialog and sends the same report again afterwards.
        viewModel.report(
            reportRequest,
            {
                if (isInvalid()) return@report
            
                dismissLoadingDialog()
                showErrorDialog(
                    "感谢您的反馈，我们会尽快处理",
                    getString(R.string.known),
                    object : OnNoDoubleClickListener()
                    {
                        override fun onNoDoubleClick(v: View?)
                        {
                            hideErrorDialog()
                            // Closing the thank-you dialog also closes the screen.
                            finish()
                        }
                    }
                )
            },
            {
                if (isInvalid()) return@report
            
                dismissLoadingDialog()
                AlertTools.alert("举报失败, 请重试!")
            },
            {
                if (isInvalid()) return@report
            
                showRefreshTokenDialog {
                    doHttpReport()
                }
            }
        )
    }
    
    
    private fun doHttpUploadImage(blogId: Int, videoList: ArrayList<Video>)
    {
        // Drops the placeholder so that only real pictures are sent to uploadBandImage. This
        // function is called with blogId 0 from this screen.
        val newList = videoList.filter {
            it.path != "add"
        }
        
        viewModel.uploadBandImage(blogId, ArrayList(newList), {
            if (isInvalid()) return@uploadBandImage
    
            //保存当前上传任务
            upLoadTaskList = it
    
            //实现图片上传
            UpLoadTaskModel().apply {
                // Tags the tasks with event 4, the only event value onUploadEvent accepts.
                event = 4
                tasks = it
            }.let { list ->
                val intent = Intent(this, UpLoadService::class.java)
                intent.putExtra("upload_task", list)
                startService(intent)
            }
        }, {
            if (isInvalid()) return@uploadBandImage
    
            dismissLoadingDialog()
            // Shows the server's message when there is one, or a default text otherwise. Retry
            // repeats the upload with the same blogId and list.
            showErrorDialog(it ?: "举报消息发送失败, 请重试!",
                getString(R.string.cancel),
                object : OnNoDoubleClickListener()
                {
                    override fun onNoDoubleClick(v: View?)
                    {
                        hideErrorDialog()
                    }
                },
                getString(R.string.retry),
                object : OnNoDoubleClickListener()
                {
                    override fun onNoDoubleClick(v: View?)
                    {
                        hideErrorDialog()
                        showLoadingDialog()
                        doHttpUploadImage(blogId, videoList)
                    }
                }
            )
        })
    }
    
    private fun showDeleteDialog(index: Int)
    {
        if (deleteDialog == null)
        {
            deleteDialog = BottomDeleteDialog(this)
        }
        
        deleteDialog!!.showDialog(object : OnNoDoubleClickListener()
        {
            override fun onNoDoubleClick(v: View?)
            {
                deleteDialog?.dismiss()
                // The removed entry's selectedPos is the reference point. With selected entries at
                // positions 0, 1 and 2, removing position 1 turns 2 into 1, and the remaining
                // entries stay in step with the picker's numbering.
                val remove = imageList.removeAt(index)
                imageList.forEach {
                    if (it.isSelected)
                    {
                        logE("当前选中的item的序号 -> " + it.selectedPos)
                        if (it.selectedPos >= remove.selectedPos)
                        {
                            it.selectedPos -= 1
                        }
                    }
                }
                imageAddAdapter.notifyItemRemoved(index)
                // Puts the placeholder back at the end when the list had reached three pictures
                // with no placeholder. For example, deleting one of three pictures leaves two
                // entries, and the placeholder makes it three again.
                if (imageList.size < 3 && imageList.none { it.path == "add" })
                {
                    imageList.add(Video().apply {
                        path = "add"
                    })
                    imageAddAdapter.notifyItemInserted(imageList.size - 1)
                }
            }
        }, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                deleteDialog?.dismiss()
            }
    
        })
        deleteDialog?.show()
    }
    
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode)
        {
            // resultCode is not checked. A cancelled picker usually returns null data, which hits
            // the early return below.
            1005 ->
            {
                //选择图片返回
                val imageList = data?.getParcelableArrayListExtra<Video>("photo_mul")
                    ?: return
                // If four or more entries come back, the one at index 3 is dropped, so the grid
                // shows no more than three pictures plus the placeholder.
                if (imageList.size >= 4)
                {
                    //如果大于3则删除添加图标
                    imageList.removeAt(3)
                }
                
                // The local imageList shadows the field, which is why this.imageList is used. Its
                // contents are replaced in place so the adapter keeps the same list object.
                this.imageList.clear()
                this.imageList.addAll(imageList)
                this.imageAddAdapter.setList(this.imageList)
            }
            else ->
            {
            }
        }
    }
    
    override fun onDestroy()
    {
        EventBus.getDefault().unregister(this)
        // Stops the compression job, so its callbacks don't run after the screen is gone.
        compressDisposable?.dispose()
        super.onDestroy()
    }
    
    /**
     * Events arrive on the main thread, so the dialog and HTTP calls can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadTaskEvent)
    {
        // Other event values come from other screens and are ignored here.
        if (event.event != 4) return
        when (event.action)
        {
            0 ->
            {
                showErrorDialog("上传失败,是否重试?",
                    getString(R.string.cancel),
                    object : OnNoDoubleClickListener()
                    {
                        override fun onNoDoubleClick(v: View?)
                        {
                            hideErrorDialog()
                            dismissLoadingDialog()
                            // Cancel clears the loading state and posts event 3 with action 2.
                            // Retry below posts event 3 with action 1 and keeps the loading dialog
                            // open.
                            UploadTaskEvent(3).apply {
                                action = 2
                            }.let {
                                EventBus.getDefault().post(it)
                            }
                        }
                    },
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener()
                    {
                        override fun onNoDoubleClick(v: View?)
                        {
                            hideErrorDialog()
                            UploadTaskEvent(3).apply {
                                action = 1
                            }.let {
                                EventBus.getDefault().post(it)
                            }
                        }
                    })
            }
            // Action 8 triggers the report request, which uses the saved upLoadTaskList for its
            // picture URLs.
            8 ->
            {
                //发送消息到服务端
                doHttpReport()
            }
            else ->
            {
            }
        }
    }
}
