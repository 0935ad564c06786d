/*
 * Shows a dialog built from the dialog_common layout that cannot be dismissed by back press or
 * outside taps, with a message and up to two buttons. Callers pass text, listeners and a colour
 * mode to showDialog, which stores them in fields and applies them through initDialog. initDialog
 * also runs from onActivityCreated, so values given before the view exists are applied once it is
 * inflated, and values given afterwards are applied at once. A null listener hides its button, and
 * a missing cancel listener re-anchors the confirm button so it spans the parent alone.
 */
package com.uu.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.uu.common.R
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener

class ForceDialogFragment : BaseDialogFragment() {

    /**
     * Always written to the message view, so a null here clears the text.
     */
    private var msg: String? = null
    /**
     * Null or empty keeps the label the layout gives the cancel button; btnConfirmText follows the
     * same rule for confirm.
     */
    private var btnCancelText: String? = null
    private var btnConfirmText: String? = null
    /**
     * Null switches to single-button mode: the cancel button and the vertical divider are hidden.
     */
    private var oncCancelClickListener: View.OnClickListener? = null
    private var onConfirmClickListener: View.OnClickListener? = null
    /**
     * Compared against the four DialogUtils TEXT_COLOR_* modes; any other value leaves both button
     * colours as the layout set them.
     */
    private var goldColor: Int = 0

    /**
     * Can run more than once, from showDialog and from onActivityCreated. Each branch sets
     * visibility explicitly, so a later call can switch between one- and two-button modes.
     */
    private fun initDialog() {
        // The view may not exist yet when showDialog is called before creation
        if (view?.findViewById<View>(R.id.tv_dialog_msg) == null) return
        requireView().findViewById<TextView>(R.id.tv_dialog_msg).text = msg
        if (!TextUtils.isEmpty(btnCancelText))
            requireView().findViewById<TextView>(R.id.btnCancel).text = btnCancelText
        if (!TextUtils.isEmpty(btnConfirmText))
            requireView().findViewById<TextView>(R.id.btnConfirm).text = btnConfirmText
        if (oncCancelClickListener == null) {
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.GONE
            // Example: showDialog(msg, null, null, "OK", listener, mode) reaches this branch, and
            // confirm is pinned to both parent edges below view_divider so it fills the row alone.
            val constraintLayoutParams =
                requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.topToBottom = R.id.view_divider
            // UNSET drops the baseline link to the hidden cancel button.
            constraintLayoutParams.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
            requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams =
                constraintLayoutParams

        } else {
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE

            // Restores the two-column constraints, with cancel left of the vertical divider and
            // confirm right of it, in case an earlier call had re-anchored confirm across the
            // parent.
            var constraintLayoutParams =
                requireView().findViewById<TextView>(R.id.btnCancel).layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.endToStart = R.id.view_divider_vertical
            constraintLayoutParams.topToBottom = R.id.view_divider
            requireView().findViewById<TextView>(R.id.btnCancel).layoutParams =
                constraintLayoutParams

            constraintLayoutParams =
                requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToEnd = R.id.view_divider_vertical
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.baselineToBaseline = R.id.btnCancel
            requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams =
                constraintLayoutParams

            requireView().findViewById<TextView>(R.id.btnCancel)
                .setOnClickListener(oncCancelClickListener)
        }
        // Decided independently of the cancel branch, so with both listeners null both buttons end
        // up hidden.
        if (onConfirmClickListener == null) {
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnConfirm)
                .setOnClickListener(onConfirmClickListener)
        }
        // Gold is #E7CC84 and the other colour is #F1F1F1; LEFT refers to the cancel button and
        // RIGHT to the confirm button.
        when (goldColor) {
            DialogUtils.TEXT_COLOR_BOTH_WHITE -> {
                requireView().findViewById<TextView>(R.id.btnCancel)
                    .setTextColor(Color.parseColor("#F1F1F1"))
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .setTextColor(Color.parseColor("#F1F1F1"))
            }
            DialogUtils.TEXT_COLOR_LEFT_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel)
                    .setTextColor(Color.parseColor("#E7CC84"))
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .setTextColor(Color.parseColor("#F1F1F1"))
            }
            DialogUtils.TEXT_COLOR_RIGHT_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel)
                    .setTextColor(Color.parseColor("#F1F1F1"))
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .setTextColor(Color.parseColor("#E7CC84"))
            }
            DialogUtils.TEXT_COLOR_BOTH_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel)
                    .setTextColor(Color.parseColor("#E7CC84"))
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .setTextColor(Color.parseColor("#E7CC84"))
            }

        }
    }

    /**
     * Applies values stored by a showDialog call made before the view was created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
        // Together with the flags set on the Dialog in onCreateView, this stops back press and
        // outside taps from dismissing it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewCreate = inflater.inflate(R.layout.dialog_common, container, false)
        val dialog = dialog
        // The Dialog may not exist yet when the view is inflated, hence the null check.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
        return viewCreate
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any earlier attachment of this instance before showing it again. An
            // exception from either step is printed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Can be called before or after show. initDialog returns early if the view is not ready, and
     * onActivityCreated applies the stored values later.
     */
    fun showDialog(
        msg: String,
        btnCancelText: String?,
        onCancelClickListener: OnNoDoubleClickListener?,
        btnConfirmText: String?,
        oncConfirmClickListener: OnNoDoubleClickListener?,
        goldColor: Int
    ) {
        this.goldColor = goldColor
        this.msg = msg
        this.btnConfirmText = btnConfirmText
        this.onConfirmClickListener = oncConfirmClickListener
        this.btnCancelText = btnCancelText
        this.oncCancelClickListener = onCancelClickListener
        initDialog()
    }


}
