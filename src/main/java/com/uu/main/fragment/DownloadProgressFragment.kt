/*
 * Downloads a video from the URL given in the arguments and shows its progress in a small centered
 * dialog that back presses and outside touches do not close. onViewCreated prepares the GL surface
 * for WaterMarkUtils, then starts model.download with that surface and the user name, feeding
 * progress into the progress view. When the download finishes and its file exists, the file is
 * saved with FileTools and DownloadSuccessFragment opens in the parent's child fragment manager. A
 * missing file or a failure closes the dialog with a retry alert, and the cancel button calls
 * model.cancel() and closes it.
 */
package com.uu.main.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AlertTools
import com.uu.common.utils.FileTools
import com.uu.main.R
import com.uu.main.databinding.FragmentDownloadProgressBinding
import com.uu.main.detail.DownloadVideoViewModel
import com.uu.main.record.utils.dp2px
import com.uu.main.utils.WaterMarkUtils
import java.io.File

class DownloadProgressFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(userName: String?, url: String) = DownloadProgressFragment().apply {
            arguments = bundleOf("key_download_url" to url, "userName" to userName)
        }
    }

    /**
     * Scoped to this dialog's own view model store, so each dialog instance gets its own model,
     * unlike the comment dialog, which uses its parent's store.
     */
    private val model by lazy { getViewModel(viewModelStore, DownloadVideoViewModel::class.java) }
    private val binding get() = _binding!!
    private var _binding: FragmentDownloadProgressBinding? = null

    private var url: String? = null
    private var userName: String = ""

    private fun showError() {
        dismiss()
        AlertTools.alert(getString(R.string.net_error_retry))
    }

    private fun showSuccessFragment() {
        if (isUnavailable()) {
            return
        }
        val parentFragment = requireParentFragment()
        // The success dialog is shown only while the parent is added and neither being removed nor
        // detached; otherwise nothing is shown.
        if(!(parentFragment.isAdded && !parentFragment.isRemoving && !parentFragment.isDetached)) return

        val fragmentManager = parentFragment.childFragmentManager
        val tag = "ragment_download_video_success"
        // 取消当前正在显示的dialog。
        val oldDialog = fragmentManager.findFragmentByTag(tag)
        // Any earlier success dialog under the same tag is removed first so two do not stack;
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        if (oldDialog != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(oldDialog).commitAllowingStateLoss()
        }
        val successFragment = DownloadSuccessFragment.newInstance()
        successFragment.show(fragmentManager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentDownloadProgressBinding.inflate(LayoutInflater.from(context),container,false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        WaterMarkUtils.pause()
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setDimAmount(0.6f)
        window?.setGravity(Gravity.CENTER)
        // A fixed 143 by 171 dp window, converted to pixels by dp2px.
        window?.setLayout(dp2px(143.0f), dp2px(171.0f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelTv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                model.cancel()
                dismiss()
            }
        })
        arguments?.let {
            url = it.getString("key_download_url")
            userName = it.getString("userName")?:""
        }
        // With no URL the dialog stays up with no download running, and only the cancel button
        // closes it.
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            WaterMarkUtils.init(binding.glSurface)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // A 0 ms post still defers the start until the current pass of the main thread's message
        // queue has finished.
        binding.glSurface.postDelayed({
            model.download(binding.glSurface, userName, url!!, { path ->
                val file = File(path)
                if (!file.exists()) {
                    showError()
                } else {
                    FileTools.saveVideo(file)
                    showSuccessFragment()
                    dismiss()
                }
            }, { progress ->
                binding.progressView.setProgress(progress)
            }, {
                showError()
            })
        }, 0L)
    }
}
