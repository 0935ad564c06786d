/*
 * Shows a centered dialog that cannot be cancelled, with two buttons. Both close it and both
 * report to one caller-supplied callback, which tells them apart only by its Boolean argument.
 * newInstance stores the callback. onCreateView strips the title and background before inflating.
 * onStart sizes the window after super.onStart has shown the dialog. onViewCreated attaches the
 * button listeners.
 */
package com.uu.main.record.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.databinding.FragmentMicrophoneUseBinding
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.dp2px

class MicrophoneUseFragment: BaseDialogFragment() {

    private var _binding: FragmentMicrophoneUseBinding? = null

    private val binding get() = _binding!!

    /**
     * Receives true from cancelTv and false from confirmTv. It stays uninitialized unless the
     * instance came from newInstance.
     */
    lateinit var click:(closeBt: Boolean)->Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去除title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //去除dialog的背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        _binding = FragmentMicrophoneUseBinding.inflate(inflater, container, false)

        // The layout is inflated without attaching it, and the dialog fragment places the returned
        // root itself.
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        // With back presses and outside touches both disabled, every close goes through one of the
        // two buttons below.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            this.setDimAmount(0.3f)
            this.setGravity(Gravity.CENTER)
            // Reapplied on every start. For example, a 1080 px device minus dp2px(90f) = 270 px
            // gives an 810 px wide, content-high window.
            this.setLayout(deviceWidth().minus(dp2px(90f)), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            cancelTv.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // The callback runs before dismiss, so it executes while the dialog is still
                    // showing.
                    if (::click.isInitialized)
                        click.invoke(true)
                    dismiss()
                }
            })

            confirmTv.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // Same guard as cancel. When click is unset, confirming only dismisses and the
                    // false value is never delivered.
                    if (::click.isInitialized)
                        click.invoke(false)
                    dismiss()
                }
            })
        }
    }

    companion object{

        fun newInstance(
            click:(closeBt: Boolean)->Unit
        ): MicrophoneUseFragment {
            val fragment = MicrophoneUseFragment()
            fragment.click = click

            return fragment
        }
    }
}
