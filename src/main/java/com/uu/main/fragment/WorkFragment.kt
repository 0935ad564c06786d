/*
 * Shows a two-column staggered grid of posts, either the logged-in user's own (mMe) or another
 * user's set through setInitData. onResume calls checkData, which can first fill the list from the
 * "my_work" local cache, posts a MeScrollEvent saying whether items exist, and requests the first
 * page through WorkViewModel.fetchData. Results pass through registerObserver into initUI, which
 * builds the adapter once and afterwards either diffs a refreshed page or appends a further page.
 * Likes are toggled in the adapter at once and reverted when likeLiveData reports a failure, while
 * EventBus events sync like counts and trigger refreshes.
 */
package com.uu.main.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.UserInfo
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.WorkAdapter
import com.uu.main.bean.LikeBean
import com.uu.main.bean.MeScrollEvent
import com.uu.main.bean.WorkCommonBean
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.bean.event.MyWorkRefreshEvent
import com.uu.main.bean.event.WorkEmptyEvent
import com.uu.main.callback.ILittleLikeListener
import com.uu.main.utils.LocalDataUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.WorkViewModel
import kotlinx.android.synthetic.main.fragment_work.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 给我的，和个人中心的展示帖子
 */
class WorkFragment : BaseFragment() {

    private val model: WorkViewModel by lazy {  getViewModel(WorkViewModel::class.java) }

    /**
     * True for the logged-in user's own posts; this enables the local cache, the login check in
     * onResume and MyWorkRefreshEvent handling.
     */
    private var mMe = false
    private var mUserInfo: UserInfo? = null

    /**
     * Created on first access, capturing mMe at that moment, so setInitData must run before
     * anything touches mAdapter; userInfo is reassigned later in initAdapter.
     */
    internal val mAdapter: WorkAdapter by lazy { WorkAdapter(null, fetchUserInfo(),mMe) }

    companion object {

        /**
         * Stores type in the arguments under "my_fragment"; the me flag and the user still come
         * from setInitData.
         */
        fun instance(type: Int): WorkFragment {
            return WorkFragment().apply {
                arguments = bundleOf("my_fragment" to type)
            }
        }

        const val TAG = "WorkFragment"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_work
    }

    override fun i(view: View) {
        // Makes the list non-focusable in touch mode and gives it focus before wiring the like
        // observer and listener; both are wired again in initAdapter, and registerLikeObserver
        // removes old observers first so they do not pile up.
        super.i(view)

        recyclerView.run {
            isFocusableInTouchMode = false
            requestFocus()
        }
        registerLikeObserver()

        initLikeListener()
    }

    override fun k(): Boolean = true

    /**
     * For the own page userInfo can stay null, because fetchUserInfo then reads the login model
     * instead.
     */
    fun setInitData(meFlag: Boolean, userInfo: UserInfo? = null) {
        this.mMe = meFlag
        this.mUserInfo = userInfo
    }

    /**
     * Applies a successfully fetched page: ref true means a first-page refresh, which also scrolls
     * to the top and may post MeScrollEvent; otherwise the page is appended.
     */
    private fun registerObserver(
        ref: Boolean,
        nLast: Boolean,
        data: ArrayList<WorkCommonBean>
    ) {
        if (ref) {
            mAdapter.refreshFirstSuccess = true
            initUI(true, data, noMore = nLast)

            // Scrolls back to the top 300 ms after the refresh; the view may be gone by then,
            // hence the null-safe call.
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)

            if (nLast) {
                // Passes true only when fewer than 20 items are loaded, e.g. 12 items gives true
                // and 40 gives false.
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }

            //首次刷新成功通知个人中心
            if (e()) {
                // Posted only when e() returns true, carrying whether this page held any items.
                EventBus.getDefault()
                    .post(MeScrollEvent(!(data.isNullOrEmpty())))
            }
        } else {
            initUI(false, data, noMore = nLast)
            if (nLast) {
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * Returns without any callback when there is no user or the id is 0, so load-more state is
     * left untouched. Every callback returns early when c() is true. A network error on refresh
     * shows a retry dialog that calls fetchData again, while on paging it marks load-more as
     * failed. A token error always shows the refresh-token dialog and also fails paging.
     */
    private fun fetchData(refresh: Boolean) {
        val userInfo = fetchUserInfo()
        if (userInfo == null || userInfo.id == 0L) {
            return
        }

        model.fetchData(
            mMe,
            refresh,
            userInfo.id,
            success = { nLast, data ->
                if (c()) {
                    return@fetchData
                }
                registerObserver(
                    refresh,
                    nLast,
                    data
                )
            },
            netEx = {
                if (c()) {
                    return@fetchData
                }
                if (refresh) {
                    showNetErrorDialog {
                        fetchData(refresh)
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            tokEx = {
                if (c()) {
                    return@fetchData
                }
                showRefreshTokenDialog {
                    fetchData(refresh)
                }
                if (!refresh) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        )
    }

    private fun checkData() {
        //默认没有缓存，加载数据
        if (mMe) {
            // Only before the adapter exists, so the cache fills the list just on the first
            // showing.
            if (recyclerView.adapter == null) {// 先用本地缓存
                val localList = LocalDataUtils.fetchDataFromLocal(
                    "my_work",
                    WorkCommonBean::class.java
                )
                if (!localList.isNullOrEmpty()) {
                    // Passed as localData, so initAdapter skips the empty event and automatic
                    // paging, and refreshFirstSuccess stays false.
                    initUI(true, localList as ArrayList<WorkCommonBean>, localData = true)
                }
            }
        }

        // Once a network refresh has succeeded, a resume only reports whether items exist.
        // Otherwise it reports the current state and fetches page one, e.g. 8 cached items give
        // MeScrollEvent(true) followed by fetchData(true).
        if (recyclerView.adapter != null && mAdapter.refreshFirstSuccess) {
            EventBus.getDefault()
                .post(MeScrollEvent(!(mAdapter.data.size <= 0)))
        } else {
            if (recyclerView.adapter == null) {
                EventBus.getDefault()
                    .post(MeScrollEvent(false))
            } else {
                if (mAdapter.data.isNullOrEmpty()) {
                    EventBus.getDefault()
                        .post(MeScrollEvent(false))
                } else {
                    EventBus.getDefault()
                        .post(MeScrollEvent(true))
                }
            }

            //首次加载，无缓存
            fetchData(true)
        }
    }


    /**
     * For the own page it builds a new UserInfo on each call from the login model, copying
     * profile, name, icon, city, gender and id, and returns null when there is no login model; for
     * other users it returns mUserInfo.
     */
    private fun fetchUserInfo(): UserInfo? {
        if (mMe) {
           return LoginUtils.getLoginModel()?.let {
                UserInfo().also { userInfo ->
                    userInfo.also {  clazz ->
                        clazz.profile = it.profile
                        clazz.author_name = it.username
                        clazz.author_head_url = it.icon
                        clazz.city = it.city
                        clazz.gender = it.gender
                    }


                    userInfo.city = it.city
                    userInfo.gender = it.gender
                    userInfo.id = it.id
                }
            }
        } else {
            return mUserInfo
        }
    }


    private fun initAdapter(
        localData: Boolean,
        data: ArrayList<WorkCommonBean>?,
        noMore: Boolean
    ) {
        // With no user the adapter is not attached, so recyclerView.adapter stays null and the
        // next initUI call tries to build it again.
        if (fetchUserInfo() == null) {
            return
        }

        mAdapter.userInfo = fetchUserInfo()
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        // Automatic load-more stays off until the delayed screen-fill check below turns it on.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        registerLikeObserver()
        initLikeListener()
        val layoutManager = WrapStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null

        recyclerView?.adapter = mAdapter

        if (!mMe) {
            // Only another user's page gets an empty view; the own page reports emptiness through
            // WorkEmptyEvent.
            mAdapter.setEmptyView(R.layout.layout_his_empty_work)
        }
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            //分页加载
            fetchData(false)
        }
        // Items match by id, and their contents count as unchanged when like_num and the like
        // state agree, so a diff rebinds a row only when its like data differs.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkCommonBean>() {
            override fun areContentsTheSame(
                oldItem: WorkCommonBean,
                newItem: WorkCommonBean
            ): Boolean {
                return (oldItem.like_num == newItem.like_num)
                        && (oldItem.is_like() == newItem.is_like())
            }

            override fun areItemsTheSame(
                oldItem: WorkCommonBean,
                newItem: WorkCommonBean
            ): Boolean {
                return oldItem.id == newItem.id
            }
        })

        mAdapter.listenerDetail = object : WorkAdapter.IGoWorkDetail {
            override fun onGoToDetail(url: String?, postId: Long, showIndex: Int, title: String?) {
                q()
                // q() is called before the check and g() when its result arrives. Result 0 opens
                // the detail with source 4, the same value onLikeCollectEvent filters on; 1 shows
                // the video conversion tip; other values do nothing.
                WorkUtils.checkMyWorkOK(url) {
                    g()
                    when (it) {
                        0 -> {
                            WorkUtils.goToDetailPosition(
                                4,
                                showIndex,
                                postId,
                                title
                            )
                        }
                        1 -> {
                            AlertTools.alert(AppUtils.getLocalStr(R.string.video_conver_tips))
                        }
                    }
                }
            }
        }
        
        // Cached data skips this block, leaving refreshFirstSuccess false so checkData still
        // fetches from the network.
        if (!localData) {
            checkMeEmptyData()

            mAdapter.refreshFirstSuccess = true
            if (!noMore) {
                // 内容未铺满一屏时继续拉取下一页
                recyclerView?.postDelayed({
                    // The view may have been destroyed during the 200 ms delay.
                    recyclerView ?: return@postDelayed
                    if (!AppUtils.isFullScreen(
                            recyclerView.layoutManager,
                            mAdapter
                        )
                    ) {
                        fetchData(false)
                    } else {
                        mAdapter.loadMoreModule.isAutoLoadMore = true
                    }
                }, 200L)
            }
        }
    }

    /**
     * Builds the adapter on the first call whatever ref is; after that a refresh goes through the
     * diff and anything else is appended.
     */
    private fun initUI(
        ref: Boolean,
        data: ArrayList<WorkCommonBean>,
        localData: Boolean = false,
        noMore: Boolean = false
    ) {
        if (recyclerView.adapter == null) {
            initAdapter(localData, data, noMore)
        } else {
            if (ref) {
                checkDiffData(data, noMore)
            } else {
                // Turns automatic paging back on, since a page was just appended.
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
                checkMeEmptyData()
            }
        }
    }

    private fun checkDiffData(data: ArrayList<WorkCommonBean>?, noMore: Boolean) {
        // Paging is paused while the diff runs; the callback runs after the new list is applied,
        // reports emptiness, and unless noMore repeats the screen-fill check.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setDiffNewData(data) {
            checkMeEmptyData()


            if (noMore) return@setDiffNewData
            recyclerView?.postDelayed({
                recyclerView ?: return@postDelayed
                if (!AppUtils.isFullScreen(
                        recyclerView.layoutManager,
                        mAdapter
                    )
                ) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200L)
        }
    }


    private fun checkMeEmptyData() {
        // Carries true when the adapter holds no items.
        EventBus.getDefault()
            .post(WorkEmptyEvent(mAdapter.data.isNullOrEmpty()))
    }

    /**
     * 清除数据，清除资源占用
     */
    fun clearData() {
        // Detaching the adapter makes the next checkData rebuild through initAdapter, and
        // resetting refreshFirstSuccess forces a network fetch. For another user's page, fetchData
        // returns early until setInitData supplies a user again.
        mAdapter.setList(null)
        recyclerView?.adapter = null
        mAdapter.refreshFirstSuccess = false
        mUserInfo = null

    }

    /**
     * 初始化点赞listener
     */
    private fun initLikeListener() {
        // Flips the like state and adjusts like_num by one before the server replies, clamped at
        // zero, e.g. unliking at 0 gives -1, stored as 0. Positions outside the list are ignored.
        // Both model calls receive the new state, and addOrCancelLikeWork also gets the position
        // so a failure can be mapped back.
        mAdapter.listener = object : ILittleLikeListener {
            override fun onLike(like: LikeBean, poi: Int) {
                val data = mAdapter.data
                val size = data.size

                if (poi in 0 until size) {
                    val collectionBean = data[poi] as WorkCommonBean
                    val isLike = !collectionBean.is_like()
                    collectionBean.set_like(!collectionBean.is_like())
                    var likeNum = if (isLike) collectionBean.like_num + 1 else collectionBean.like_num - 1
                    likeNum = if (likeNum < 0) {
                        0
                    } else {
                        likeNum
                    }
                    collectionBean.like_num = likeNum
                    mAdapter.notifyItemChanged(poi, "data")
                    model.uploadRecommendLike(like, isLike)
                    model.addOrCancelLikeWork(like,poi,isLike)
                }
            }
        }
    }


    /**
     * LiveData监听
     */
    private fun registerLikeObserver() {
        // Clearing first means repeated calls leave one observer on the LiveData.
        model.likeLiveData.removeObservers(this)
        model.likeLiveData.observe(this, Observer { result ->
            if (result == null) {
                return@Observer
            }
            // Reverts the earlier toggle by position: a failed like (positiveOperate true) lowers
            // like_num by one and clears the like, e.g. 5 becomes 4, and a failed unlike does the
            // reverse.
            if (!result.success) {
                if (result.tokenError) {
                    showTokenError()
                }
                val data = mAdapter.data
                val size = data.size
                if ((result.position in 0 until size)) {
                    val collectionBean = data[result.position] as WorkCommonBean
                    val likeNum = if (result.positiveOperate) collectionBean.like_num - 1 else collectionBean.like_num + 1
                    collectionBean.like_num = if (likeNum > 0) likeNum else 0
                    collectionBean.set_like(!result.positiveOperate)
                    mAdapter.notifyItemChanged(result.position, "data")
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkRefreshEvent(event: MyWorkRefreshEvent) {
        // Ignored unless this is the own page; a forced refresh or a missing userInfo refetches
        // page one, otherwise only the header user data is rebound.
        if (mMe) {
            if (event.forceRefresh) {
                fetchData(true)
            } else {
                if (event.userInfo == null) {
                    fetchData(true)
                } else {
                    mAdapter.userInfo = event.userInfo!!
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        // Handles only events whose source is 4, and skips negative positions.
        if (event.from != 4) {
            return
        }

        if (-1 >= event.position) {
            return
        }

        // getItemOrNull yields null for a position past the end, so out-of-range events do
        // nothing, and an item already matching the event is not rebound.
        val collectionBean = mAdapter.getItemOrNull(event.position)
        collectionBean?.let {
            if ((it.like_num == event.likeNum)
                && (it.is_like() == event.like)
            ) {
                return
            }
            it.like_num = event.likeNum
            it.set_like(event.like)
            mAdapter.notifyItemChanged(event.position, "data")
        }

    }

    override fun onResume() {
        super.onResume()

        // The own page loads only while logged in; another user's page always runs checkData.
        if (mMe) {
            LogCat.d("WorkFragment, onResume me")
            if (LoginUtils.login()) {
                LogCat.d("WorkFragment, onResume me，login")
                checkData()
            } else {
                LogCat.d("WorkFragment, onResume me，not login")
            }
        } else {
            checkData()
        }
    }
}
