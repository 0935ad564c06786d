/*
 * Shows the author's avatar and nickname with a follow control, and turns taps on them into
 * navigation or listener calls. initData must run first. It fills the views and stores the author,
 * work and real-user ids. The click handlers set up in onFinishInflate read those ids when tapped,
 * so a tap before initData sends zeros.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.uu.common.extension.checkIdBand
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.layout_video_user_focus_view.view.*

class VideoDetailFocusView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var mWorkId = 0L
    private var mAuthorId = 0L
    private var mRealUserId = 0L
    var listener: IClickListener? = null

    fun initData(
        head_url: String?,
        nick: String?,
        focus: Boolean,
        black: Boolean,
        author_id: Long,
        realUserId: Long,
        workId: Long,
        clickFocus: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit,
        removeBlack: (headUrl: String?, nick: String?, b: Boolean, authorId: Long) -> Unit
    ) {
        head_iv.setImage(head_url, author_id.checkIdBand())
        nick_tv.text = nick
        // The follow state and both callbacks go to focus_view, and clickFocusView fires that same
        // view's click from code.
        focus_view.initUI(head_url, nick, focus, black, author_id, clickFocus, removeBlack)
        mAuthorId = author_id
        mRealUserId = realUserId
        mWorkId = workId
    }

    fun clickFocusView() {
        focus_view.performClick()
    }

    // onFinishInflate runs only when this view is inflated from XML, so an instance built in code
    // gets no click handlers.
    override fun onFinishInflate() {
        super.onFinishInflate()

        more_fl.setOnClickListener {
            listener?.onMoreClick(mWorkId, mRealUserId)
        }
        back_fl.setOnClickListener {
            listener?.onBackClick()
        }

        head_iv.setOnClickListener {
            goToPersonal()
        }

        nick_tv.setOnClickListener {
            goToPersonal()
        }
    }

    /**
     * 去个人页面
     */
    private fun goToPersonal() {
        WorkUtils.goPersonOrBandInfo(mAuthorId)
    }

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout before onFinishInflate binds them.
        LayoutInflater.from(context).inflate(R.layout.layout_video_user_focus_view, this, true)
    }

    /**
     * 事件监听
     */
    interface IClickListener {

        /**
         * 退出
         */
        fun onBackClick()

        /**
         * 更多
         */
        fun onMoreClick(workId: Long, realUserId: Long)
    }
}
