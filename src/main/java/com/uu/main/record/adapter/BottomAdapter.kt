/*
 * Supplies a ViewPager2 with seven pages, each built by FragmentFactory from its position and the
 * shared click callback.
 */
package com.uu.main.record.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.uu.main.record.BottomFragment
import com.uu.main.record.base.FragmentFactory

class BottomAdapter(activity: FragmentActivity,val click: (index: Int, position: Int, fId:String) -> Boolean) : FragmentStateAdapter(activity) {
    private val list by lazy { arrayListOf<BottomFragment>() }

    override fun getItemCount(): Int = 7

    override fun createFragment(position: Int): Fragment {
        val createFragment = FragmentFactory.createFragment(position, click)
        // Every created fragment is appended in creation order, not indexed by position.
        list.add(createFragment)
        return createFragment
    }

    fun fetchFragments() = list
}
