/*
 * Shows a user's avatar and name, both of which open that user's personal page when tapped, and
 * optionally an embedded FocusView. initUI stores the id and installs the click listeners, so taps
 * do nothing before it is called.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.uu.common.utils.AppUtils
import com.uu.main.R
import com.uu.main.utils.WorkUtils

class HeadPortraitView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private var mUserId = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_head_focus_portrait, this, true)
    }

    private fun goToPersonal() {
        WorkUtils.goPersonOrBandInfo(mUserId)
    }

    fun initUI(
        headUrl: String?,
        name: String?,
        userId: Long,
        is_focus: Boolean,
        isRecommend: Boolean = false
    ) {
        mUserId = userId
        // The follow control appears only for recommended users, where it replaces the more
        // button; otherwise the FocusView is hidden and more_fl keeps its current visibility.
        if (isRecommend) {
            findViewById<FrameLayout>(R.id.more_fl).visibility = View.GONE
            findViewById<FocusView>(R.id.focus_view).visibility = View.VISIBLE
            findViewById<FocusView>(R.id.focus_view).initUI(headUrl, name, is_focus, userId)
        } else {
            findViewById<FocusView>(R.id.focus_view).visibility = View.GONE
        }
        findViewById<HeaderView>(R.id.head_iv).setImage(headUrl, AppUtils.checkIdBand(userId))
        findViewById<TextView>(R.id.name_tv).text = name
        // Both listeners read mUserId at tap time, so calling initUI again on the same view makes
        // taps go to the new user.
        findViewById<HeaderView>(R.id.head_iv).setOnClickListener {
            goToPersonal()
        }
        findViewById<TextView>(R.id.name_tv).setOnClickListener {
            goToPersonal()
        }
    }
}
