/*
 * Same loading and error overlay as LoadingView, inflated from view_loadings, plus an emptyView
 * container that holds a layout the caller passes in for the empty state. Every method that
 * changes state sets all five children, so at most one state group shows after each call. The
 * retry path in showDefaultError goes back to loading before it runs the caller's reload.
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
import kotlinx.android.synthetic.main.view_loadings.view.*

class LoadingViews(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loadings, this)
    }

    fun showLoading() {
        loading.visibility = View.VISIBLE
        iv_error.visibility = View.GONE
        tv_error.visibility = View.GONE
        btn_retry.visibility = View.GONE
        emptyView.visibility=View.GONE
    }

    // 网络请求数据失败
    fun showDefaultError(onClick: () -> Unit) {
        showErrorStatus(R.drawable.ic_empty_list, getStrings(R.string.http_request_error), getStrings(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showLoading()
                onClick()
            }
        })
    }

    fun showErrorStatus(errorMsg: String, btnStr: String, listener: OnNoDoubleClickListener) {
        // Passing 0 skips setBackgroundResource, so the image stays visible with whatever
        // background it last had, such as the ic_empty_list set by an earlier showDefaultError.
        showErrorStatus(0, errorMsg, btnStr, listener)
    }

    //显示错误信息
    private fun showErrorStatus(resId: Int, errorMsg: String, btnStr: String, listener: OnNoDoubleClickListener) {
        loading.visibility = View.GONE
        // Only positive ids are applied; any other value keeps the previous background rather than
        // clearing it.
        if(resId>0){
            iv_error.setBackgroundResource(resId)
        }
        iv_error.visibility = View.VISIBLE
        tv_error.visibility = View.VISIBLE
        tv_error.text = errorMsg
        tv_error.setBackgroundResource(0)
        btn_retry.visibility = View.VISIBLE
        emptyView.visibility=View.GONE
        btn_retry.text = btnStr
        btn_retry.setOnClickListener(listener)
    }

    /**
     * 加载空页面布局
     */
    fun showEmptyStatus(layoutResId: Int) {
        loading.visibility = View.GONE
        iv_error.visibility = View.GONE
        tv_error.visibility = View.GONE
        btn_retry.visibility = View.GONE
        emptyView.visibility=View.VISIBLE

        // Inflating with attachToRoot false applies emptyView's layout params without adding the
        // view yet. Removing the old children before adding the new one means repeated calls
        // replace the empty layout rather than stacking it.
        val emptyViews = LayoutInflater.from(context).inflate(layoutResId, emptyView, false)
        emptyView.removeAllViews()
        emptyView.addView(emptyViews)
    }

    fun isShowLoading(): Boolean {
        // Reflects only the indicator, not emptyView or the container's own visibility.
        return loading.visibility == View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
        iv_error.visibility = View.GONE
        tv_error.visibility = View.GONE
        btn_retry.visibility = View.GONE
        emptyView.visibility=View.GONE
    }
}
