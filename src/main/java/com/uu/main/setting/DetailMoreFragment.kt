/*
 * A dialog pinned to the bottom of the screen with share, delete and cancel actions for a single
 * work. newInstance stores the work id and a can-delete flag in the arguments, and onViewCreated
 * reads them back, hiding the delete action when it is not allowed. Share and delete forward the
 * work id to the host activity only when that activity implements DetailDeleteCallback, then close
 * the dialog. Back cancels the dialog, but touches outside it do not.
 */
package com.uu.main.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.uu.common.base.BaseDialogFragment
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.callback.DetailDeleteCallback

class DetailMoreFragment : BaseDialogFragment() {

    /**
     * Stays 0 when the arguments lack KEY_WORK_ID.
     */
    private var workId: Long = 0

    /**
     * Defaults to false, so the delete action is hidden unless newInstance was given true.
     */
    private var mCanDelete: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //去掉dialog的标题栏
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.fragment_detail_more, container, false);
    }

    override fun onStart() {
        super.onStart()
        //外层是否可以点击返回
        isCancelable = true
        //是否可以在外层点击取消
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        // Full width, height wrapping the content, with a 0.3 dim behind it.
        window?.let {
            //遮罩透明度
            it.setDimAmount(0.3f)
            //位置
            it.setGravity(Gravity.BOTTOM)
            //屏幕大小
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            workId = it.getLong(KEY_WORK_ID)
            mCanDelete = it.getBoolean(KEY_CAN_DELETE, false)
        }
        // GONE rather than INVISIBLE, so the hidden delete row takes no space in the sheet.
        requireView().findViewById<TextView>(R.id.delete_tv).visibility = if (mCanDelete) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.share_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Share and delete do nothing when canClick() returns false; the cancel button
                // skips this check.
                if (!canClick()) {
                    return
                }
                // When the activity does not implement the callback, the click only dismisses.
                if (activity is DetailDeleteCallback) {
                    (activity as DetailDeleteCallback).onShare(workId)
                }
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.delete_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!canClick()) {
                    return
                }
                if (activity is DetailDeleteCallback) {
                    LoginUtils
                    (activity as DetailDeleteCallback).onDeleteWork(workId)
                }
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        const val KEY_WORK_ID = "key_work_id"
        const val KEY_CAN_DELETE = "key_can_delete"

        fun newInstance(workId: Long, canDelete: Boolean) =
                DetailMoreFragment().apply {
                    arguments = bundleOf(KEY_WORK_ID to workId, KEY_CAN_DELETE to canDelete)
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle)
                }
    }
}
