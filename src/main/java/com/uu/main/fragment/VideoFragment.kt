/*
 * Shows a refreshable, scrollable list of video works and auto-plays one card at a time. The list
 * is first filled from a locally cached list, then from the view model when the fragment resumes
 * without a successful network load; further pages come from the adapter's load-more module.
 * Auto-play runs when scrolling stops, on resume and shortly after a refresh. It first pauses the
 * playing card if it has left view, then starts the first visible card that is at least two-thirds
 * shown. Like, collect and follow taps update the item at once, and LiveData observers undo that
 * change when the request reports failure.
 */
package com.uu.main.fragment

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.StartPlayEvent
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.uu.common.base.BaseCommunityFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.NetworkUtils
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.bean.live.FocusLikeCResult
import com.uu.main.callback.IHomeAdapterListener
import com.uu.main.track.TrackListUtils
import com.uu.main.utils.LocalDataUtils
import com.uu.main.utils.TXPlayerManage
import com.uu.main.viewmodel.VideoViewModel
import com.uu.main.widget.HomeVideoDecoration

import kotlinx.android.synthetic.main.fragment_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : BaseCommunityFragment() {
    companion object {
        const val TAG = "VideoFragment"
    }

    /**
     * Created on first access through getViewModel; `model` just returns this same instance, so
     * every call below shares one view model.
     */
    private val viewModel by lazy {
        getViewModel(VideoViewModel::class.java)
    }

    private val model: VideoViewModel
        get() {
            return viewModel
        }

    /**
     * Built with no data; the same instance is exposed as `mAdapter`. It is attached to the
     * RecyclerView only in initAdapter, so `recyclerView.adapter == null` is how the code tells
     * that the list has not been set up yet.
     */
    private val adapter by lazy {
        VideoAdapter(null)
    }
    val mAdapter: VideoAdapter
        get() {
            return adapter
        }

    //自动播放逻辑
    private fun autoPlay() {
        // When this check fails, the method returns before doing anything, so a card that has
        // scrolled away is not paused here either.
        if (!NetworkUtils.checkAutoPlay()) {
            LogCat.d("VideoFragment ,autoPlay 当前不是wifi网络，不执行")
            return
        }
        LogCat.d("VideoFragment ,autoPlay 打开了自动播放逻辑，执行")
        //item可视高度达到2/3时，如果播放视频和当前是同一个item，那么不处理
        //如果当前页面没有视频播放，开始播放
        //检查是否需要关闭当前item对应的播放器
        checkStopPlayingView()

        // The off-screen check above runs before the scan, so an old player is paused before a new
        // card can be started. The scan covers only the positions the layout manager reports as
        // visible.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstCIndex = layoutManager.findFirstVisibleItemPosition();
        val lastCIndex = layoutManager.findLastVisibleItemPosition();
        tLoop@ for (index in firstCIndex..lastCIndex) {
            LogCat.d("VideoFragment index =$index")
            // Visible positions can still lack a bound holder, and other holder types carry none
            // of the views read below; both cases move on to the next position.
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            if (holder == null) {
                LogCat.d("VideoFragment holder == null")
                continue
            }
            if (holder !is BaseViewHolder) {
                LogCat.d("VideoFragment !is BaseViewHolder")
                continue
            }

            val play_total_cv = holder.getView<CardView>(R.id.play_total_cv)
            val player_rl = holder.getView<RelativeLayout>(R.id.player_rl)
            val cover_cl = holder.getView<ConstraintLayout>(R.id.cover_cl)

            //布局高度
            val viewHeight = play_total_cv.height

            //获取当前正在播放的Holder
            val playingViewHolder = adapter.fetchCurrentPlayVideoVH()

            // getLocalVisibleRect fills r with the visible part of the card in the card's own
            // coordinates, so top > 0 means the card is clipped at the top. A negative edge or a
            // top past the card height is treated as not on screen.
            val r = Rect()
            //获取播放卡牌的可视位置
            play_total_cv.getLocalVisibleRect(r)
            val bottom = r.bottom
            val top = r.top
            LogCat.d("VideoFragment rect.bottom=$bottom,rect.top=$top,viewHeight=${viewHeight}")

            if (bottom < 0) {
                continue
            }
            if (top < 0) {
                continue
            }

            if (top > viewHeight) {
                continue
            }

            // Visible height versus two-thirds of the full height. Example: viewHeight 600 gives
            // realHeight 400; top 150 and bottom 600 leave 450 and pass, while top 250 leaves 350
            // and the card is skipped.
            val heightLeft = bottom - top;
            val realHeight = viewHeight * 0.6666667f
            LogCat.d("VideoFragment heightLeft=$heightLeft,realHeight=$realHeight，viewHeight=${viewHeight}")
            if (heightLeft < realHeight) {
                continue
            }

            //说明当前View有2/3以上处于可视范围内
            //执行播放逻辑
            //切换播放状态

            //如果当前view的播放状态，是在空闲状态，那么需要做切换播放的状态
            val checkHolderPlaying = checkHolderPlaying(holder, playingViewHolder, player_rl)
            // Nothing is done when this holder already owns a player in one of the accepted
            // states; otherwise play is started by clicking the cover, the same path a user tap
            // takes, and only when canPlay() allows it.
            if (checkHolderPlaying) {
                LogCat.d("VideoFragment 当前就是正在播放的item")

            } else {
                //要切换到播放状态
                LogCat.d("VideoFragment 当前不在播放状态,执行播放")
                //执行点击
                if (canPlay())
                    cover_cl.performClick()
            }
            // The loop stops at the first card that passes the visibility test, whether or not it
            // was started, so later visible cards are not tried in the same pass.
            break@tLoop;
        }

    }

    //检查当前holder是否就是正在播放的item
    private fun checkHolderPlaying(
        holder: BaseViewHolder,
        playingViewHolder: BaseViewHolder?,
        player_rl: RelativeLayout?
    ): Boolean {
        // True only when the holder is the adapter's current playing holder and the first child of
        // player_rl is a TXPlayer whose playState is 1 or 3; any other state counts as not
        // playing, which lets autoPlay click the cover again.
        if (playingViewHolder == null) return false
        if (holder != playingViewHolder) return false
        if (player_rl == null) return false
        if (player_rl.childCount <= 0) return false
        val view = player_rl.getChildAt(0)
        if (view !is TXPlayer) {
            return false;
        }

        //当前已经是这个播放器了！
        return view.playState == 1 || view.playState == 3;
    }

    /**
     * Unlike checkHolderPlaying, this checks only that a TXPlayer is attached as the first child
     * and ignores its play state.
     */
    private fun checkPlaying(player_rl: RelativeLayout?): Boolean {
        if (player_rl == null) {
            LogCat.d("VideoFragment,checkStopPlayingView player_rl == null")
            return false
        }
        if (player_rl.childCount <= 0) {
            LogCat.d("VideoFragment,player_rl.childCount <= 0")
            return false
        }
        val view = player_rl.getChildAt(0)
        if (view !is TXPlayer) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same edge tests as autoPlay but not the two-thirds rule, so a playing card that is
     * only partly visible keeps playing. The card is paused and its UI reset only when its visible
     * rect falls outside its own bounds.
     */
    private fun checkStopPlayingView() {
        //只要当前在播放，且当前位置超出停止范围，释放当前播放即可
        val playingViewHolder = adapter.fetchCurrentPlayVideoVH()
        if (playingViewHolder == null) {
            LogCat.d("VideoFragment,checkStopPlayingView 当前不在播放状态")
            return
        }

        val play_total_cv = playingViewHolder.getView<CardView>(R.id.play_total_cv)
        val player_rl = playingViewHolder.getView<RelativeLayout>(R.id.player_rl)

        //布局高度
        val viewHeight = play_total_cv.height

        val r = Rect()
        //获取播放卡牌的可视位置
        play_total_cv.getLocalVisibleRect(r)
        val bottom = r.bottom
        val top = r.top
        LogCat.d("VideoFragment,checkStopPlayingView rect.bottom=$bottom,rect.top=$top")

        if (bottom < 0 || top < 0 || top > viewHeight) {
            if (checkPlaying(player_rl)) {
                adapter.pauseVideoAndResetUi(playingViewHolder)
            }
        }
    }

    override val isLazyLoadEnabled = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_video
    }

    /**
     * Load-more in the refresh layout is turned off because paging is driven by the adapter's
     * load-more module. The layout manager is set before loadFromLocal, which may attach the
     * adapter straight away.
     */
    override fun initView(view: View) {
        super.initView(view)
        smartLayout.setEnableAutoLoadMore(false)
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(true)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(0.3f)
        smartLayout.setReboundDuration(300)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        registerObserver()
        loadFromLocal()
    }

    override fun doubleClickRefresh() {
        super.doubleClickRefresh()
        smartLayout.autoRefresh()
    }

    /**
     * Only a non-empty cached list is shown. It goes through the localRun path, which leaves
     * refreshFirstSuccess false so that onResume still fetches from the network.
     */
    private fun loadFromLocal() {
        LocalDataUtils.getLocalVideo { list ->
            if (list != null && list.size > 0) {
                initUI(true, list, true)
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // The tracker reports visible item indices, and each index is read straight from the
        // adapter data to expose that item's trace id, trace info, work id and type.
        trackListUtils = TrackListUtils(recyclerView, { indexList: List<Int> ->
            for (index in indexList) {
                val item = adapter.data[index]
                trackListUtils?.expose(
                        item.traceId,
                        item.traceInfo,
                        item.work_id,
                        item.type
                )
            }
        })
    }

    /**
     * Assigned in bindEvent and released in onDestroyView; the safe calls make tracking a no-op
     * before it is set.
     */
    private var trackListUtils: TrackListUtils? = null

    override fun onResume() {
        super.onResume()
        // A network load has already filled the list only when the adapter is attached and
        // refreshFirstSuccess is set; then resuming just re-runs auto-play on non-empty data. In
        // every other case, including a list shown only from the local cache, a refresh is
        // fetched.
        if (recyclerView.adapter != null && adapter.refreshFirstSuccess) {
            val data = adapter.data
            if (data != null && data.isNotEmpty()) {
                LogCat.d("VideoFragment ,onResume 页面有数据执行自动播放逻辑")
                autoPlay()
            }
        } else {
            fetchData(true)
        }
    }

    /**
     * Pauses both the adapter's playing item and the player that TXPlayerManage keeps for this
     * activity.
     */
    public override fun onPause() {
        super.onPause()
        adapter.pausePlayingVideo()
        val player = TXPlayerManage.INSTANCE.fetchPlayer(activity)
        player?.onPause()
    }

    override fun onDestroyView() {
        trackListUtils?.release()
        super.onDestroyView()
    }

    /**
     * Only events whose `from` is 1 are handled, the same value playVideo passes to play(); the
     * isAdded and !isDetached check keeps a detached fragment from touching the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayEvent(event: StartPlayEvent) {
        if (event.from != 1) return
        if (isAdded && !isDetached) {
            val position = event.position
            adapter.onStartPlay(position)
        }
    }

    /**
     * Ignores other sources, negative or out-of-range positions, and events that match the item's
     * current count and flag, so no redundant redraw happens. The "data" payload asks for a
     * partial rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        if (event.from != 3) return
        if (event.position < 0) return
        val item = adapter.getItemOrNull(event.position) ?: return
        if ((item.like_num == event.likeNum) && (item.is_like == event.like)) return
        item.like_num = event.likeNum
        item.is_like = event.like
        adapter.notifyItemChanged(event.position, "data")
    }

    /**
     * Three callbacks: success, error with a message, and token failure. After a successful
     * refresh the list is replaced, scrolled to the top after 100 ms, and auto-play runs after 500
     * ms so it measures the scrolled layout. On failure a refresh shows a retry dialog that calls
     * fetchData again, while a page load is marked as failed.
     */
    private fun fetchData(refresh: Boolean) {
        model.fetchData(refresh, { noMoreData, localData ->
            if (refresh) {
                smartLayout.finishRefresh()
                initUI(true, localData, false)
                recyclerView.postDelayed({//滑动到顶部
                    recyclerView.scrollToPosition(0)
                }, 100)
                recyclerView.postDelayed({//自动播放顶部item
                    autoPlay()
                }, 500)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
                initUI(false, localData, false)
                // Must follow initUI, which sets isAutoLoadMore to true; this line then turns it
                // off once the view model reports no more data.
                adapter.loadMoreModule.isAutoLoadMore = !noMoreData
            }
        }, { msg ->
            if (refresh) {
                smartLayout.finishRefresh()
                showNetErrorDialog(null) { fetchData(refresh) }
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }, {
            showRefreshTokenDialog { fetchData(refresh) }
            if (!refresh) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                smartLayout.finishRefresh()
            }
        })

    }

    /**
     * A local run only attaches the adapter. A network result attaches it on first use or else
     * replaces (refresh) or appends (page) the data, and then marks refreshFirstSuccess. When the
     * adapter is attached here, the refresh flag has no effect.
     */
    private fun initUI(
        refresh: Boolean,
        localData: ArrayList<WorkBean>,
        localRun: Boolean
    ) {
        if (localRun) {
            initAdapter(localData, true)
        } else {
            if (recyclerView.adapter == null) {
                initAdapter(localData, false)
            } else {
                adapter.loadMoreModule.isAutoLoadMore = true
                if (refresh) {
                    adapter.setList(localData)
                } else {
                    adapter.addData(localData)
                }
            }
            adapter.refreshFirstSuccess = true
        }
    }

    private fun initAdapter(
        data: ArrayList<WorkBean>,
        localRun: Boolean
    ) {
        // Auto load-more stays off for cached data, so paging starts only after a network load.
        adapter.loadMoreModule.isAutoLoadMore = !localRun
        recyclerView.itemAnimator = null
        adapter.setList(data)
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        adapter.listener = object : VideoAdapter.IRecycleClickListener {
            override fun onItemClick(item: WorkBean) {
                trackListUtils?.click(
                        item.traceId,
                        item.traceInfo,
                        item.author_id,
                        item.type,
                        "101",
                        "sp01"
                )
            }
        }
        // Items match by work_id. Contents count as equal when author name, avatar URL, comment
        // count and follow flag are equal; like and collect fields are not compared.
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return TextUtils.equals(
                        oldItem.author_name,
                        newItem.author_name
                ) && TextUtils.equals(
                        oldItem.author_head_url,
                        newItem.author_head_url
                ) && oldItem.comment_num == newItem.comment_num && oldItem.is_focus == newItem.is_focus
            }
        })
        recyclerView.addItemDecoration(HomeVideoDecoration(false))
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_video)
        adapter.mIClickListener = object : IHomeAdapterListener {
            // The like flag is flipped and redrawn before the request, and `operate` is the new
            // flag value sent to the view model; likeLiveData undoes the change on failure.
            // like_num is not changed here.
            override fun onLikeClick(
                workBean: WorkBean,
                position: Int
            ) {
                model.uploadRecommendLike(workBean)
                val dataList = adapter.data
                val size = dataList.size
                if (position >= 0 && size > position) {
                    val localWorkBean = dataList[position]
                    val operate = !localWorkBean.is_like
                    localWorkBean.is_like = !localWorkBean.is_like
                    adapter.notifyItemChanged(position)
                    model.addOrCancelLikeWork(workBean, position, operate)
                }
            }

            // is_focus is flipped locally, but the request is sent with the caller's focusOperate
            // value rather than the flipped flag; focusLiveData undoes the flip on failure.
            override fun onFocusClick(
                head_url: String,
                nick: String,
                focusOperate: Boolean,
                author_id: Long,
                position: Int
            ) {
                val dataList = adapter.data
                val size = dataList.size
                if (position >= 0 && size > position) {
                    val localWorkBean = dataList[position]
                    localWorkBean.is_focus = !localWorkBean.is_focus
                    adapter.notifyItemChanged(position)
                    model.addOrCancelFocus(head_url, nick, focusOperate, author_id, position)
                }
            }

            // Same optimistic toggle as likes, applied to is_collect and undone through
            // collectLiveData.
            override fun onCollectClick(
                workBean: WorkBean,
                position: Int
            ) {
                model.uploadRecommendCollect(workBean)
                val dataList = adapter.data
                val size = dataList.size
                if (position >= 0 && size > position) {
                    val localWorkBean = dataList[position]
                    val operate = !localWorkBean.is_collect
                    localWorkBean.is_collect = !localWorkBean.is_collect
                    adapter.notifyItemChanged(position)
                    model.addOrCancelCollectWork(workBean, position, operate)
                }
            }

            override fun onPlayMusicClick(
                url: String,
                group: ViewGroup?,
                duration: Long
            ) {
            }

            override fun onPlayVideoClick(
                url: String,
                title: String?,
                group: ViewGroup,
                showFull: Boolean,
                position: Int
            ) {
                playVideo(url, title, group, showFull, position)
            }

            override fun onPlayVideoForbid(cover_iv: View) {
                showForbidden(cover_iv)
            }
        }

        // Each time scrolling comes to rest, auto-play is checked again; this listener is added
        // when the adapter is set up.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //执行自动播放逻辑
                    LogCat.d("VideoFragment onScrollStateChanged,SCROLL_STATE_IDLE")
                    autoPlay()

                }
            }
        })
    }

    private fun playVideo(
        url: String,
        title: String?,
        group: ViewGroup,
        showFull: Boolean,
        position: Int
    ) {
        // The player is shared per activity through TXPlayerManage; when none is returned, nothing
        // plays. The value 1 passed with the position is the `from` value that onStartPlayEvent
        // filters on.
        val player = TXPlayerManage.INSTANCE.fetchPlayer(activity)
        player?.setTopShadow(true)
            ?.play(url, title, group, showFull, 1, position)
    }

    private fun registerObserver() {
        // Pull-to-refresh turns auto load-more back on before fetching, so paging can resume after
        // an earlier no-more-data result.
        smartLayout.setOnRefreshListener { layout ->
            adapter.loadMoreModule.isAutoLoadMore = true
            fetchData(true)
        }
        // Runs only on failure and undoes the optimistic toggle. Example: positiveOperate true
        // with like_num 10 sets like_num to 9 and is_like to false; with like_num 0 the result -1
        // is clamped to 0. Out-of-range positions are ignored.
        model.likeLiveData.observe(this, object : Observer<FocusLikeCResult?> {
            override fun onChanged(result: FocusLikeCResult?) {
                result ?: return
                if (!result.success) {
                    if (result.tokenError) {
                        showTokenError()
                    }
                    val dataList = adapter.data
                    val size = dataList.size
                    val position = result.position
                    if (position >= 0 && size > position) {
                        val bean = dataList[result.position]

                        var likeNum = if (result.positiveOperate) bean.like_num - 1
                        else bean.like_num + 1
                        if (likeNum < 0) {
                            likeNum = 0
                        }
                        bean.like_num = likeNum
                        bean.is_like = !result.positiveOperate
                        adapter.notifyItemChanged(result.position)
                    }
                }
            }
        })
        // Same rollback as for likes, applied to collect_num and is_collect, with the count again
        // kept at zero or above.
        model.collectLiveData.observe(this, object : Observer<FocusLikeCResult?> {
            override fun onChanged(result: FocusLikeCResult?) {
                result ?: return
                if (!result.success) {
                    if (result.tokenError) {
                        showTokenError()
                    }
                    val dataList = adapter.data
                    val size = dataList.size
                    val position = result.position
                    if (position >= 0 && size > position) {
                        val bean = dataList[result.position]
                        var collectNum =
                            if (result.positiveOperate) bean.collect_num - 1
                            else bean.collect_num + 1
                        if (collectNum < 0) {
                            collectNum = 0
                        }
                        bean.collect_num = collectNum
                        bean.is_collect = !result.positiveOperate
                        adapter.notifyItemChanged(result.position)
                    }
                }
            }
        })
        // Rollback for follows restores only is_focus, since no follow count is kept on the item.
        model.focusLiveData.observe(this, object : Observer<FocusLikeCResult?> {
            override fun onChanged(result: FocusLikeCResult?) {
                result ?: return
                if (!result.success) {
                    if (result.tokenError) {
                        showTokenError()
                    }
                    val dataList = adapter.data
                    val size = dataList.size
                    val position = result.position
                    if (position >= 0 && size > position) {
                        val bean = dataList[result.position]
                        bean.is_focus = !result.positiveOperate
                        adapter.notifyItemChanged(result.position)
                    }
                }
            }
        })

    }

    /**
     * Both buttons call reload(); the confirm button also starts a delayed auto-refresh, passing
     * 200 to autoRefresh.
     */
    private fun showLoadingError() {
        showErrorDialog(
            AppUtils.getLocalStr(R.string.net_error_retry),
            AppUtils.getLocalStr(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    reload()
                }
            }, AppUtils.getLocalStr(R.string.confirm), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    reload()
                    smartLayout.autoRefresh(200)
                }
            })
    }
}
