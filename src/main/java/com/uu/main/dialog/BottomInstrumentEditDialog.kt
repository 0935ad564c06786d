package com.uu.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentDetailModel
import com.uu.main.R
import com.uu.main.databinding.DialogBottomEditBinding

/**
 * Owner's menu on an instrument page: edit opens the add-instrument flow on the instrument,
 * delete goes to the caller, cancel closes.
 */
class BottomInstrumentEditDialog(private val activity: Activity) : Dialog(activity, R.style.myDialogStyle) {

    private val binding = DialogBottomEditBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showDialog(instrument: InstrumentDetailModel, delete: OnNoDoubleClickListener) {
        binding.tvEdit.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                // For the page's result: InstrumentActivity reloads on request 1002 after a saved edit.
                ARouter.getInstance().build("/activity/add_instrument")
                    .withParcelable("instrument", instrument)
                    .navigation(activity, 1002)
            }
        })
        binding.tvDelete.setOnClickListener {
            dismiss()
            delete.onClick(it)
        }
    }
}
