/*
 * Shows a centered dialog that cannot be cancelled, with a confirm button that runs the caller's
 * callback before dismissing and a cancel button that only dismisses. newInstance stores the
 * callback. onCreateView requests no title and a transparent background before inflating. onStart
 * applies size and dim once super.onStart has shown the dialog. onViewCreated attaches both
 * listeners.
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
import com.uu.main.databinding.FragmentEarphoneUseBinding
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.dp2px

class EarphoneUseFragment : BaseDialogFragment() {
    private var _binding: FragmentEarphoneUseBinding? = null

    private val binding get() = _binding!!

    lateinit var click:()->Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去除title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //去除dialog的背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        _binding = FragmentEarphoneUseBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        // Together with isCancelable = false, this means only the two buttons can close the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            this.setDimAmount(0.3f)
            this.setGravity(Gravity.CENTER)
            this.setLayout(deviceWidth().minus(dp2px(90f)), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            confirmTv.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // The callback is skipped when it was never assigned, so confirm then acts
                    // like cancel.
                    if (::click.isInitialized)
                        click.invoke()
                    dismiss()
                }
            })

            // Cancel never touches click, so the caller gets no signal when the user backs out
            // this way.
            cancel.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    dismiss()
                }
            })
        }
    }

    companion object{

        fun newInstance(
            click:()->Unit
        ): EarphoneUseFragment {
            val fragment = EarphoneUseFragment()
            fragment.click = click

            return fragment
        }
    }
}
