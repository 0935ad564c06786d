/*
 * Builds each banner page by inflating an item layout. When the page's data is a String, Glide
 * loads it as an image into the page's ImageView.
 */
package com.uu.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.to.aboomy.banner.HolderCreator
import com.uu.main.R

class ImageHolderCreator : HolderCreator {
    override fun createView(context: Context?, position: Int, data: Any?): View {

        val view = LayoutInflater.from(context).inflate(R.layout.item_banner_focus, null)
        // With no context or data the bare inflated layout is returned, so the banner still gets a
        // page view.
        if (context == null || data == null) return view;

        val bannerImgView = view.findViewById<ImageView>(R.id.ivBanner)
        val bannerTxtView = view.findViewById<TextView>(R.id.tvBanner)

        when (data) {
            is String -> {
                Glide.with(context).load(data).into(bannerImgView)
            }
        }
        return view
    }

}
