/*
 * Hosts a search box above three swipeable result pages and routes each submitted keyword to the
 * page on screen. init fills the pager with the related, user and activity fragments in that fixed
 * order, and both the tab titles and the casts in search depend on that order. An incoming
 * HistorySearch picks the starting tab and prefills the box, which the pages read back through
 * getKeyword when they resume.
 */
package com.uu.main.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.bean.db.HistorySearch
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.ui.RelatedFragment
import com.uu.main.widget.AnimTabLayout

@Route(path = "/activity/search")
class SearchActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_search

    private val fragments: ArrayList<BaseFragment> by lazy {
        ArrayList<BaseFragment>()
    }

    /**
     * Returns null when the view is not found, and SearchActivityFragment treats null as an empty
     * keyword.
     */
    fun getKeyword(): String? = findViewById<EditText>(R.id.etSearch)?.text?.toString()

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A missing extra or missing searchIndex falls back to tab 0, and an empty key leaves the
        // box empty and focused for typing.
        val keyword = intent?.getParcelableExtra<HistorySearch>("keyWord")
        val index = keyword?.searchIndex ?: 0
        if (TextUtils.isEmpty(keyword?.key)) {
            findViewById<EditText>(R.id.etSearch).requestFocus()
        } else {
            findViewById<EditText>(R.id.etSearch).setText(keyword?.key)
        }
        //0->综合搜索，1->用户搜索，2->活动搜索
        val relatedFragment = RelatedFragment()
        fragments.add(relatedFragment)
        fragments.add(SearchUserFragment())
        fragments.add(SearchActivityFragment())
        findViewById<ViewPager2>(R.id.viewPager).adapter = BaseFragmentAdapter(this, fragments)
        TabLayoutMediator(findViewById<AnimTabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewPager), true) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.comprehensive)
                1 -> tab.text = getString(R.string.user)
                2 -> tab.text = getString(R.string.activity)
                else -> tab.text = getString(R.string.comprehensive)
            }
        }.attach()
        // Jumps straight to the requested tab without scrolling, so a searchIndex of 2 opens the
        // activity page.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index, false)
        // Posted so the call runs after init returns and after the pager work already queued on
        // the view.
        findViewById<ViewPager2>(R.id.viewPager).post {
            relatedFragment.initData(1)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
    }

    override fun bindEvent() {
        super.bindEvent()
        // Only the search action with non-empty text is consumed. Any other action returns false
        // and keeps its default handling.
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(findViewById<EditText>(R.id.etSearch).text.toString())) {
                findViewById<EditText>(R.id.etSearch).clearFocus()
                search(findViewById<EditText>(R.id.etSearch).text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun search(key: String) {
        // The casts by index match the order in which init added the fragments, so reordering them
        // there throws ClassCastException here.
        when (findViewById<ViewPager2>(R.id.viewPager).currentItem) {
            //综合搜索
            0 -> (fragments[findViewById<ViewPager2>(R.id.viewPager).currentItem] as RelatedFragment).excSearchByKey(key)
            //用户搜索
            1 -> (fragments[findViewById<ViewPager2>(R.id.viewPager).currentItem] as SearchUserFragment).excSearchByKey(key)
            //活动搜索
            2 -> (fragments[findViewById<ViewPager2>(R.id.viewPager).currentItem] as SearchActivityFragment).excSearchByKey(key)
        }
        ActivityUtils.closeKeyboard(findViewById<EditText>(R.id.etSearch))
    }

}
