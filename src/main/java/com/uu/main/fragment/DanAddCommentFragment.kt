/*
 * Shows a full-width dialog at the bottom of the screen with one edit text for writing a comment
 * on a work or a reply to a comment. It reports back to the parent fragment through
 * IVideoAddCommentCallback. newInstance packs the work, the optional reply target and an optional
 * draft into arguments. onStart reads these, fills the field, sets the reply hint, sizes the
 * window and raises the keyboard. Send passes the trimmed text to onSendClick, and each dismissal
 * passes it to onDialogDismiss when the parent implements the callback. A keyboard observer,
 * registered in onViewCreated and removed in onDestroyView, closes the dialog on hidden-keyboard
 * reports after the first.
 */
package com.uu.main.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.databinding.FragmentDanAddCommentBinding
import com.uu.main.utils.KeyboardUtil
import com.uu.main.viewmodel.HomeAddCommentModel

class DanAddCommentFragment : BaseDialogFragment(), KeyboardUtil.OnSoftKeyboardChangeListener {

    companion object {
        fun newInstance(content: String?, workBean: WorkBean, item: CommentBean?) : DanAddCommentFragment {
            return DanAddCommentFragment().apply {
                arguments = bundleOf("key_work_bean" to workBean, "key_comment_bean" to item, "key_comment_content" to content)
            }
        }
    }

    private val model by lazy { getViewModel(requireParentFragment().viewModelStore, HomeAddCommentModel::class.java) }
    /**
     * Throws if read while _binding is null, which it is until onCreateView inflates the layout.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDanAddCommentBinding? = null
    private var mWorkBean: WorkBean? = null
    private var mCommentBean: CommentBean? = null
    private var mContent: String? = null
    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    // 首次收到键盘隐藏回调时忽略，之后键盘收起则关闭弹窗
    private var keyBoardWrong = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dismissing through this dialog first closes the keyboard from the edit text, so the
        // keyboard does not stay on screen after the window goes.
        return object : Dialog(requireContext()) {
            override fun dismiss() {
                binding.edit.closeKeyboard()
                super.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentDanAddCommentBinding.inflate(LayoutInflater.from(context),container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that observeSoftKeyboard returned in onViewCreated, so keyboard
        // changes stop reaching this fragment once its view is gone.
        KeyboardUtil.removeSoftKeyboardObserver(requireActivity(), mOnGlobalLayoutListener)
    }

    /**
     * 当dialogfragment被取消时调用此方法
     * 比如点击空白处取消显示、按返回键、dialog.dismiss()等
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.edit.closeKeyboard()
        super.onDismiss(dialog)
        val parentFragment = parentFragment
        if (parentFragment is IVideoAddCommentCallback) {
            // The text is trimmed before being handed over, so input made only of whitespace
            // reaches the parent as an empty string.
            val content = binding.edit.text.toString().trim()
            // A null item (a top-level comment on the work) is passed on as null.
            parentFragment.onDialogDismiss(content, mWorkBean, mCommentBean)
        }
    }

    /**
     * Reports with visible true do nothing. While keyBoardWrong is still true, a hidden report
     * only clears the flag. Each later hidden report calls dismiss(), which closes the keyboard
     * and the dialog and leads to onDismiss passing the current text to the parent.
     */
    override fun onSoftKeyBoardChange(softKeyboardHeight: Int, visible: Boolean) {
        logD("HomeAddCommentFragment onSoftKeyBoardChange，visible=$visible，softKeyboardHeight=$softKeyboardHeight")
        if (!visible) {
            if (keyBoardWrong) {
                keyBoardWrong = false
            } else {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Arguments are read again on every start; the passed content fills the edit text once.
        arguments?.let {
            mWorkBean = it.getParcelable("key_work_bean")
            mCommentBean = it.getParcelable("key_comment_bean")
            mContent = it.getString("key_comment_content", null)
        }
        // Without a work nothing below runs: the field is not filled, the window keeps its default
        // size and the keyboard is not requested.
        if (mWorkBean == null) {
            return
        }

        if (!TextUtils.isEmpty(mContent)) {
            binding.edit.setText(mContent)
            // Removing the key keeps a later onStart from replacing whatever the user has typed
            // since with the original draft.
            arguments?.remove("key_comment_content")
        }

        if(mCommentBean != null) {
            // Only for replies: the hint is built from the reply_user_hint format string and the
            // reply target's author_name, or an empty string when that name is null.
            binding.edit.hint = String.format(getStrings(R.string.reply_user_hint) , mCommentBean!!.author_name?:"")
        }

        // 设置宽度为屏宽、靠近屏幕底部。
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.let {
            it.setDimAmount(0.6f)
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        showSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.sendFl.setOnClickListener {
            if (isParentUnavailable()) return@setOnClickListener
            val parentFragment = parentFragment
            if (parentFragment is IVideoAddCommentCallback) {
                val content = binding.edit.text.toString().trim()
                // Empty after trimming means only the alert shows; the dialog stays open with its
                // text.
                if (TextUtils.isEmpty(content)) {
                    AlertTools.alert(getStrings(R.string.comment_empty_warn))
                } else {
                    binding.edit.closeKeyboard()
                    dismiss()
                    // A reply target gets toAddReplyCommentPosition set to 1 before being passed
                    // to onSendClick; a top-level comment passes null and skips this.
                    mCommentBean?.toAddReplyCommentPosition = 1
                    parentFragment.onSendClick(content, mWorkBean, mCommentBean)
                }
            }
        }

        mOnGlobalLayoutListener = KeyboardUtil.observeSoftKeyboard(requireActivity(), this)
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // The send icon switches to arrow_up_yes as soon as the field holds any character and
            // back to arrow_up when it is cleared.
            override fun afterTextChanged(editable: Editable?) {
                if(!TextUtils.isEmpty(editable?.toString())) {
                    binding.sendIv.background = getDrawable(R.mipmap.arrow_up_yes)
                } else {
                    binding.sendIv.background = getDrawable(R.mipmap.arrow_up)
                }
            }
        })
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showSoftInput() {
        // Focus and the keyboard request run 30 ms later on the edit text's queue. They are
        // skipped if isActivityAlive() reports false by then.
        binding.edit.postDelayed({
            if (!isActivityAlive()) return@postDelayed
            binding.edit.isFocusable = true
            binding.edit.isFocusableInTouchMode = true
            binding.edit.requestFocus()

            val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding.edit, InputMethodManager.SHOW_FORCED)
        }, 30L)
    }
}
