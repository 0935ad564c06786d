/*
 * Shows a centered tip dialog that cannot be cancelled and has one confirm button, which runs the
 * caller's callback and then closes the dialog. newInstance stores the callback. onCreateView
 * removes the title and background and inflates the layout. onStart sizes and dims the window.
 * onViewCreated wires the button.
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
import com.uu.main.databinding.FragmentEarphoneTipBinding
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.dp2px

class EarphoneTipFragment: BaseDialogFragment() {

    private var _binding: FragmentEarphoneTipBinding? = null

    private val binding get() = _binding!!

    /**
     * Only newInstance sets this. An instance recreated by the framework leaves it uninitialized,
     * so it must be checked before it is called.
     */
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

        _binding = FragmentEarphoneTipBinding.inflate(inflater, container, false)

        return _binding?.root
    }


    override fun onStart() {
        super.onStart()
        // With both flags off, neither back nor an outside touch closes the dialog, so confirmTv
        // is the only way out.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            this.setDimAmount(0.3f)
            this.setGravity(Gravity.CENTER)
            // Width is the device width minus dp2px(90f). For example, 1080 px minus 270 px gives
            // 810 px. Height follows the content.
            this.setLayout(deviceWidth().minus(dp2px(90f)), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            confirmTv.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // Without this check, pressing the button on an instance not built by
                    // newInstance would throw instead of just dismissing.
                    if (::click.isInitialized)
                        click.invoke()
                    dismiss()
                }
            })
        }
    }

    companion object{

        fun newInstance(
            click:()->Unit
        ): EarphoneTipFragment {
            val fragment = EarphoneTipFragment()
            fragment.click = click

            return fragment
        }
    }
}
