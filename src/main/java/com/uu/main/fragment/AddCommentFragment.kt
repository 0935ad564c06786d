/*
 * Shows a bottom-anchored input dialog for commenting on a work or replying to an existing
 * comment, created through newInstance with both beans packed into its arguments. onStart reads
 * the arguments back and, only when a work bean is present, sets the reply hint, styles the window
 * and opens the keyboard after a short delay. The confirm button trims the text and rejects empty
 * input with an alert. Otherwise it closes the keyboard, dismisses, and passes the text and both
 * beans to the host activity if that activity implements IAddCommentCallback.
 */
package com.uu.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.main.R
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.main.callback.IAddCommentCallback

class AddCommentFragment : BaseDialogFragment() {

    private var mWorkBean: WorkBean? = null
    private var mCommentBean: CommentBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is added, so this happens
        // here. The transparent background lets the inflated layout draw its own.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.fragment_add_comment, container, false)
    }

    override fun onStart() {
        super.onStart()
        arguments?.let {
            mWorkBean = it.getParcelable("key_work_bean")
            mCommentBean = it.getParcelable("key_comment_bean")
        }

        // Without a work bean, none of the hint, window setup or keyboard steps below run.
        mWorkBean?.let {
            // A non-null comment bean means a reply, so its author name goes into the hint, or an
            // empty string when the name is null.
            if (null != mCommentBean) {
                view!!.findViewById<EditText>(R.id.input_et).hint = String.format(
                    AppUtils.getLocalStr(R.string.reply_user_hint),
                    mCommentBean!!.author_name ?: ""
                )
            }
            isCancelable = true
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.window?.let { window ->
                with(window) {
                    setDimAmount(0.6f)
                    setGravity(Gravity.BOTTOM)
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }

            showSoftInput()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this@AddCommentFragment.view!!.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            if(!isActivityAlive()){
                return@setOnClickListener
            }
            // If the host activity does not implement the callback, the click does nothing and the
            // dialog stays open.
            val callback = activity
            if (callback is IAddCommentCallback) {
                var commentStr = this@AddCommentFragment.view!!.findViewById<EditText>(R.id.input_et).text.toString()
                commentStr = commentStr.trim()
                // Input made only of whitespace trims to empty, so it shows the warning and keeps
                // the dialog open for editing.
                if (TextUtils.isEmpty(commentStr)) {
                    AlertTools.alert(AppUtils.getLocalStr(R.string.comment_empty_warn))
                    return@setOnClickListener
                }
                AppUtils.closeKeyboard(this@AddCommentFragment.view!!.findViewById<EditText>(R.id.input_et))
                dismiss()
                callback.onDialogClose(commentStr, mWorkBean, mCommentBean)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showSoftInput() {
        // This runs 50 ms later, and the liveness check skips the focus and keyboard request if
        // the activity is no longer alive by then.
        view!!.findViewById<EditText>(R.id.input_et).postDelayed({
            if(!isActivityAlive()){
                return@postDelayed
            }
            view!!.findViewById<EditText>(R.id.input_et).isFocusable = true
            view!!.findViewById<EditText>(R.id.input_et).isFocusableInTouchMode = true
            view!!.findViewById<EditText>(R.id.input_et).requestFocus()
            val inputManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view!!.findViewById<EditText>(R.id.input_et), 0)
        }, 50)
    }

    companion object {

        /**
         * @param workBean  作品的信息
         * @param item      回复评论的人
         */
        fun newInstance(workBean: WorkBean, item: CommentBean?): AddCommentFragment {
            val fragment = AddCommentFragment()
            // A null item is stored as a null entry, which onStart reads back as a plain comment
            // with no reply target.
            val args = bundleOf(
                "key_work_bean" to workBean,
                "key_comment_bean" to item
            )
            fragment.arguments = args
            return fragment
        }

    }
}
