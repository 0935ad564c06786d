/*
 * Shows a bottom-sheet dialog with delete, pin/unpin and cancel actions for one conversation.
 * newInstance packs the ConversationInfo and its list position into the arguments and applies the
 * dialog style. onViewCreated reads them back, sets the pin label and wires the buttons. Delete
 * and pin requests go to the parent fragment only when it implements IDeleteIMCallback; the dialog
 * itself never deletes or pins anything. While offline, those two buttons do nothing and the
 * dialog stays open.
 */
package com.uu.main.imm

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
import androidx.fragment.app.DialogFragment
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.uu.common.base.BaseDialogFragment
import com.uu.common.utils.AppUtils
import com.uu.main.R
import com.uu.common.utils.NetworkUtils

class IMDeleteConversationFragment :
    BaseDialogFragment() {
    private var info: ConversationInfo? = null
    /**
     * -1 means no position was supplied; the buttons are only wired when both this and info are
     * present.
     */
    private var pos = -1
    companion object {
        const val KEY_CONVERSATION = "key_conversation"
        const val KEY_CONVERSATION_POS = "key_conversation_pos"
        fun newInstance(info: ConversationInfo,position:Int): IMDeleteConversationFragment {
            // onViewCreated reads the conversation back with getSerializable, so it has to be
            // stored in the bundle as a Serializable.
            val args = bundleOf(KEY_CONVERSATION to info,KEY_CONVERSATION_POS to position)
            val fragment = IMDeleteConversationFragment()
            fragment.arguments = args
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.myDialogStyle
            )
            return fragment
        }
    }

    /**
     * The label offers unpinning when the conversation is already on top, and pinning otherwise.
     * requireView requires the view to exist, so this runs only from onViewCreated.
     */
    private fun checkTop(info: ConversationInfo){
            requireView().findViewById<TextView>(R.id.set_top_tv).setText(
                if(info.isTop) {
                    AppUtils.getLocalStr(R.string.set_not_chat_top)
                }
                else {
                    AppUtils.getLocalStr(R.string.set_chat_top)
                }
            )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here and not in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_delete_im, container, false)
    }

    /**
     * The window is configured here because the dialog window exists by onStart: full width,
     * wrapped height, anchored to the bottom, with the background dimmed to 0.3.
     */
    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        window?.setDimAmount(0.3f)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val conversation = it.getSerializable(KEY_CONVERSATION)
            // A missing position defaults to -1, the same value that marks it absent.
            pos = it.getInt(KEY_CONVERSATION_POS,-1)
            if(conversation!=null) {
                info = conversation as ConversationInfo?
            }
        }
        // Returning here leaves every button, cancel included, without a listener; the dialog can
        // then be closed only by back or an outside touch.
        if(info==null||pos==-1){
            return
        }
        checkTop(info!!)

        requireView().findViewById<TextView>(R.id.delete_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // No dismiss happens here, so the user can retry once the connection returns.
                if(!NetworkUtils.isNetworkConnected()){
                    return
                }
                if(parentFragment is IDeleteIMCallback){
                    val conversationInfo = info
                    // pos is re-checked as non-negative, so a negative stored position never
                    // reaches the callback.
                    if(conversationInfo!=null&&pos>=0){
                        (parentFragment as IDeleteIMCallback).onDeleteClick(info=conversationInfo,pos=pos)
                    }
                }
                // The dialog closes even when the parent does not implement the callback and
                // nothing was forwarded.
                dismiss()
            }

        })
        requireView().findViewById<TextView>(R.id.set_top_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if(!NetworkUtils.isNetworkConnected()){
                    return
                }
                if(parentFragment is IDeleteIMCallback){
                    val conversationInfo = info
                    if(conversationInfo!=null&&pos>=0){
                        (parentFragment as IDeleteIMCallback).onSetTopClick(info = conversationInfo,pos)
                    }
                }
                dismiss()
            }

        })
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
