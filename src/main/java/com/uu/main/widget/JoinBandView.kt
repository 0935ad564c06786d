/*
 * Shows a join-request button whose label and click meaning follow a numeric join state, and
 * slides the button in or out. initData sets the state and visibility, switch animates bigView in
 * or out, and setListener turns a click into true for state 2 or false for state 4. Both
 * animations are built lazily on first use and reused by every later call.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_join_band.view.*

//申请入圈控件
class JoinBandView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    // Only 2 and 4 make the view visible; any other value hides the whole view and makes clicks
    // and switch do nothing.
    var mCurrentJoinState =0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_join_band, this, true)
    }


    // true plays hideAnim, whose end hides bigView; false plays showAnim, which makes bigView
    // visible as it starts.
    private fun changeState(operateLittle: Boolean) {
        if (operateLittle) {
            bigView.startAnimation(hideAnim)
        } else {
            bigView.startAnimation(showAnim)
        }
    }

    private fun clearAnim() {
        bigView.clearAnimation()
    }

    fun initData(joinState: Int) {
        mCurrentJoinState = joinState
        // Runs before bigView is made visible below, so any end callback from a running hideAnim
        // lands first and cannot hide the newly shown button.
        clearAnim()
        when (joinState) {

            2->{
                this.isVisible=true
                bigView.isVisible = true
                bigView.text = getStrings(R.string.tv_band_apply)
            }
            4->{
                this.isVisible=true
                bigView.isVisible = true
                bigView.text = getStrings(R.string.wait_for_agree)
            }
            else->{
                isVisible = false
            }
        }
    }

    // Stops any running slide once the view leaves the window.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnim()
    }

    private val hideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.join_band_big_anim2).apply {

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    bigView.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })


        }
    }

    // The visibility write below runs once, when the lazy value is first built; on later plays
    // only the start listener makes bigView visible.
    private val showAnim: Animation by lazy {

        bigView.isVisible = true
        AnimationUtils.loadAnimation(context, R.anim.join_band_big_anim).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationStart(animation: Animation?) {
                    bigView.isVisible = true
                }
            })
        }
    }

    fun setListener(click: (Boolean) -> Unit) {
        bigView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Any state other than 2 or 4 drops the click.
                if(mCurrentJoinState ==2) {
                    click(true)
                }else if(mCurrentJoinState ==4){
                    click(false)
                }
            }
        })
    }



    // dismiss hides bigView, otherwise it is shown. Each branch acts only when visibility actually
    // changes (a running exit animation counts as hidden), so repeated calls with the same flag
    // don't restart the animation. States other than 2 and 4 are ignored.
    fun switch(dismiss: Boolean) {
        logD("JoinBandView dismiss:=$dismiss,mDismissState=${bigView.visibility}")
        if(mCurrentJoinState ==2||mCurrentJoinState ==4){
            if (dismiss) {
                if (bigView.visibility == View.VISIBLE && bigView.animation !== hideAnim) {
                    changeState(true)
                }
            } else {
                if (bigView.visibility != View.VISIBLE || bigView.animation === hideAnim) {
                    // Shows bigView at once, since the start listener of showAnim only runs when
                    // the animation begins drawing.
                    bigView.visibility = VISIBLE
                    changeState(false)
                }
            }
        }
    }


}
