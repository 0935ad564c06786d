/*
 * Shows an author's avatar, nickname and follow control at the top of a detail page, and routes
 * their clicks. The layout is inflated into this view when it is constructed. initData fills in
 * the avatar and nickname, hands the follow and unblock callbacks to the child focus view, and
 * stores the ids. Follow results and programmatic follow clicks go to that same child, and avatar
 * or nickname clicks open the author's page using the stored author id.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.uu.common.extension.checkIdBand
import com.uu.main.R
import com.uu.main.utils.WorkUtils

/**
 * 详情页顶部的作者头像、昵称与关注按钮
 */
class DetailFocusView@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Stays 0 until initData runs, so a click before then passes 0 to goPersonOrBandInfo.
     */
    private var mAuthorId:Long = 0
    private var mRealUserId:Long = 0
    private var mWorkId:Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_user_focus_view,this, true)
    }

    private  fun goToPersonal(){
        WorkUtils.goPersonOrBandInfo(mAuthorId)
    }

    /**
     * Each forwarding method looks up the child by id on every call, so the layout inflated in
     * init must contain R.id.focus_view.
     */
    fun exeResult(success: Boolean,focusOperate:Boolean) {
        findViewById<RecyclerFocusBlackView>(R.id.focus_view).exeResult(success,focusOperate)
    }

    fun exeResultBlack(success: Boolean) {
        findViewById<RecyclerFocusBlackView>(R.id.focus_view).exeResultBlack(success)
    }

    /**
     * 关注
     */
    fun focusClick(){
        // Runs the focus view's own click handling, as though the user had tapped it.
        findViewById<RecyclerFocusBlackView>(R.id.focus_view).performClick();
    }

    fun initData(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        black: Boolean,
        author_id: Long,
        realUserId:Long,
        workId:Long,
        clickFocus: (String?, String?, Boolean, Long) -> Unit,
        removeBlack: (String?, String?, Boolean, Long) -> Unit
    ) {
        findViewById<HeaderView>(R.id.head_iv).setImage(head_url, checkIdBand(author_id))
        findViewById<TextView>(R.id.nick_tv).text = nick
        findViewById<RecyclerFocusBlackView>(R.id.focus_view).initUI(
            head_url, nick,
            focus,
            black,
            author_id,
            clickFocus,
            removeBlack
        )
        mAuthorId = author_id
        mRealUserId = realUserId
        mWorkId = workId
    }

    /**
     * Listeners are attached here, and the framework calls this after the view is inflated from
     * XML. The back button does nothing while listener is null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<FrameLayout>(R.id.back_fl).setOnClickListener {
            listener?.onBackClick()
        }


        findViewById<HeaderView>(R.id.head_iv).setOnClickListener {
            goToPersonal()
        }

        findViewById<TextView>(R.id.nick_tv).setOnClickListener {
            goToPersonal()
        }
    }

    interface IClickListener{
        fun onBackClick()

        fun onMoreClick(workId: Long, realUserId: Long)
    }
    var listener:IClickListener?=null
}
