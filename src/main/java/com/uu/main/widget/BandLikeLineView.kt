/*
 * Shows a band's fan, work and like counts, and opens the fans list when the fans row is tapped.
 * `initData` fills the counts and stores the band and the viewer's role. The click handler set in
 * `onFinishInflate` reads both fields, so taps do nothing until `initData` has received a non-null
 * band.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.numConvert
import com.uu.main.R
import com.uu.main.utils.WorkUtils

class BandLikeLineView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "BandLikeLineView"
    }

    /**
     * Stays 0 until `initData` gets a non-null band; it is set together with `mBandInfo`, so the
     * click path never reads it as 0.
     */
    private var bandMember = 0
    private var mBandInfo: BandInfo? = null

    /**
     * A null band leaves the previous counts, band and role unchanged.
     */
    fun initData(bandInfo: BandInfo? , member: Boolean) {
        if (bandInfo != null ) {
            // 1: band member, 2: ordinary user
            bandMember = if (member) 1 else 2
            mBandInfo = bandInfo
            // Each count goes through `numConvert` before it is shown as text.
            findViewById<TextView>(R.id.fans_num_tv).text = numConvert(bandInfo.fansnum)
            findViewById<TextView>(R.id.work_num_tv).text = numConvert(bandInfo.pronums)
            findViewById<TextView>(R.id.like_num_tv).text = numConvert(bandInfo.likenum)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_band_like_line, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<LinearLayout>(R.id.fans_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // This guard makes taps before a successful `initData` a no-op.
                mBandInfo?.let {
                    // Passes the band id, the constant 2 and the role value, which is 1 or 2 here.
                    WorkUtils.goToFansOrFollow(it.bid, 2, bandMember)
                }

            }
        })

    }
}
