/*
 * Shows a two-column staggered grid of collected works, either the logged-in user's own (mMe) or
 * another user's (userId), with pages loaded through CollectViewModel. On resume, checkData may
 * first show cached items, then calls fetchData. fetchData's success callback hands each page to
 * registerObserver, which passes it to initUI. There the first result builds the adapter, later
 * refreshes are diffed in, and further pages are appended. Likes change on screen before the
 * request runs and are undone when likeLiveData reports a failure. EventBus handlers update like
 * state from elsewhere and trigger refreshes, while posted MeScrollEvents report whether the list
 * has content.
 */
package com.uu.main.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.CollectAdapter
import com.uu.main.bean.LikeBean
import com.uu.main.bean.MeScrollEvent
import com.uu.main.bean.WorkCommonBean
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.bean.event.RefreshCollectEvent
import com.uu.main.bean.live.FocusLikeCResult
import com.uu.main.callback.ILittleLikeListener
import com.uu.main.utils.LocalDataUtils
import com.uu.main.viewmodel.CollectViewModel
import kotlinx.android.synthetic.main.fragment_work.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectFragment : BaseFragment() {

    /**
     * User whose collection is loaded when mMe is false; for the own collection fetchUserId
     * ignores it.
     */
    private var userId = 0L
    private var mMe = false
    /**
     * Guards the likeLiveData observer so it is attached once, even when clearData nulls the
     * adapter and initAdapter runs again.
     */
    private var likeObserverRegistered = false

    /**
     * Built on first access with the user id and mMe as they stand then, so setInitData should run
     * before anything else touches mAdapter.
     */
    private val mAdapter by lazy {
        CollectAdapter(null, fetchUserId(), mMe)
    }

    companion object {

        const val TAG = "CollectFragment"

        fun instance() = CollectFragment()
    }

    override fun shouldUseLazyLoad(): Boolean {
        return true
    }

    override fun getLayoutResId() = R.layout.fragment_work

    private val model by lazy {
        getViewModel(CollectViewModel::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        // Only events with from == 5 are applied to this list; events from other sources are
        // ignored.
        if (event.from != 5) return
        if (event.position < 0) return
        val item = mAdapter.getItemOrNull(event.position)
        if(item != null) {
            // Skips the rebind when the item already shows the same count and flag.
            if (item.like_num == event.likeNum && item.is_like == event.like) return
            item.like_num = event.likeNum
            item.is_like = event.like
            // Passes "data" as a payload, so RecyclerView routes the update through the adapter's
            // partial-bind path.
            mAdapter.notifyItemChanged(event.position, "data")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCollectEvent(event: RefreshCollectEvent) {
        // Refreshes only when logged in, still attached, and showing the own collection.
        if (!LoginUtils.login()) return
        if (!isAdded || isDetached)
            return
        if (mMe) {
            fetchData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The own collection is checked only while logged in; another user's collection is always
        // checked.
        if (mMe) {
            LogCat.d("CollectFragment, onResume me")
            if (LoginUtils.login()) {
                LogCat.d("CollectFragment, onResume me，login")
                checkData()
            }else{
                LogCat.d("CollectFragment, onResume me，not login")
            }
        } else {
            checkData()
        }
    }

    fun setInitData(userId: Long, me: Boolean) {
        this.userId = userId
        mMe = me
        // Updates the adapter's user id in place, because the lazy adapter captured its id at
        // construction.
        mAdapter.mUserId = this.userId
    }

    /**
     * For example, mMe true gives LoginUtils.getUid(), while mMe false gives the stored userId.
     */
    private fun fetchUserId() = if (mMe) LoginUtils.getUid() else userId

    private fun checkData() {
        if (mMe) {
            // Cache is consulted only before any adapter is attached. initUI gets localData =
            // true, so refreshFirstSuccess stays false and the network refresh below still runs.
            if (recyclerView.adapter == null) {
                // show cached data until the first request returns
                val localData = LocalDataUtils.fetchDataFromLocal(
                    "my_collect",
                    WorkCommonBean::class.java
                )
                if (!localData.isNullOrEmpty()) {
                    initUI(true, localData as ArrayList<WorkCommonBean>, true, false)
                }
            }
        }
        // Once a network refresh has succeeded, it only reports whether the list has items and
        // does not refetch.
        if (recyclerView.adapter != null && mAdapter.refreshFirstSuccess) {
            //说明之前网络请求成功了，
            EventBus.getDefault().post(MeScrollEvent(mAdapter.data.size > 0))
        } else {
            if (recyclerView.adapter == null) {
                //一次网络请求都没有，那么也可能并不是没有数据
                EventBus.getDefault().post(MeScrollEvent(false))
            } else if (!mAdapter.data.isNullOrEmpty()) {
                EventBus.getDefault().post(MeScrollEvent(true))
            } else {
                EventBus.getDefault().post(MeScrollEvent(false))
            }
            // Every path without a successful refresh, including the one that just showed cache,
            // requests the first page.
            fetchData(true)
        }
    }

    private fun initUI(
        refresh: Boolean,
        data: ArrayList<WorkCommonBean>,
        localData: Boolean,
        noMore: Boolean
    ) {
        // The first result builds the adapter. After that, a refresh is diffed against the current
        // list and a later page is appended.
        if (recyclerView.adapter == null) {
            initAdapter(localData, data, noMore)
        } else {
            if (refresh) {
                checkDiffData(data, noMore)
            } else {
                // An appended page turns automatic load-more on, ending the fill-the-screen phase.
                mAdapter.loadMoreModule.autoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun initAdapter(
        localData: Boolean,
        data: ArrayList<WorkCommonBean>,
        noMore: Boolean
    ) {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        // Load-more stays off until the fill check below has run, so it cannot fire while the
        // first items are laid out.
        mAdapter.loadMoreModule.autoLoadMore = false
        mAdapter.setList(data)
        registerLikeObserver()
        initLikeListener()
        val layoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        // The diff callback is installed before the adapter is attached, so later refreshes in
        // checkDiffData can use setDiffNewData.
        setDiff()
        recyclerView?.adapter = mAdapter
        if (mMe) {
            mAdapter.setEmptyView(R.layout.layout_empty_collect)
        } else {
            mAdapter.setEmptyView(R.layout.layout_his_empty_collect)
        }
        // Cached data is not marked as a successful refresh and starts no page loading.
        if (!localData) {
            mAdapter.refreshFirstSuccess = true
            if (noMore) {
                return
            }
            //默认自动加载，直到加载的数据达到全屏
            recyclerView.postDelayed({
                // After 200 ms of layout, a grid that does not yet fill the screen loads one more
                // page, whose append then enables auto-load. A grid that already fills it enables
                // auto-load directly.
                if (!AppUtils.isFullScreen(
                        recyclerView.layoutManager,
                        mAdapter
                    )
                ) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.autoLoadMore = true
                }
            }, 200)
        }
    }

    /**
     * Observes like results and undoes the on-screen change only for failures. Results whose
     * position no longer fits the list are dropped.
     */
    private fun registerLikeObserver() {
        if (likeObserverRegistered) return
        likeObserverRegistered = true
        model.likeLiveData.observe(this, Observer<FocusLikeCResult> {
            if (it == null) {
                return@Observer
            }
            if (!it.success) {
                if (it.tokenError) {
                    showTokenError()
                }
                val data = mAdapter.data
                val size = data.size
                if (it.position < 0 || size <= it.position) return@Observer
                val item = data[it.position]
                // roll back the optimistic like change
                item.like_num = ((if (it.positiveOperate) {
                    item.like_num - 1
                } else {
                    item.like_num + 1
                }).let { number -> if (number < 0) 0 else number })
                item.is_like = !it.positiveOperate
                mAdapter.notifyItemChanged(it.position, "data")
            }
        })
    }

    /**
     * Toggles the like immediately. For example, is_like false and like_num 3 become true and 4.
     * Unliking at 0 stays at 0.
     */
    private fun initLikeListener() {
        mAdapter.listener = object : ILittleLikeListener {
            override fun onLike(likeBean: LikeBean, position: Int) {
                val data = mAdapter.data
                val size = data.size
                if (position < 0 || size <= position) return
                val item = data[position]
                val oldOpertaion = item.is_like
                item.is_like = !item.is_like
                item.like_num = (if (item.is_like) {
                    item.like_num + 1
                } else {
                    item.like_num - 1
                }).let { number -> if (number < 0) 0 else number }
                mAdapter.notifyItemChanged(position, "data")
                // Both calls get the new state. Only addOrCancelLikeWork also gets the position,
                // which the likeLiveData observer uses to find the item to undo.
                model.uploadRecommendLike(likeBean, !oldOpertaion)
                model.addOrCancelLikeWork(
                    likeBean, position, !oldOpertaion
                )
            }
        }
    }

    /**
     * Items match by id and count as unchanged when like count and flag are equal, so edits to
     * other fields do not rebind a row.
     */
    private fun setDiff() {
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkCommonBean>() {
            override fun areItemsTheSame(oldItem: WorkCommonBean, newItem: WorkCommonBean): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: WorkCommonBean,
                newItem: WorkCommonBean
            ): Boolean {
                val likeCountSame = oldItem.like_num == newItem.like_num
                val likeFlagSame = oldItem.is_like == newItem.is_like
                return likeCountSame && likeFlagSame
            }

        })
    }

    private fun checkDiffData(
        data: ArrayList<WorkCommonBean>,
        noMore: Boolean
    ) {
        // Auto-load is paused while the diff is applied. The completion block then repeats the
        // fill-the-screen check unless there are no more pages.
        mAdapter.loadMoreModule.autoLoadMore = false
        mAdapter.setDiffNewData(data){
            if (!noMore) {
                recyclerView.postDelayed({
                    if (!AppUtils.isFullScreen(
                            recyclerView.layoutManager,
                            mAdapter
                        )
                    ) {
                        fetchData(false)
                    } else {
                        mAdapter.loadMoreModule.autoLoadMore = true
                    }
                }, 200)
            }
        }

    }

    /**
     * Applies one loaded page. A refresh also marks the first success, scrolls to the top after
     * 300 ms and posts MeScrollEvent when the fragment is visible.
     */
    private fun registerObserver(
        refresh: Boolean,
        noMore: Boolean,
        data: ArrayList<WorkCommonBean>
    ) {
        if (refresh) {
            mAdapter.refreshFirstSuccess = true
            initUI(true, data, false, noMore)
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)
            if (noMore) {
                // The argument is true when fewer than 20 items are loaded. For example, 12 items
                // give true and 25 give false.
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            if (isFragmentVisible()) {
                EventBus.getDefault().post(MeScrollEvent(!data.isNullOrEmpty()))
            }
        } else {
            initUI(false, data, false, noMore)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun fetchData(refresh: Boolean) {
        // Success, failure and token-error callbacks are all skipped once the fragment is no
        // longer active.
        model.fetchData(mMe,fetchUserId(),refresh,{ noMore, data ->
            if(!fragmentNotActive()){
                registerObserver(refresh, noMore, data)
            }
        },{
            if(!fragmentNotActive()) {
                if (refresh) {
                    // A failed refresh offers a retry dialog, while a failed page marks load-more
                    // as failed.
                    showNetErrorDialog(null) {
                        fetchData(refresh)
                    }
                }
                else{
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }){
            if(!fragmentNotActive()) {
                // On a token error the dialog's action retries the same request type, and a page
                // load is also marked as failed.
                showRefreshTokenDialog {
                    fetchData(
                        refresh
                    )
                }
                if(!refresh){
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    /**
     * Resets the fragment to its never-loaded state, so the next checkData attaches a fresh
     * adapter and requests the first page again.
     */
    fun clearData(){
        mAdapter.setList(null)
        recyclerView?.adapter = null
        mAdapter.refreshFirstSuccess = false
    }
}
