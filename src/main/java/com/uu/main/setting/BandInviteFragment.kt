/*
 * Bottom-anchored dialog that offers share choices for a band and hands the chosen ShareItem to
 * its parent fragment. newInstance stores the BandInfo in the arguments, and onViewCreated reads
 * it back before wiring the cancel button and the BandInviteView listener. Without a BandInfo, the
 * dialog still appears but none of its controls respond. onStart stretches the window to full
 * width, dims what lies behind it, and allows a back press or an outside tap to close it.
 */
package com.uu.main.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.bean.main.ShareItem
import com.uu.main.R
import com.uu.main.callback.OnBandInviteClickListener
import com.uu.main.widget.BandInviteView

class BandInviteFragment :  BaseDialogFragment() {

    /**
     * Null until onViewCreated reads the arguments; while it stays null, initView wires no
     * listeners.
     */
    private var bandInfo: BandInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar and clears the window background so that only the inflated layout
        // draws.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_band_invite, container, false)
    }

    private fun initView(){
        if(bandInfo != null){

            view?.findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    dismiss()
                }
            })

            view?.findViewById<BandInviteView>(R.id.shareView)?.mListener = object : OnBandInviteClickListener{
                override fun onBandInviteItemClick(item: ShareItem) {
                    // The item is forwarded only when the parent is alive and implements the
                    // listener; otherwise the choice is dropped.
                    if(isParentFragmentAlive() && parentFragment is OnBandInviteClickListener){
                        val clickL = parentFragment as OnBandInviteClickListener
                        clickL.onBandInviteItemClick(item)
                    }
                    // Dismisses whether or not the item was forwarded.
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Dismissal by back press and by outside touch are both enabled here.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setDimAmount(0.4f)
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.let {
            // The key must match the one newInstance writes.
            bandInfo = it.getParcelable("key_band_info")
        }

        initView()
    }


    companion object{
        fun newInstance(bandInfo : BandInfo): BandInviteFragment {
            val fragment = BandInviteFragment()
            fragment.arguments = bundleOf(
                "key_band_info" to bandInfo
            )
            // The style is set at creation so it is in place before the dialog is built.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle)
            return fragment
        }
    }
}
