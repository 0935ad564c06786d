/*
 * Shows a bottom dialog card for one comment on a work, with the author's avatar, name and plain
 * text, a like toggle, a reply button and a link to the author's page. newInstance puts both beans
 * into the arguments, and onViewCreated reads them back, stopping before any view setup if either
 * is missing. Likes are updated optimistically: the flag and icon flip at once, then
 * CommentViewModel is asked to add or cancel the like, and its failure callback restores the
 * earlier state. Reply dismisses the dialog and hands the comment to the parent fragment when that
 * fragment implements IDanMuFragmentListener.
 */
package com.uu.main.setting

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.fetchColor
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.databinding.FragmentDanmuUserBinding
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.dp2px
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.WorkUtils

class DanMuUserFragment : BaseDialogFragment() {

    private var _binding: FragmentDanmuUserBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var commentBean: CommentBean? = null
    private var workBean: WorkBean? = null
    /**
     * Like state shown in the dialog; it starts from the comment's is_like and is flipped on every
     * tap.
     */
    private var mLike = false
    val model by lazy { getViewModel(CommentViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar and sets a transparent background so only the layout's own shape
        // shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        _binding = FragmentDanmuUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.3f)
            setGravity(Gravity.BOTTOM)
            attributes.apply {
                // Lifts the dialog 30dp above the bottom edge, and the width leaves 18dp of total
                // horizontal margin.
                y = 30f.dp2px()
            }
            setLayout(deviceWidth() - 18f.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            commentBean = it.getParcelable("key_comment_dan")
            workBean = it.getParcelable("key_work_bean")
        }
        if (commentBean == null || workBean == null) {
            return
        }
        mLike = commentBean!!.is_like
        initLike()
        initView()
    }

    private fun initLike() {
        if (mLike) {
            binding.likeView.setBackgroundResource(R.mipmap.home_like_yes)
            binding.likeTv.setTextColor(R.color.color_E7CC84.fetchColor())
        } else {
            binding.likeView.setBackgroundResource(R.mipmap.home_like_no)
            binding.likeTv.setTextColor(R.color.color_F1F1F1.fetchColor())
        }
    }

    private fun initView() {
        ImageUtils.loadHeadImage(binding.headerIv, commentBean?.author_head_url)
        binding.nickTv.text = commentBean?.author_name
        binding.sex.setBackgroundResource(R.mipmap.man)
        binding.contentTv.text = CommentUtils.fetchPureText(commentBean?.comment_content)
        binding.replyLl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (parentFragment is IDanMuFragmentListener) {
                    val listener = parentFragment as IDanMuFragmentListener
                    dismiss()
                    listener.onReplyDan(commentBean)
                }
            }
        })
        binding.likeCommentLl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // like holds the requested state, which is passed to the request so that a failure
                // can restore its inverse.
                val like = !mLike
                mLike = !mLike
                initLike()
                likeComment(like)
            }

        })
        binding.topUser.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                commentBean?.let {
                    WorkUtils.goPersonOrBandInfo(it.author_id.toLong())
                }
            }
        })
    }

    fun likeComment(like: Boolean) {
        model.addOrCancelLikeComment(
            workBean, commentBean, like, {
                // request failed: restore the previous like state
                mLike = !like
                initLike()
            }, {
                // On an expired token the user is asked to refresh, after which the same like
                // value is sent again, while the UI keeps its flipped state.
                showRefreshTokenDialog {
                    likeComment(like)
                }
            })
    }

    companion object {
        fun newInstance(workBean: WorkBean, commentBean: CommentBean): DanMuUserFragment {
            val frag = DanMuUserFragment()
            frag.arguments = bundleOf("key_comment_dan" to commentBean, "key_work_bean" to workBean)
            // Applies the myDialogStyle theme without a title before the dialog is created.
            frag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle)
            return frag
        }
    }
}
