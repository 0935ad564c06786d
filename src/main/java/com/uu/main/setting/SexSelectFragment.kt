/*
 * Shows a bottom-anchored dialog where the user picks one of two labels and sends the choice to
 * its parent fragment. The choice is held as 1 for man_tv and 2 for woman_tv. newInstance stores
 * the starting value under USER_SEX and sets the dialog style. onCreateView removes the title and
 * background, onStart sizes and places the window, and onViewCreated loads the argument into
 * mSelect and sets up the clicks. mSelect is the one piece of state shared by the label clicks and
 * the confirm button, and the label colors mirror it.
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
import com.uu.common.base.BaseDialogFragment
import com.uu.common.extension.getAppColor
import com.uu.main.R

class SexSelectFragment : BaseDialogFragment() {
    /**
     * Current choice: the label clicks only set 1 or 2, but the argument can supply any int, and
     * confirm passes it on unchanged.
     */
    private var mSelect = 1
    /**
     * Colors both labels to match sex, using color_E7CC84 for the chosen one and color_C0C0C0 for
     * the other. Any value other than 1 or 2, such as an argument of 0, leaves both in
     * color_C0C0C0, so nothing appears selected. Needs the view to exist, so it is only called
     * from onViewCreated.
     */
    private fun checkSex(sex: Int) {
        when (sex) {
            1 -> {
                requireView().findViewById<TextView>(R.id.man_tv)
                    .setTextColor(getAppColor(R.color.color_E7CC84))
                requireView().findViewById<TextView>(R.id.woman_tv)
                    .setTextColor(getAppColor(R.color.color_C0C0C0))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.man_tv)
                    .setTextColor(getAppColor(R.color.color_C0C0C0))
                requireView().findViewById<TextView>(R.id.woman_tv)
                    .setTextColor(getAppColor(R.color.color_E7CC84))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.man_tv)
                    .setTextColor(getAppColor(R.color.color_C0C0C0))
                requireView().findViewById<TextView>(R.id.woman_tv)
                    .setTextColor(getAppColor(R.color.color_C0C0C0))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the inflated view is returned, because window features must be requested
        // before the dialog's content is set.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_sex_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Back press and a touch outside both close the dialog without calling onSexSelect.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.3f)
            setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and
            // is as tall as its content. This is done in onStart because the window exists by
            // then.
            setLayout(-1, -2)
        }
    }

    companion object {
        fun newInstance(sex: Int) = SexSelectFragment().apply {
            // The value stored here is read back in onViewCreated.
            arguments = bundleOf(USER_SEX to sex)
            setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
        }

        const val USER_SEX = "user_sex"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Falls back to 1 if the key is missing; if there are no arguments at all, mSelect
            // keeps its initial 1.
            mSelect = it.getInt(USER_SEX, 1)
        }
        checkSex(mSelect)
        // These two handlers repeat the coloring that checkSex does for 1 and 2.
        requireView().findViewById<TextView>(R.id.man_tv).setOnClickListener {
            mSelect = 1
            requireView().findViewById<TextView>(R.id.man_tv)
                .setTextColor(getAppColor(R.color.color_E7CC84))
            requireView().findViewById<TextView>(R.id.woman_tv)
                .setTextColor(getAppColor(R.color.color_C0C0C0))
        }
        requireView().findViewById<TextView>(R.id.woman_tv).setOnClickListener {
            mSelect = 2
            requireView().findViewById<TextView>(R.id.man_tv)
                .setTextColor(getAppColor(R.color.color_C0C0C0))
            requireView().findViewById<TextView>(R.id.woman_tv)
                .setTextColor(getAppColor(R.color.color_E7CC84))
        }
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // If the parent fragment is not alive, the click does nothing and the dialog stays
            // open.
            if (isParentFragmentAlive().not()) {
                return@setOnClickListener
            }
            // A parent that is null or is not a HeadSelectCallback receives nothing, but the
            // dialog still closes.
            if (parentFragment is HeadSelectCallback) {
                (parentFragment as HeadSelectCallback).onSexSelect(mSelect)
            }
            dismiss()
        }
    }
}
