/*
 * Inflates and attaches the view once, at construction. showDialog only sets the label and both
 * listeners, so callers call show() themselves and may reuse the dialog with other listeners.
 */
package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.databinding.DialogBottomBinding

/**
 * Bottom sheet with a delete action and cancel. The caller's listeners dismiss it.
 */
class BottomDeleteDialog(context: Context) : Dialog(context, R.style.myDialogStyle) {

    private val binding = DialogBottomBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    /**
     * Gravity and size are set once the window exists, so the sheet spans the full width at the
     * bottom with its content's height.
     */
    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showDialog(delete: OnNoDoubleClickListener, cancel: OnNoDoubleClickListener) {
        // Passing null keeps the default label.
        showDialog(null, delete, cancel)
    }

    /**
     * deleteText replaces the action's label ("删除") when not empty.
     */
    fun showDialog(deleteText: String?, delete: OnNoDoubleClickListener, cancel: OnNoDoubleClickListener) {
        binding.tvDelete.text =
            if (deleteText.isNullOrEmpty()) context.getString(R.string.delete) else deleteText
        binding.tvDelete.setOnClickListener(delete)
        binding.tvCancel.setOnClickListener(cancel)
    }
}
