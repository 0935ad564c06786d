package com.uu.main.record.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Overlay of a record cell while its video downloads: a spinner with the progress text, or a
 * failure text that retries when tapped.
 */
class LoadingVideoView(context: Context?) : LinearLayout(context) {

    private val spinner = ProgressBar(context)
    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        gravity = Gravity.CENTER
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun showLoading() {
        visibility = View.VISIBLE
        spinner.visibility = View.VISIBLE
        setOnClickListener(null)
        isClickable = false
    }

    fun showProgress(progress: String) {
        label.text = progress
    }

    fun hideLoading() {
        visibility = View.GONE
    }

    /**
     * A tap goes back to loading and calls retry.
     */
    fun showError(retry: () -> Unit) {
        visibility = View.VISIBLE
        spinner.visibility = View.GONE
        label.text = "加载失败，点击重试"
        setOnClickListener {
            showLoading()
            label.text = ""
            retry()
        }
    }
}
