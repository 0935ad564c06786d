/*
 * A horizontal bar of like, comment and share buttons for one work. initUi loads the counts and
 * like state and installs the presenter callback. Clicks pass a login check. Comment and share are
 * forwarded to mListener. A like toggles the local state and count at once, records tracking, and
 * sends a signed request through the presenter. If the presenter reports failure, its callback
 * reverts the toggle, and fetchLikeCollect returns the current local state.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.WorkBean
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.track.TrackUtils
import kotlinx.android.synthetic.main.layout_message_like_home.view.*

class MessageLikeHomeView : LinearLayout, View.OnClickListener {

    private var mWorkBean: WorkBean? = null
    // Local like state and count. A tap changes them before the server answers, and the presenter
    // callback undoes the change on failure.
    private var like = false
    private var likeNum = 0
    private val presenter by lazy { MessageLikePresenter() }


    // Both hooks have empty bodies, so a subclass overrides only the taps it cares about.
    abstract class IClickListener {

        open fun onShareClickIcon() {

        }

        open fun onCommentClickIcon() {

        }
    }

    var mListener: IClickListener? = null


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_message_like_home, this, true)
    }

    // Listeners are attached here because the constructor's inflate has created the child views by
    // this point.
    override fun onFinishInflate() {
        super.onFinishInflate()
        like_ll.setOnClickListener(this)
        comment_ll.setOnClickListener(this)
        share_ll.setOnClickListener(this)
    }

    // Only a true value acts. Performing the click goes through onClick, so the login check and
    // the guards in like() still apply.
    fun setClickEvent(like: Boolean) {
        if (like) like_ll.performClick()
    }

    // Must be called before a like tap does anything, since like() returns early while mWorkBean
    // is null.
    fun initUi(workBean: WorkBean, numShow: Boolean) {
        mWorkBean = workBean
        likeNum = workBean.like_num
        like_tv.text = numConvert(likeNum)
        comment_tv.text = numConvert(workBean.comment_num)
        if (numShow) {
            like_tv.visibility = VISIBLE
            comment_tv.visibility = VISIBLE
        } else {
            like_tv.visibility = INVISIBLE
            comment_tv.visibility = INVISIBLE
        }
        like = workBean.is_like()
        initLike()
        initListener()
    }

    private fun onShareClickIcon() {
        mListener?.onShareClickIcon()
    }


    private fun comment() {
        mListener?.onCommentClickIcon()

    }

    private fun like() {
        // Each failed precondition returns without changing any state: missing work, empty profile
        // name or avatar, or ids not greater than zero.
        if (mWorkBean == null) {
            return
        }
        if (TextUtils.isEmpty(LoginUtils.headUrl)) {
            return
        }

        if (TextUtils.isEmpty(LoginUtils.name)) {
            return
        }

        mWorkBean?.let {

            if (it.work_id <= 0) {
                return
            }

            if (it.sub_author_id <= 0) {
                return
            }

            if (LoginUtils.uid <= 0) {
                return
            }

            // The icon and count update before the request is sent, e.g. 10 becomes 11 on like.
            like = !like
            initLike()
            if (like) {
                likeNum++
            } else {
                likeNum--
            }
            like_tv.text = numConvert(likeNum)
            val request = LikeRequest()
            // Uses the work's first picture, or the sub-author's avatar when that is empty.
            request.firstPageUrl = if (TextUtils.isEmpty(it.first_pic_url)) it.sub_author_head_url else it.first_pic_url
            request.headUrl = LoginUtils.headUrl
            request.name = LoginUtils.name
            request.page1 = 0L
            request.page2 = 0L
            request.toUid = it.author_id
            request.toSubUid = it.sub_author_id
            request.uid = LoginUtils.uid
            uploadRecommendLike(it, like)
            // A cancel is sent as the negated id, e.g. work 57 becomes "-57".
            request.workId = if (like) it.work_id.toString() else "-${it.work_id}"
            // The signature covers the same fields the request carries, with both page values
            // passed as 0.
            request.sign = Tools.sign(
                request.uid, request.name, request.headUrl
                , request.toUid, request.toSubUid, request.workId, 0, 0
                , request.firstPageUrl, request.platform, request.channel
            )
            presenter.addOrCancelLikeWork(request, like)
        }
    }

    private fun uploadRecommendLike(workBean: WorkBean, likeT: Boolean) {
        if (likeT) {
            TrackUtils.like(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
        } else {
            TrackUtils.unlike(workBean.traceId, workBean.traceInfo, workBean.work_id, "103")
        }

    }

    private fun initLike() {
        val iconRes = if (like) R.mipmap.home_like_yes else R.mipmap.home_like_no
        ImageUtils.loadImage(like_iv, iconRes)
    }

    private fun initListener() {
        presenter.mCallback = object : IMessageLikeCallback {
            // likeOperate is the state that was attempted. When an attempted like fails, like
            // becomes false and likeNum is decremented, undoing the earlier increment.
            override fun onLikeResult(success: Boolean, likeOperate: Boolean) {
                if (!success) {
                    like = !likeOperate
                    initLike()
                    if (like) {
                        likeNum++
                    } else {
                        likeNum--
                    }
                    like_tv.text = numConvert(likeNum)
                }
            }
        }
    }

    // Returns a snapshot of the local state, including any optimistic change not yet confirmed.
    fun fetchLikeCollect(): LikeCollectEvent {
        return LikeCollectEvent(like, likeNum, false)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.like_ll -> {
                // Each of the three actions runs only when checkLogin returns true.
                if (LoginUtils.checkLogin()) {
                    like()
                }
            }
            R.id.comment_ll -> {
                if (LoginUtils.checkLogin()) {
                    comment()
                }

            }
            R.id.share_ll -> {
                if (LoginUtils.checkLogin()) {
                    onShareClickIcon()
                }
            }
        }
    }

}
