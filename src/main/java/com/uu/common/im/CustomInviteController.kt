/*
 * Builds the view for an invite-type custom chat message and wires its links and buttons. onDraw
 * inflates a fresh item layout on each call, fills in the text, then picks a branch by
 * BandInvite.type. Invitations get accept and refuse handlers plus a status lookup in the local
 * Room database, while kick-off or manager notices show only the text and the band link. Both
 * branches attach the view to the message group and make the band link open the band detail
 * screen. Any other type value adds nothing to the message.
 */
package com.uu.common.im

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.uu.common.R
import com.uu.common.base.BaseApplication
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.BandInvite
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.DisplayUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 绘制邀请类的自定义消息
 */
class CustomInviteController {

    /**
     * Values of BandInvite.type, as parsed from the message payload, that onDraw matches.
     */
    companion object {
        const val TYPE_INVITE = 1
        const val TYPE_KICKOFF_OR_MANAGER = 2
    }


    fun onDraw(info: MessageInfo, parent: ICustomMessageViewGroup,
               data: BandInvite, position: Int, inviteListener: IClickInviteListener?) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; the
        // message group receives the view through addMessageContentView.
        val view: View = LayoutInflater.from(BaseApplication.context).inflate(R.layout.item_custom_msg, null, false)
        val goBandTv = view.findViewById<TextView>(R.id.go_band_tv)
        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        val refuseTv = view.findViewById<TextView>(R.id.refuse_tv)
        val confirmTv = view.findViewById<TextView>(R.id.confirm_tv)
        val initLl = view.findViewById<LinearLayout>(R.id.init_ll)
        val divider1: View = view.findViewById(R.id.divider)
        val errorMsgTv = view.findViewById<TextView>(R.id.error_msg_tv)
        contentTv.text = DisplayUtil.ToDBC(data.txt)
        try {
            val fromUser: String = info.fromUser
            val fromUserId: Long = fromUser.toLong()
        } catch (e: Exception) {
        }
        val isSelf: Boolean = info.isSelf


        when(data.type){
            TYPE_INVITE ->{
                inviteUI(isSelf, initLl, errorMsgTv, divider1, parent, view, goBandTv, data, refuseTv, inviteListener, position, confirmTv)
            }
            TYPE_KICKOFF_OR_MANAGER ->{
                kickOff(isSelf, initLl, errorMsgTv, divider1, parent, view, goBandTv, data)
            }
        }

    }


    private fun inviteUI(
        isSelf: Boolean,
        initLl: LinearLayout,
        errorMsgTv: TextView,
        divider1: View,
        parent: ICustomMessageViewGroup,
        view: View,
        goBandTv: TextView,
        data: BandInvite,
        refuseTv: TextView,
        inviteListener: IClickInviteListener?,
        position: Int,
        confirmTv: TextView
    ) {
        // The sender's own invitations show no buttons, status text or divider; only the band link
        // is live.
        if (isSelf) {
            errorMsgTv.visibility = View.GONE
            initLl.visibility = View.GONE
            divider1.visibility = View.GONE
            parent.addMessageContentView(view)
            goBandDetail(goBandTv, data.bid.toLong())
        } else {
            parent.addMessageContentView(view)
            goBandDetail(goBandTv, data.bid.toLong())
            // Both buttons forward the invite and its adapter position; with no listener, a tap
            // does nothing.
            refuseTv.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    inviteListener?.let {
                        it.onRefuseClick(data, position)
                    }
                }
            })
            confirmTv.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    inviteListener?.let {
                        it.onConfirmClick(data, position)
                    }
                }
            })
            // Looks up the stored copy of this invite by id on an IO thread and applies its state
            // on the main thread. The view is already attached, so the buttons appear or hide only
            // once the query returns. A missing record goes to the empty error handler and leaves
            // the layout's initial visibility untouched.
            Observable.create(ObservableOnSubscribe<BandInvite> {
                val query: BandInvite? = RoomDatabaseUtils.getInstance().bandInviteDao().query(data.id)
                if (query === null) {
                    it.onError(Throwable("null"))
                } else it.onNext(query)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Status 0 keeps the invite open with its buttons. Any other status, for
                    // example 1, replaces the buttons with the stored msg text.
                    if (it.status == 0) {
                        initLl.visibility = View.VISIBLE
                        errorMsgTv.visibility = View.GONE
                    } else {
                        initLl.visibility = View.GONE
                        errorMsgTv.visibility = View.VISIBLE
                        errorMsgTv.text = it.msg
                    }
                }, {

                }).isDisposed
            view.isClickable = true
        }
    }

    private fun kickOff(
        isSelf: Boolean,
        initLl: LinearLayout,
        errorMsgTv: TextView,
        divider1: View,
        parent: ICustomMessageViewGroup,
        view: View,
        goBandTv: TextView,
        data: BandInvite
    ) {
        // Notices never offer an action, so all invite controls are hidden whoever sent the
        // message.
        initLl.visibility = View.GONE
        errorMsgTv.visibility = View.GONE
        divider1.visibility = View.GONE
        parent.addMessageContentView(view)
        goBandDetail(goBandTv, data.bid.toLong())
    }

    /**
     * The id is captured now. Taps with an id of 0 or below do nothing; otherwise the band detail
     * route opens with the id under the brandId extra and a slide transition.
     */
    private fun goBandDetail(goBandTv: TextView, bid: Long) {
        goBandTv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (bid > 0) {
                    ARouter.getInstance()
                        .build("/activity/band_detail")
                        .withLong("brandId", bid)
                        .withTransition(R.anim.enter_slide_right_in, R.anim.exit_slide_left_out)
                        .navigation()
                }
            }
        })
    }
}
