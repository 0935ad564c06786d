/*
 * Shows the search landing screen: a two-column grid of hot search terms fetched through the
 * shared SearchViewModel, and a history view filled from the Room history table on a background
 * thread. Each onResume reloads history but fetches hot terms only while the grid adapter is still
 * empty. Tapping a history tag or a hot term opens the search route with that term. A background
 * task then deletes and re-inserts its history row, and the hot-term path also trims the table
 * once it holds more than ten rows. Async callbacks check fragmentNotActive() before touching
 * views.
 */
package com.uu.main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.HistorySearch
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.RxUtils
import com.uu.main.R
import com.uu.main.adapter.HotSearchAdapter
import com.uu.main.viewmodel.SearchViewModel
import com.uu.main.widget.HistorySearchView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_search_hot.*

class SearchHotFragment : BaseFragment() {

    private val adapter by lazy { HotSearchAdapter(ArrayList()) }

    // Taken from the activity's ViewModelStore, so the instance belongs to the activity rather
    // than to this fragment.
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore,SearchViewModel::class.java) }

    // Takes three callbacks in order: success, failure, and one whose handler shows the
    // token-refresh dialog. Both retry paths show loading, wait 1000 ms, then call this method
    // again.
    fun doHttpHotSearch() {
        viewModel.getHotSearchList({
            if (fragmentNotActive()) return@getHotSearchList
            loadingView.hideLoading()
            hotSearchRecycler.visibility = View.VISIBLE
            // An empty result hides the hot group and leaves the adapter at zero items, so the
            // next onResume fetches again.
            if (it.data.isEmpty()) {
                groupHot.visibility = View.GONE
            } else {
                tvHotSearchTip.animate().alpha(1f).setDuration(600L).start()
                adapter.setNewInstance(it.data)
            }
        }, {
            if (fragmentNotActive()) return@getHotSearchList
            hotSearchRecycler.visibility = View.VISIBLE
            // The tip still fades in on failure, with the error status and its retry button shown
            // in place of results.
            tvHotSearchTip.animate().alpha(1f).setDuration(600L).start()
            loadingView.hideLoading()
            loadingView.showErrorStatus(
                    R.drawable.ic_error_net,
                    getString(R.string.net_error),
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            loadingView.showLoading()
                            loadingView.postDelayed({
                                // Checked again because the fragment may have become inactive
                                // during the one-second delay.
                                if (fragmentNotActive()) return@postDelayed
                                doHttpHotSearch()
                            },1000L)
                        }
                    })
        }, {
            if (fragmentNotActive()) return@getHotSearchList
            showRefreshTokenDialog {
                loadingView.showLoading()
                loadingView.postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    doHttpHotSearch()
                },1000L)
            }
        })
    }

    private fun initHotSearch() {
        doHttpHotSearch()
    }

    private fun initHistorySearch() {
        RoomDatabaseUtils.getInstance().historyDao().query()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (fragmentNotActive()) return@subscribe
                    // With no rows, alpha is reset to 0 so the later fade-in starts from fully
                    // transparent.
                    if (list == null || list.isEmpty()) {
                        historyView.visibility = View.GONE
                        historyView.alpha = 0f
                    } else {
                        historyView.visibility = View.VISIBLE
                        historyView.animate()
                            .alpha(1f)
                            .setDuration(600L)
                            .start()
                        // Reversed in place, so the view lists rows in the opposite order from
                        // query().
                        list.reverse()
                        historyView.setData(list)
                    }
                }, {
                    if (fragmentNotActive()) return@subscribe
                    historyView.visibility = View.GONE
                    historyView.alpha = 0f
                }).isDisposed
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_hot

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        hotSearchRecycler.setHasFixedSize(true)
        // Two columns of hot terms.
        hotSearchRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.animationEnable = true
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        hotSearchRecycler.adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        historyView.onFlowTagClick = object : HistorySearchView.OnFlowTagClickListener {
            override fun onFlowTagClick(tag: HistorySearch) {
                ARouter.getInstance().build("/activity/search").withParcelable("keyWord", tag).navigation()
                //替换位置，把本次操作条目移到最后面
                val historyDao = RoomDatabaseUtils.getInstance().historyDao()
                // Deleting and re-inserting the row moves it to the end while keeping its original
                // searchIndex. The trailing 1 is only the block's result value.
                RxUtils.doObservableAuto {
                    historyDao.delete(tag.key)
                    val save = HistorySearch()
                    save.key = tag.key
                    save.searchIndex = tag.searchIndex
                    historyDao.insert(save)
                    1
                }
            }
        }
        // Hot items are plain strings, so each is wrapped in a HistorySearch with searchIndex 0
        // before navigation.
        adapter.setOnItemClickListener { adapter, _, position ->
            val clickKey = adapter.getItem(position) as String
            val item = HistorySearch()
            item.key = clickKey
            item.searchIndex = 0
            ARouter.getInstance().build("/activity/search").withParcelable("keyWord", item).navigation()
            RxUtils.doObservableAuto {
                val historyDao = RoomDatabaseUtils.getInstance()
                    .historyDao()
                historyDao.delete(clickKey)
                val save = HistorySearch()
                save.key = clickKey
                save.searchIndex = 0
                historyDao.insert(save)
                //数据超过10个删除最早的一个
                val currentList = historyDao.queryList()
                // Example: inserting an eleventh term makes size 11, which is greater than 10, so
                // the row at index 0 is deleted and ten remain. At most one row is removed per
                // tap.
                if (currentList != null && currentList.size > 10) {
                    historyDao.delete(currentList.removeAt(0).key)
                }
                1
            }
        }
        // Both the search bar and the search text open the search route without a keyword.
        searchLayout.setOnClickListener {
            ARouter.getInstance().build("/activity/search").navigation()
        }

        tvSearch.setOnClickListener {
            ARouter.getInstance().build("/activity/search").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        initHistorySearch()
        // Hot terms load once and stay loaded, while history is reloaded on every resume because
        // taps change it.
        if (adapter.itemCount <= 0) {
            initHotSearch()
        }
    }
}
