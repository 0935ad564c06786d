/*
 * Shows a comment's author avatar, name, like count and liked state, and turns taps on the like
 * area into a signed LikeRequest passed to a caller-supplied callback. initUI must run first: it
 * stores the work and comment that prepareRequest reads, and sets the `like` flag that picks the
 * icon and colour and the sign of workId. setLikeClick wires like_num_tv and like_rl to the same
 * path: a login check, then prepareRequest, then the callback, which runs only when a request was
 * built. The view never flips `like` itself, so its display changes only when initUI is called
 * again.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.common.bean.BaseCommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.WorkBean
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.numConvert
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.layout_comment_head.view.*

class CommentHeadView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // Copied from the comment's author_id in initUI and used as the target when the avatar or name
    // is tapped.
    private var mUserId = 0L
    private var mWorkBean: WorkBean? = null
    private var mItem: BaseCommentBean? = null
    // Mirrors item.is_like from the last initUI call; read by initLike for the display and by
    // prepareRequest for the workId sign.
    private var like = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_head, this, true)
    }

    private fun goToPersonal() {
        WorkUtils.goPersonOrBandInfo(mUserId)
    }

    // Liked state uses color_E7CC84 with home_like_yes; otherwise it uses color_f1f1f1 with
    // home_like_no.
    private fun initLike() {
        val resourceId: Int = if (like) {
            like_num_tv.setTextColor(R.color.color_E7CC84.fetchColor())
            R.mipmap.home_like_yes
        } else {
            like_num_tv.setTextColor(R.color.color_f1f1f1.fetchColor())
            R.mipmap.home_like_no
        }
        ImageUtils.loadImage(like_iv, resourceId)
    }

    // Returns null without any message when initUI has not run, the logged-in head URL or name is
    // empty, or the work or author id is not positive; only the page check below alerts the user.
    private fun prepareRequest(): LikeRequest? {
        if (mWorkBean == null || mItem == null) {
            return null
        }
        val loginUtils = LoginUtils
        if (TextUtils.isEmpty(loginUtils.getHeadUrl())) {
            return null
        }
        if (TextUtils.isEmpty(loginUtils.getName())) {
            return null
        }
        if (mWorkBean!!.work_id <= 0) {
            return null
        }
        if (mItem!!.author_id <= 0) {
            return null
        }

        val request = LikeRequest()
        request.firstPageUrl = mWorkBean!!.first_pic_url
        request.headUrl = loginUtils.getHeadUrl()
        request.name = loginUtils.getName()
        request.page1 = mItem!!.page_1
        // A negative page_2 is clamped to 0, so page_1 = 0 with page_2 = -3 gives 0 and 0, which
        // shows comment_verifying and yields no request.
        request.page2 = if (mItem!!.page_2 <= 0) 0L else mItem!!.page_2
        if (request.page1 == 0L && request.page2 == 0L) {
            AlertTools.alert(getStrings(R.string.comment_verifying))
            return null
        }
        request.toUid = mItem!!.author_id
        request.uid = loginUtils.getUid()
        // a leading '-' is used when the comment is already liked
        request.workId = if (!like) "${mWorkBean!!.work_id}" else "-${mWorkBean!!.work_id}"
        // All request fields are filled before this call, in this argument order with a literal 0
        // fifth; any field changed after signing is not covered by the sign.
        request.sign = Tools.sign(
            request.uid,
            request.name,
            request.headUrl,
            request.toUid,
            0,
            request.workId,
            request.page1,
            request.page2,
            request.firstPageUrl,
            request.platform, request.channel
        )
        return request
    }

    // With reply true, the avatar is resized to a 20dp square; otherwise its layout size is left
    // as it is.
    fun initUI(workBean: WorkBean, item: BaseCommentBean, reply: Boolean = false) {
        if (reply) {
            val layoutParams = head_iv.layoutParams
            layoutParams.width = 20f.dp2px()
            layoutParams.height = 20f.dp2px()
            head_iv.layoutParams = layoutParams
        }
        this.mWorkBean = workBean
        this.mItem = item
        mUserId = item.author_id
        head_iv.setImage(item.author_head_url, item.author_id.checkIdBand())
        name_tv.text = item.author_name
        like_num_tv.text = item.like_num.numConvert()
        this.like = item.is_like
        initLike()
        head_iv.setOnClickListener { goToPersonal() }
        name_tv.setOnClickListener { goToPersonal() }
    }

    // The callback receives a request only when checkLogin returns true and prepareRequest returns
    // a non-null request.
    fun setLikeClick(click: (LikeRequest) -> Unit) {
        like_num_tv.setOnClickListener {
            if (LoginUtils.checkLogin()) {
                prepareRequest()?.run {
                    click.invoke(this)
                }
            }
        }
        like_rl.setOnClickListener {
            if (LoginUtils.checkLogin()) {
                prepareRequest()?.run {
                    click.invoke(this)
                }
            }
        }
    }
}
