/*
 * Feeds a ViewPager2 from a fixed list of fragment instances. The page count is the list size, and
 * each position returns the prebuilt fragment at that index.
 */
package com.uu.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.uu.common.base.BaseFragment

class BaseFragmentAdapter(fragmentActivity: FragmentActivity, private val fragments: ArrayList<BaseFragment>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}
