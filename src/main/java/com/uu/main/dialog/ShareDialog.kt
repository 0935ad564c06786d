package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.databinding.DialogShareBinding

/**
 * Share sheet of a work: the share targets, then one action that deletes the work (own work) or
 * reports its author (anyone else's), and a save-to-phone action when the work can be downloaded.
 */
class ShareDialog(context: Context) : Dialog(context, R.style.myDialogStyle) {

    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))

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

    /**
     * isMine picks the first action's label, delete or report; deleteOrReport runs either way.
     * The download action shows only when canDownload and download is given.
     */
    fun setAction(
        isMine: Boolean,
        canDownload: Boolean,
        deleteOrReport: OnNoDoubleClickListener,
        download: OnNoDoubleClickListener?,
        share: OnShareItemClickListener
    ) {
        binding.tvShare.text = if (isMine) context.getString(R.string.delete) else "举报"
        binding.deleteAction.setOnClickListener(deleteOrReport)
        val showDownload = canDownload && download != null
        binding.downloadAction.visibility = if (showDownload) View.VISIBLE else View.GONE
        binding.divider1.visibility = if (showDownload) View.VISIBLE else View.GONE
        binding.downloadAction.setOnClickListener(if (showDownload) download else null)
        binding.shareView.onShareItemClickListener = share
    }
}
