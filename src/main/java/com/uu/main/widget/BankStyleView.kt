/*
 * Shows a band's music genre as text and hides the whole view when the genre is null or empty,
 * making it visible again otherwise so it can be reused across bands.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.uu.main.R

import kotlinx.android.synthetic.main.layout_band_style.view.*

/**
 * des：乐队部分：音乐风格
 */
class BankStyleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_band_style, this, true
        )
    }

    fun initData(bandGenre: String?) {
        if (TextUtils.isEmpty(bandGenre)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        musicStyleTv.text = bandGenre
    }
}
