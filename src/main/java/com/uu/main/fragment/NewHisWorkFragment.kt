/*
 * Shows a two-column staggered grid of works for the id given to setInitData, loading pages
 * through WorkViewModel. On each resume, checkData builds the adapter and loads the first page,
 * but only while the RecyclerView has no adapter. onDestroyView clears the adapter, so a rebuilt
 * view reloads from scratch. fetchData either replaces or appends the list, sets the load-more
 * state, and offers retry dialogs on failure or token errors. setInitData must run before
 * onResume; otherwise mId stays 0 and nothing is built or loaded.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.LikeBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.logD
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.databinding.FragmentWorkBinding
import com.uu.main.utils.GridItemDecoration1
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.WorkViewModel
import kotlinx.android.synthetic.main.fragment_work.*

/**
 * desc: 历史作品fragment
 */
class NewHisWorkFragment : BaseFragment() {

    private val model by lazy {
        getViewModel(WorkViewModel::class.java)
    }

    companion object {
        const val TAG = "NewHisWorkFragment"
    }

    private var _binding: FragmentWorkBinding? = null
    override fun getLayoutResId(): Int {
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {

        // Clearing the adapter makes the next checkData treat the view as empty, so it rebuilds
        // the adapter and refreshes.
        recyclerView.adapter = null
        super.onDestroyView()

    }

    /**
     * 检测数据，如果没有，就获取
     */
    private fun checkData() {
        // A missing adapter is the signal that nothing has been loaded yet. If mId was 0,
        // initAdapter exits early and this check passes again on every resume.
        if (recyclerView.adapter == null) {
            initAdapter()
            fetchData(true)
        }
    }

    /**
     * 获取数据
     */
    internal fun fetchData(refresh: Boolean) {
        // Ids of zero or below mean no id was set, so no request is made.
        if (mId <= 0L) return
        model.fetchData(
            false,
            refresh,
            mId,
            success = { noMore, data ->
                initUI(refresh, data)
                if (refresh) {
                    // Scrolling is delayed 100 ms so it runs after setList has replaced the items.
                    binding.recyclerView.postDelayed({
                        binding.recyclerView.scrollToPosition(0)
                    }, 100)
                }
                if (noMore) {
                    logD("FocusOnFragment, setOnLoadMoreListener 22" + "it.noMore")
                    // loadMoreEnd stops further load-more callbacks, while loadMoreComplete lets
                    // the next page be requested.
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }, fail = {
                if (refresh) {
                    // A failed refresh offers a dialog that retries a full refresh. A failed page
                    // only marks load-more as failed, so the user can retry that page.
                    showNetErrorDialog(null) { fetchData(true) }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            tokenError = {
                showRefreshTokenDialog(){
                    // Retries with the same refresh flag once the token dialog's callback runs.
                    this@NewHisWorkFragment.fetchData(refresh)
                }
            }
        )
    }

    // Throws if read before onCreateView has set _binding.
    private val binding: FragmentWorkBinding
        get() = _binding!!

    // The tap handler passes the whole current list, the tapped item and model.nextPage to
    // WorkUtils.
    internal val mAdapter: WorkPullAdapter by lazy {
        WorkPullAdapter(toDetail = { data ->

            with(WorkUtils) {
                goToDetailUnSearch(
                    6,
                    4,
                    mId,
                    mAdapter.data,
                    data,
                    null,
                    null,
                    false,
                    model.nextPage
                )
            }
        })
    }

    private fun initAdapter() {
        if (mId == 0L) return
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val staggeredGridLayoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        // Prevents a second decoration from stacking up when initAdapter runs again on the same
        // RecyclerView.
        if (binding.recyclerView.itemDecorationCount <= 0)
            binding.recyclerView.addItemDecoration(GridItemDecoration1())
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        // Each load-more request fetches the next page without refreshing.
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
        mAdapter.setEmptyView(R.layout.layout_his_empty_work)

    }

    // A refresh replaces the whole list, and a later page is appended to it.
    private fun initUI(refresh: Boolean, data: ArrayList<WorkBean>) {
        if (refresh) {
            mAdapter.setList(data)
        } else {
            mAdapter.addData(data)
        }

    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        checkData()
    }

    // The default of 0 means no id has been set yet.
    var mId: Long = 0L
    fun setInitData(
        id: Long,

    ) {
        mId = id
    }

    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        // The base class handles the like first, then the model uploads it.
        model.uploadRecommendLike(likeBean, likeOperate)

    }


}
