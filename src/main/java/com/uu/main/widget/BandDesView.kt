/*
 * A layout that inflates layout_brank_des into itself at construction and adds no behaviour of its
 * own.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.uu.main.R

class BandDesView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs){
    companion object{
        const val TAG="BandDesView"
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_brank_des, this, true)
    }
}
