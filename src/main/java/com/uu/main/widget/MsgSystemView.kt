/*
 * Shows one system-message row: an unread marker, the message text and a formatted time. initData
 * fills all three, and hasMsg reports whether the marker is showing. The click listener hides the
 * marker before calling the caller's handler, so hasMsg turns false after a click.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import java.util.Date

class MsgSystemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var readView :View? = null
    private var msgTv :TextView? = null
    private var timeTv :TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_sys_msg, this, true)
        readView = findViewById(R.id.read_view)
        msgTv = findViewById(R.id.msg_tv)
        timeTv = findViewById(R.id.time_tv)
    }

    fun hasMsg():Boolean{
        return readView?.isVisible == true
    }

    fun initData(num:Int, msg: String?, time:Long){
        // Any nonzero count, including a negative one, shows the marker.
        readView?.visibility = if (num == 0) GONE else VISIBLE
        msgTv?.text = msg
        // The time is blanked when there is no message or the timestamp is not positive. Otherwise
        // time is passed to Date as epoch milliseconds.
        if (TextUtils.isEmpty(msg) || time <= 0){
            timeTv?.text = ""
        } else {
            timeTv?.text = DateTimeUtil.getTimeFormatText(Date(time))
        }
    }

    fun setClickListener(click: ()->Unit){
        setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                readView?.visibility = GONE
                click()
            }
        })
    }

}
