/*
 * Shows a list row header with an avatar, a nickname and a follow button for one user. initUI
 * stores the user's id, avatar URL, nickname and follow flag and passes them to focus_view. It
 * then picks a local drawable or a remote image for the avatar and makes both avatar and name open
 * the user's personal or band page. setFocusClick checks the stored values on each tap and gives
 * the caller the opposite follow state. initUI must run first, or the checks stop on the empty
 * fields.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.layout_head_portrait_recycler.view.*

class RecyclerHeadPortraitView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var mHeadUrl: String? = null
    private var mNick: String? = null
    // Zero means unset; the follow tap rejects any id of zero or less.
    private var mUserId: Long = 0
    private var mFocus = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_head_portrait_recycler, this, true)
    }

    private fun goToPersonal() {
        WorkUtils.goPersonOrBandInfo(mUserId)
    }

    fun initUI(local: Boolean, local_head: String?, headUrl: String?, name: String?, userId: Long, is_focus: Boolean) {
        mUserId = userId
        mHeadUrl = headUrl
        mNick = name
        mFocus = is_focus
        focus_view.initUI(headUrl, name, is_focus, userId)
        // The local drawable is used only when local is true and local_head is not empty;
        // otherwise the remote URL loads, with checkIdBand(userId) passed along.
        if (local) {
            if (!TextUtils.isEmpty(local_head)) {
                head_iv.setDrawable(Tools.getDrawableByName(local_head!!))
            } else {
                head_iv.setImage(headUrl, AppUtils.checkIdBand(userId))
            }
        } else {
            head_iv.setImage(headUrl, AppUtils.checkIdBand(userId))
        }
        name_tv.text = name
        // goToPersonal reads mUserId when tapped, so a reused row opens the user from its latest
        // initUI.
        head_iv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                goToPersonal()
            }
        })
        name_tv.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                goToPersonal()
            }
        })

    }

    fun setFocusClick(clickFocus: (String, String, Boolean, Long) -> Unit) {

        focus_view.setOnClickListener {
            // Each failed check returns without feedback; only the self-follow case shows an
            // alert.
            if (!LoginUtils.checkLogin()) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mHeadUrl)) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mNick)) {
                return@setOnClickListener
            }
            if (mUserId <= 0L) {
                return@setOnClickListener
            }
            if (LoginUtils.uid == mUserId) {
                AlertTools.alert(AppUtils.getLocalStr(R.string.can_not_focus_me))
                return@setOnClickListener
            }
            // Sends the requested new state: a stored mFocus of false sends true, meaning follow.
            // mFocus is not changed here, so the new state has to come back through initUI.
            clickFocus.invoke(mHeadUrl!!, mNick!!, !mFocus, mUserId)
        }
    }
}
