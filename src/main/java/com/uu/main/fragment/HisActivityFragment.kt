/*
 * Shows a paged list of activity entries for one id, loaded from PersonalActivityModel and shown
 * through MyActivityListAdapter. setInitData must set a positive id before the fragment resumes.
 * On the first resume, checkData attaches the adapter and loads the first page. The model's
 * success callback goes to registerObserver, which replaces or appends the items and updates the
 * load-more footer. Failures show a retry view when a reload finds the list empty, or mark a page
 * append as failed. Tapping an entry opens its url in WebActivitiesActivity.
 */
package com.uu.main.fragment

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.ActivityModel
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.adapter.MyActivityListAdapter
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.viewmodel.PersonalActivityModel
import kotlinx.android.synthetic.main.fragment_person_activity.*

class HisActivityFragment : BaseFragment() {
    companion object {
        const val TAG = "MyActivityFragment"

        fun instance(): HisActivityFragment {
            return HisActivityFragment()
        }
    }

    private val model by lazy { getViewModel(PersonalActivityModel::class.java) }

    // Id whose entries are loaded; it stays 0 until setInitData is called, and fetchData returns
    // at once while it is 0 or below.
    private var mId: Long = 0

    private val mAdapter: MyActivityListAdapter by lazy {
        MyActivityListAdapter()
    }

    // Runs after each successful page with the model's noMore flag; the loadMoreEnd argument is
    // true when fewer than 20 items are held, e.g. 12 items gives true and 35 gives false.
    private fun checkAdapterLoadMore(noMore: Boolean) {
        if (noMore) {
            mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    // The adapter is attached only inside this branch, so a null adapter marks the first resume;
    // later resumes neither rebuild the list nor reload it.
    private fun checkData() {
        if (recyclerView.adapter == null) {
            initAdapter()
            fetchData(true)
        }
    }

    fun fetchData(isReload: Boolean) {
        if (mId <= 0)
            return
        // The three callbacks handle success, an ordinary failure and the case that shows the
        // token refresh dialog; each one hides the loading view first.
        model.fetchData(false, isReload, mId, { noMore, result ->
            loadingViews.hideLoading()
            registerObserver(isReload, noMore, result)
        }, {
            loadingViews.hideLoading()
            if (isReload) {
                // The error view with its retry action appears only when nothing is shown yet; a
                // failed reload over existing items leaves them on screen.
                if (mAdapter.data.isEmpty()) {
                    loadingViews.showDefaultError {
                        loadingViews.showLoading()
                        fetchData(isReload)
                    }
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            loadingViews.hideLoading()
            showRefreshTokenDialog { fetchData(isReload) }
            // A failed page append also marks the pending load-more as failed, alongside the
            // dialog.
            if (!isReload) mAdapter.loadMoreModule.loadMoreFail()
        })
    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val layoutManager = WrapContentLinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null
        recyclerView?.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val url = mAdapter.data[position].url
            val intent = Intent(requireContext(), WebActivitiesActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
        mAdapter.setEmptyView(R.layout.layout_his_empty_activity)
    }

    private fun initUI(isRefresh: Boolean, list: ArrayList<ActivityModel>) {
        if (isRefresh) {
            mAdapter.setNewInstance(list)
        } else {
            mAdapter.addData(list)
        }
    }

    // A reload replaces the list and then scrolls back to the top after 300 ms; every page ends by
    // setting the load-more footer from noMore.
    private fun registerObserver(
        isRefresh: Boolean,
        noMore: Boolean,
        list: ArrayList<ActivityModel>
    ) {
        initUI(isRefresh, list)
        if (isRefresh) {
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)
        }
        checkAdapterLoadMore(noMore)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_person_activity
    }

    override fun onResume() {
        super.onResume()
        checkData()
    }

    // Must run before the first resume; if it comes later, the first load is skipped and checkData
    // will not repeat it once the adapter is attached.
    fun setInitData(mId: Long) {
        this.mId = mId
    }

}
