/*
 * Hosts a two-tab search screen, with content at position 0 and users at position 1; the fragments
 * sit in a shared list indexed by pager position. init may receive a HistorySearch extra. Its key
 * fills the search box and is passed as the keyWord argument to the fragment of its stored tab,
 * and that tab is then selected. Pressing the keyboard search action with non-empty text records
 * the key in the history table through RxUtils, then hands the key to the current tab's fragment.
 */
package com.uu.main

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.bean.db.HistorySearch
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.RxUtils
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.fragment.SearchContentFragment
import com.uu.main.fragment.SearchUserFragment
import kotlinx.android.synthetic.main.activity_search.*

@Route(path = "/activity/search")
class SearchActivity : BaseActivity() {

    // init fills this once, adding the content fragment and then the user fragment. search casts
    // by index, so this order must match the tab positions.
    private val fragments by lazy { ArrayList<BaseFragment>() }

    private fun search(key: String) {
        val searchIndex = viewPager.currentItem
        // Positions other than 0 and 1 run no search, but the keyboard still closes.
        when (viewPager.currentItem) {
            0 -> {
                (fragments[searchIndex] as SearchContentFragment).excSearchByKey(key)
            }

            1 -> {
                (fragments[searchIndex] as SearchUserFragment).excSearchByKey(key)
            }
        }
        ActivityUtils.closeKeyboard(etSearch)
    }

    private fun updateHistory(key:String) {
        // The block runs inside RxUtils.doObservableAuto and ends with 1 as its result. All the
        // DAO calls below happen inside it.
        RxUtils.doObservableAuto {
            val dao = RoomDatabaseUtils.getInstance().historyDao()
            val historyList = dao.queryList()
            // A null list is treated as empty, and the key is stored with the current tab index.
            if (historyList == null) {
                val history = HistorySearch().apply {
                    this.key = key
                    searchIndex = viewPager.currentItem
                }
                dao.insert(history)
            } else {
                when {
                    // A repeated key is moved rather than duplicated. Every matching row is
                    // deleted by key, and one fresh row is inserted that keeps the tab index of
                    // the first match, not the current tab.
                    historyList.any { it.key == key } -> {
                        val list = ArrayList<HistorySearch>()
                        historyList.forEach {
                            if (it.key == key) {
                                list.add(it)
                            }
                        }
                        //删除数据库中所有匹配项
                        list.forEach {
                            dao.delete(it.key)
                        }
                        //复制第一份匹配数据重新插入
                        val history2 = list.first()
                        val history = HistorySearch().apply {
                            searchIndex = history2.searchIndex
                            this.key = history2.key
                        }
                        dao.insert(history)
                    }
                    else -> {
                        // With 10 or more rows, the first row returned by queryList is deleted
                        // before the insert, so a table holding exactly 10 stays at 10.
                        if (historyList.size >= 10) {
                            dao.delete(historyList.removeAt(0).key)
                        }
                        val history = HistorySearch().apply {
                            this.key = key
                            searchIndex = viewPager.currentItem
                        }
                        dao.insert(history)
                    }
                }
            }
            1
        }
    }

    fun allowScroller(isAllowScroller: Boolean) {
        // New LayoutParams replace the toolbar's existing ones, so only the width, height and
        // scroll flag set here remain.
        val params = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (isAllowScroller) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        toolbar.layoutParams = params
    }


    override fun bindEvent() {
        super.bindEvent()
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text falls through to return false, so the search action is not
                    // consumed.
                    if (!TextUtils.isEmpty(etSearch.text.toString())) {
                        // History is updated before the search runs, and both use the same text
                        // read from the box.
                        updateHistory(etSearch.text.toString())
                        etSearch.clearFocus()
                        search(etSearch.text.toString())
                        return true
                    }
                }
                return false
            }
        })
    }

    fun getKeyword():String?{
        // Returns null when etSearch is null.
        return etSearch?.text?.toString()
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        //搜索页索引: 0综合搜索，1用户搜索
        val searchIndex: Int
        // If the extra is absent, history stays null, which gives tab 0 and no key.
        val history: HistorySearch? = intent?.getParcelableExtra("keyWord")
        searchIndex = history?.searchIndex ?: 0
        val contentFragment = SearchContentFragment()
        val userFragment = SearchUserFragment()
        // With no key the box only takes focus. Otherwise only the fragment for the stored tab
        // gets the keyWord argument, so the other tab starts without a query.
        if (TextUtils.isEmpty(history?.key)) {
            etSearch.requestFocus()
        } else {
            etSearch.setText(history?.key)
            val bundle = Bundle().apply {
                putString("keyWord", history?.key)
            }
            if (searchIndex == 0) {
                contentFragment.arguments = bundle
            } else {
                userFragment.arguments = bundle
            }
        }
        fragments.add(contentFragment)
        fragments.add(userFragment)
        viewPager.adapter = BaseFragmentAdapter(this, fragments)
        TabLayoutMediator(tabLayout, viewPager, true, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = when (position) {
                    0 -> getString(R.string.comprehensive)
                    1 -> getString(R.string.user)
                    else -> getString(R.string.comprehensive)
                }
            }
        }).attach()
        // With false, the pager jumps straight to the stored tab without a scroll animation.
        viewPager.setCurrentItem(searchIndex, false)
    }

    override fun initView() {
        super.initView()
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    }

    // It runs the DAO calls on the calling thread, and unlike updateHistory it does not remove
    // existing rows with the same key.
    fun insertHistorySearch(entity: HistorySearch) {
        val dao = RoomDatabaseUtils.getInstance().historyDao()
        val list = dao.queryList()
        // Removes only one row, and only when 10 or more are stored, before inserting.
        if ((list?.size ?: 0) >= 10) {
            dao.delete(list!!.removeAt(0).key)
        }
        dao.insert(entity)
    }
}
