/*
 * Shows a bottom dialog of actions for another user: add to blacklist, report, or cancel.
 * newInstance stores the user id in the arguments and sets the dialog style. onCreateView removes
 * the title and makes the window background transparent. onStart pins the window full width at the
 * bottom with a light dim. onViewCreated reads the id back and wires the buttons: blacklisting
 * goes to the parent fragment through IPersonMoreCallback, and reporting opens ToReportActivity.
 */
package com.uu.main.fragment

import android.content.Intent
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
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.callback.IPersonMoreCallback

class PersonMoreFragment : BaseDialogFragment() {


    private var userId = 0L

    companion object {
        const val KEY_CAN_EXIT = "key_can_delete"

        fun newInstance(userId: Long): PersonMoreFragment {
            return PersonMoreFragment().also {
                it.arguments = bundleOf(
                    "key_user_id" to userId
                )
                // Setting the style before the dialog is shown makes it apply when the dialog is
                // created.
                it.setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_band_detail_more, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog closes on back and on a touch outside the sheet.
        this.isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.3f)
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // userId stays 0 when there are no arguments.
        arguments?.let {
            userId = it.getLong("key_user_id")
        }
        requireView().findViewById<TextView>(R.id.exit_tv).setOnClickListener {
            // 做一个parentFragment的判空
            if (!isParentFragmentAlive()) {
                return@setOnClickListener
            }
            (parentFragment as? IPersonMoreCallback)?.onAddToBlack()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvReport).setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //去投诉
                val intent = Intent(requireContext(), ToReportActivity::class.java)
                // The reported user's id is passed under the key toUid.
                intent.putExtra("toUid", userId)
                requireContext().startActivity(intent)
                dismiss()
            }

        })
    }
}
