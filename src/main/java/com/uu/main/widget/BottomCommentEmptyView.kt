/*
 * Bottom bar for a work in its empty state: the layout is inflated into this view, work data and
 * like state are passed down to the embedded MessageLikeHomeEmptyView, and the input row's click
 * plus that child's like, collect and comment-icon clicks go out through one listener. Each click
 * reads the listener when it fires, so it can be set or swapped at any time.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.uu.main.R
import com.uu.main.bean.WorkBean

class BottomCommentEmptyView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "BottomCommentView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.include_layout_comment_bottom_empty, this, true)
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the clicks it cares
     * about.
     */
    interface IClickListener {
        fun onInputClick() {}
        fun onLikeClick() {}
        fun onCollectClick() {}
        fun onCommentClickIcon() {}

    }

    /**
     * While null, clicks are ignored.
     */
    var listener: IClickListener? = null

    fun initData(workBean:WorkBean){

        findViewById<MessageLikeHomeEmptyView>(R.id.message_like_empty).initUi(workBean)

    }

    /**
     * The init block has already inflated the child layout by this point, so both ids can be found
     * here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()


        findViewById<LinearLayout>(R.id.input_ll).setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                listener?.onInputClick()
            }


        })

        // Forwards the like/collect/comment clicks of the inner view to this view's listener
        findViewById<MessageLikeHomeEmptyView>(R.id.message_like_empty).mListener = object :MessageLikeHomeEmptyView.IEmptyClickListener{
            override fun onLikeClick() {
                super.onLikeClick()

                listener?.onLikeClick()
            }

            override fun onCollectClick() {
                super.onCollectClick()

                listener?.onCollectClick()
            }

            override fun onCommentClickIcon() {
                super.onCommentClickIcon()

                listener?.onCommentClickIcon()
            }
        }

    }

    /**
     * Passes the three values straight to the child view unchanged.
     */
    fun setNewChange(aboutLike: Boolean, like: Boolean, likeNum: Int) {

        findViewById<MessageLikeHomeEmptyView>(R.id.message_like_empty).setNewChange( aboutLike  ,like,likeNum )
    }
}
