/*
 * Shows a paged list of a user's fans. The user id and band flag come from the launching intent,
 * the title and empty view depend on them, and data arrives through FansViewModel. Pull-to-refresh
 * and the adapter's load-more callback both call fetchData, whose success path runs
 * registerObserver and then initUI. initUI builds the adapter on first data, which may be cached
 * local data for the signed-in user, then diffs the list on later refreshes and appends pages
 * otherwise. When more pages remain after remote data is shown, a list that doesn't fill the
 * screen pulls the next page itself; once the screen is filled, auto load-more is switched on.
 */
package com.uu.main.me

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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

@Route(path = "/activity/my_fans")
class FansActivity : BaseActivity() {

    // Created on first access, so the view model is only requested when initView or fetchData
    // first needs it.
    private val model: FansViewModel by lazy {
        getViewModel(FansViewModel::class.java)
    }

    private var mUserId: Long = 0L

    // Chooses the title and empty view: 1 means the current user's own fans, any other positive
    // value means someone else's, and 0 or less falls back to comparing mUserId with the logged-in
    // user.
    private var mBandMember = 0

    // Built with no data; its list is first filled in initAdapter.
    val mAdapter: FansAdapter by lazy {
        FansAdapter(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_common
    }

    override fun initView() {
        super.initView()
        intent?.apply {
            mUserId = getLongExtra("key_user_id", 0L)
            mBandMember = getIntExtra("band_member", 0)
        }
        // A missing extra defaults to 0, so without a positive user id the screen closes before
        // anything is fetched or set up.
        if (mUserId <= 0L) {
            finish()
            return
        }
        // Example: band_member 2 gives the his_fans title even when mUserId is the signed-in user,
        // while band_member 0 lets LoginUtils.checkMe decide.
        if (mBandMember > 0) {
            if (mBandMember == 1) {
                common_title.setTitle(getStrings(R.string.my_fans))
            } else {
                common_title.setTitle(getStrings(R.string.his_fans))
            }
        } else {
            if (LoginUtils.checkMe(mUserId)) {
                common_title.setTitle(getStrings(R.string.my_fans))
            } else {
                common_title.setTitle(getStrings(R.string.his_fans))
            }
        }
        smartLayout.apply {
            // Load-more on the refresh layout stays off because paging is driven by the adapter's
            // load-more module instead.
            setEnableLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableOverScrollDrag(false)
            setDragRate(0.3f)
            setReboundDuration(300)
            setOnRefreshListener {
                //刷新数据
                fetchData(true)
            }
        }
        // Cached items go on screen first, so the list isn't blank while the delayed refresh below
        // runs.
        loadFromLocal()
        // Fires the refresh listener after 100 ms, which calls fetchData(true).
        smartLayout.autoRefresh(100)
    }

    internal fun fetchData(refresh: Boolean) {
        // Success hands the page and its noMore flag to registerObserver. The second callback
        // receives an error message and the third runs when login has expired, and both offer a
        // retry with the same refresh flag.
        model.fetchData(2, mUserId, 0L, refresh, { data: ArrayList<RelateFansBean>, noMore ->
            registerObserver(refresh, noMore, data)
        }, { msg ->
            if (refresh) {
                // A failed refresh stops the spinner before the retry dialog appears, while a
                // failed page load only marks the load-more footer as failed.
                smartLayout.finishRefresh()
                showNetErrorDialog(msg) {
                    fetchData(refresh)
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            //登录失效
            if (refresh) smartLayout.finishRefresh()
            showRefreshTokenDialog() {
                fetchData(refresh)
            }
        })
    }

    /**
     * 加载本地数据
     */
    private fun loadFromLocal() {
        // Only the signed-in user's own fans are read from the "my_fans_list" cache, so other
        // users' lists start empty until the network answers.
        if (LoginUtils.checkMe(mUserId)) {
            val list = LocalDataUtils.fetchDataFromLocal(
                "my_fans_list",
                RelateFansBean::class.java
            )
            if (!list.isNullOrEmpty()) {
                initUI(true, list as ArrayList<RelateFansBean>, true, false)
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        common_title.setCallback { isBack ->
            if (isBack) {
                finish()
            }
        }
    }

    // The first call creates the adapter. Later refreshes replace the list by diff, and later
    // pages are appended with auto load-more turned back on.
    private fun initUI(
        refresh: Boolean,
        data: ArrayList<RelateFansBean>,
        localData: Boolean,
        noMore: Boolean
    ) {
        if (recyclerView.adapter == null) {
            initAdapter(localData, data, noMore)
        } else {
            if (refresh) {
                checkDiffData(data, noMore)
            } else {
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun checkDiffData(data: ArrayList<RelateFansBean>, noMore: Boolean) {
        // Auto load-more is held off while the diff runs, so the footer can't request a page
        // before the new list is laid out and measured.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setDiffNewData(data) {
            if (!noMore) {
                // The 200 ms delay lets the RecyclerView lay out the new rows. If they still don't
                // fill the screen, the next page is fetched directly, because no scroll could ever
                // reach the load-more footer.
                recyclerView.postDelayed({
                    if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                        fetchData(false)
                    } else {
                        mAdapter.loadMoreModule.isAutoLoadMore = true
                    }
                }, 200)
            }
        }
    }

    private fun initAdapter(
        localData: Boolean,
        data: ArrayList<RelateFansBean>,
        noMore: Boolean
    ) {
        // Auto load-more starts off and is enabled only by the fill check below or when a page is
        // appended.
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        recyclerView?.adapter = mAdapter
        if (mBandMember > 0) {
            if (mBandMember == 1) {
                mAdapter.setEmptyView(R.layout.layout_empty_fans)
            } else {
                mAdapter.setEmptyView(R.layout.layout_his_empty_fans)
            }
        } else {
            if (LoginUtils.checkMe(mUserId)) {
                mAdapter.setEmptyView(R.layout.layout_empty_fans)
            } else {
                mAdapter.setEmptyView(R.layout.layout_his_empty_fans)
            }
        }
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        mAdapter.apply {
            listener = object : FansAdapter.IFocusListener() {
                override fun click(
                    head_url: String,
                    nick: String,
                    focusOperate: Boolean,
                    author_id: Long,
                    position: Int
                ) {
                    // handleFocusNetNoConfirm receives the adapter and view model together with
                    // the row's position and the fan's details.
                    handleFocusNetNoConfirm(
                        position, head_url, nick, focusOperate,
                        author_id, mAdapter, model
                    )
                }
            }
            setDiffCallback(object : DiffUtil.ItemCallback<RelateFansBean>() {
                override fun areItemsTheSame(
                    oldItem: RelateFansBean,
                    newItem: RelateFansBean
                ): Boolean {
                    // Rows are matched by uid, so a fan whose details changed keeps the same row
                    // and is only rebound.
                    return oldItem.uid == newItem.uid
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: RelateFansBean,
                    newItem: RelateFansBean
                ): Boolean {
                    // Contents are compared by their toString text, so any field that appears in
                    // toString counts as a change.
                    return TextUtils.equals(oldItem.toString(), newItem.toString())
                }
            })
        }
        // Cached local data skips the fill check; the pending autoRefresh later supplies remote
        // data, and checkDiffData runs the same check on it.
        if (!localData) {
            if (!noMore) {
                recyclerView.postDelayed({
                    if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                        fetchData(false)
                    } else {
                        mAdapter.loadMoreModule.isAutoLoadMore = true
                    }
                }, 200)
            }
        }
    }

    /**
     * 注册观察者
     */
    private fun registerObserver(refresh: Boolean, noMore: Boolean, data: ArrayList<RelateFansBean>) {
        // Both branches settle the load-more state the same way. When noMore is true, loadMoreEnd
        // stops paging before checkShowLoadMoreEnd is called with the list; otherwise
        // loadMoreComplete lets the next page load.
        if (refresh) {
            smartLayout.finishRefresh()
            initUI(true, data, false, noMore)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd()
                checkShowLoadMoreEnd(recyclerView)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            initUI(false, data, false, noMore)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd()
                checkShowLoadMoreEnd(recyclerView)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
