package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.uu.main.R
import com.uu.main.databinding.DialogCountdownBinding

/**
 * Recorder's countdown picker sheet (dialog_countdown); the recorder only dismisses it.
 */
class CountdownDialog(context: Context) : Dialog(context, R.style.myDialogStyle) {

    val binding = DialogCountdownBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }
}
