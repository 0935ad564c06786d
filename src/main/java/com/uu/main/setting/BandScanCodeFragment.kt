/*
 * A dialog that shows a band's avatar, name and a QR code for the scan URL built from the band's
 * id, and can save a picture of that card to the phone. newInstance puts the BandInfo into the
 * arguments, onViewCreated reads it back into bandInfo, and initView then fills the views and
 * wires the clicks. Saving first asks for storage permissions, then takes a snapshot of the card
 * on the main thread. It writes the file on an io thread and shows the outcome on the main thread.
 * The disposable and bitmap fields carry one save's subscription and snapshot into the next call,
 * which releases them first.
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
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable

class BandScanCodeFragment : BaseDialogFragment() {

    /**
     * Set from the arguments in onViewCreated; while it is null, initView fills nothing and wires
     * no clicks, so only back or an outside tap closes the dialog.
     */
    private var bandInfo: BandInfo? = null

    /**
     * Each saveToPhone call disposes the previous subscription and recycles the previous snapshot
     * before replacing both fields.
     */
    private var disposable: Disposable? = null
    private var bitmap: Bitmap? = null

    private fun initView() {
        val info = bandInfo
        if (info == null) {
            return
        }

        ImageUtils.loadImageRound(requireView().findViewById<RoundedImageView>(R.id.head_iv), info.avatar)
        requireView().findViewById<TextView>(R.id.nick_name_tv).text = info.name

        // The snapshot is taken synchronously inside saveToPhone, so dismissing right after it
        // does not lose the picture; the file write and the result alert happen afterwards on the
        // Rx threads.
        requireView().findViewById<TextView>(R.id.save_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PermissionTools.checkPermission(requireActivity(), object : PermissionTools.OnPermissionCallback {
                    override fun onPermission(granted: Boolean) {
                        if (granted) {
                            saveToPhone()
                            dismiss()
                        } else {
                            AlertTools.alert(AppUtils.getLocalStr(R.string.storage_permission_save_phone))
                        }
                    }
                },
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        })

        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }
        })

        // root_cl fills the whole dialog window (see onStart), so a tap anywhere outside the card
        // dismisses.
        requireView().findViewById<ConstraintLayout>(R.id.root_cl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }
        })
        // The empty listener makes the card clickable so that it consumes its own taps and they
        // never reach root_cl's dismiss listener.
        requireView().findViewById<ConstraintLayout>(R.id.top_cl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

            }
        })

        // A missing bid is encoded as 0.
        val bindUrl = UrlC.fetchScanUrl(bandInfo?.bid ?: 0L)
        try {
            val encoder = BarcodeEncoder()

            val hints = Hashtable<EncodeHintType, Any>()
            //设置空边的大小
            hints[EncodeHintType.MARGIN] = 1
            // The QR bitmap is 400 by 400 pixels with a one-module margin set by the hints above;
            // if encoding throws, code_scan_iv keeps whatever its layout gives it.
            val bitmap = encoder.encodeBitmap(bindUrl, BarcodeFormat.QR_CODE, 400, 400, hints)
            requireView().findViewById<ImageView>(R.id.code_scan_iv).setImageBitmap(bitmap)
        } catch (e: Exception) {
        }
    }

    /**
     * On the main thread this must run while the view exists, because the snapshot reads top_cl.
     */
    private fun saveToPhone() {
        disposable?.dispose()
        bitmap?.recycle()
        // The snapshot of top_cl captures the whole card, QR code included. It is taken here on the
        // main thread while the view still exists.
        bitmap = try {
            FileTools.createBitmapFromView(requireView().findViewById<ConstraintLayout>(R.id.top_cl))
        } catch (e: Exception) {
            null
        }
        val snapshot = bitmap
        // Emits the Boolean from saveBitmap; a missing snapshot or a throwing save becomes
        // onError, which shows the same failure text as a false result.
        disposable = Observable.create(ObservableOnSubscribe<Boolean> { emitter: ObservableEmitter<Boolean> ->
            bandInfo?.let {
                try {
                    emitter.onNext(FileTools.saveBitmap(BaseApplication.context, snapshot ?: throw Exception("failed1")))
                } catch (e: Exception) {
                    emitter.onError(Throwable("failed1"))
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it) {
                        AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_success))
                    } else {
                        AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_failed))
                    }
                    // Both the success and the error consumer recycle the snapshot once the save
                    // has finished with it.
                    bitmap?.recycle()
                }, Consumer {
                    AlertTools.alert(AppUtils.getLocalStr(R.string.save_phone_failed))
                    bitmap?.recycle()
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //去掉dialog的标题栏
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets only the layout's own drawing show, with no default
        // dialog frame around it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.fragment_band_scan_code, container, false);
    }

    /**
     * Back and outside taps both cancel; the window is laid out full screen with a 0.4 dim and its
     * content centred.
     */
    override fun onStart() {
        super.onStart()
        //外层是否可以点击返回
        isCancelable = true
        //是否可以在外层点击取消
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.let {
            //遮罩透明度
            it.setDimAmount(0.4f)
            //位置
            it.setGravity(Gravity.CENTER)
            //屏幕大小
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val info = it.getParcelable<BandInfo?>("key_band_info")
            bandInfo = info
        }
        initView()
    }

    companion object {
        /**
         * Builds the dialog with its BandInfo under "key_band_info", the key that onViewCreated
         * reads, and applies the no-title dialog style.
         */
        fun newInstance(bandInfo: BandInfo) =
                BandScanCodeFragment().apply {
                    arguments = bundleOf("key_band_info" to bandInfo)
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle)
                }
    }
}
