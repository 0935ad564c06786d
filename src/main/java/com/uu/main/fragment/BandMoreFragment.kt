/*
 * Bottom-aligned dialog for a band offering exit or blacklist, report, and cancel. newInstance
 * packs the band id and the exit flag into arguments, and onViewCreated reads them back to choose
 * the label and the action. The exit or blacklist choice goes to the parent fragment through
 * IBandExitCallback. Window setup is split between onCreateView, which removes the title and
 * clears the background, and onStart, which sets the dim, gravity and size.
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
import android.widget.TextView
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.callback.IBandExitCallback
import kotlinx.android.synthetic.main.fragment_band_detail_more.*

class BandMoreFragment : BaseDialogFragment() {

    companion object {
        const val KEY_CAN_EXIT = "key_can_delete"
        /**
         * The style is set here, before the dialog is created, so it takes effect.
         */
        fun newInstance(bid: Long, canExit: Boolean) = BandMoreFragment().apply {
            arguments = bundleOf("brandId" to bid, KEY_CAN_EXIT to canExit)
            setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
        }
    }

    private var bid: Long = 0
    private var mCanExit: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return inflater.inflate(R.layout.fragment_band_detail_more, container, false)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // This runs in onStart because the dialog window exists by then; it pins the dialog to the
        // bottom edge at full width with a light dim.
        dialog?.window?.run {
            setDimAmount(0.3f)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            // Missing arguments leave bid at 0 and mCanExit false, which selects the blacklist
            // label and action.
            bid = getLong("brandId")
            mCanExit = getBoolean(KEY_CAN_EXIT, false)
        }
        requireView().findViewById<TextView>(R.id.exit_tv).text =
            if (mCanExit) getStrings(R.string.exit_band) else getStrings(R.string.move_to_black)
        exit_tv.setOnClickListener {
            // If the parent is not alive, the click is ignored and the dialog stays open.
            if (!isParentFragmentAlive())
                return@setOnClickListener
            (parentFragment as? IBandExitCallback)?.run {
                if (mCanExit) {
                    this.onExit(bid)
                } else {
                    this.onAddToBlack(bid)
                }
            }
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvReport).setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(requireContext(), ToReportActivity::class.java)
                // The band id is passed under the "toUid" extra.
                intent.putExtra("toUid", bid)
                requireContext().startActivity(intent)
                dismiss()
            }
        })
    }
}
