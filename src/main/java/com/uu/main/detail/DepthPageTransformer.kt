/*
 * Applies a ViewPager2 page animation. Only a page at a position in [-1, 0], one moving off to the
 * left, is shifted right against the swipe so it lags behind. Every other page has its
 * translationX reset to 0.
 */
package com.uu.main.detail

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.uu.common.extension.logD

/**
 * @Description: 自定义视图在ViewPager2中的移动动画效果
 */
class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        logD("DepthPageTransformer view =${view.id}" + "transformPage position=$position")
        val pageWidth = view.width
        when {
            //复位平移
            position < -1 -> {
                view.translationX = 0f
            }
            position <= 0 -> { // [-1,0]
                //[-1,0] 向左滑动ViewPager 屏幕左移动，视图左边的移动
                view.translationX = pageWidth * -position * 0.7f
            }
            //复位平移
            position <= 1 -> {
                view.translationX = 0f
            }
            else -> {
                view.translationX = 0f
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
