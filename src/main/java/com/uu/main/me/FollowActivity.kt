/*
 * Shows a user's follow list in a pull-to-refresh RecyclerView, first from a locally stored list
 * when the viewer is that user, then from the network through FollowViewModel. initView reads the
 * user id, sets the title and wires the refresh layout, and it calls loadFromLocal before
 * autoRefresh so any stored rows appear first. Each fetch result goes to registerObserver, which
 * hands it to initUI: the first batch builds the adapter, later refreshes are diffed in, and
 * load-more pages are appended. After a refresh that may have more pages, a delayed check fetches
 * another page when the rows don't fill the screen; otherwise it turns on automatic load-more.
 */
package com.uu.main.me

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseActivity
import com.uu.common.bean.RelateFansBean
import com.uu.common.extension.checkShowLoadMoreEnd
import com.uu.common.extension.getStrings
import com.uu.common.extension.isFullScreen
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.main.R
import com.uu.main.utils.LocalDataUtils
import com.uu.main.widget.CommonTitle
import kotlinx.android.synthetic.main.activity_msg_common.*

@Route(path = "/activity/my_follow")
class FollowActivity : BaseActivity() {

    private val model: FollowViewModel by lazy { getViewModel(FollowViewModel::class.java) }
    private var mUserId: Long = 0L //用户Id
    // 0 means unset, and the title then depends on whether mUserId is the logged-in user; 1 forces
    // the "my" title and any other positive value forces the "his" title.
    private var mBandMember: Int = 0
    // Created with no data; initAdapter fills it and attaches it to recyclerView on the first
    // batch.
    internal val mAdapter: FollowAdapter by lazy { FollowAdapter(null) }

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_common
    }

    override fun initView() {
        super.initView()
        val intent = intent
        if (intent != null) {
            mUserId = intent.getLongExtra("key_user_id", 0L)
            mBandMember = intent.getIntExtra("band_member", 0)
        }
        // A missing or non-positive id closes the screen before any view setup, since every fetch
        // is keyed on it.
        if (mUserId <= 0) {
            finish()
            return
        }

        if (mBandMember > 0) {
            if (mBandMember == 1) {
                findViewById<CommonTitle>(R.id.common_title).setTitle(getStrings(R.string.my_follow))
            } else {
                findViewById<CommonTitle>(R.id.common_title).setTitle(getStrings(R.string.his_follow))
            }
        } else {
            if (LoginUtils.checkMe(mUserId)) {
                findViewById<CommonTitle>(R.id.common_title).setTitle(getStrings(R.string.my_follow))
            } else {
                findViewById<CommonTitle>(R.id.common_title).setTitle(getStrings(R.string.his_follow))
            }
        }

        // Paging is driven by the adapter's loadMoreModule, so the refresh layout only handles
        // pull-to-refresh.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(.3f)
        smartLayout.setReboundDuration(300)
        smartLayout.setOnRefreshListener {
            fetchData(true)
        }
        // When stored rows exist they build the adapter here, so the network result from
        // autoRefresh takes the diff path in initUI instead of rebuilding the list.
        loadFromLocal()
        smartLayout.autoRefresh(100)
    }


    override fun bindEvent() {
        super.bindEvent()
        common_title.setCallback { isBack: Boolean ->
            if (isBack)
                finish()
        }
    }

    internal fun fetchData(isRefresh: Boolean) {
        // The success callback passes the page and the no-more flag to registerObserver. The
        // failure callback stops the spinner and offers a retry dialog on refresh, and marks the
        // page as failed on load-more. The last callback shows the token dialog and retries the
        // same kind of fetch.
        model.fetchData(mUserId, isRefresh, { data, noMore ->
            registerObserver(isRefresh, noMore, data)
        }, {
            if (isRefresh) {
                smartLayout.finishRefresh()
                showNetErrorDialog(it) {
                    fetchData(isRefresh)
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (isRefresh) smartLayout.finishRefresh()
            showRefreshTokenDialog {
                fetchData(isRefresh)
            }
        })

    }

    // Runs once, for the first batch, whether stored or fetched; the diff callback set here is
    // what later setDiffNewData calls in checkDiffData rely on.
    private fun initAdapter(localData: Boolean, data: ArrayList<RelateFansBean>, noMore: Boolean) {

        mAdapter.run {
            loadMoreModule.run {
                loadMoreView = LoadMoreViewNone()
                // Auto load-more starts off and is turned on only after the fill check below, or
                // when a page is appended in initUI.
                isAutoLoadMore = false
            }
            setList(data)
            this@FollowActivity.recyclerView.layoutManager = LinearLayoutManager(this@FollowActivity)
            this@FollowActivity.recyclerView.itemAnimator = null
            this@FollowActivity.recyclerView?.adapter = mAdapter


            if (LoginUtils.checkMe(mUserId)) {
                setEmptyView(R.layout.layout_empty_focus)
            } else {
                setEmptyView(R.layout.layout_his_empty_focus)
            }

            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            loadMoreModule.run {
                setOnLoadMoreListener {
                    fetchData(false)
                }
            }


            listener = object : FollowAdapter.IFocusListener() {
                override fun click(
                    head_url: String,
                    nick: String,
                    focusOperate: Boolean,
                    author_id: Long,
                    position: Int
                ) {
                    handleFocusNetNoConfirm(
                        position,
                        head_url, nick, focusOperate, author_id, mAdapter!!, model!!
                    )
                }
            }

            // uid identifies a row across lists, and equal toString results mean the row needs no
            // rebinding.
            setDiffCallback(object : DiffUtil.ItemCallback<RelateFansBean>() {
                override fun areItemsTheSame(
                    oldItem: RelateFansBean,
                    newItem: RelateFansBean
                ): Boolean {
                    return oldItem.uid == newItem.uid
                }

                override fun areContentsTheSame(
                    oldItem: RelateFansBean,
                    newItem: RelateFansBean
                ): Boolean {
                    return TextUtils.equals(oldItem.toString(), newItem.toString())
                }

            })


        }

        // Stored data never starts paging. For fetched data with more pages, the list is measured
        // after 200 ms: if the rows don't fill the screen, the next page is fetched at once
        // because the user can't scroll to trigger it; otherwise scrolling takes over.
        if (!localData) {
            if (noMore) return
            recyclerView.postDelayed({
                if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }

    private fun initUI(
        isRefresh: Boolean,
        data: ArrayList<RelateFansBean>,
        localData: Boolean,
        noMore: Boolean
    ) {
        //1. 判断当前是否第一次进来
        val adapter = recyclerView.adapter
        // A null adapter means nothing has been shown yet, neither stored rows nor a network page.
        if (adapter == null) {
            //初始化
            initAdapter(localData, data, noMore)
        } else {
            if (isRefresh) {
                checkDiffData(data, noMore)
            } else {
                // An appended page re-enables auto load-more and adds rows without diffing.
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun checkDiffData(
        data: ArrayList<RelateFansBean>,
        noMore: Boolean
    ) {
        // Auto load-more stays off until the diff commits; then the same 200 ms fill check used in
        // initAdapter picks between fetching the next page and re-enabling it.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setDiffNewData(data) {
            if (noMore) return@setDiffNewData
            (findViewById(R.id.recyclerView) as RecyclerView).postDelayed({
                if (!findViewById<RecyclerView>(R.id.recyclerView).layoutManager.isFullScreen(mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }

    private fun loadFromLocal() {
        // Only the viewer's own list is read from local storage, under my_follow_list. A missing
        // or empty result leaves the list blank until the refresh returns.
        if (LoginUtils.checkMe(mUserId)) {
            val dataFromLocal = LocalDataUtils.fetchDataFromLocal(
                "my_follow_list",
                RelateFansBean::class.java
            )
            if (!dataFromLocal.isNullOrEmpty()) {
                initUI(true, dataFromLocal as ArrayList<RelateFansBean>, true, false)
            }
        }
    }

    private fun registerObserver(
        isRefresh: Boolean,
        noMore: Boolean,
        data: ArrayList<RelateFansBean>
    ) {
        // Both branches finish paging the same way, with loadMoreEnd plus checkShowLoadMoreEnd
        // when noMore and loadMoreComplete otherwise; only a refresh stops the spinner and goes
        // through the diff path.
        if (isRefresh) {
            smartLayout.finishRefresh()
            initUI(true, data, false, noMore)
            if (noMore) {
                mAdapter.run {
                    loadMoreModule.loadMoreEnd()
                    findViewById<RecyclerView>(R.id.recyclerView).checkShowLoadMoreEnd()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            initUI(false, data, false, noMore)
            if (noMore) {
                mAdapter.run {
                    loadMoreModule.loadMoreEnd()
                    findViewById<RecyclerView>(R.id.recyclerView).checkShowLoadMoreEnd()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }


}
