/*
 * A smaller variant of the LoadingView overlay, inflated from view_small_loading, that switches a
 * loading indicator, an error image, a message text and a retry button by visibility. The state
 * methods overwrite the visibility of the children they touch, so the latest call wins.
 * showDefaultError routes its retry click back through showLoading before it runs the caller's
 * reload. showEmptyStatus is the only method that also forces the container visible.
 */
package com.uu.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.uu.common.R
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import kotlinx.android.synthetic.main.view_small_loading.view.*

class SmallLoadingView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_small_loading, this)
    }

    fun showLoading() {
        loading.visibility = View.VISIBLE
        iv_error.visibility = View.GONE
        tv_error.visibility = View.GONE
        btn_retry.visibility = View.GONE
    }

    // 网络请求数据失败
    fun showDefaultError(onClick: () -> Unit) {
        // The leading Int selects the resId-first overload, so ic_empty_list is shown as the
        // image.
        showErrorStatus(R.drawable.ic_empty_list, getStrings(R.string.http_request_error), getStrings(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Showing loading first removes the retry button while onClick's reload is in
                // progress.
                showLoading()
                onClick()
            }
        })
    }

    // Always makes the image visible but never sets its background, so the image keeps any
    // drawable from an earlier error or empty state.
    fun showErrorStatus(errorMsg: String, btnStr: String, listener: OnNoDoubleClickListener) {
        loading.visibility = View.GONE
        iv_error.visibility = View.VISIBLE
        tv_error.visibility = View.VISIBLE
        tv_error.text = errorMsg
        tv_error.setBackgroundResource(0)
        btn_retry.visibility = View.VISIBLE
        btn_retry.text = btnStr
        btn_retry.setOnClickListener(listener)
    }

    /**
     * 显示空数据提示
     * @param resId: ImageView的背景资源
     */
    fun showEmptyStatus(msg: String, resId: Int = 0) {
        visibility= View.VISIBLE
        loading.visibility = View.GONE
        btn_retry.visibility = View.GONE
        tv_error.visibility = View.VISIBLE
        tv_error.text = msg
        // A resId of 0 hides the image instead of showing a blank one.
        if (resId != 0) {
            iv_error.visibility = View.VISIBLE
            iv_error.setBackgroundResource(resId)
        } else {
            iv_error.visibility = View.GONE
        }
    }

    /**
     * 显示其他错误状态
     * @param resId: ImageView的背景资源
     */
    fun showErrorStatus(resId: Int = 0, errorMsg: String, btnStr: String, listener: OnNoDoubleClickListener) {
        loading.visibility = View.GONE
        // Here a resId of 0 hides the image, whereas the three-argument overload leaves it
        // visible.
        if (resId != 0) {
            iv_error.visibility = View.VISIBLE
            iv_error.setBackgroundResource(resId)
        } else {
            iv_error.visibility = View.GONE
        }
        tv_error.visibility = View.VISIBLE
        tv_error.text = errorMsg
        tv_error.setBackgroundResource(0)
        btn_retry.visibility = View.VISIBLE
        btn_retry.text = btnStr
        btn_retry.setOnClickListener(listener)
    }

    fun isShowLoading(): Boolean {
        return loading.visibility == View.VISIBLE
    }

    // The container stays visible; only its four children are hidden.
    fun hideLoading() {
        loading.visibility=View.GONE
        iv_error.visibility=View.GONE
        tv_error.visibility=View.GONE
        btn_retry.visibility=View.GONE
    }
}
