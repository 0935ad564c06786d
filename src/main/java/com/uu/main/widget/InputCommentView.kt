/*
 * Holds the target of the comment being written, a work and an optional comment, plus cached text,
 * and reports taps back to the caller with that state. setCommentText fills the state and
 * clearComment resets the targets. Taps report nothing until setListener has been called.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.main.databinding.LayoutInputCommentBinding

/**
 * 评论输入模块
 */
class InputCommentView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var _binding:LayoutInputCommentBinding? = LayoutInputCommentBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: LayoutInputCommentBinding
        get() = _binding!!

    internal var mWorkBean: WorkBean? = null
    internal var mCommentBean: CommentBean? = null

    /**
     * clearComment leaves this untouched, so the cached text survives when the targets are reset.
     */
    internal var cacheContent = ""


    fun setCommentText(content: String, workBean: WorkBean?, commentBean: CommentBean?) {
        mWorkBean = workBean
        mCommentBean = commentBean
        cacheContent = content
    }

    fun clearComment() {
        mWorkBean = null
        mCommentBean = null
    }

    fun setListener(click: (Boolean, String, WorkBean?, CommentBean?) -> Unit) {
        binding.edit.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // False marks a tap on the edit field and true a tap on coolView; both pass the
                // values current at tap time.
                click(false,cacheContent, mWorkBean, mCommentBean)
            }
        }
        )

        binding.coolView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                click(true,cacheContent, mWorkBean, mCommentBean)
            }
        }
        )

    }


}
