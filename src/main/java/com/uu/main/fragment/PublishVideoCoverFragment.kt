/*
 * Shows two cover-choosing pages in a ViewPager2 with tabs: a frame picker given the incoming
 * video, and a photo picker. Back press navigates up the navigation graph.
 */
package com.uu.main.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.main.R
import com.uu.main.adapter.BaseFragmentAdapter

class PublishVideoCoverFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_video_cover

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val fragments = ArrayList<BaseFragment>()
        // The video arrives under "video" and is passed to the frame page under "frame_video"; if
        // the argument is absent, null is passed.
        val video = arguments?.get("video") as Video?
        fragments.add(PublishVideoFrameFragment().apply {
            arguments = Bundle().apply {
                putParcelable("frame_video", video)
            }
        })
        fragments.add(PhotoRadioFragment())

        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Swiping is disabled, so only tab taps change pages, and a limit of 2 keeps both
            // pages alive.
            isUserInputEnabled = false
            offscreenPageLimit = 2
            adapter = BaseFragmentAdapter(requireActivity(), fragments)
        }
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPager), true) { tab, position ->
            tab.text = when (position) {
                // Position 0 is the frame page and 1 the photo page, matching the order the
                // fragments were added; any other position reuses the frame title.
                0 -> getString(R.string.video_screen_shot_cover)
                1 -> getString(R.string.photo_cover)
                else -> getString(R.string.video_screen_shot_cover)
            }
        }.attach()

        // Back moves to the previous destination in the navigation graph.
        backPressDispatcher(true) {
            findNavController().navigateUp()
        }
    }

}
