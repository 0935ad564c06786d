/*
 * Pager tab title that keeps the library's color transition and also scales itself, from minScale
 * up to full size as its page comes in and back down as it leaves.
 */
package com.uu.main.record.view

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    var minScale: Float = DEFAULT_SCALE
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Linear blend: with the 0.85 default, enterPercent 0.5 gives 0.925 and 1 gives 1.0.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirror of onEnter: leavePercent 0 keeps 1.0, and 1 reaches minScale.
        scaleX = (minScale - 1.0f) * leavePercent + 1.0f
        scaleY = (minScale - 1.0f) * leavePercent + 1.0f
    }

    companion object {
        private const val DEFAULT_SCALE = 0.85f
    }
}
