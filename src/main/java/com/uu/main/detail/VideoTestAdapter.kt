/*
 * Gives ViewPager2 fragments that are built ahead of time, one for each position in fragmentList.
 */
package com.uu.main.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.uu.common.base.BaseFragment

class VideoTestAdapter(
    fragmentActivity: FragmentActivity,
    var fragmentList: ArrayList<BaseFragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * The page count always matches fragmentList.
     */
    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
