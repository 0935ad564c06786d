/*
 * Shows a swipeable full-screen gallery of Video items passed in the intent, lets the user select
 * pictures in numbered order, and returns the current page and the updated list as the activity
 * result. init reads the extras, fills photos and sets up the banner, and holds the enter
 * transition until the banner's first layout. Page changes update currentIndex and redraw the
 * check badge. Clicks on layoutCheck toggle selection through notifyAdapter. On exit, a
 * shared-element callback and finishAfterTransition hand the current position and photos back to
 * the caller.
 */
package com.uu.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Video
import com.uu.common.utils.AlertTools
import com.uu.main.adapter.ImageAdapter
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.activity_image_gallery.*

@Route(path = "/activity/gallery")
class ImageGalleryActivity : BaseActivity() {

    // Index of the page on screen; startPosition keeps the page the gallery opened on, so back
    // navigation can tell whether the user moved.
    private var currentIndex = 0
    private var startPosition = 0

    private val photos: ArrayList<Video> by lazy { arrayListOf<Video>() }
    // Default of 9 is replaced by the "photo_mul_image_max_size" extra in init.
    private var maxSelectCount = 9
    // Number of items whose path starts with "http"; they count toward the selection limit and
    // shift the numbering of new selections.
    private var httpImageCount = 0

    // Toggles selection of the current page and redraws viewCheck. Example with max 9 and 1 http
    // image: 8 selected gives 8+1 >= 9, so it alerts and does not select; 2 selected gives
    // selectedPos 2+1+1 = 4.
    private fun notifyAdapter() {
        photos[currentIndex].run {
            if (isSelected) {
                isSelected = false
                viewCheck.setBackgroundResource(R.drawable.ic_select)
                viewCheck.text = ""
                // Close the gap left in the selection order
                photos.forEach {
                    // Example: removing number 2 while 1, 3 and 4 are selected renumbers 3 and 4
                    // to 2 and 3, keeping the sequence without gaps.
                    if (it.isSelected && it.selectedPos > selectedPos) it.selectedPos--
                }
                // 0 marks the item as unnumbered.
                selectedPos = 0
            } else {
                val selectedCount = photos.filter { it.isSelected }.size
                if (selectedCount + httpImageCount >= maxSelectCount) {
                    AlertTools.alert(this@ImageGalleryActivity, "最多选${maxSelectCount}张图")
                } else {
                    isSelected = true
                    selectedPos = selectedCount + 1 + httpImageCount
                    viewCheck.setBackgroundResource(R.drawable.shape_photo_text)
                    viewCheck.text = selectedPos.toString()
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        // Content transitions must be requested before any content is added to the window.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        return R.layout.activity_image_gallery
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val imageList: ArrayList<Video>? =
            intent?.getParcelableArrayListExtra("gallery")
        // A missing or empty list ends the screen at once, before any banner setup.
        if (imageList.isNullOrEmpty()) {
            finish()
            AlertTools.alert("数据获取失败!")
            return
        }
        // Holds the shared-element enter animation until the banner is laid out; it is released in
        // the global layout listener below.
        postponeEnterTransition()
        maxSelectCount = intent?.getIntExtra("photo_mul_image_max_size", 9) ?: 9
        // Counted once from the incoming list and not recomputed when selections change.
        httpImageCount = imageList.filter { it.path?.startsWith("http") == true }.size
        photos.addAll(imageList)
        currentIndex = intent?.getIntExtra("gallery_index", 0) ?: 0
        startPosition = currentIndex
        // The banner starts on and shows the requested index, so currentIndex and startPosition
        // begin equal.
        banner.addBannerLifecycleObserver(this)
            .setStartPosition(startPosition)
            .setAdapter(ImageAdapter(photos), false)
            .setCurrentItem(startPosition, false)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Keeps currentIndex in step with the pager and shows the page's stored number or
                // the empty select icon.
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    if (photos[position].isSelected) {
                        viewCheck.setBackgroundResource(R.drawable.shape_photo_text)
                        viewCheck.text = photos[position].selectedPos.toString()
                    } else {
                        viewCheck.setBackgroundResource(R.drawable.ic_select)
                        viewCheck.text = ""
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
            .setOnBannerListener { _, _ -> onBackPressed() }
            .start()
        banner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the postponed transition start only once, on
                // the first layout pass.
                banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startPostponedEnterTransition()
            }
        })
        // Only a pre-selected start page needs its badge drawn here; otherwise the layout's
        // default look is kept.
        photos[startPosition].let {
            if (it.isSelected) {
                viewCheck.setBackgroundResource(R.drawable.shape_photo_text)
                viewCheck.text = it.selectedPos.toString()
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // Each tap toggles selection of whichever page is current.
        layoutCheck.setOnClickListener { notifyAdapter() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The callback is only replaced when the user moved away from the opening page.
        if (startPosition != currentIndex) {
            val recyclerView: ViewGroup? = banner.viewPager2
            // Finds the pager child tagged with the current index and its image; either lookup may
            // yield null.
            val targetHolder: View? = recyclerView?.findViewWithTag("Image$currentIndex")
            val view = targetHolder?.findViewById<ImageView>(R.id.image)
            ActivityCompat.setEnterSharedElementCallback(
                this,
                object : SharedElementCallback() {
                    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View?>) {
                        sharedElements.clear()
                        // Maps the "share" transition name to the current page's image, so the
                        // returning animation targets the picture now shown.
                        sharedElements["share"] = view
                    }
                })
        }
    }

    override fun finishAfterTransition() {
        val resultIntent = Intent()
        // The caller receives the last page index and the list with its isSelected and selectedPos
        // values.
        resultIntent.putExtra("exitPos", currentIndex)
        resultIntent.putExtra("photos", photos)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finishAfterTransition()
    }

}
