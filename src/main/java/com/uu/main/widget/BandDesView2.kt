/*
 * Inflates the same description layout as BandDesView and fills its des_tv text from a URL-encoded
 * profile string.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.uu.main.R
import java.net.URLDecoder

class BandDesView2(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs){
    companion object{
        const val TAG="BandDesView2"
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_brank_des, this, true)
    }


    fun initData(profile:String?){
        // A null profile leaves the inflated text untouched. Otherwise the text is URL-decoded as
        // UTF-8, so, for example, "a+b%21" shows as "a b!".
        profile?.let {
            findViewById<TextView>(R.id.des_tv).text=URLDecoder.decode(it, "UTF-8")
        }
    }
}
