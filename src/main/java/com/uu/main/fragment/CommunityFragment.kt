/*
 * Shows the community screen as a horizontal ViewPager2 of focus, recommend and band square pages
 * linked to a TabLayout, opening on recommend. initView2 sets up the adapter, the tab views and a
 * page-change callback that posts MainScreenOnEvent, and bindEvent sends search taps to
 * MainActivity. The focus tab's red point starts from SPUtil and is changed through setFocusRed
 * and LogoutEvent, and its click callback runs CommunityViewModel.readFocusRed. doubleClickRefresh
 * and setAction let callers act on the pages.
 */
package com.uu.main.fragment

import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.LogoutEvent
import com.uu.common.utils.SPUtil
import com.uu.main.MainActivity
import com.uu.main.R
import com.uu.main.adapter.HomeFragmentAdapter
import com.uu.main.home.FocusOnFragment
import com.uu.main.home.NewRecommendFragment
import com.uu.main.ui.band.BandSquareFragment

import com.uu.main.bean.event.MainScreenOnEvent

import kotlinx.android.synthetic.main.fragment_community.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/fragment/community")
class CommunityFragment : BaseFragment() {
    companion object {
        const val TAG = "CommunityFragment"
    }

    /**
     * Kept as fields as well as in the list so doubleClickRefresh can reach these two pages; band
     * square has no such handle.
     */
    private val recommendFragment: NewRecommendFragment by lazy { NewRecommendFragment() }
    private val focusFragment: FocusOnFragment by lazy {
        FocusOnFragment()
    }

    /**
     * List order sets each page's tab index, and the tab titles set in initView2 assume this order. The list
     * is lazy, so the adapter always receives these same instances.
     */
    private val fragments: ArrayList<BaseFragment> by lazy {
        arrayListOf<BaseFragment>().apply {
            this.add(focusFragment)
            this.add(recommendFragment)
            this.add(BandSquareFragment())
        }
    }

    private val model: CommunityViewModel by lazy { getViewModel(CommunityViewModel::class.java) }

    override fun isEventBusEnabled(): Boolean = true

    override fun bindEvent() {
        super.bindEvent()
        layoutSearch.setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // The cast throws unless the host is MainActivity, which then opens search with
                // true.
                val mainActivity = requireActivity() as MainActivity
                mainActivity?.toSearch(true)
            }

        })
    }

    fun doubleClickRefresh() {
        // Returns when the view is gone. Index 2, band square, has no branch, so a double click
        // there does nothing.
        val viewPagerCurrentItem = viewPager?.currentItem ?: return
        when (viewPagerCurrentItem) {
            0 -> focusFragment.doubleClickRefresh()
            1 -> recommendFragment.doubleClickRefresh()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_community
    override fun initView2(rootView: View) {
        super.initView2(rootView)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.isUserInputEnabled = true

        viewPager.adapter = HomeFragmentAdapter(this, fragments)
        // Opens on index 1, the recommend tab, without a scroll animation; set before the tabs are
        // attached, so tab 0 is not selected first (that would clear its red point unseen).
        viewPager.setCurrentItem(1, false)
        tabLayout.setFocusRedClickCallback {
            model.readFocusRed()
        }
        // The third argument, true, turns on autoRefresh, so the tabs are rebuilt and this lambda
        // reruns for each position if the adapter's data changes.
        TabLayoutMediator(tabLayout, viewPager, true) { tab, i ->
            tab.setCustomView(R.layout.layout_main_custom_tab)
            val customView = tab.customView
            val tvTitle = customView?.findViewById<TextView>(R.id.title_tv)
            val focusRedPoint = tab.customView?.findViewById<View>(R.id.red_point_f)
            // Only tab 0, focus, can show the red point, and only while
            // SPUtil.INSTANCE.focusRedPoint is true; every other tab hides it.
            if (i == 0) {
                if (SPUtil.INSTANCE.focusRedPoint) {
                    focusRedPoint?.visibility = View.VISIBLE
                } else {
                    focusRedPoint?.visibility = View.GONE
                }
            } else {
                focusRedPoint?.visibility = View.GONE
            }

            // Titles follow the order of the fragments list; any other index falls back to the
            // recommend title.
            tvTitle?.text = when (i) {
                0 -> getString(R.string.focus_on)
                1 -> getString(R.string.recommend)
                2 -> getString(R.string.band_square)
                else -> getString(R.string.recommend)
            }
        }.attach()

        // Registered only after the opening setCurrentItem(1), so that first selection posts no
        // MainScreenOnEvent.
        viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * Initialised when the fragment is constructed, even though it is declared below initView2, so
     * it already exists when it is registered there. Posts MainScreenOnEvent(position != 1): true
     * for focus (0) or band square (2), false for recommend (1).
     */
    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            EventBus.getDefault().post(MainScreenOnEvent(position != 1))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Skips the call when the fragment is not attached, because tabLayout belongs to its view.
        if (!isAdded || isDetached)
            return
        tabLayout?.setRedGone(false)
    }

    fun setAction(action: Int) {
        // Only 1000 has an effect: it jumps to index 0, the focus page, without animation. Any
        // other value is ignored.
        if (action == 1000) {
            viewPager?.setCurrentItem(0, false)
        }
    }

    //展示关注小红点
    fun setFocusRed(red: Boolean) {
        if (!isAdded || isDetached)
            return
        tabLayout?.setRedGone(red)
    }
}
