/*
 * Base fragment for changing a profile picture: the user picks an image from the album or the
 * camera, crops it square with UCrop, uploads it through UpLoadService, and its URL is then saved
 * as the user's icon or cover. Camera capture runs through TakePhoto, and takeSuccess starts
 * UCrop; the album path starts ChoosePicsActivity with the same request code, so onActivityResult
 * reads the crop output for both. onActivityResult passes the file to the view model, starts the
 * upload service and keeps the remote path in headUrl. Completion arrives as an UploadTaskEvent on
 * the EventBus, and modifyHead then saves the full URL and reports to the abstract
 * picModifySuccess or picModifyFail.
 */
package com.uu.main.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.PermissionManager.TPermissionType
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.bean.main.Video
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.service.UpLoadService
import com.uu.main.setting.ChoosePicsActivity
import com.uu.main.setting.HeadSelectCallback
import com.uu.main.setting.HeadSelectFragment
import com.uu.main.txUtils.TXUploadUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseHeadPicFragment : BaseFragment(), HeadSelectCallback, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Remote path of the last queued upload, set in onActivityResult and read by modifyHead; a
     * completion event is ignored while it is still null.
     */
    private var headUrl: String? = null
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only when a permission check returns WAIT, so that onRequestPermissionsResult can
     * resume that pending TakePhoto call.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Creates the TakePhoto helper on first use, bound through TakePhotoInvocationHandler so that
     * its calls pass through this fragment's invoke permission check.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        return takePhoto
    }

    /**
     * Resolved on first access by the subclass's fetchModel.
     */
    protected val model: BaseHeadPicViewModel by lazy { fetchModel() }
    abstract fun fetchModel(): BaseHeadPicViewModel
    /**
     * Records whether the picture is for the avatar (true) or the cover before showing the
     * HeadSelectFragment chooser as a child dialog.
     */
    protected fun showSelectPic(isHeader: Boolean = true) {
        mHeader = isHeader
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentManager.findFragmentByTag("fragment_photo_select")?.apply {
            ft.remove(this)
        }
        ft.addToBackStack(null)
        HeadSelectFragment.newInstance().show(childFragmentManager, "fragment_photo_select")
    }

    /**
     * True for the avatar and false for the cover; it sets the circular crop overlay, the album
     * intent extra and which field modifyHead updates.
     */
    private var mHeader = true
    /**
     * On WAIT the parameters are stored so that the call can be replayed once the user answers the
     * permission prompt; a null invokeParam throws.
     */
    override fun invoke(invokeParam: InvokeParam?): TPermissionType {
        val type: TPermissionType = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto sees every result first so it can finish a camera capture; the rest handles
        // only successful PIC_REQUEST_CODE results.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PIC_REQUEST_CODE -> {
                // Both UCrop and the album screen return under PIC_REQUEST_CODE, and a null crop
                // output skips the upload; null data throws.
                UCrop.getOutput(data!!)?.apply {
                    showLoadingDialog()
                    val pics = ArrayList<Video>()
                    val pic = Video()
                    pic.path = path
                    pics.add(pic)
                    // The single cropped file is wrapped in a one-element list, the first callback
                    // gets the prepared tasks and the last one hides the loading dialog.
                    model.readyToUploadImages(pics,  {
                        if (it != null && it.isNotEmpty()) {
                            val taskModel = UpLoadTaskModel()
                            // Event 2 tags these tasks, and onUploadEvent ignores every other
                            // event number.
                            taskModel.event = 2
                            taskModel.tasks = it
                            val intent = Intent(requireContext(), UpLoadService::class.java)
                            intent.putExtra("upload_task", taskModel)
                            requireActivity().startService(intent)
                            // Only the first task's path is kept, and modifyHead later formats it
                            // into the full URL.
                            headUrl = it[0].cosPath
                        }
                    },  {
                        dismissLoadingDialog()
                    })
                }
            }
        }
    }


    /**
     * Storage read and write permission must both be granted before the picker opens with the
     * header flag; a refusal shows a message instead.
     */
    override fun onAlbumClick() {
        PermissionTools.checkPermissionFragment(
            this, { granted: Boolean ->
                if (granted) {
                    val intent = Intent()
                    intent.setClass(requireContext(), ChoosePicsActivity::class.java)
                    intent.putExtra("header", mHeader)
                    startActivityForResult(intent, PIC_REQUEST_CODE)
                } else {
                    AlertTools.alert(getStrings(R.string.storage_permission_head))
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // TakePhoto restores its state from the bundle before the fragment's own creation runs.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionManager uses the saved invokeParam to continue or stop the pending TakePhoto
        // call.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(requireActivity(), type, invokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // TakePhoto saves its state into the same bundle as the fragment.
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onTakePhotoClick() {
        // Any old capture file is deleted and its folder is created, so the camera writes a fresh
        // file.
        val mTakeFile = MediaTools.takeHeadImageFile
        if (!mTakeFile.parentFile.exists()) {
            mTakeFile.parentFile.mkdirs()
        }
        if (mTakeFile.exists()) {
            mTakeFile.delete()
        }

        // Caps the capture at 5 * 1024 * 1024 = 5,242,880 bytes and a max pixel value of 1080
        // before takeSuccess receives it.
        val compressConfig = CompressConfig.Builder().setMaxSize(5 * 1024 * 1024).setMaxPixel(1080).create()
        getTakePhoto()?.onEnableCompress(compressConfig, true)
        getTakePhoto()?.onPickFromCapture(Uri.fromFile(mTakeFile))

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadTaskEvent) {
        if (event.event != 2) return
        when (event.action) {
            // Action 8 counts as completion: when headUrl and the bucket are set, the new picture
            // is saved to the profile, and otherwise the loading dialog is hidden.
            8 -> {
                logD("$TAG takeFail COMPLETE event=${event.errorCode}")
                if (headUrl != null) {
                    if (!TextUtils.isEmpty(TXUploadUtils.bucket) && !TextUtils.isEmpty(TXUploadUtils.bucket)) {
                        modifyHead(mHeader)
                    }else{
                        dismissLoadingDialog()
                    }
                }
            }
            0 -> {
                // Only error code 9 offers a retry; cancel posts action 2 and retry posts action
                // 1, both tagged event 2, back onto the bus.
                if (event.errorCode == 9) {
                    logD("$TAG takeFail CODE_0event=${event.errorCode}")
                    dismissLoadingDialog()
                    showErrorDialog("上传失败,是否重试?", getString(R.string.cancel), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            dismissErrorDialog()
                            val event = UploadTaskEvent(2)
                            event.action = 2
                            EventBus.getDefault().post(event)
                        }
                    }, getString(R.string.retry), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            dismissErrorDialog()
                            showLoadingDialog()
                            val event = UploadTaskEvent(2)
                            event.action = 1
                            EventBus.getDefault().post(event)
                        }
                    })
                }
            }
            else -> logD("$TAG takeFail else event=${event.errorCode}")
        }

    }

    /**
     * Fills the pic_url format with bucket, region and headUrl in that order, and a null bucket or
     * region throws.
     */
    protected fun modifyHead(isHeader : Boolean) {
        val url =  String.format(
            getStrings(R.string.pic_url),
            TXUploadUtils.bucket!!,
            TXUploadUtils.region!!,
            headUrl
        )
        // Callbacks run in the order success, failure with a message, then token refresh, whose
        // dialog reruns modifyHead with the same flag; each returns early once the fragment is
        // inactive.
        model.modifyUserInfo(if (isHeader) "icon" else "cover",url, {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            picModifySuccess(url, isHeader)
        }, {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            picModifyFail(it, isHeader)
        }, {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            showRefreshTokenDialog {
                modifyHead(isHeader)
            }
        })
    }

    abstract fun picModifySuccess(picUrl: String, isHeader: Boolean)

    abstract fun picModifyFail(msg: String?, isHeader: Boolean)

    override fun takeCancel() {
        // TakePhoto cancel and failure are only logged.
        logD("$TAG takeCancel")
    }

    override fun takeFail(result: TResult?, msg: String?) {
        logD("$TAG takeFail result=$result，msg=$msg")
    }

    override fun takeSuccess(result: TResult?) {
        // The compressed path is preferred, with the original path as fallback; when both are
        // empty, nothing happens.
        var pathT = result?.image?.compressPath
        if (TextUtils.isEmpty(pathT)) {
            pathT = result?.image?.originalPath
        }
        if (TextUtils.isEmpty(pathT)) return
        logD("$TAG takeSuccess result=$result.,pathT=$pathT")
        // The crop target is cleared first so that UCrop writes a fresh file.
        val mCropFile = MediaTools.cropHeadImageFile
        if (!mCropFile.parentFile.exists()) {
            mCropFile.parentFile.mkdirs()
        }
        if (mCropFile.exists()) {
            mCropFile.delete()
        }
        // Square crop with PNG output and a circular dimmed overlay only for the avatar; the
        // result returns to onActivityResult under PIC_REQUEST_CODE.
        val options = UCrop.Options()
        options.setShowCropFrame(false)
        options.setCircleDimmedLayer(mHeader)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"))
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        UCrop.of(Uri.fromFile(File(pathT)), Uri.fromFile(mCropFile))
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .start(requireContext(), this, PIC_REQUEST_CODE)
    }

    /**
     * onUploadEvent is an EventBus subscriber, so this returns true.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * A sex choice from the chooser is ignored here.
     */
    override fun onSexSelect(sex: Int) {

    }


    companion object {
        /**
         * Shared by the album picker and UCrop, so a single branch in onActivityResult handles
         * both.
         */
        const val PIC_REQUEST_CODE = 10086
        const val TAG = "BaseHeadPicFragment"
    }
}
