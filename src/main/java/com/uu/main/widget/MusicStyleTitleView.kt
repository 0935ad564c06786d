/*
 * Title bar with a left and a right text button, inflated from a layout. setButtonEnable switches
 * the right button's colour and enabled state together. setListener reports which button was
 * tapped through one lambda, true for left and false for right, with double taps filtered.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getAppColor
import com.uu.main.R

class MusicStyleTitleView(
    context: Context?, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_music_title, this, true)
    }

    fun setButtonEnable(enable :Boolean){
        if (enable){
            findViewById<TextView>(R.id.right_tv).setTextColor(getAppColor(R.color.color_E7CC84))
        } else {
            findViewById<TextView>(R.id.right_tv).setTextColor(getAppColor(R.color.color_4d4d4d))
        }
        // A disabled right button delivers no clicks, so the listener set by setListener then
        // receives no false calls.
        findViewById<TextView>(R.id.right_tv).isEnabled = enable
    }

    /**
     * Each call replaces the listeners on both buttons.
     */
    fun setListener(onClick: (left:Boolean)-> Unit){
        findViewById<TextView>(R.id.left_tv).setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onClick(true)
            }
        })

        findViewById<TextView>(R.id.right_tv).setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onClick(false)
            }
        })
    }
}
