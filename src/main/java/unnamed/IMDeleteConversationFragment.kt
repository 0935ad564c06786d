/*
 * Shows a bottom-anchored confirmation dialog for deleting one conversation from a list.
 * newInstance stores the ConversationInfo and its list position in the arguments and sets the
 * dialog style. onCreateView inflates the layout over a transparent window, and onStart stretches
 * the window to full width at the bottom with a light dim. onViewCreated reads the arguments back
 * and wires the delete and cancel buttons. Delete passes the conversation and position to the
 * parent fragment through IDeleteIMCallback, so the dialog must be shown as that fragment's child.
 */
package unnamed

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
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.uu.common.base.BaseDialogFragment
import com.uu.main.R
import com.uu.main.imm.IDeleteIMCallback

class IMDeleteConversationFragment : BaseDialogFragment() {

    companion object {
        const val KEY_CONVERSATION = "key_conversation"
        const val KEY_CONVERSATION_POS = "key_conversation_pos"
        /**
         * Keeping both values in arguments lets them survive fragment recreation; the conversation
         * is read back with getSerializable, then cast.
         */
        fun newInstance(info: ConversationInfo, position: Int) =
            IMDeleteConversationFragment().also {
                it.arguments = bundleOf(
                    KEY_CONVERSATION to info,
                    KEY_CONVERSATION_POS to position
                )
                it.setStyle(
                    STYLE_NO_TITLE,
                    R.style.myDialogStyle
                )
            }
    }

    private var info: ConversationInfo? = null

    /**
     * -1 means no position was supplied, and onViewCreated treats it as missing arguments.
     */
    private var pos: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去掉标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //去掉Fragment的背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = inflater.inflate(R.layout.fragment_delete_im, container, false)
        return root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true; //可否点击back键取消
        dialog?.setCanceledOnTouchOutside(true);
        val window = dialog?.window
        window?.setDimAmount(0.3f)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            getSerializable(KEY_CONVERSATION)?.let {
                info = it as ConversationInfo
            }
            pos = getInt(KEY_CONVERSATION_POS, -1)
        }
        // With either value missing, no button gets a listener, so only back or an outside touch
        // can close the dialog.
        if (info == null || pos == -1) return
        (this.view?.findViewById<View>(R.id.delete_tv) as TextView).setOnClickListener {
            // Ignore the click entirely (no dismiss) when the base check fails
            if (!isParentFragmentAlive()) return@setOnClickListener
            // If the parent does not implement IDeleteIMCallback, delete only dismisses.
            if (parentFragment is IDeleteIMCallback) {
                info?.let { i ->
                    if (pos >= 0) {
                        (parentFragment as IDeleteIMCallback).onDeleteClick(i, pos)
                    }
                }
            }
            dismiss()
        }
        (this.view?.findViewById<View>(R.id.cancel_tv) as TextView).setOnClickListener {
            dismiss()
        }
    }

}
