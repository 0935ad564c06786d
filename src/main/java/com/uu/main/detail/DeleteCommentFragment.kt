/*
 * Shows a centered, dimmed confirmation dialog for deleting a comment. The DeleteData given to
 * newInstance travels in the fragment arguments and is read back in onStart. On confirm, it is
 * handed to the parent fragment when that parent implements IDeleteCommentCallback.
 */
package com.uu.main.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.main.R
import com.uu.main.bean.DeleteData
import com.uu.main.callback.IDeleteCommentCallback

class DeleteCommentFragment : BaseDialogFragment() {

    companion object {
        /**
         * Keeping the data in the arguments bundle lets it survive fragment recreation; onStart
         * reads it back with getParcelable under the same key.
         */
        fun newInstance(data: DeleteData) = DeleteCommentFragment().apply {
            arguments = bundleOf(
                "key_delete_comment" to data
            )
        }
    }

    private var deleteData: DeleteData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_delete_comment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Without arguments or a DeleteData, the rest of the window setup is skipped, so the dim,
        // gravity and size stay at the dialog defaults.
        arguments ?: return
        deleteData = requireArguments().getParcelable<DeleteData>("key_delete_comment")
        deleteData ?: return
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.6f)
            setGravity(Gravity.CENTER)
            // WRAP_CONTENT sizes the dialog window to the inflated layout instead of the full
            // width.
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // Dismisses first and notifies afterwards; the callback runs only when
            // isParentUnavailable is false, and deleteData passed to it may still be null.
            dismiss()
            //已经离开视图
            if (isParentUnavailable()) return@setOnClickListener
            (parentFragment as? IDeleteCommentCallback)?.onDeleteComment(deleteData)

        }
    }
}
