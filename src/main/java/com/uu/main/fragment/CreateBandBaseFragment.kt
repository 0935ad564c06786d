/*
 * Shows a create-band page and a band-recruit page in a ViewPager2 linked to a TabLayout titled
 * create and join. init fills the page list only on its first run. A later run keeps the same
 * instances and re-initialises only the first page. Every run then sets a new adapter and attaches
 * a new tab mediator.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View

import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseFragment
import com.uu.main.R
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.ui.band.create.CreateTheBandFragment

import kotlinx.android.synthetic.main.fragment_base_create_band.*

class CreateBandBaseFragment : BaseFragment() {
    private val fragments: ArrayList<BaseFragment> by lazy { arrayListOf() }
    override fun getLayoutResId(): Int = R.layout.fragment_base_create_band

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (fragments.isEmpty()) {
            fragments.add(CreateTheBandFragment())
            fragments.add(BandRecruitFragment())
        } else {
            // A repeat init passes a null bundle to CreateTheBandFragment.init.
            fragments.first().init(null)
        }
        viewPager.adapter = BaseFragmentAdapter(this@CreateBandBaseFragment.requireActivity(), fragments)

        TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.createBand)
                1 -> getString(R.string.joinBand)
                else -> getString(R.string.createBand)
            }
        }.attach()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Runs separately from init, and turns off the tab layout's auto animation.
        tabLayout.setAutoAnimate(false)
    }
}
