/*
 * Lets the user choose a cover for a Video passed as the Parcelable "cover" extra, using two
 * tabbed fragment pages in a ViewPager2. If the extra is missing, it shows an alert and returns,
 * leaving the screen without pages. Both fragments receive the same Bundle under "frame_video".
 * The list order fixes which tab title each page gets.
 */
package com.uu.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.uu.common.base.BaseFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Video
import com.uu.common.utils.AlertTools
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.fragment.PhotoRadioFragment
import com.uu.main.fragment.PublishVideoFrameFragment
import kotlinx.android.synthetic.main.fragment_video_cover.*

class VideoCoverActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.fragment_video_cover

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val video = intent?.getParcelableExtra<Video>("cover")
        if (null == video) {
            AlertTools.alert(getString(R.string.alert_video_parse_fail))
            // The activity is not finished here, so it stays open with an empty pager.
            return
        }

        val list = ArrayList<BaseFragment>()

        val fragment = PublishVideoFrameFragment()
        val bundle = Bundle()
        bundle.putParcelable("frame_video", video)
        fragment.arguments = bundle
        list.add(fragment)
        val photoFragment = PhotoRadioFragment()
        // The same Bundle instance is shared by both fragments.
        photoFragment.arguments = bundle
        list.add(photoFragment)

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Swiping is off, so the page changes only through the tabs.
        viewPager.isUserInputEnabled = false
        // A limit of 2 keeps both pages created, so switching tabs does not rebuild either
        // fragment.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = BaseFragmentAdapter(this, list)
        // The true flag makes the mediator re-run this tab setup when the adapter's data changes.
        val mediator = TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.video_screen_shot_cover)
                1 -> getString(R.string.photo_cover)
                else -> getString(R.string.video_screen_shot_cover)
            }
        }
        mediator.attach()
    }
}
