/*
 * Shows a gallery of image URLs from the intent in a banner with autoplay off and returns the page
 * the user ended on. init reads the list and start index, loads the pages and postpones the enter
 * transition until first layout. initBanner inflates one image view per page. Tapping a page
 * triggers back navigation. onBackPressed sets the shared-element mapping, and
 * finishAfterTransition reports banner.currentPager.
 */
package com.uu.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import kotlinx.android.synthetic.main.activity_instrument_gallery.*

@Route(path = "/activity/instrument_gallery")
class InstrumentGalleryActivity : BaseActivity() {


    // Start page from the intent; compared with banner.currentPager on back.
    private var startPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_instrument_gallery
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val imageList: ArrayList<String>? = intent?.getStringArrayListExtra("instrument_gallery")
        // A null or empty list alerts and closes before any transition is postponed.
        if (imageList.isNullOrEmpty()) {
            AlertTools.alert("数据获取失败!")
            finish()
            return
        }
        postponeEnterTransition()
        startPosition = intent?.getIntExtra("instrument_gallery_start", 0) ?: 0
        // Pages are set in init, after initView has configured the holder creator.
        banner.setPages(imageList, startPosition)
        banner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Releases the transition held at postponeEnterTransition once the banner has a
                // layout.
                startPostponedEnterTransition()
            }
        })
    }

    override fun initView() {
        super.initView()
        initBanner()
    }

    private fun initBanner() {
        // Builds each page from view_image_gallery; only String data is loaded, so other data
        // types leave the image empty.
        banner.setHolderCreator { context, position, data ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_image_gallery, null)
            context?.let { thisContext ->
                data?.let { thisData ->
                    val image = view.findViewById<ImageView>(R.id.image)
                    // Tags the image with its position, in the same "Image" + index form the other
                    // gallery uses.
                    image.tag = "Image$position"
                    if (thisData is String) {
                        ImageUtils.loadImage(image, thisData)
                    }
                }
            }
            view
        }
            .setOnPageClickListener { _, _ -> onBackPressed() }
            .setAutoPlay(false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only a changed page remaps the shared element, here the whole banner under
        // "shareBanner".
        if (startPosition != banner.currentPager) {
            ActivityCompat.setEnterSharedElementCallback(
                this,
                object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>,
                        sharedElements: MutableMap<String, View>
                    ) {
                        sharedElements.clear()
                        sharedElements["shareBanner"] = banner
                    }

                })
        }
    }

    override fun finishAfterTransition() {
        val resultIntent = Intent()
        // Returns the final page under the same key used to pass the start page in.
        resultIntent.putExtra("instrument_gallery_start", banner.currentPager)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finishAfterTransition()
    }
}
