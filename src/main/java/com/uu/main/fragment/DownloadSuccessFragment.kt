/*
 * Shows a small, centered dialog with a transparent background that closes itself 1.5 seconds
 * after its view is created. Its size is fixed at 143 by 171 dp in onStart, once the dialog window
 * exists.
 */
package com.uu.main.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.uu.common.base.BaseDialogFragment
import com.uu.main.databinding.FragmentDownloadSuccessBinding
import com.uu.main.record.utils.dp2px

/**
 * Tells that a downloaded video was saved to the album; closes itself after a moment.
 */
class DownloadSuccessFragment : BaseDialogFragment() {

    companion object {
        private const val SHOW_TIME = 1500L

        fun newInstance() = DownloadSuccessFragment()
    }

    private var _binding: FragmentDownloadSuccessBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature must run before the dialog's content is set, which DialogFragment
        // does only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentDownloadSuccessBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setLayout(dp2px(143.0f), dp2px(171.0f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delayed close first checks isUnavailable. It uses dismissAllowingStateLoss so it can
        // still close after the host has saved its state.
        view.postDelayed({
            if (!isUnavailable()) dismissAllowingStateLoss()
        }, SHOW_TIME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
