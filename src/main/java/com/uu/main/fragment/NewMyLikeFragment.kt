/*
 * Shows the logged-in user's liked works in a two-column staggered grid, loaded page by page
 * through WorkViewModel.fetchLikeData. onCreateView inflates the binding. Each onResume while
 * logged in calls checkData, which sets up the adapter once, detected by the RecyclerView having
 * no adapter, and then reloads the first page. fetchData serves both refresh and load-more: a
 * refresh replaces the list through a diff and scrolls to the top, while load-more appends.
 * EventBus handlers on the main thread reload the list after a login or when a MyWorkRefreshEvent
 * arrives.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.LikeBean
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.UserInfo
import com.uu.common.bean.WorkBean
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.databinding.FragmentWorkBinding
import com.uu.main.utils.GridItemDecoration1
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.WorkViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMyLikeFragment : BaseFragment() {

    private var _binding: FragmentWorkBinding? = null

    /**
     * Non-null access to _binding; it throws if read before onCreateView has set it.
     */
    private val binding : FragmentWorkBinding
        get() = _binding!!

    companion object {
        const val TAG = "NewMyWorkFragment"

    }

    private val model: WorkViewModel by lazy {
        getViewModel(WorkViewModel::class.java)
    }

    /**
     * On click, the callback argument is passed with the current list and the view model's next
     * page, so the detail screen can keep paging; a missing user id is sent as 0.
     */
    private val mAdapter: WorkPullAdapter by lazy {
        WorkPullAdapter {
            val userInfo = fetchUserInfo()
            WorkUtils.goToDetailUnSearch(5, 5,
                userInfo?.id?:0,
                mAdapter.data, it,null,
                null,false,model.nextPage)
        }
    }


    private fun initAdapter() {

        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val staggeredGridLayoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        // The decoration is added only when none exists, so running the setup again does not stack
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

        // Items match by work_id, while contents are compared through toString, so any field shown
        // in toString counts as a change.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(
                oldItem: WorkBean,
                newItem: WorkBean
            ): Boolean {
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(
                oldItem: WorkBean,
                newItem: WorkBean
            ): Boolean {
                return oldItem.toString() == newItem.toString()
            }

        })

        //设置空视图
        mAdapter.setEmptyView(R.layout.layout_my_empty_like)

    }

    /**
     * A refresh replaces the whole list through the diff callback; otherwise the page is appended
     * to the end.
     */
    private fun initUI(refresh: Boolean, works: ArrayList<WorkBean>) {
        if (refresh) {
            mAdapter.setDiffNewData(works)
        } else {
            mAdapter.addData(works)
        }
    }

    private fun checkData() {
        // A null adapter means the setup has not run yet, so initAdapter runs only once per view.
        if (binding.recyclerView.adapter == null) {
            initAdapter()
        }
        fetchData(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkRefreshEvent(event: MyWorkRefreshEvent) {
        // Events are ignored until checkData has attached the adapter.
        if (binding.recyclerView.adapter == null) {
            return
        }
        //强制刷新列表
        if (event.forceRefresh) {
            fetchData(true)
        } else {
            // Without forceRefresh, a null userInfo still reloads; otherwise the current items are
            // only rebound.
            if(event.userInfo == null){
                fetchData(true)
            }else{
                mAdapter.notifyDataSetChanged()
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (LoginUtils.login() && isAdded && !isDetached) {
            // The old user's items are cleared before the first page of the new login is fetched.
            mAdapter.setList(null)
            fetchData(true)
        }
    }

    internal fun fetchData(isRefresh: Boolean) {
        val loginUserId = fetchUserInfo()?.id
        // With no login model or a non-positive id, nothing is requested and the loading state is
        // left as it is.
        if (loginUserId == null || loginUserId <= 0) {
            return
        }

        // The trailing lambda, passed after success and fail, hides loading and opens the
        // refresh-token dialog, whose retry repeats the same kind of fetch.
        model.fetchLikeData(
            true,
            isRefresh,
            loginUserId,
            success = { isLastPager, works ->
                binding.loadingViews.hideLoading()
                initUI(isRefresh, works)
                if (isRefresh) {
                    // The scroll to the top is posted 100 ms later instead of running at once,
                    // after the new list has been handed to the adapter.
                    binding.recyclerView.postDelayed({
                        binding.recyclerView.scrollToPosition(0)
                    }, 100)
                }

                if (isLastPager) {
                    logD("FocusOnFragment, setOnLoadMoreListener 22it.noMore")
                    // The last page ends load-more; otherwise loadMoreComplete lets the next
                    // scroll request another page.
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }

            },
            fail = {
                binding.loadingViews.hideLoading()
                if (isRefresh) {
                    // A failed refresh shows the retry error only when the list is empty; existing
                    // items stay on screen with no error shown.
                    if (mAdapter.data.isEmpty()) {
                        binding.loadingViews.showDefaultError {
                            binding.loadingViews.showLoading()
                            fetchData(isRefresh)
                        }
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            })

        {
            binding.loadingViews.hideLoading()
            showRefreshTokenDialog {
                fetchData(isRefresh)
            }
        }
    }

    private fun fetchUserInfo(): UserInfo? {
        // A new UserInfo is built from LoginUtils.loginModel on each call, and null is returned
        // when no login model exists.
        val loginModel = LoginUtils.loginModel ?: return null
        val userInfo = UserInfo()
        userInfo.profile = loginModel.profile
        userInfo.author_name = loginModel.username
        userInfo.author_head_url = loginModel.icon
        userInfo.city = loginModel.city
        userInfo.gender = loginModel.gender
        userInfo.city = loginModel.city
        userInfo.gender = loginModel.gender
        userInfo.id = loginModel.id
        return userInfo
    }

    override fun getLayoutResId(): Int {
        return -1
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.requestFocus()
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // initAdapter sets its own two-column staggered grid manager and replaces this one when it
        // runs.
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
    }


    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkBinding.inflate(inflater,container,false)
        return _binding?.root
    }


    override fun onResume() {
        super.onResume()
        // Because checkData runs on every resume while logged in, coming back to this screen
        // reloads the first page.
        if (LoginUtils.login()) {
            checkData()
        }
    }

    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        // The base handler runs first, then the like or unlike is sent through the view model.
        model.uploadRecommendLike(likeBean, likeOperate)
    }


}
