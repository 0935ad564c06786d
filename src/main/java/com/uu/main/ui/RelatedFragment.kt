/*
 * Shows a paged, auto-playing list of works drawn from one of three sources: a topic, a search
 * keyword or an instrument recommendation. initData stores the source in type, and fetchData
 * switches on type to pick one request method. Each request hands its result to setAdapterData,
 * which keeps the server's page number and drives the adapter's load-more state. The fields type,
 * page, keyWord, topicId and instrumentId are shared by all paths, and initData has to run before
 * refresh or load-more fetch from the intended source.
 */
package com.uu.main.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeBean
import com.uu.common.bean.TopicModel
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.InstrumentRecommendModel
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.bean.SearchDetailModel
import com.uu.main.bean.event.LikeCollectEvent
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.home.BasePlayAdapter
import com.uu.main.home.FocusRecommendFragment
import com.uu.main.home.NewRecommendOnAdapter
import com.uu.main.home.NewRecommendViewModel
import com.uu.main.track.TrackListUtils
import com.uu.main.ui.search.SearchActivity
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.TopicViewModel
import com.uu.main.widget.HomeVideoDecoration
import java.net.URLEncoder
import kotlinx.android.synthetic.main.fragment_related.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the comment dialog callback, so sending from the dialog posts a comment through
 * the inherited realAddComment.
 */
class RelatedFragment : FocusRecommendFragment(), IVideoAddCommentCallback {

    override fun onSendClick(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {
        // Passes the comment and work the dialog was opened with, plus the typed text.
        realAddComment(mCommentBean, mWorkBean, content)
    }

    override fun onDialogDismiss(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {
    }

    companion object {
        const val TAG = "FocusOnFragment"

        /**
         * TYPE_TEST loads exactly like TYPE_TOPIC, but fetchDetailFromType and onGoDetail map it
         * to 0 codes.
         */
        const val TYPE_TOPIC = 0
        const val TYPE_SEARCH_CONTENT = 1
        const val TYPE_INSTRUMENT_RECOMMEND = 2
        const val TYPE_TEST = 999
    }

    /**
     * The single adapter, also handed to the base class by fetchAdapter; refresh replaces its list
     * with setList and load-more appends with addData.
     */
    private val mAdapter: NewRecommendOnAdapter by lazy {
        NewRecommendOnAdapter(adapterListener, false)
    }

    private val model by lazy {
        getViewModel(NewRecommendViewModel::class.java)
    }

    private var type = TYPE_TOPIC
    private var keyWord: String? = null
    /**
     * -1 means no topic id was found, and initTopic then issues no request.
     */
    private var topicId: Long = -1
    private var instrumentId: Long = 0
    /**
     * Page number reported by the last response; topic and instrument refreshes reset it to 0,
     * search refresh to 1, and any value of -1 or lower means no further pages.
     */
    private var page = 0

    var onRecommendListCallback: OnRecommendListCallback? = null

    private val topicViewModel: TopicViewModel by lazy {
        getViewModel(TopicViewModel::class.java)
    }

    var onTopicCallback: OnTopicCallback? = null

    private var trackListUtils: TrackListUtils? = null

    override fun getLayoutResId() = R.layout.fragment_related

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // Rows are matched by work_id and count as unchanged when author name, avatar URL and
        // comment count agree; like state is not compared here and is refreshed by
        // onLikeCollectEvent instead.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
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
                ) && oldItem.comment_num == newItem.comment_num
            }
        })
        // With no item animator, notifyItemChanged redraws a row in place with no change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // Stops a second decoration being added if the view is set up again; checkDivider expects
        // a HomeVideoDecoration at index 0.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(HomeVideoDecoration(true))
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay is re-evaluated only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logD("FocusOnFragment onScrollStateChanged,SCROLL_STATE_IDLE")
                    autoPlay()
                }
            }
        })
        recyclerView.adapter = mAdapter
    }

    override fun fetchAdapter(): BasePlayAdapter {
        return mAdapter
    }

    override fun fetchRecyclerView() = recyclerView

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCollectEvent(event: LikeCollectEvent) {
        // Only events whose from is 2 and that carry a real position update this list.
        if (event.from != 2) return
        if (event.position < 0) return
        val item = mAdapter.getItemOrNull(event.position)
        if (item != null) {
            // Skips the redraw when like count and state already match the event.
            if (item.like_num == event.likeNum && item.is_like == event.like) {
                return
            }
            item.like_num = event.likeNum
            item.is_like = event.like
            // The "data" payload lets the adapter do a partial rebind rather than a full row bind.
            mAdapter.notifyItemChanged(event.position, "data")
        }
    }

    override fun doubleClickRefresh() {
        super.doubleClickRefresh()
        fetchData(true)
    }

    /**
     * instrumentId is only used by TYPE_INSTRUMENT_RECOMMEND; other types ignore it.
     */
    fun initData(type: Int, instrumentId: Long = 0) {
        this.type = type
        when (type) {
            TYPE_TOPIC, TYPE_TEST -> initTopic()
            TYPE_SEARCH_CONTENT -> initSearchContent()
            TYPE_INSTRUMENT_RECOMMEND -> initInstrumentRecommend(instrumentId)
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // Reported indices are one ahead of adapter data, so index 2 exposes data[1]; an index of
        // 0 stops handling of the rest of that batch.
        trackListUtils = TrackListUtils(recyclerView, success = { indexData ->
            val allCount = mAdapter.data.size
            for (index in indexData) {
                if (index == 0) {
                    return@TrackListUtils
                }
                if (index < allCount) {
                    val bean: WorkBean = mAdapter.data[index - 1]
                    trackListUtils?.expose(bean.traceId, bean.traceInfo, bean.work_id, bean.type)
                }
            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (page <= -1) {
                // loadMoreEnd gets true when the list holds 3 items or fewer, e.g. 3 items hides
                // the end footer and 4 shows it.
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size <= 3)
            } else {
                fetchData(false)
            }
        }
    }

    private fun fetchData(isRefresh: Boolean) {
        when (type) {
            TYPE_TOPIC, TYPE_TEST -> doHttpTopic(isRefresh)
            TYPE_SEARCH_CONTENT -> doHttpGetSearchContent(isRefresh)
            TYPE_INSTRUMENT_RECOMMEND -> doHttpInstrumentRecommend(isRefresh)
        }
    }

    private fun doHttpInstrumentRecommend(isRefresh: Boolean) {
        // Refresh restarts at page 0; this path shows no loading view.
        if (isRefresh) {
            page = 0
        }
        model.getRecommendInstruments(instrumentId.toString(), page, success = {
            setAdapterData(isRefresh, it.pagenum, it.data)
            onRecommendListCallback?.onRecommendList()
        }, fail = {
            showErrorStatus(isRefresh)
        }, refreshToken = {
            showRefreshStatus()
        })
    }

    private fun initInstrumentRecommend(instrumentId: Long) {
        this.instrumentId = instrumentId
        fetchData(true)
    }

    private fun showRefreshStatus() {
        loadingView.hideLoading()
        // After the token dialog the whole list is fetched again from the first page.
        showRefreshTokenDialog { fetchData(true) }
    }

    private fun doHttpTopic(isRefresh: Boolean) {
        if (isRefresh) {
            loadingView.showLoading()
            page = 0
        }
        // Each callback returns early when the fragment is no longer active so views are not
        // touched after it leaves.
        topicViewModel.getTopic(topicId, page, success = {
            if (fragmentNotActive()) return@getTopic
            val shareResponse = ShareResponse().apply {
                text = it.name
                title = it.content
                id = topicId
                type = it.status
                imageUrl = it.data?.firstOrNull()?.first_pic_url
            }
            onTopicCallback?.topic(shareResponse)
            setAdapterData(isRefresh, it.pagenum, it.data)
        }, fail = {
            if (fragmentNotActive()) return@getTopic
            showErrorStatus(isRefresh)
        }, refreshToken = {
            if (fragmentNotActive()) return@getTopic
            showRefreshStatus()
        })
    }

    private fun initTopic() {
        // Reads topic_id from the host activity's intent; a missing extra yields -1.
        topicId = requireActivity().intent?.getLongExtra("topic_id", -1) ?: -1
        if (topicId <= -1) return
        fetchData(true)
    }

    fun excSearchByKey(key: String) {
        // Only a changed keyword triggers a refresh, so repeating the same search does nothing;
        // the first call always fetches because keyWord starts null.
        if (keyWord != key) {
            keyWord = key
            fetchData(true)
        }
    }

    private fun initSearchContent() {
        val activity = requireActivity()
        if (activity is SearchActivity) {
            val keyword = activity.getKeyword()
            // With no keyword typed, an alert appears if nothing was searched before, otherwise
            // the empty status replaces old results.
            if (TextUtils.isEmpty(keyword)) {
                if (TextUtils.isEmpty(keyWord)) {
                    AlertTools.alert("请输入要检索的内容~")
                } else {
                    showEmptyStatus(getString(R.string.search_empty))
                }
                return
            }
            // The keyword is non-empty here, so the assertion holds.
            excSearchByKey(keyword!!)
        }
    }

    private fun doHttpGetSearchContent(isRefresh: Boolean) {
        // Search pages start at 1, and the old results are cleared before the request so they are
        // not shown while loading.
        if (isRefresh) {
            loadingView.showLoading()
            page = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        // A null or empty keyword is sent as an empty string; any other is URL-encoded as UTF-8.
        val key = if (TextUtils.isEmpty(keyWord)) {
            ""
        } else {
            URLEncoder.encode(keyWord, "utf-8")
        }
        model.search(1, key, page, success = { result ->
            if (fragmentNotActive()) return@search
            logE("doHttpGetSearchContent....")
            setAdapterData(isRefresh, result.page, result.data)
        }, fail = {
            if (fragmentNotActive()) return@search
            showErrorStatus(isRefresh)
        })
    }

    /**
     * page is replaced by the server value even when data is empty. For example a refresh
     * returning 10 works with pagenum -1 sets the list and calls loadMoreEnd(false), showing the
     * end footer.
     */
    private fun setAdapterData(isRefresh: Boolean, pagenum: Int, data: ArrayList<WorkBean>?) {
        page = pagenum
        if (data.isNullOrEmpty()) {
            if (isRefresh) {
                loadingView.hideLoading()
                // Instrument recommendations get no empty screen, only the loading view hidden.
                if (type != TYPE_INSTRUMENT_RECOMMEND) {
                    showEmptyStatus(getString(R.string.search_empty))
                }
            } else {
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size <= 3)
            }
        } else {
            if (isRefresh) {
                loadingView.hideLoading()
                mAdapter.setList(data)
            } else {
                mAdapter.addData(data)
            }
            if (page <= -1) {
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size <= 3)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            checkDivider()
            // Autoplay waits 500 ms so the new rows are laid out first.
            recyclerView.postDelayed({ autoPlay() }, 500)
        }
    }

    /**
     * Clears nullFocus on the first decoration and, when present, the second; both casts assume
     * HomeVideoDecoration.
     */
    private fun checkDivider() {
        (recyclerView.getItemDecorationAt(0) as HomeVideoDecoration).nullFocus = false
        if (recyclerView.itemDecorationCount > 1) {
            (recyclerView.getItemDecorationAt(1) as HomeVideoDecoration).nullFocus = false
        }
    }

    /**
     * Clears the list as well, so no stale rows remain under the empty screen.
     */
    private fun showEmptyStatus(msg: String) {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        loadingView.showEmptyStatus(msg, R.drawable.ic_error_net)
    }

    private fun showErrorStatus(isRefresh: Boolean) {
        // A failed refresh shows a retry screen whose button refreshes from the first page; a
        // failed load-more lets the adapter show its own retry footer.
        if (isRefresh) {
            loadingView.hideLoading()
            loadingView.showErrorStatus(
                getString(R.string.net_error_retry),
                getString(R.string.retry),
                object :
                    OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        fetchData(true)
                    }
                }, R.drawable.ic_error_net
            )
        } else {
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Search gives 8, instrument gives 2, topic gives 9, and any other type gives 0; these match
     * the back codes in onGoDetail.
     */
    override fun fetchDetailFromType(): Int {
        var localType = 0
        when (type) {
            TYPE_SEARCH_CONTENT -> {
                localType = 8
            }
            TYPE_INSTRUMENT_RECOMMEND -> {
                localType = 2
            }
            TYPE_TOPIC -> {
                localType = 9
            }
        }
        return localType
    }

    override fun onGoDetail(
        list: List<WorkBean>?,
        wid: Long,
        trackId: String?,
        trackInfo: String?,
        fromSearch: Boolean
    ) {
        // Three codes come from type: back code, source code and source id (topic id, instrument
        // id or 0).
        val back = when (type) {
            TYPE_SEARCH_CONTENT -> {
                8
            }
            TYPE_INSTRUMENT_RECOMMEND -> {
                2
            }
            TYPE_TOPIC -> {
                9
            }
            else -> {
                0
            }
        }
        val fromType = when (type) {
            TYPE_SEARCH_CONTENT -> {
                9
            }
            TYPE_INSTRUMENT_RECOMMEND -> {
                3
            }
            TYPE_TOPIC -> {
                7
            }
            else -> {
                0
            }
        }
        val beId = when (type) {
            TYPE_TOPIC -> {
                topicId
            }
            TYPE_INSTRUMENT_RECOMMEND -> {
                instrumentId
            }
            else -> {
                0L
            }
        }
        // Also passes whether the list came from search and the current page value.
        WorkUtils.goToDetailUnSearch(back, fromType, beId, list, wid, trackId, trackInfo, type == TYPE_SEARCH_CONTENT, page)
    }

    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        // The base class runs first, then the like is sent through the recommend view model.
        super.uploadRecommendLike(likeBean, likeOperate)
        model.uploadRecommendLike(likeBean, likeOperate)
    }

    override fun onResume() {
        super.onResume()
        // Autoplay resumes only when there is something to play.
        if (!mAdapter.data.isNullOrEmpty()) {
            autoPlay()
        }
    }

    override fun onDestroyView() {
        // Tracking is released before the base teardown, and the adapter list is emptied after it.
        trackListUtils?.release()
        super.onDestroyView()
        mAdapter.data.clear()
    }

    interface OnTopicCallback {
        /**
         * Called with share info after each successful topic page.
         */
        fun topic(shareResponse: ShareResponse)
    }

    interface OnRecommendListCallback {
        /**
         * Called after each successful instrument page, once the adapter has the data.
         */
        fun onRecommendList()
    }
}
