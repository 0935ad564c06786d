/*
 * Bottom dialog that lets the user take a photo, pick from the album, or cancel. newInstance
 * applies the dialog style. onCreateView removes the title and makes the background transparent.
 * onStart sets the window's dim, position and size each time the dialog starts. The two choice
 * handlers pass the choice to the parent fragment if it implements HeadSelectCallback, then close
 * the dialog.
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
import com.uu.common.base.BaseDialogFragment
import com.uu.main.R
import kotlinx.android.synthetic.main.fragment_head_select.*

class HeadSelectFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(): HeadSelectFragment {
            return HeadSelectFragment().apply {
                setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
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
        return inflater.inflate(com.uu.main.R.layout.fragment_head_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The back key closes the dialog, but a touch outside it does not.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setDimAmount(0.3f)
        window?.setGravity(Gravity.BOTTOM)
        // The dialog fills the screen width, and its height follows its content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        album_tv.setOnClickListener {
            // If the parent fragment is not alive, the click is ignored and the dialog stays open.
            if (!isParentFragmentAlive()) {
                return@setOnClickListener
            }
            (parentFragment as? HeadSelectCallback)?.onAlbumClick()
            // The dialog closes even when the parent does not implement HeadSelectCallback, in
            // which case the choice is dropped.
            dismiss()
        }

        take_photo_tv.setOnClickListener {
            if (!isParentFragmentAlive()) {
                return@setOnClickListener
            }
            (parentFragment as? HeadSelectCallback)?.onTakePhotoClick()
            dismiss()
        }
        cancel_tv.setOnClickListener { dismiss() }
    }
}
