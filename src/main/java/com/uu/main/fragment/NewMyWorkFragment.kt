/*
 * Shows the logged-in user's own works in a two-column staggered grid with paged loading through
 * WorkViewModel. onResume calls checkData, which sets up the adapter once and asks for the first
 * page only when no rows are shown. Load-more calls fetchData(false) and the login and refresh
 * events call fetchData(true). The success callback passes each page to initUI, which replaces the
 * list on refresh or appends it otherwise, and sets the footer state. The failure and token
 * callbacks show a retry or a dialog. The binding exists only between onCreateView and
 * onDestroyView, so delayed callbacks go through _binding.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.LikeBean
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.UserInfo
import com.uu.common.bean.WorkBean
import com.uu.common.bean.db.LoginModel
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewMe
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.MainActivity
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.bean.event.WorkEmptyEvent
import com.uu.main.databinding.FragmentWorkBinding
import com.uu.main.utils.GridItemDecoration1
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.WorkViewModel
import kotlinx.android.synthetic.main.fragment_work.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMyWorkFragment : BaseFragment() {
    private var _binding: FragmentWorkBinding? = null
    /**
     * Throws if used before onCreateView has inflated the binding or after onDestroyView.
     */
    private val binding: FragmentWorkBinding
        get() = _binding!!

    companion object {
        const val TAG = "NewMyWorkFragment"
    }


    private val model: WorkViewModel by lazy {
        getViewModel(WorkViewModel::class.java)
    }

    /**
     * Tapping a row opens the detail screen with the whole current list, the click argument and
     * the model's next page; the user id falls back to 0 when logged out.
     */
    val mAdapter: WorkPullAdapter by lazy {
        WorkPullAdapter(true) {
            WorkUtils.goToDetailUnSearch(4, 4, fetchUserInfo()?.id ?: 0L, mAdapter.data, it, null, null, false, model.nextPage)
        }
    }

    /**
     * True only for an active MyFragment2 parent whose activity is MainActivity; being lazy, it is
     * worked out once on first read and never updated afterwards.
     */
    private val mFromHome: Boolean by lazy {
        when {
            parentFragment == null -> false
            parentFragment !is MyFragment2 -> false
            fragmentNotActive(parentFragment as MyFragment2) -> false
            else -> checkIsHome(parentFragment as MyFragment2)
        }
    }

    /**
     * Returning to the screen with rows already loaded requests nothing, so scroll position and
     * data survive a resume.
     */
    private fun checkData() {
        if (recyclerView.adapter == null) {
            initAdapter()
        }
        val data = mAdapter.data
        if (data.isNullOrEmpty()) {
            fetchData(true)
        }
    }

    private fun checkIsHome(parentFragment: MyFragment2): Boolean {
        return parentFragment.activity != null && parentFragment.requireActivity() is MainActivity
    }

    /**
     * Only a fragment hosted on the home screen broadcasts WorkEmptyEvent; elsewhere the result is
     * dropped.
     */
    private fun checkMeEmptyData(empty: Boolean) {
            if (mFromHome) {
                EventBus.getDefault().post(WorkEmptyEvent(empty))
            }


    }

    /**
     * fetchFromRefresh true asks for the first page and replaces the list, false appends the next
     * page; without a login or with an id of 0 or below nothing is requested.
     */
    fun fetchData(fetchFromRefresh: Boolean) {
        // 但凡没登录，那么直接不用去搞了
        val userInfo = fetchUserInfo() ?: return
        val uUid = userInfo.id
        if (uUid <= 0) {
            return
        }
        model.fetchData(
            true,
            fetchFromRefresh,
            uUid,
            { noMore, list ->
                loadingViews.hideLoading()
                initUI(fetchFromRefresh, list)
                if (fetchFromRefresh) {
                    // The scroll waits 100 ms so the new list is in place first, and _binding is
                    // checked again because the view may be destroyed in between.
                    _binding?.recyclerView?.postDelayed({
                        _binding?.recyclerView?.scrollToPosition(0)
                    }, 100)
                }
                // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the
                // footer trigger the next page.
                if (noMore) {
                    logD("FocusOnFragment, setOnLoadMoreListener 22it.noMore")
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }, {
                loadingViews.hideLoading()
                // A failed refresh shows the full-screen error only when no rows are on screen,
                // and its retry repeats the same request; a failed page load only marks the footer
                // as failed.
                if (fetchFromRefresh) {
                    if (mAdapter.data.isEmpty()) {
                        loadingViews.showDefaultError {
                            loadingViews.showLoading()
                            fetchData(fetchFromRefresh)
                        }
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, {
                // 需要刷新token时的回调
                loadingViews.hideLoading()
                // The footer is released so it does not stay in the loading state, and the same
                // request runs again from the dialog's callback.
                if (!fetchFromRefresh) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                showRefreshTokenDialog {
                    fetchData(fetchFromRefresh)
                }
            }
        )
    }

    /**
     * Builds a UserInfo from the stored login model, or returns null when there is none; every
     * caller here treats null as logged out.
     */
    fun fetchUserInfo(): UserInfo? {
        val loginModel: LoginModel = LoginUtils.getLoginModel() ?: return null
        return UserInfo().apply {
            profile = loginModel.profile
            author_name = loginModel.username
            author_head_url = loginModel.icon
            city = loginModel.city
            gender = loginModel.gender
            city = loginModel.city
            gender = loginModel.gender
            id = loginModel.id
        }
    }

    private fun fragmentNotActive(parentFragment: MyFragment2): Boolean {
        return !parentFragment.isAdded || parentFragment.isDetached || parentFragment.isRemoving
    }

    /**
     * When logged out it returns before attaching an adapter, so the next checkData call tries the
     * setup again.
     */
    private fun initAdapter() {
        // 说明没做登录，那么直接返回
        fetchUserInfo() ?: return
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewMe()
        val wrapStaggeredGridLayoutManager = WrapStaggeredGridLayoutManager(2, 1)
        recyclerView.layoutManager = wrapStaggeredGridLayoutManager
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // With no item animator, the payload update in onLikeCollectEvent redraws the row without
        // a change animation.
        binding.recyclerView.itemAnimator = null
        // The guard keeps the spacing decoration from being added twice if setup runs again.
        if (binding.recyclerView.itemDecorationCount <= 0) {
            binding.recyclerView.addItemDecoration(GridItemDecoration1())
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(
                    oldItem: WorkBean,
                    newItem: WorkBean
            ): Boolean {
                // Rows match by work_id; contents compare by toString, so any field in that string
                // counts as a change.
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(
                    oldItem: WorkBean,
                    newItem: WorkBean
            ): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        })
    }

    /**
     * Example: an empty load-more page while 10 rows are shown reports false, and an empty refresh
     * reports true.
     */
    private fun initUI(fetchFromRefresh: Boolean, list: ArrayList<WorkBean>) {
        // Reported for every page; an empty load-more page counts as empty only when no rows are
        // shown. Only a home-hosted fragment posts it.
        checkMeEmptyData(list.isNullOrEmpty() && (fetchFromRefresh || mAdapter.data.isEmpty()))
        val mAdapter = mAdapter
        // A refresh goes through the diff callback set in initAdapter, and load-more appends after
        // the existing rows.
        if (fetchFromRefresh) {
            mAdapter.setDiffNewData(list)
        } else {
            mAdapter.addData(list)
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.requestFocus()
    }

    override fun getLayoutResId(): Int {
        return -1
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentWorkBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dead view is not kept; the async callbacks test _binding for this reason.
        _binding = null
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }


    /**
     * Copies a like change made elsewhere onto the matching row; it is ignored when the grid has
     * no adapter, when from is not 4, or when the position has no item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        if (_binding?.recyclerView?.adapter == null) {
            return
        }
        if (event.from != 4) {
            return
        }
        if (event.position < 0) {
            return
        }
        val adapter = mAdapter
        val work = adapter.getItemOrNull(event.position)
        if (work == null) {
            return
        }
        // 说明点赞状态相同，这时候直接返回即可
        if (work.like_num == event.likeNum && work.is_like() == event.like) {
            return
        }
        work.like_num = event.likeNum
        work.set_like(event.like)
        // Notifies with the "data" payload for that one row instead of rebinding the whole list.
        adapter.notifyItemChanged(event.position, "data")

    }

    /**
     * The old rows are cleared before page one loads, so another account's works are not mixed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (!LoginUtils.login()) {
            return
        }
        if (!isAdded || isDetached) {
            return
        }
        // 做登录成功后发去一遍请求
        mAdapter.setList(null)
        fetchData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkRefreshEvent(event: MyWorkRefreshEvent) {
        // 首次刷新但adapter为空的时候，不做刷新处理
        if (_binding?.recyclerView?.adapter == null) {
            return
        }
        // A forced refresh or an event without user info fetches page one again; otherwise only
        // the existing rows are redrawn.
        if (event.forceRefresh) {
            fetchData(true)
        } else if (event.userInfo == null) {
            fetchData(true)
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        if (LoginUtils.login()) {
            // 做一次空判断
            checkData()
        }
    }

    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        model.uploadRecommendLike(likeBean, likeOperate)
    }


}
