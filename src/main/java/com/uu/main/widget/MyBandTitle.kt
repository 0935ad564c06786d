/*
 * Band page title bar with a back button, a title and a right-side pair that toggles between sort
 * and confirm. setCallback wires the back click and the toggle, reporting true when sort switches
 * into edit mode and false when confirm leaves it. setTitle shows one title when
 * LoginUtils.checkMe(userId) is true, and otherwise shows another title with both right buttons
 * hidden.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.uu.common.extension.getStrings
import com.uu.common.utils.LoginUtils
import com.uu.main.R

class MyBandTitle(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_band_title, this, true)
    }

    fun setCallback(clickBack:()-> Unit, clickRight:(edit: Boolean)-> Unit){
        // Only one of right_confirm and right_sort is visible at a time; each click swaps them.
        this.findViewById<TextView>(R.id.right_confirm).setOnClickListener {
            this.findViewById<TextView>(R.id.right_confirm).visibility = View.GONE
            this.findViewById<View>(R.id.right_sort).visibility = View.VISIBLE
            clickRight(false)
        }
        this.findViewById<View>(R.id.right_sort).setOnClickListener {
            this.findViewById<TextView>(R.id.right_confirm).visibility = View.VISIBLE
            this.findViewById<View>(R.id.right_sort).visibility = View.GONE
            clickRight(true)
        }
        this.findViewById<FrameLayout>(R.id.back_fl).setOnClickListener {
            clickBack()
        }
    }

    fun setTitle(userId: Long){
        this.findViewById<TextView>(R.id.title_tv).text =
            if (LoginUtils.checkMe(userId)){
                getStrings(R.string.my_band)
            } else {
                // Hiding both right buttons here leaves no way to trigger clickRight under this
                // title.
                this.findViewById<TextView>(R.id.right_confirm).visibility = View.GONE
                this.findViewById<View>(R.id.right_sort).visibility = View.GONE
                getStrings(R.string.ta_band)
            }
    }

}
