/*
 * Bottom comment bar for a work that inflates its layout in init, wires clicks in onFinishInflate
 * and relays them to an optional IClickListener. The input field and the quick-input view both
 * call onInputClick, with false and true, and pass the WorkBean stored by initData. Taps on the
 * comment and share icons in message_like_view are forwarded after the base handlers run.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.WorkBean
import com.uu.main.R

import kotlinx.android.synthetic.main.include_layout_comment_bottom.view.*

/**
 * des：底部评论区域
 */
class BottomCommentView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "BottomCommentView"
    }

    // Stays null until initData runs, so an input click before that reports a null WorkBean.
    private var mWorkBean: WorkBean? = null

    var listener: IClickListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.include_layout_comment_bottom,
            this,
            true
        )
    }

    fun initData(workBean: WorkBean) {
        mWorkBean = workBean
        message_like_view.initUi(workBean, true)
    }

    // Android calls this only after inflating the view from XML, so a view created in code gets
    // none of these click handlers.
    override fun onFinishInflate() {
        super.onFinishInflate()

        edit.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onInputClick(false, mWorkBean)
            }
        })

        coolView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onInputClick(true, mWorkBean)
            }
        })

        /**
         * 内容通讯
         */
        message_like_view.mListener = object :MessageLikeHomeView.IClickListener(){
            override fun onCommentClickIcon() {
                super.onCommentClickIcon()
                listener?.onCommentClickIcon()
            }

            override fun onShareClickIcon() {
                super.onShareClickIcon()
                listener?.onShareClickIcon()
            }
        }

    }

    interface IClickListener {
        //弹窗
        fun onInputClick(fastInput: Boolean, workBean: WorkBean?)

        fun onShareClickIcon()

        fun onCommentClickIcon()
    }
}
