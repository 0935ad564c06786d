/*
 * Shows a bottom-anchored dialog for writing a comment on a work, or a reply to an existing
 * comment, and hands the text to a parent fragment implementing IVideoAddCommentCallback.
 * newInstance puts the work, the optional reply target and any unsent draft into arguments, which
 * onStart reads back before it fills the input, sets the reply hint, styles the window and raises
 * the keyboard. Sending checks for empty text, closes the keyboard, dismisses and calls
 * onSendClick. Every dismissal also reports the current trimmed input through onDialogDismiss, so
 * the parent can keep it as a draft.
 */
package com.uu.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.callback.IVideoAddCommentCallback
import android.content.DialogInterface
import kotlinx.android.synthetic.main.fragment_add_comment.*

/**
 * @Des 添加视频评论 / 回复评论
 */
class AddVideoCommentFragment : BaseDialogFragment() {

    // 被回复的评论实体
    private var mCommentBean: CommentBean? = null

    // 作品实体
    private var mWorkBean: WorkBean? = null

    // 当前已输入的内容
    private var mContent: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_add_comment, container, false)
    }

    // The parent fragment gets the trimmed input together with the same work and reply target used
    // for sending, whether the dialog closed by sending, an outside touch or back.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        if (parent is IVideoAddCommentCallback)
            parent.onDialogDismiss(input_et.text.toString().trim(), mWorkBean, mCommentBean)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible, so the fields are re-read from
        // arguments each time.
        arguments?.let {
            mWorkBean = it.getParcelable("key_work_bean")
            mCommentBean = it.getParcelable("key_comment_bean")
            mContent = it.getString("key_comment_content")
        }
        // Without a work bean the draft, hint, window setup and keyboard are all skipped.
        if (mWorkBean == null)
            return
        if (!TextUtils.isEmpty(mContent)) {
            input_et.setText(mContent)
            // Removing the draft key means a later onStart reads null for it and does not
            // overwrite what the user has typed since with the old draft.
            arguments?.remove("key_comment_content")
        }
        if (mCommentBean != null) {
            // The hint uses the reply_user_hint format with the replied author's name, or an empty
            // string when the name is null.
            input_et.hint = String.format(getStrings(R.string.reply_user_hint), mCommentBean!!.author_name
                ?: "")
        }
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.6F)  // 设置dialog以外的可视区背景蒙层
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        showSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        confirm_tv.setOnClickListener {
            // Returns early when isParentUnavailable() reports true, before any text is checked.
            if (isParentUnavailable())
                return@setOnClickListener
            val parent = parentFragment
            if (parent is IVideoAddCommentCallback) {
                val text = input_et.text.toString().trim()
                // Text that is only whitespace trims to empty, so it is rejected with a warning
                // and the dialog stays open.
                if (TextUtils.isEmpty(text)) {
                    AlertTools.alert(getStrings(R.string.comment_empty_warn))
                    return@setOnClickListener
                }
                closeKeyboard(input_et)
                dismiss()
                parent.onSendClick(text, mWorkBean, mCommentBean)
            }
        }
    }

    /**
     * 延迟显示软键盘，并让输入框获取焦点
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSoftInput() {
        // The 50 ms delay gives the dialog window time to appear before the input asks for focus
        // and the keyboard. The isActivityAlive() check keeps it from running once the activity is
        // gone.
        input_et.postDelayed({
            if (isActivityAlive()) {
                input_et.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input_et, 0)
            }
        }, 50)
    }

    companion object {
        /**
         * @param content 上次关闭时，仍保存在输入框未发送的内容
         * @param workBean 当前操作视频的实体
         * @param item 如果是操作回复评论，则需要使其赋值，否则传null
         */
        fun newInstance(content: String?, workBean: WorkBean, item: CommentBean?) : AddVideoCommentFragment {
            return AddVideoCommentFragment().apply {
                // These keys must match the ones read in onStart. content and item may be null.
                arguments = bundleOf("key_work_bean" to workBean, "key_comment_bean" to item, "key_comment_content" to content)
            }
        }
    }

}
