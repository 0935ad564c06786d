/*
 * Bottom sheet listing the categories of an InstrumentBrandModel. The view is inflated and its
 * close actions wired at construction. showDialog fills the list and does not show the dialog, so
 * callers call show() afterwards.
 */
package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.main.R
import com.uu.main.adapter.InstrumentCategoryAdapter
import com.uu.main.callback.OnItemClickListener
import com.uu.main.databinding.DialogInstrumentBinding

/**
 * Bottom sheet listing the instrument categories; a pick closes it and reports the position.
 */
class BottomInstrumentDialog(context: Context) : Dialog(context, R.style.myDialogStyle) {

    private val binding = DialogInstrumentBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Both the delete layout and its text close the sheet without reporting a pick.
        binding.deleteLayout.setOnClickListener { dismiss() }
        binding.tvDelete.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showDialog(model: InstrumentBrandModel, listener: OnItemClickListener) {
        // A null data list shows an empty list; each call builds a new adapter and layout manager,
        // replacing those set before.
        val adapter = InstrumentCategoryAdapter(model.data ?: arrayListOf())
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            listener.onItemClick(position)
        }
        binding.recyclerInstrument.layoutManager = LinearLayoutManager(context)
        binding.recyclerInstrument.adapter = adapter
    }
}
