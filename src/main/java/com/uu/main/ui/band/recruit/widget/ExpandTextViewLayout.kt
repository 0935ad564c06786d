/*
 * Shows a block of text that, when it runs past five lines, is clipped to a fixed minimum height
 * under a fading overlay, with a bottom bar that expands or collapses it. setContent sets the
 * text, measures its lines against a precomputed width and picks the container height and the
 * visibility of the overlay and bar. A click on the bar runs a 300 ms animation set that changes
 * the container height between the minimum and the text view's height, rotates the arrow and fades
 * the overlay. The bar's label doubles as the state: the see_all text means collapsed.
 */
package com.uu.main.ui.band.recruit.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.common.extension.logE
import com.uu.common.utils.DisplayUtil
import com.uu.common.utils.ScreenUtils
import com.uu.main.R
import com.uu.main.utils.TextViewLinesUtil
import kotlinx.android.synthetic.main.view_expand_textview.view.*

class ExpandTextViewLayout(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    //展开后的行数
    private var lineCount = 0
    //动画状态 解决频繁点击动画执行的问题
    private var isAnimatorEnd = true
    //文本行数 大于高度是否可以打开
    private var isAllowExpand = true
    //最小高度
    private var minContentHeight = 0
    //内容宽度
    private var contentWidth = 0

    // Both sizes are computed before inflating, and the inflate into this must run before the
    // click listener, which reads the inflated views.
    init {
        minContentHeight = DisplayUtil.dp2px(context, 90.0f)
        // With a first screen-size entry of 1080 and a 48 dp conversion of 144, contentWidth is
        // 936.
        contentWidth =
            ScreenUtils.getScreenSize(context)[0] - DisplayUtil.dp2px(context, 48.0f)
        LayoutInflater.from(context).inflate(R.layout.view_expand_textview, this)
        setBackgroundResource(R.drawable.shape_recurit_des)
        layoutBottom.setOnClickListener {
            run {
                // When setContent was given false, clicks do nothing even if the bar is visible.
                if (!isAllowExpand) {
                    return@setOnClickListener
                }
                logE("执行动画")
                // Clicks are ignored while an animation runs; the flag is set back only by the
                // height animator's onAnimationEnd.
                if (isAnimatorEnd) {
                    isAnimatorEnd = false
                    if (tvBottom.text == context.getString(R.string.see_all)) {
                        // Expands from minContentHeight to tvContent's current height, so the text
                        // view must already be laid out at its full height.
                        val animator =
                            ObjectAnimator.ofInt(
                                layoutContent,
                                "height",
                                *intArrayOf(minContentHeight, tvContent.height)
                            )
                        animator.interpolator = AccelerateInterpolator()
                        // Each animated value is written into layoutParams.height and the params
                        // are reassigned so the container is laid out again; a null value falls
                        // back to 0.
                        animator.addUpdateListener {
                            val lp = layoutContent.layoutParams
                            lp.height = (it?.animatedValue as Int?) ?: 0
                            layoutContent.layoutParams = lp
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                isAnimatorEnd = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        val animator2 = ObjectAnimator.ofFloat(viewTip, "rotation", *floatArrayOf(0f, 180f))
                        val animator3 = ObjectAnimator.ofFloat(viewFloat, "alpha", *floatArrayOf(1f, 0f))
                        val animatorSet = AnimatorSet()
                        // The set's duration applies to all three animators, and with() starts
                        // them together.
                        animatorSet.setDuration(300).play(animator).with(animator2).with(animator3)
                        animatorSet.start()
                        // The label flips at the start of the animation, so the next accepted
                        // click takes the collapse branch.
                        tvBottom.text = context.getString(R.string.close_tips)

                    } else {
                        // Collapsing uses an animator with no target, so the height changes only
                        // through the update listener below.
                        val animator: ValueAnimator = ObjectAnimator.ofInt( *intArrayOf(tvContent.height, minContentHeight))
                        animator.interpolator = AccelerateInterpolator()

                        animator.addUpdateListener {
                            val lp = layoutContent.layoutParams
                            lp.height = (it?.animatedValue as Int?) ?: 0
                            layoutContent.layoutParams = lp
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                isAnimatorEnd = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        val animator2 = ObjectAnimator.ofFloat(viewTip, "rotation",
                            *floatArrayOf(180f, 0f)
                        )
                        val animator3 = ObjectAnimator.ofFloat(viewFloat, "alpha", *floatArrayOf(0f, 1f))
                        val animatorSet = AnimatorSet()
                        animatorSet.setDuration(300).play(animator).with(animator2).with(animator3)
                        animatorSet.start()
                        tvBottom.text = context.getString(R.string.see_all)
                    }
                }
            }
        }
    }

    fun setContent(isAllowExpand: Boolean, msg: String?) {
        this.isAllowExpand = isAllowExpand
        tvContent.text = msg
        // Lines are counted at contentWidth, not at this view's own measured width.
        lineCount = TextViewLinesUtil.getTextViewLines(tvContent, contentWidth)
        // For example, six lines show the overlay and bar, while five lines are shown in full with
        // both hidden.
        if (lineCount > 5) {
            viewFloat.visibility = View.VISIBLE
            layoutBottom.visibility = View.VISIBLE

            val lp = layoutContent.layoutParams
            // Replacing the content keeps the current toggle state: a see_all label means
            // collapsed, so the minimum height is used; otherwise the height wraps the text.
            if (tvBottom.text == context.getString(R.string.see_all)) {
                lp.height = minContentHeight
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutContent.layoutParams = lp
        } else {
            val lp = layoutContent.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutContent.layoutParams = lp
            viewFloat.visibility = View.GONE
            layoutBottom.visibility = View.GONE
        }
    }
}
