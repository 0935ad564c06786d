/*
 * Shows a row of login entries: phone, wx, wb and qq. Each tap reports the tapped view's tag,
 * parsed as an int, to an OnItemClickListener. bindEvent runs in onFinishInflate, and again in
 * setOnItemClickListener if the views already exist, replacing the earlier handlers.
 * hidePhoneLoginStatus hides the phone entry unless OneLoginHelper reports both a successful init
 * and a successful token pre-fetch.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.geetest.onelogin.OneLoginHelper
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.callback.OnItemClickListener

class ThirdLoginView : ConstraintLayout {
    private var hidePos = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_third_login, this, true)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_third_login, this, true)

    }

    /**
     * 隐藏第几个三方登录 从0开始
     */
    fun hideLoginIndex(index: Int) {
        // The index is offset by one, so index 0 hides the second direct child. An index past the
        // last child finds no view and nothing happens.
        getChildAt(index + 1)?.visibility = GONE
    }

    private var listener: OnItemClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindEvent()
    }

    private fun bindEvent() {
        findViewById<View>(R.id.phoneLogin).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A view with no tag reports 0. A tag that is not a number makes parseInt throw
                // NumberFormatException.
                listener?.onItemClick(Integer.parseInt((v?.tag ?: "0").toString()))
            }
        })
        findViewById<View>(R.id.wx).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The same tag-to-int rule applies to wx, wb and qq, so a tag's value alone tells
                // the listener which entry was tapped.
                listener?.onItemClick(Integer.parseInt((v?.tag ?: "0").toString()))
            }
        })
        findViewById<View>(R.id.wb).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(Integer.parseInt((v?.tag ?: "0").toString()))
            }
        })
        findViewById<View>(R.id.qq).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(Integer.parseInt((v?.tag ?: "0").toString()))
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // The listener is stored first, because the handlers read this field only at click time.
        this.listener = listener
        // Before inflation, findViewById returns null and binding is skipped; onFinishInflate
        // binds the handlers later.
        findViewById<View>(R.id.wx) ?: return
        bindEvent()
    }

    /**
     * 一键登录不可用时，隐藏手机一键登录
     */
    fun hidePhoneLoginStatus() {
        val oneLoginHelper = OneLoginHelper.with()
        // If the helper is missing, its init failed, or the token pre-fetch failed, the phone
        // entry is hidden.
        if (oneLoginHelper == null
            || !oneLoginHelper.isInitSuccess
            || !oneLoginHelper.isPreGetTokenSuccess
        ) {
            findViewById<View>(R.id.phoneLogin).visibility = GONE
        }
    }
}
