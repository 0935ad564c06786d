/*
 * Builds a full-width share sheet anchored to the bottom of the window. The share view's own
 * listener closes the sheet and then forwards the picked item to whatever listener is stored in
 * action. That listener is read only at click time, so it can be set or replaced at any point
 * after construction.
 */
package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.uu.common.bean.main.ShareItem
import com.uu.main.R
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.databinding.DialogShareCommonBinding

/**
 * Bottom sheet with the share targets only (WeChat, Moments, Weibo, QQ, QZone). A pick closes it
 * and goes to action with the picked item.
 */
class ShareCommonDialog(context: Context) : Dialog(context, R.style.myDialogStyle) {

    private val binding = DialogShareCommonBinding.inflate(LayoutInflater.from(context))

    @set:JvmName("setActionListener")
    var action: OnShareItemClickListener? = null

    init {
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.shareView.onShareItemClickListener = object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                dismiss()
                action?.onShareItemClick(item)
            }
        }
    }

    fun setAction(listener: OnShareItemClickListener?) {
        action = listener
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
