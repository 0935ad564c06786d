/*
 * Feeds a ViewPager2 from a fixed list of fragments: the page count is the list size, and each
 * position returns the instance already held at that index.
 */
package com.uu.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.uu.common.base.BaseFragment

class HomeFragmentAdapter(
    fragment: Fragment,
    private val fragments: ArrayList<BaseFragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
