/*
 * Draws one of two bitmap resources at the view centre, chosen by the liked flag, and can wobble
 * the liked bitmap with a short rotation. Callers call onClick first to arm the animation, then
 * initUI with the new state. Without a prior onClick, initUI only redraws. The animator writes
 * progress, and onDraw reads it as the rotation angle, so the two share that field.
 */
package com.uu.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.uu.main.R

class AnimLikeView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var mIsLike: Boolean = false
    private var progress: Float = 0f
    private var mAnim : ValueAnimator?=null
    /**
     * Set by onClick and cleared by the next initUI, so one click yields at most one animation.
     */
    private var shouldAnim : Boolean = false
    private var likeBitmap= BitmapFactory.decodeResource(resources, R.mipmap.home_like_yes)
    private var unLikeBitmap= BitmapFactory.decodeResource(resources, R.mipmap.home_like_no)
    private val paint:Paint by lazy {
        Paint()
    }
    /**
     * Computed once, on first access, from the view size at that moment and likeBitmap's
     * dimensions; both bitmaps are drawn at these same offsets.
     */
    private val bitmapLeft by lazy { (width-likeBitmap.width)/2f }
    private val bitmapTop by lazy { (height-likeBitmap.height)/2f }
    /**
     * 初始化ui
     */
    fun initUI(isLike:Boolean){
        mIsLike= isLike
        Log.d("AnimLikeView", "initUI: mIsLike=$mIsLike")
        if (shouldAnim) {
            shouldAnim = false
            if (mIsLike) {//点了赞后再初始化
                mAnim?.cancel()
                mAnim =
                    ValueAnimator.ofFloat(0f, -15f, 0f)
                mAnim?.duration = 200
                mAnim?.interpolator = LinearInterpolator()
                mAnim?.addUpdateListener {
                    progress =
                        it.animatedValue as Float
                    invalidate()
                }
                mAnim?.start()
            } else {
                invalidate()
            }
        } else {
            invalidate()
        }
    }

    /**
     * 点击了赞
     */
    fun onClick(){
        shouldAnim=true
        Log.d("AnimLikeView", "onClick: mIsLike=$mIsLike")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so its update listener no longer invalidates a detached view.
        mAnim?.cancel()
    }
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            if(mIsLike){
                canvas.save()
                // Pivots on the bottom centre, so a progress of -15 tilts the icon 15 degrees
                // counterclockwise around its base.
                canvas.rotate(progress, width / 2f, height.toFloat())
                canvas.drawBitmap(likeBitmap,bitmapLeft,bitmapTop,paint)
                canvas.restore()
            }else{
                canvas.drawBitmap(unLikeBitmap,bitmapLeft,bitmapTop,paint)
            }
        }

    }
}
