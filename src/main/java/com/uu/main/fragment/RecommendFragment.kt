/*
 * Shows a home feed: a banner carousel added as a header above a two-column staggered grid of
 * recommended items. On init it first shows cached banners and items from the view model, and each
 * cache callback then starts its network request; pull-to-refresh repeats both requests, and
 * reaching the list end loads further pages. The flags isHttpBannerFinish and
 * isHttpRecommendFinish are shared by both requests, so the refresh spinner stops only after both
 * succeed, and the retry dialog re-issues only the unfinished one. Every network callback returns
 * early when fragmentNotActive() is true. On pause the last ten banners and items are handed to
 * the view model for storage, and like events from the event bus patch items in place.
 */
package com.uu.main.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.to.aboomy.banner.HolderCreator
import com.to.aboomy.banner.IndicatorView
import com.uu.common.CommonWebViewActivity
import com.uu.common.base.BaseCommunityFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.LikeBean
import com.uu.common.bean.main.BannerItem
import com.uu.common.bean.main.BannerModel
import com.uu.common.bean.main.Recommend
import com.uu.common.bean.main.RecommendListModel
import com.uu.main.R
import com.uu.main.adapter.RecommendAdapter
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.track.TrackListUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.RecommendViewModel
import com.uu.main.widget.CustomBanner
import kotlinx.android.synthetic.main.fragment_recommend.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : BaseCommunityFragment() {
    private var banner: CustomBanner? = null
    /**
     * Each flag is set false when its request starts and true only on success; hideLoadingStatus
     * needs both true.
     */
    private var isHttpBannerFinish = false
    private var isHttpRecommendFinish = false
    private var trackListUtils: TrackListUtils? = null
    /**
     * init is passed to getRefreshRecommend, starting at statusInit (1) and switching to
     * statusRefresh (2) after the first successful refresh; nothing sets it back.
     */
    private val statusInit = 1
    private val statusRefresh = 2
    private var init = statusInit
    /**
     * Auto-turning period of the banner in milliseconds.
     */
    private val bannerInterval = 3000L
    private val adapter by lazy {
        RecommendAdapter(recommendList)
    }
    private val bannerList by lazy { ArrayList<BannerItem>() }
    private val recommendList by lazy { ArrayList<Recommend>() }
    /**
     * Scoped to the activity's viewModelStore, so the instance is tied to the hosting activity
     * rather than to this fragment.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, RecommendViewModel::class.java)
    }

    override fun bindEvent() {
        super.bindEvent()
        // Positions arrive as adapter positions, which include the header, so data index is
        // position - 1. With 5 items, position 5 maps to data[4] and position 6 fails the size
        // check and is skipped.
        trackListUtils = TrackListUtils(recyclerView, { positions: List<Int> ->
            val size = adapter.data.size
            for (position in positions) {
                // Position 0 is the banner header; it is skipped and the rest of the batch is
                // still handled.
                if (position == 0) {
                    continue
                }
                if (position <= size) {
                    // adapter position 0 is the banner header
                    val recommend = adapter.data[position - 1]
                    trackListUtils?.expose(
                        recommend.traceId,
                        recommend.traceInfo,
                        recommend.work_id,
                        recommend.type
                    )
                }
            }
        })
        // A pull restarts both requests, and the spinner stops once both succeed.
        recommendRefresh.setOnRefreshListener {
            doHttpBanner()
            doRefreshRecommend()
        }
        // Auto load-more stays off until the first successful refresh turns it on.
        adapter.loadMoreModule.setOnLoadMoreListener {
            doLoadMoreRecommend()
        }
        // A plain item click only reports a tracking click with the author id, unlike exposure,
        // which sends the work id.
        adapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val recommend = adapter.getItem(position) as Recommend
                trackListUtils?.click(
                    recommend.traceId,
                    recommend.traceInfo,
                    recommend.author_id,
                    recommend.type,
                    "101"
                )
            }
        })
        // Tapping the avatar or level badge opens the author's page.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val recommend = baseAdapter.getItem(position) as Recommend
            when (view.id) {
                R.id.ivAvatar,
                R.id.ivLevel -> {
                    WorkUtils.goPersonOrBandInfo(recommend.author_id)
                }
            }
        }
        adapter.listener = object : RecommendAdapter.Listener {
            override fun onItemVisible(position: Int) {
            }

            override fun onLikeClick(position: Int, likeBean: LikeBean, likeOperate: Boolean) {
            }
        }
    }

    /**
     * Refreshes only the recommend list; the banner flag keeps its last value, so the spinner
     * stops here only if the last banner request had succeeded.
     */
    override fun doubleClickRefresh() {
        super.doubleClickRefresh()
        showRefreshAnimation()
        doRefreshRecommend()
    }

    override fun getLayoutResId() = R.layout.fragment_recommend

    /**
     * Each cache read runs its network request from inside its callback, so the request starts
     * only after cached content, when non-empty, has been shown.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        showRefreshAnimation()
        viewModel.getLocalBanner {
            if (fragmentNotActive()) {
                return@getLocalBanner
            }
            if (!it.isNullOrEmpty()) {
                bannerList.clear()
                bannerList.addAll(it)
                banner?.setPages(bannerList)
                banner?.startTurning()
            }
            doHttpBanner()
        }
        viewModel.getLocalRecommend {
            if (fragmentNotActive()) {
                return@getLocalRecommend
            }
            if (!it.isNullOrEmpty()) {
                adapter.setList(it)
            }
            doRefreshRecommend()
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        initRecyclerViewAndBanner()
    }

    /**
     * The tracker is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        trackListUtils?.release()
        super.onDestroyView()
    }

    /**
     * Three callbacks: success, failure, and a token case. An empty success result keeps the
     * cached pages. Failure leaves the flag false, so the error dialog's Retry requests the banner
     * again; the token dialog's action simply repeats this call.
     */
    private fun doHttpBanner() {
        isHttpBannerFinish = false
        viewModel.getBanner({
            if (fragmentNotActive()) {
                return@getBanner
            }
            isHttpBannerFinish = true
            if (it.isNotEmpty()) {
                bannerList.clear()
                bannerList.addAll(it)
                banner?.setPages(bannerList)
                banner?.startTurning()
            }
            hideLoadingStatus()
        }, {
            if (fragmentNotActive()) {
                return@getBanner
            }
            hideLoadingStatus()
            recommendRefresh.finishRefresh()
            showRefreshErrorDialog()
        }, {
            if (fragmentNotActive()) {
                return@getBanner
            }
            recommendRefresh.finishRefresh()
            showRefreshTokenDialog {
                doHttpBanner()
            }
        })
    }

    /**
     * An empty success result keeps the current list and only marks load-more as failed, while a
     * non-empty one replaces the whole list. Failure stops the spinner and marks load-more as
     * failed without a dialog, and the flag stays false.
     */
    private fun doRefreshRecommend() {
        isHttpRecommendFinish = false
        viewModel.getRefreshRecommend(requireContext(), init, {
            if (fragmentNotActive()) {
                return@getRefreshRecommend
            }
            isHttpRecommendFinish = true
            init = statusRefresh
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                adapter.setList(it)
            }
            adapter.loadMoreModule.isAutoLoadMore = true
            hideLoadingStatus()
        }, {
            if (fragmentNotActive()) {
                return@getRefreshRecommend
            }
            hideLoadingStatus()
            recommendRefresh.finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        }, {
            if (fragmentNotActive()) {
                return@getRefreshRecommend
            }
            recommendRefresh.finishRefresh()
            showRefreshTokenDialog {
                doRefreshRecommend()
            }
        })
    }

    /**
     * An empty page turns auto load-more off and completes the load, so further pages wait for the
     * next refresh. A non-empty page replaces the list when any current item has local_head set,
     * and otherwise appends. In the token case the dialog's action puts load-more back into
     * loading.
     */
    private fun doLoadMoreRecommend() {
        recommendLoadingView.hideLoading()
        viewModel.getLoadMoreRecommend(requireContext(), {
            if (fragmentNotActive()) {
                return@getLoadMoreRecommend
            }
            if (it.isEmpty()) {
                adapter.loadMoreModule.isAutoLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                val hasLocalSet = adapter.data.any { item ->
                    !TextUtils.isEmpty(item.local_head)
                }
                if (hasLocalSet) {
                    adapter.setList(it)
                } else {
                    adapter.addData(it)
                }
                adapter.loadMoreModule.loadMoreComplete()
            }
        }, {
            if (fragmentNotActive()) {
                return@getLoadMoreRecommend
            }
            adapter.loadMoreModule.loadMoreFail()
        }, {
            if (fragmentNotActive()) {
                return@getLoadMoreRecommend
            }
            showRefreshTokenDialog {
                adapter.loadMoreModule.loadMoreToLoading()
            }
        })
    }

    /**
     * Builds the page dots in white with a radius of 2 and spacing of 5, in a different colour
     * when selected, aligned to the bottom and centered in the banner.
     */
    private fun getIndicatorView(): IndicatorView {
        val qyIndicator  = IndicatorView(requireContext())
            .setIndicatorColor(Color.WHITE)
            .setIndicatorRadius(2f)
            .setIndicatorSpacing(5f)
            .setIndicatorSelectorColor(Color.parseColor("#EDBB24"))
            .setIndicatorStyle(1)
        qyIndicator.setParams(RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        return qyIndicator
    }

    /**
     * For example, when the banner succeeds first, the spinner keeps running until the recommend
     * success calls this again.
     */
    private fun hideLoadingStatus() {
        if (isHttpBannerFinish && isHttpRecommendFinish) {
            recommendRefresh?.finishRefresh()
        }
    }

    /**
     * The header is inflated with recyclerView as parent only for layout params and is not
     * attached; the banner field is set here, before any pages are given.
     */
    private fun initBanner(qyIndicator: IndicatorView): View? {
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_banner,
            recyclerView, false)
        banner = headerView?.findViewById(R.id.banner)
        banner?.let {
            it.setIndicator(qyIndicator)
                .setHolderCreator(object : HolderCreator {
                    override fun createView(context: Context, index: Int, o: Any?): View {
                        return ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }
                })
                .setOnPageClickListener { _, position ->
                    val bannerItem = bannerList[position]
                    if (TextUtils.isEmpty(bannerItem.banner_content)) {
                        return@setOnPageClickListener
                    }
                    try {
                        // Types "2" and "3" parse the content as a Long, and a parse failure is
                        // caught below; "4" opens the content as a web page; "1" and other values
                        // do nothing.
                        when (bannerItem.banner_type) {
                            "1" -> {
                            }
                            "2" -> WorkUtils.goPersonOrBandInfo(bannerItem.banner_content.toLong())
                            "3" -> WorkUtils.goPersonOrBandInfo(bannerItem.banner_content.toLong())
                            "4" -> CommonWebViewActivity.goWeb(requireContext(), bannerItem.banner_content)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .setAutoPlay(true)
                .setAutoTurningTime(bannerInterval)
        }
        return headerView
    }

    /**
     * The refresh layout's own load-more is off because paging uses the adapter's load-more
     * module.
     */
    private fun initRecyclerViewAndBanner() {
        recommendRefresh.setEnableLoadMore(false)
        recommendRefresh.setEnableOverScrollBounce(false)   //是否启用越界回弹
        recommendRefresh.setEnableLoadMoreWhenContentNotFull(false)//内容不满一页时是否启用加载更多
        recommendRefresh.setEnableOverScrollDrag(false)
        // Two vertical columns; the item animator is removed.
        val layoutManager = StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL)
        recyclerView.let {
            it.layoutManager = layoutManager
            it.itemAnimator = null
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter.loadMoreModule.isAutoLoadMore = false
            // The banner header goes in at index 0 before the adapter is attached.
            initBanner(getIndicatorView())?.apply {
                adapter.addHeaderView(this, 0)
            }
            it.adapter = adapter
        }
    }

    /**
     * Only the animation is started here; callers start the requests themselves.
     */
    private fun showRefreshAnimation() {
        if (!recommendRefresh.isRefreshing) {
            recommendRefresh.autoRefreshAnimationOnly()
        }
    }

    /**
     * Retry waits 500 ms, then re-runs only the requests whose flag is still false, so a banner
     * that already succeeded is not fetched again.
     */
    private fun showRefreshErrorDialog() {
        val errorMessage = getString(R.string.net_error)
        showErrorDialog2(
            errorMessage,
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getString(R.string.retry),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showRefreshAnimation()
                    recommendRefresh.postDelayed({
                        if (fragmentNotActive()) {
                            return@postDelayed
                        }
                        if (!isHttpBannerFinish) {
                            doHttpBanner()
                        }
                        if (!isHttpRecommendFinish) {
                            doRefreshRecommend()
                        }
                    }, 500)
                }
            }, 2
        )
    }

    /**
     * Only events with from == 2 and a non-negative position are handled, and unchanged counts are
     * ignored. The event position is a data index, so with one header, position 3 is adapter row
     * 4; the "data" payload asks for a partial rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        if (event.from != 2) {
            return
        }
        if (event.position < 0) {
            return
        }
        adapter.getItemOrNull(event.position)?.apply {
            if (like_num == event.likeNum && is_like == event.like) {
                return
            }
            like_num = event.likeNum
            is_like = event.like
            adapter.notifyItemChanged(event.position + adapter.headerLayoutCount, "data")
        }
    }

    /**
     * Stops the carousel and stores the newest ten banners and items; with 25 items, indices 15 to
     * 24 are stored.
     */
    override fun onPause() {
        super.onPause()
        banner?.apply {
            stopTurning()
            if (bannerList.isEmpty()) {
                // This return leaves only the apply block, so an empty banner list skips storing
                // the banner but the recommend list is still stored.
                return@apply
            }
            val bannerModel = BannerModel()
            bannerModel.banner = arrayListOf()
            bannerList.takeLast(10).forEach {
                bannerModel.banner?.add(it)
            }
            viewModel.storeBanner(bannerModel)
        }
        if (adapter.data.isEmpty()) {
            return
        }
        val recommendListModel = RecommendListModel()
        recommendListModel.data = arrayListOf()
        adapter.data.takeLast(10).forEach {
            recommendListModel.data?.add(it)
        }
        viewModel.storeRecommend(recommendListModel)
    }

    /**
     * After the base handling, the like is also sent through the view model.
     */
    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        viewModel.uploadRecommendLike(likeBean, likeOperate)
    }

    /**
     * Turning on the event bus lets onLikeCollectEvent receive events on the main thread.
     */
    override fun isEventBusEnabled() = true
}
