/*
 * Shows the blocked-users list and lets each row toggle its block. BlackNumViewModel.fetchData
 * feeds pages to BlackListAdapter. On init and on pull-to-refresh it asks for the first page and
 * replaces the list; the adapter's load-more asks for the next page and appends it. Row clicks go
 * through operateBlack, which updates the row's BlackBean in place instead of reloading. Every
 * network callback first returns when the fragment is no longer active, so no view is touched
 * after it is gone.
 */
package com.uu.main.setting

import android.view.View
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.bean.BlackBean
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.widget.CommonTitle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The user's black list (settings, nav action_sys_to_black): pull to refresh, paged, and each row
 * blocks / unblocks its user.
 */
class BlackNumFragment : BaseFragment() {

    private val model by lazy { getViewModel(BlackNumViewModel::class.java) }

    private val mAdapter by lazy { BlackListAdapter(arrayListOf()) }

    override fun getLayoutResId(): Int = R.layout.fragment_black_num

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        rootView.findViewById<CommonTitle>(R.id.common_title).setCallback {
            // Only a true callback value leaves the screen.
            if (it) findNavController().navigateUp()
        }
        val refresh = rootView.findViewById<SmartRefreshLayout>(R.id.black_srl)
        // Paging runs through the adapter's load-more module, so the refresh layout handles only
        // pull-down.
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { fetchData(true) }
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.black_rv)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
        mAdapter.listener = object : BlackListAdapter.IClickListener {
            override fun onBlackClick(blackOperate: Boolean, position: Int, item: BlackBean) {
                operateBlack(blackOperate, item)
            }
        }
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_black)
    }

    override fun init(savedInstanceState: android.os.Bundle?) {
        super.init(savedInstanceState)
        showLoadingDialog()
        // The loading dialog shown here is closed by whichever of the three fetch callbacks runs.
        fetchData(true)
    }

    private fun fetchData(refresh: Boolean) {
        model.fetchData(refresh, { list, isEnd ->
            if (fragmentNotActive()) return@fetchData
            dismissLoadingDialog()
            view?.findViewById<SmartRefreshLayout>(R.id.black_srl)?.finishRefresh()
            // With refresh true the first page replaces the list; with false the next page is
            // appended.
            if (refresh) mAdapter.setList(list) else mAdapter.addData(list)
            // When isEnd is set, loadMoreEnd(true) stops paging; otherwise loadMoreComplete lets
            // the next scroll to the bottom ask for another page.
            if (isEnd) mAdapter.loadMoreModule.loadMoreEnd(true) else mAdapter.loadMoreModule.loadMoreComplete()
        }, {
            if (fragmentNotActive()) return@fetchData
            dismissLoadingDialog()
            view?.findViewById<SmartRefreshLayout>(R.id.black_srl)?.finishRefresh()
            // A failed first page offers a dialog that retries it, while a failed later page only
            // marks the load-more footer as failed.
            if (refresh) {
                showNetErrorDialog(it) { fetchData(true) }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (fragmentNotActive()) return@fetchData
            dismissLoadingDialog()
            view?.findViewById<SmartRefreshLayout>(R.id.black_srl)?.finishRefresh()
            // After the token dialog, the same request is retried, whether it was the first page
            // or a later one.
            showRefreshTokenDialog { fetchData(refresh) }
        })
    }

    /** Blocks ([blackOperate] true) or unblocks the row's user; the row shows the new state. */
    private fun operateBlack(blackOperate: Boolean, item: BlackBean) {
        showLoadingDialog()
        model.operateBlack(blackOperate, item.headUrl, item.name, item.uid, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            // The bean is changed in place, so the row redraws with the new state without
            // reloading the list.
            item.set_black(blackOperate)
            // indexOf finds the row by equality. If a refresh has since replaced the list and the
            // item is gone, -1 skips the update.
            val index = mAdapter.data.indexOf(item)
            // Adapter positions count header views ahead of the data, so the header count is
            // added.
            if (index >= 0) mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            // The retry repeats the same block or unblock for the same item.
            showNetErrorDialog(it) { operateBlack(blackOperate, item) }
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            showRefreshTokenDialog { operateBlack(blackOperate, item) }
        }, {})
    }
}
