/*
 * Shows a two-column staggered grid of the works liked by the user whose id is passed to
 * setInitData, paged in through WorkViewModel.fetchLikeData. The adapter is attached on the first
 * onResume after the view exists, and that triggers a refreshing first fetch. Later pages come
 * from the adapter's load-more listener with refresh false. Each successful fetch replaces or
 * appends the list, scrolls to the top on refresh, and marks load-more as complete or ended.
 * Nothing is fetched until setInitData gives an id above zero, so it must be called before the
 * fragment first resumes.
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
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.databinding.FragmentWorkBinding
import com.uu.main.utils.GridItemDecoration1
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.WorkViewModel

class NewHisLikeFragment : BaseFragment() {

    companion object {
        const val TAG = "NewHisLikeFragment"

    }

    private var _binding: FragmentWorkBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Zero means no id has been set yet, and fetchData then returns at once.
     */
    private var mId = 0L

    private val model: WorkViewModel by lazy {
        getViewModel(WorkViewModel::class.java)
    }

    private val mAdapter: WorkPullAdapter by lazy {
        // A tap opens the detail screen with the whole loaded list, the tapped position as wid and
        // the view model's next page number.
        WorkPullAdapter { position ->
            WorkUtils.goToDetailUnSearch(
                from = 7,
                dType = 5,
                id = mId,
                list = mAdapter.data,
                wid = position,
                null,
                null,
                false,
                pageNum = model.nextPage
            )
        }
    }

    override fun getLayoutResId(): Int {
        // The layout is inflated through view binding in onCreateView instead of by resource id.
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.requestFocus()
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // This linear manager is only temporary, because initAdapter swaps in the staggered grid
        // when the adapter is attached.
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter means a recreated view starts with none, so checkData attaches it
        // again and refetches from page one.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun checkAdapterLoadMore(noMore: Boolean) {
        if (noMore) {
            // The end view is hidden when fewer than 20 items are loaded. For example, 12 items
            // passes true and hides it, while 40 items passes false and shows it.
            mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onResume() {
        super.onResume()
        checkData()
    }

    private fun checkData() {
        // A null adapter serves as the "not yet set up" flag, so later resumes neither rebuild nor
        // refetch.
        if (binding.recyclerView.adapter == null) {
            initAdapter()
            fetchData(true)
        }
    }

    private fun fetchData(refresh: Boolean) {
        if (mId <= 0) return
        model.fetchLikeData(
            false,
            refresh,
            mId,
            success = { noMore, it ->
                registerObserver(refresh, noMore, it)
                if (refresh) {
                    // On refresh this jump to the top runs after 100 ms, and registerObserver also
                    // schedules a smooth scroll after 300 ms.
                    binding.recyclerView.postDelayed({
                        binding.recyclerView.scrollToPosition(0)
                    }, 100)
                }
                if (noMore) {
                    logD("FocusOnFragment, setOnLoadMoreListener 22" + "it.noMore")
                    mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            },
            fail = {
                if (refresh) {
                    // A failed first page offers a dialog whose retry refetches from the start. A
                    // failed later page only marks load-more as failed, so the user can retry it.
                    showNetErrorDialog(null) {
                        fetchData(true)
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            tokenError = {
                showRefreshTokenDialog {
                    fetchData(refresh)
                }
            })
    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val layoutManager =
            WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // This check keeps repeated calls from stacking extra decorations and doubling the item
        // spacing.
        if (binding.recyclerView.itemDecorationCount <= 0) {
            binding.recyclerView.addItemDecoration(
                GridItemDecoration1()
            )
        }
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        mAdapter.setEmptyView(R.layout.layout_his_empty_like)
    }

    private fun initUI(refresh: Boolean, data: ArrayList<WorkBean>) {
        // Auto load-more is switched on again after every result, refresh or append.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        if (refresh) {
            mAdapter.setList(data)
        } else {
            mAdapter.addData(data)
        }
    }

    private fun registerObserver(refresh: Boolean, noMore: Boolean, data: ArrayList<WorkBean>) {
        initUI(refresh, data)
        if (refresh) {
            binding.recyclerView.postDelayed({
                binding.recyclerView.smoothScrollToPosition(0)
            }, 300)
        }
        checkAdapterLoadMore(noMore)
    }

    fun setInitData(id: Long) {
        mId = id
    }

    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        // The like change goes to the base class first and then to the view model.
        model.uploadRecommendLike(likeBean, likeOperate)
    }
}
