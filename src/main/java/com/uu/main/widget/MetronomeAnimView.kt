/*
 * Draws a metronome: a fixed base image along the bottom and a needle image above it that swings
 * while playing. storeState records the play flag, the array and the number, then either starts
 * the swing or parks the needle. rotateAnim and stopAnim both clear the needle's current animation
 * before starting a new one. The needle is parked once after its first layout, and its animation
 * is cleared when the view leaves the window.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchRes
import com.uu.main.R

class MetronomeAnimView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private lateinit var line: ImageView

    private var anim: RotateAnimation? = null
    var animing = false

    /**
     * Starts at 60 from init until storeState replaces it.
     */
    var mNum = 0
        private set
    var mArr: Array<Int>? = null
        private set
    var mPlaying = false

    init {
        // The base gets a generated id so the needle can be aligned to its bottom edge.
        val bottomSpace: View = View(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.mipmap.bottom_metrono)
        }
        addView(bottomSpace, LayoutParams(
            LayoutParams.MATCH_PARENT, 22f.dp2px()
        ).apply {
            addRule(CENTER_HORIZONTAL)
            addRule(ALIGN_PARENT_BOTTOM)
        })

        line = ImageView(context).apply {
            setImageDrawable(fetchRes(R.mipmap.bottom_metronome))
            scaleType = ImageView.ScaleType.FIT_XY
        }

        addView(line, LayoutParams(
            LayoutParams.WRAP_CONTENT, 19f.dp2px()
        ).apply {
            addRule(CENTER_HORIZONTAL)
            addRule(ALIGN_BOTTOM, bottomSpace.id)
            bottomMargin = 1f.dp2px()
        })
        // Posting defers parking until the needle has been attached and laid out.
        line.post {
            stopAnim()
        }

        mNum = 60
    }

    private fun rotateAnim() {
        animing = true
        line.clearAnimation()
        // Pivot (0.5, 1) is the needle's bottom centre, so it swings about its base from -35 to 35
        // degrees. With REVERSE and 500 ms per pass, one full left-right-left cycle takes 1000 ms.
        anim = RotateAnimation(
            -35f,
            35f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            1f
        )
        anim?.run {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            duration = 500
            interpolator = LinearInterpolator()
        }
        line.startAnimation(anim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        line.clearAnimation()
    }

    fun storeState(playing:Boolean,arr:Array<Int>,num:Int){
        mArr = arr
        mNum = num
        mPlaying = playing
        if (playing){
            rotateAnim()
        } else {
            stopAnim()
        }
    }

    fun stopAnim() {
        animing = false
        line.clearAnimation()
        // A 1 ms rotation from 35 to 35 with fillAfter leaves the needle held at 35 degrees as its
        // resting pose.
        RotateAnimation(
            35f,
            35f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            1f
        ).apply {
            repeatCount = 1
            duration = 1
            fillAfter = true
            interpolator = LinearInterpolator()
            line.startAnimation(this)
        }
    }
}
