/*
 * Alert dialog fragment with a title, a message and up to two buttons, configured through
 * showDialog. showDialog stores the texts, listeners and colour mode in fields and calls
 * initDialog, and onActivityCreated calls initDialog again once the view exists. The stored fields
 * are therefore applied whether showDialog runs before or after the view is created. A null cancel
 * listener hides the cancel button and vertical divider and re-anchors confirm across the full
 * width, and a null confirm listener hides confirm.
 */
package com.uu.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.uu.common.R
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener

class CTitleDialogFragment : BaseDialogFragment() {
    private var msg: String? = null
    private var title: String? = null
    /**
     * Any value other than the four DialogUtils constants matches no branch in initDialog, so the
     * button colours stay as the layout defines them.
     */
    private var goldColor = 0
    private var btnConfirmText: String? = null
    private var btnCancelText: String? = null
    /**
     * A null listener here means the matching button is hidden, not that it simply does nothing.
     */
    private var onConfirmClickListener: OnClickListener? = null
    private var oncCancelClickListener: OnClickListener? = null

    /**
     * Safe to call repeatedly: each pass sets visibility, constraints, listeners and colours
     * explicitly, so a later call overrides an earlier one.
     */
    private fun initDialog() {
        // Before onCreateView has run there is no view, so this returns and leaves the stored
        // fields for the call from onActivityCreated.
        if(view?.findViewById<View>(R.id.tv_dialog_msg) ==null){
            return
        }
        requireView().findViewById<TextView>(R.id.tv_dialog_msg).text = msg
        requireView().findViewById<TextView>(R.id.tv_dialog_title).text = title
        // Null or empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(btnCancelText))
            requireView().findViewById<TextView>(R.id.btnCancel).text = btnCancelText
        if (!TextUtils.isEmpty(btnConfirmText))
            requireView().findViewById<TextView>(R.id.btnConfirm).text = btnConfirmText
        // Single-button mode centres confirm between both parent edges below view_divider.
        if (oncCancelClickListener == null) {
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.GONE

            val params = requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = R.id.view_divider
            // UNSET drops the baseline link to the hidden cancel button.
            params.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
            requireView().findViewById<View>(R.id.btnConfirm).layoutParams = params

        } else {
            // VISIBLE is restored explicitly so that a second call with a listener undoes a GONE
            // left by an earlier call without one.
            requireView().findViewById<View>(R.id.view_divider_vertical).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE

            // The two buttons split the row at the vertical divider: cancel runs from the parent
            // start to the divider, confirm runs from the divider to the parent end, and confirm
            // aligns to cancel's baseline.
            val params = requireView().findViewById<TextView>(R.id.btnCancel).layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToStart = R.id.view_divider_vertical
            params.topToBottom = R.id.view_divider_vertical
            requireView().findViewById<View>(R.id.btnCancel).layoutParams = params

            val params1 = requireView().findViewById<TextView>(R.id.btnConfirm).layoutParams as ConstraintLayout.LayoutParams
            params1.startToEnd = R.id.view_divider_vertical
            params1.endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
            params1.baselineToBaseline = R.id.btnCancel
            requireView().findViewById<View>(R.id.btnConfirm).layoutParams = params1


            // The cancel listener is attached only in this branch, and only the hidden-button path
            // applies when it is null.
            requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(oncCancelClickListener)

        }

        // If both listeners are null, both buttons end up hidden.
        if (onConfirmClickListener == null) {
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.btnConfirm).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener(onConfirmClickListener)
        }
        //0 都浅色，1 取消金色，2 确认金色，3 都金色
        when (goldColor) {
            // Each branch sets both buttons' colours, so switching modes on a reused instance
            // leaves no colour from the previous mode.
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
    }


    /**
     * By this point onCreateView has returned the view, so initDialog can apply what showDialog
     * stored before show was called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is removed because the layout draws its own title in tv_dialog_title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_title_alert, container, false)
        // dialog can be null here, in which case these flags are skipped.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        return view
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The remove is committed first so the same instance can be shown again, and both commits
        // allow state loss. Any exception, such as one thrown after the host state is saved, is
        // only printed, so the dialog silently does not appear.
        try {
            manager.beginTransaction()
                    .remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * @param goldColor              //0 都浅色，1 取消金色，2 确认金色，3 都金色
     */
    fun showDialog(title: String, msg: String, btnCancelText: String?, onCancelClickListener: OnNoDoubleClickListener?, btnConfirmText: String?, oncConfirmClickListener: OnNoDoubleClickListener?, goldColor: Int) {
        // All fields are set before initDialog so a single pass sees the complete configuration;
        // passing null for a listener hides that button.
        this.goldColor = goldColor
        this.msg = msg
        this.title = title
        this.btnConfirmText = btnConfirmText
        this.onConfirmClickListener = oncConfirmClickListener
        this.btnCancelText = btnCancelText
        this.oncCancelClickListener = onCancelClickListener
        initDialog()
    }

}
