/*
 * An avatar view inflated from layout_header_view, holding the header_iv image and a band_iv
 * image. Both ImageView references are looked up only in onFinishInflate, which runs when the view
 * is inflated from XML. Before that, setDrawable does nothing and setImage leaves band_iv
 * unchanged.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class HomeHeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context,attrs) {

    private var bandIv: ImageView?= null
    private var headerIv: ImageView?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_header_view,this,true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerIv = this.findViewById<ImageView>(R.id.header_iv)
        bandIv = this.findViewById<ImageView>(R.id.band_iv)
    }

    fun setDrawable(@DrawableRes drawable:Int){
        headerIv?.let {
            ImageUtils.loadHeadImage(it,drawable,dp2px(40f),dp2px(40f))
        }
    }

    fun setImage(url:String?,isBand:Boolean = false){
        ImageUtils.loadHeadImage(headerIv,url)
        // The band_iv image is shown only when isBand is true, and isBand defaults to false.
        bandIv?.visibility = if(isBand) VISIBLE else GONE
    }

    companion object {
        const val TAG = "HeaderView"
    }
}
