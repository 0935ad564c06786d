/*
 * Shows a dialog with the user's avatar, nickname, join time and a QR code for a scan URL built
 * from the user's id, and can save the card as an image on the device. newInstance puts the user
 * into the arguments, onCreateView and onStart make the window transparent and full-screen, and
 * onViewCreated reads the user back before initView binds the views and wires the buttons. Saving
 * first asks for storage permission, then captures the card view on the calling thread and writes
 * it on an IO thread. The result is reported on the main thread, and the bitmap field is recycled
 * afterwards.
 */
package com.uu.main.setting

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.R

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Hashtable

/**
 * @description 用户二维码
 */

class ScanCodeFragment : BaseDialogFragment() {

    companion object {
        /**
         * The user travels in the arguments under "key_user_info", the same key onViewCreated
         * reads; the dialog style is set here so it is in place before the dialog is created.
         */
        fun newInstance(userInfo: UserInfo): ScanCodeFragment {
            val fragment = ScanCodeFragment()
            fragment.arguments = bundleOf("key_user_info" to userInfo)
            fragment.setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
            return fragment
        }
    }

    /**
     * Stays null until onViewCreated reads the arguments; while it is null, initView binds nothing
     * and wires no clicks.
     */
    private var userInfo: UserInfo? = null
    /**
     * Holds the current save pipeline so that the next save can dispose of it before starting
     * another.
     */
    private var disposable: Disposable? = null
    /**
     * The last captured card image, kept so the save callbacks can recycle it once writing ends.
     */
    private var bitmap: Bitmap? = null

    private fun initView() {
        // Everything below runs only when a user is present; names such as author_name and id
        // resolve against that user.
        userInfo?.run {
            ImageUtils.loadImage(requireView().findViewById(R.id.head_iv), author_head_url)
            requireView().findViewById<TextView>(R.id.nick_name_tv).text = author_name
            // The localized template is filled with what AppUtils.joinAppDay computes from
            // create_time.
            requireView().findViewById<TextView>(R.id.join_time_tv).text = String.format(AppUtils.getLocalStr(R.string.add_app_time), AppUtils.joinAppDay(create_time))
            requireView().findViewById<TextView>(R.id.save_tv).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(arg0: View?) {
                    // Both storage permissions must be granted before saving; the dialog is
                    // dismissed right after saveToPhone returns, while the write still runs in the
                    // background, and a denial only shows an alert.
                    PermissionTools.checkPermission(requireActivity(), object : PermissionTools.OnPermissionCallback {
                        override fun onPermission(isPermission: Boolean) {
                            if (isPermission) {
                                saveToPhone()
                                dismiss()
                            } else {
                                AlertTools.alert(AppUtils.getLocalStr(R.string.storage_permission_save_phone))
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            })

            requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(arg0: View?) {
                    dismiss()
                }
            })

            // root_cl fills the full-screen window set up in onStart, so a tap anywhere outside
            // the card closes the dialog.
            requireView().findViewById<ConstraintLayout>(R.id.root_cl).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(arg0: View?) {
                    dismiss()
                }
            })

            // 拦截点击，避免点击内容区域时关闭弹窗
            requireView().findViewById<ConstraintLayout>(R.id.top_cl).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(arg0: View?) {
                }
            })

            // The QR code encodes this URL, which is built from the user's id.
            val url = UrlC.fetchScanUrl(id)
            //生成内容二维码
            try {
                val barcodeEncoder = BarcodeEncoder()
                val hints = Hashtable<EncodeHintType, Any>()
                //二维码边距
                hints[EncodeHintType.MARGIN] = 1
                // The code is 400 by 400 pixels with a one-module margin; this local bitmap is
                // separate from the field, and if encoding throws, the catch leaves the image view
                // unset.
                val bitmap: Bitmap = barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, 400, 400, hints)
                requireView().findViewById<ImageView>(R.id.code_scan_iv).setImageBitmap(bitmap)
            } catch (e: Exception) {
            }
        }
    }

    private fun saveToPhone() {
        // Cancels any save still running and frees the previous capture before a new one is taken.
        disposable?.dispose()
        bitmap?.recycle()

        //生成截图
        val capturedBitmap = try {
            // Only the card view top_cl is captured, not the dimmed background; a capture failure
            // becomes null and is handled inside the emitter.
            FileTools.createBitmapFromView(requireView().findViewById<ConstraintLayout>(R.id.top_cl))
        } catch (e: Exception) {
            null
        }

        // Emits the Boolean result of saveBitmap; a null capture is turned into an exception and
        // surfaces as onError("failed1").
        disposable = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (userInfo != null) {
                try {
                    val newBitmap = capturedBitmap ?: throw IllegalStateException()
                    bitmap = newBitmap
                    emitter.onNext(FileTools.saveBitmap(BaseApplication.context, newBitmap))
                } catch (e: Exception) {
                    emitter.onError(Throwable("failed1"))
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> {
                // true shows the success alert and false the failure alert; either way the
                // captured bitmap is recycled.
                if (it) {
                    AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_success))
                } else {
                    AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_failed))
                }
                bitmap?.recycle()
            }, Consumer {
                // Any error in capture or writing ends here with the failure alert and recycling.
                AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_failed))
                bitmap?.recycle()
            })
    }


    /**
     * No title and a transparent window background, so only the layout's own backgrounds are
     * drawn.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_scan_code, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is cancelable, closes on an outside touch, dims what lies behind it to 0.4
        // and is stretched to full size so that root_cl can catch outside taps.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        window?.setDimAmount(0.4f)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user must be read before initView, which is called only here, after the view exists,
        // so its requireView calls succeed.
        arguments?.let {
            userInfo = it.getParcelable("key_user_info")
        }

        initView()
    }
}
