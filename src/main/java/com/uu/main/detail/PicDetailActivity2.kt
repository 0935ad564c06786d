/*
 * Shows a picture work's detail by giving the base detail activity a PicDetailFragment for the
 * work id and enter type. It also records stay time, which starts in initView and on every resume
 * and ends on every pause with the track id, track info and work id.
 */
package com.uu.main.detail

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseFragment
import com.uu.main.R
import com.uu.main.track.TrackUtils

@Route(path = "/activity/pic_detail")
class PicDetailActivity2 : CommonDetailActivity() {

    private val tractUtils by lazy { TrackUtils() }

    override fun fetchDetailFragment(): BaseFragment? {
        return PicDetailFragment.instance(getWorkId(), getEnterType())
    }

    override fun initView() {
        super.initView()
        tractUtils.startRecStay()
    }

    override fun onBackPressed() {
        // On page 2, back scrolls to page 1 instead of closing.
        if (findViewById<ViewPager2>(R.id.viewPager).currentItem == 2) {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, true)
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        tractUtils.endRecStay(getTrackId(), getTrackInfo(), getWorkId())
    }

    override fun onResume() {
        super.onResume()
        tractUtils.startRecStay(true)
    }

}
