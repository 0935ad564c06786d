/*
 * Shows a two-column staggered list of music tool works, either for the signed-in user or for
 * another user, and pages them in through MusicViewModel. onResume calls checkData, which may
 * first show a locally cached list on the user's own page, posts MeScrollEvent to say whether the
 * list has items, and requests the first page until a refresh has succeeded. Results from
 * fetchData go to registerObserver, which sends a first page through initUI (build the adapter or
 * diff-update it) and appends later pages, then sets the load-more state. clearData detaches the
 * adapter and resets the flags, so the next checkData starts over.
 */
package com.uu.main.fragment

import android.text.TextUtils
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
import com.uu.main.adapter.MusicToolAdapter
import com.uu.main.bean.MeScrollEvent
import com.uu.main.bean.WorkCommonBean
import com.uu.main.bean.event.MusicToolEvent
import com.uu.main.utils.LocalDataUtils
import com.uu.main.utils.MusicItemDecoration
import com.uu.main.viewmodel.MusicViewModel
import kotlinx.android.synthetic.main.fragment_music_tool.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicToolFragment : BaseFragment() {


    private val model by lazy {
        getViewModel(MusicViewModel::class.java)
    }

    /**
     * True for the signed-in user's own page; it decides the id source, the local cache and which
     * empty view is used.
     */
    private var mMe = false

    private var userId: Long = 0

    /**
     * Built on first access with fetchUserId(), so mMe and userId need to be set by then;
     * setInitData sets both before it first touches the adapter.
     */
    private val mAdapter: MusicToolAdapter by lazy {
        val adapter = MusicToolAdapter(fetchUserId(), null)
        adapter
    }

    /**
     * Auto load-more stays off while the diff runs. Once it is applied, and unless noMore is set,
     * the code waits 200 ms. If the items do not fill the screen, it fetches the next page
     * directly, because scrolling could never trigger it. Otherwise it turns auto load-more back
     * on.
     */
    private fun checkDiffData(data: ArrayList<WorkCommonBean>, noMore: Boolean) {
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setDiffNewData(data) {
            if (noMore) return@setDiffNewData

            recyclerView.postDelayed({
                // The view may be gone by the time the delayed task runs, so the task stops when
                // recyclerView is null.
                val rv = recyclerView ?: return@postDelayed
                if (!AppUtils.isFullScreen(rv.layoutManager, mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }


    private fun checkData() {
        if (mMe) {
            // Only before any adapter is attached, such as on first show or after clearData; the
            // cached list is cast to ArrayList.
            if (recyclerView.adapter == null) {
                // Show the locally cached list first on the user's own page
                val localData = LocalDataUtils.fetchDataFromLocal("my_music_tool", WorkCommonBean::class.java)
                if (localData != null && localData.isNotEmpty())
                    initUI(true, localData as ArrayList<WorkCommonBean>, localData = true, false)
            }
        }

        // Cached data leaves refreshFirstSuccess unset, so a cached list still triggers a network
        // refresh. For example, 5 cached items means the adapter is set but the flag is not true,
        // so this posts MeScrollEvent(true) and then calls fetchData(true).
        if (recyclerView.adapter == null || mAdapter.refreshFirstSuccess != true) {
            if (recyclerView.adapter == null) {
                EventBus.getDefault().post(MeScrollEvent(false))
            } else {
                val data = mAdapter.data
                if (data.isNullOrEmpty()) {
                    EventBus.getDefault().post(MeScrollEvent(false))
                } else {
                    EventBus.getDefault().post(MeScrollEvent(true))
                }
            }
            fetchData(true)
        } else {
            // Already loaded, so it only reports whether any items are shown.
            EventBus.getDefault().post(MeScrollEvent(mAdapter.data.size > 0))
        }
    }

    private fun registerObserver(first: Boolean, noMore: Boolean, data: ArrayList<WorkCommonBean>) {
        if (first) {
            mAdapter.refreshFirstSuccess = true
            initUI(true, data, false, noMore)
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)
            if (noMore) {
                // The flag is true when fewer than 20 items are listed. A first page of 12 gives
                // true, and a page of 20 gives false.
                mAdapter.loadMoreModule.loadMoreEnd(data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            // This is posted only while the fragment is active.
            if (isActive) EventBus.getDefault().post(MeScrollEvent(data.isNullOrEmpty() != true))
        } else {
            initUI(false, data, false, noMore)
            if (noMore) {
                // This uses the adapter's running total, not the new page. For example, 20 items
                // plus a final page of 7 gives 27, so the flag is false.
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun initUI(refresh: Boolean, data: ArrayList<WorkCommonBean>, localData: Boolean, noMore: Boolean) {
        if (recyclerView.adapter == null) {
            initAdapter(localData, data, noMore)
        } else {
            if (refresh) {
                checkDiffData(data, noMore)
            } else {
                // Appending turns auto load-more back on, which checkDiffData had switched off.
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun initAdapter(localData: Boolean, data: ArrayList<WorkCommonBean>, noMore: Boolean) {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        val staggeredGridLayoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = staggeredGridLayoutManager
        // Guards against stacking a second decoration when the adapter is reattached after
        // clearData.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(MusicItemDecoration())
        }
        recyclerView.itemAnimator = null
        recyclerView?.adapter = mAdapter
        if (mMe) {
            mAdapter.setEmptyView(R.layout.layout_empty_music_tool)
        } else {
            mAdapter.setEmptyView(R.layout.layout_his_empty_music_tool)
        }
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            LogCat.d("$TAG,initAdapter setOnLoadMoreListener $mAdapter")
            fetchData(false)
        }
        // Items match by tid, and their content counts as equal when the five text fields match;
        // other field changes do not rebind a row.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkCommonBean>() {
            override fun areItemsTheSame(oldItem: WorkCommonBean, newItem: WorkCommonBean): Boolean {
                return oldItem.tid == newItem.tid
            }

            override fun areContentsTheSame(oldItem: WorkCommonBean, newItem: WorkCommonBean): Boolean {
                return TextUtils.equals(oldItem.name, newItem.name) &&
                        TextUtils.equals(oldItem.brand_name, newItem.brand_name) &&
                        TextUtils.equals(oldItem.model, newItem.model) &&
                        TextUtils.equals(oldItem.pic, newItem.pic) &&
                        TextUtils.equals(oldItem.icon, newItem.icon)
            }

        })
        // Only network data counts as a successful first refresh. It gets the same 200 ms
        // fill-screen check as checkDiffData.
        if (!localData) {
            mAdapter.refreshFirstSuccess = true
            if (noMore) return
            recyclerView.postDelayed({
                if (!AppUtils.isFullScreen(recyclerView.layoutManager, mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicToolEvent(event: MusicToolEvent) {
    }

    private fun fetchUserId(): Long {
        // The signed-in uid on the own page, otherwise the id given to setInitData.
        return if (mMe) LoginUtils.getUid() else userId
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_music_tool
    }

    override fun onResume() {
        super.onResume()
        // On the own page, data loads only while logged in.
        if (mMe) {
            LogCat.d("$TAG, onResume me")
            if (LoginUtils.login()) {
                LogCat.d("$TAG, onResume me，login")
                checkData()
            } else {
                LogCat.d("$TAG, onResume me，not login")
            }
        } else {
            checkData()
        }
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }


    /**
     * Three callbacks: success, failure, and the token-refresh case. Each one is ignored once the
     * fragment is not active.
     */
    fun fetchData(refresh: Boolean) {
        model.fetchData(
            mMe, fetchUserId(), refresh, { noMore, data ->
                if (!fragmentNotActive()) {
                    registerObserver(refresh, noMore, data)
                }

            }, {
                if (!fragmentNotActive()) {
                    if (refresh) {
                        // A failed first page offers a retry dialog that repeats the same refresh,
                        // while a failed next page marks load-more as failed.
                        showNetErrorDialog(null) {
                            fetchData(refresh)
                        }
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }

            }
        ) {
            if (!fragmentNotActive()) {
                // The dialog retries the same call. A pending load-more is marked failed at the
                // same time so its footer does not stay in the loading state.
                showRefreshTokenDialog {
                    fetchData(refresh)
                }
                if (!refresh) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }

        }
    }

    fun setInitData(userId: Long, me: Boolean) {
        this.userId = userId
        mMe = me
        mAdapter.userId = this.userId
    }


    /**
     * With the adapter detached and the flag false, the next checkData rebuilds the adapter and
     * fetches the first page again.
     */
    fun clearData() {
        mAdapter.setList(null)
        recyclerView?.adapter = null
        mAdapter.refreshFirstSuccess = false
        userId = 0
        LogCat.d("$TAG,clearData $mAdapter")
    }

    companion object {

        const val TAG = "MusicToolFragment"

        /**
         * Takes no arguments; the caller supplies the ids through setInitData.
         */
        fun instance(): MusicToolFragment = MusicToolFragment()
    }
}
