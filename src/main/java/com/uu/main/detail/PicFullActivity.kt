/*
 * Shows a full-screen, title-less pager over the image URLs passed in the intent, opened at a
 * given index with a "current/total" counter. initView reads the extras, fills the adapter and
 * jumps to the start page without animation. Only after that does it register the page callback,
 * which keeps mIndex and the counter in step. Tapping an image closes the screen with a fade.
 */
package com.uu.main.detail

import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.utils.AlertTools
import com.uu.main.R

@Route(path = "/activity/pic_full")
class PicFullActivity : BaseActivity() {

    private var indexTv: TextView? = null

    private var mIndex = 0
    private var mSize = 0

    private var viewPager: ViewPager2? = null
    private var activityContentView: FrameLayout? = null

    private val adapter by lazy {
        PicFullAdapter {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mIndex = position
            showCurrentIndex()
        }
    }

    private fun showCurrentIndex() {
        indexTv?.apply {
            // The counter is 1-based, so index 0 of 5 images shows 1/5.
            val currentIndex = mIndex + 1
            text = String.format("%d/%d", currentIndex, mSize)
        }
    }

    override fun getLayoutId(): Int {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return R.layout.activity_pic_full
    }

    override fun initView() {
        super.initView()
        mIndex = intent?.getIntExtra("pic_index", 0) ?: 0

        val arrUrl = intent?.getStringArrayListExtra("pic_detail_url")
        if (arrUrl.isNullOrEmpty()) {
            AlertTools.alert("出错，请重试")
            finish()
            return
        }

        val count = arrUrl.size
        // An index outside the list, such as 5 for 5 URLs, leaves the screen open but skips all
        // setup, so mSize stays 0 and no adapter is attached.
        if (mIndex !in 0 until count) return
        mSize = count

        viewPager = findViewById(R.id.viewPager)
        indexTv = findViewById(R.id.indexTv)

        viewPager?.adapter = adapter
        viewPager?.isUserInputEnabled = true
        viewPager?.offscreenPageLimit = 5
        adapter.setList(arrUrl)
        // The callback is not yet registered, so this jump fires no onPageSelected, and the
        // counter is set by the direct showCurrentIndex call below.
        viewPager?.setCurrentItem(mIndex, false)
        showCurrentIndex()
        viewPager?.registerOnPageChangeCallback(mOnPageChangeCallback)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activityContentView = findViewById(android.R.id.content)
            activityContentView?.setBackgroundColor(Color.BLACK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }
}
