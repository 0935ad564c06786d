package com.uu.main.fragment

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.adapter.MyActivityListAdapter
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.viewmodel.PersonalActivityModel
import kotlinx.android.synthetic.main.fragment_my_activity.*

/**
 * The activities tab of the logged-in user's own page (HisActivityFragment shows another user's).
 */
class MyActivityFragment : BaseFragment() {

    private val model by lazy { getViewModel(PersonalActivityModel::class.java) }

    private val mAdapter: MyActivityListAdapter by lazy { MyActivityListAdapter() }

    override fun getLayoutResId(): Int = R.layout.fragment_my_activity

    private fun checkData() {
        if (recyclerView.adapter == null) {
            initAdapter()
        }
        if (mAdapter.data.isEmpty()) {
            fetchData(true)
        }
    }

    fun fetchData(isReload: Boolean) {
        model.fetchData(true, isReload, LoginUtils.uid, { noMore, result ->
            if (fragmentNotActive()) return@fetchData
            loadingViews.hideLoading()
            if (isReload) mAdapter.setNewInstance(result) else mAdapter.addData(result)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }, {
            if (fragmentNotActive()) return@fetchData
            loadingViews.hideLoading()
            if (!isReload) {
                mAdapter.loadMoreModule.loadMoreFail()
            } else if (mAdapter.data.isEmpty()) {
                loadingViews.showDefaultError {
                    loadingViews.showLoading()
                    fetchData(isReload)
                }
            }
        }, {
            if (fragmentNotActive()) return@fetchData
            loadingViews.hideLoading()
            showRefreshTokenDialog { fetchData(isReload) }
            if (!isReload) mAdapter.loadMoreModule.loadMoreFail()
        })
    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), WebActivitiesActivity::class.java)
            intent.putExtra("url", mAdapter.data[position].url)
            startActivity(intent)
        }
        mAdapter.setEmptyView(R.layout.layout_my_empty_activity)
    }

    override fun onResume() {
        super.onResume()
        if (LoginUtils.login()) {
            checkData()
        }
    }
}
