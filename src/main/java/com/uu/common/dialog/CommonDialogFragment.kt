/*
 * Shows a message dialog with up to two buttons whose text, presence, click handlers and colours
 * come from values stored before the view exists. showDialog records the message, labels,
 * listeners and colour mode in fields and calls initDialog, which returns at once while no view
 * holds the message TextView. onActivityCreated calls initDialog again once the layout is
 * inflated, so the stored fields are applied then. initDialog picks visibility from the listeners,
 * rewires ConstraintLayout constraints for a one- or two-button layout, sets colours and turns off
 * outside-touch cancelling. When setDismissEnable(true) was called, dismissing the dialog also
 * fires the cancel listener.
 */
package com.uu.common.dialog

import android.app.Dialog
import android.content.DialogInterface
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

class CommonDialogFragment:BaseDialogFragment() {
    /**
     * Cancel button handler. Null hides the cancel button and the vertical divider. When isDismiss
     * is set, onDismiss also calls it with a null view.
     */
    private var oncCancelClickListener: View.OnClickListener? = null
    private var onConfirmClickListener: View.OnClickListener? = null
    private var msg: String? = null
    private var btnCancelText: String? = null
    private var btnConfirmText: String? = null
    /**
     * Holds one of the DialogUtils TEXT_COLOR_* values. Any value outside 0..3 matches no branch
     * in initDialog, so the buttons keep the colours from the layout.
     */
    private var goldColor = 0
    private var isDismiss = false
    /**
     * Can run both before and after view creation. A call from showDialog made before onCreateView
     * passes the first check and returns without touching any view.
     */
    private fun initDialog() {
        if (view?.findViewById<View>(R.id.tv_dialog_msg) == null) return
        requireView().findViewById<TextView>(R.id.tv_dialog_msg).text = msg
        // A null or empty label leaves the layout's default button text in place.
        if (!TextUtils.isEmpty(btnCancelText)) requireView().findViewById<TextView>(R.id.btnCancel).text = btnCancelText
        if (!TextUtils.isEmpty(btnConfirmText)) requireView().findViewById<TextView>(R.id.btnConfirm).text = btnConfirmText
        // Without a cancel listener, the cancel button and the vertical divider are hidden.
        // Confirm is then re-anchored across the full width under the horizontal divider, and
        // UNSET clears the baseline link to the hidden cancel button.
        if (oncCancelClickListener == null) {
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.GONE
            val params = requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = R.id.view_divider
            params.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
            requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams = params
        } else {
            // Two-button mode: cancel spans from the parent start to the vertical divider, and
            // confirm spans from the divider to the parent end, aligned on cancel's baseline.
            // Visibility is set explicitly so that a later call on a view left in one-button mode
            // shows the pair again.
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE
            val params = requireView().findViewById<TextView>(R.id.btnCancel).layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToStart = R.id.view_divider_vertical
            params.topToBottom = R.id.view_divider
            requireView().findViewById<TextView>(R.id.btnCancel).layoutParams = params
            val params2 = requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            params2.startToEnd = R.id.view_divider_vertical
            params2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params2.baselineToBaseline = R.id.btnCancel
            requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams = params2
            requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(oncCancelClickListener)
        }
        // A null confirm listener hides confirm. If the cancel listener is also null, no button is
        // shown under the message.
        if (onConfirmClickListener == null){
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.GONE
        } else{
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener(onConfirmClickListener)
        }
        // For example, TEXT_COLOR_LEFT_GOLD (1) gives cancel the gold value and confirm the light
        // one. TEXT_COLOR_BOTH_GOLD (3) makes both buttons gold.
        when (goldColor) {
            DialogUtils.TEXT_COLOR_BOTH_WHITE -> {
                requireView().findViewById<TextView>(R.id.btnCancel).setTextColor(Color.parseColor("#F1F1F1"))
                requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(Color.parseColor("#F1F1F1"))
            }
            DialogUtils.TEXT_COLOR_LEFT_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel).setTextColor(Color.parseColor("#E7CC84"))
                requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(Color.parseColor("#F1F1F1"))
            }
            DialogUtils.TEXT_COLOR_RIGHT_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel).setTextColor(Color.parseColor("#F1F1F1"))
                requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(Color.parseColor("#E7CC84"))
            }
            DialogUtils.TEXT_COLOR_BOTH_GOLD -> {
                requireView().findViewById<TextView>(R.id.btnCancel).setTextColor(Color.parseColor("#E7CC84"))
                requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(Color.parseColor("#E7CC84"))
            }
        }
        // This runs after onCreateView has set setCanceledOnTouchOutside(true), so once the view
        // is set up, a touch outside no longer closes the dialog.
        if(dialog!=null) dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Runs after onCreateView, so the fields stored by showDialog reach the inflated views here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_common, container, false)
        // This value is overridden later by initDialog, which runs from onActivityCreated.
        if(dialog!=null) dialog?.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With setDismissEnable(true), every dismissal of the dialog also invokes the cancel
        // listener, passing a null view.
        if(isDismiss) oncCancelClickListener?.onClick(null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this instance in a commit that tolerates state loss before showing it, so a
            // repeated show starts from a removed fragment. Any exception here is printed, and the
            // dialog is then not shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        }catch (e:Exception){ e.printStackTrace() }
    }

    /**
     * Stores every setting and applies them at once if the view exists; otherwise
     * onActivityCreated applies them. Call it before show so the first layout pass sees these
     * values.
     */
    fun showDialog(msg: String, btnCancelText: String?, onCancelClickListener: OnNoDoubleClickListener?, btnConfirmText: String?, oncConfirmClickListener: OnNoDoubleClickListener?,goldColor: Int) {
        this.goldColor = goldColor
        this.msg = msg
        this.btnConfirmText = btnConfirmText
        this.onConfirmClickListener = oncConfirmClickListener
        this.btnCancelText = btnCancelText
        this.oncCancelClickListener = onCancelClickListener
        initDialog()
    }

    /**
     * Read only in onDismiss, so it must be set before the dialog is dismissed.
     */
    fun setDismissEnable(isDismiss:Boolean){
        this.isDismiss=isDismiss
    }

}
