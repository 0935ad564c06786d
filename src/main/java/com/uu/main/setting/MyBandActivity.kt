/*
 * Shows a user's band list page by page and lets the list be reordered by dragging while the title
 * bar is in edit mode. initView reads the user id from the intent, wires the title callbacks and
 * loads the first page. fetchData passes each page to initUI, which sets up the adapter once, then
 * sets or appends rows and hands the whole list to the model. A touch-down on a row starts a drag
 * only while enableDrag is true. Leaving edit mode calls saveSort, and a successful save sets
 * mSortHasChange, which makes onStop post RefreshMyCenterEvent.
 */
package com.uu.main.setting

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.BaseActivity
import com.uu.common.bean.BandInfo
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.bean.event.RefreshMyCenterEvent
import com.uu.main.widget.BandSortItemDecoration
import kotlinx.android.synthetic.main.activity_my_band.*
import org.greenrobot.eventbus.EventBus

/**
 * 查看自己或者他人的乐队列表
 */
@Route(path = "/activity/my_band_list")
class MyBandActivity : BaseActivity() {

    private val model by lazy { getViewModel(MyBandModel::class.java) }

    /**
     * The first lambda runs on every row touch-down. The second runs on a click outside edit mode
     * and looks the row up by adapterPosition, so a holder with no position yields null and opens
     * nothing.
     */
    private val mAdapter: MyBandListAdapter by lazy {
        MyBandListAdapter({ holder ->
            if (enableDrag) {
                // mHelper stays null until initView creates it.
                mHelper?.startDrag(holder)
            }
        }, { holder: BaseViewHolder ->
            val curItem = mAdapter.getItemOrNull(holder.adapterPosition)
            if (null != curItem) {
                BandDetailActivity.goBandDetail(curItem.bid)
            }
        })
    }

    /**
     * Stays 0 when the intent has no id, and initView then stops before loading anything.
     */
    private var mUserId: Long = 0L
    /**
     * Set only by a successful save and never reset, so every later onStop posts the refresh
     * event.
     */
    private var mSortHasChange = false

    //看是不是创建乐队流程进入到的此页面
    private var mIsCreateBand = false

    /**
     * With refresh true, the first page loads behind the full loading view; with false, the next
     * page is appended when the load-more footer asks for it.
     */
    private fun fetchData(refresh: Boolean) {
        if (refresh) {
            loadingViews.showLoading()
        }
        // Each callback returns first when isInvalid() is true, so no view is touched after that.
        model.fetchData(refresh, mUserId, { isEnd, data ->
            if (isInvalid()) return@fetchData
            loadingViews.hideLoading()
            initUI(refresh, data)
            if (isEnd) {
                // With 12 rows in total the end footer is hidden; with 25 rows it stays visible.
                mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }, {
            if (isInvalid()) return@fetchData
            loadingViews.hideLoading()
            // A failed append shows retry in the footer. A failed refresh replaces the screen with
            // the error view only when no rows are listed, so rows already shown are kept.
            if (!refresh) {
                mAdapter.loadMoreModule.loadMoreFail()
            } else if (mAdapter.data.isEmpty()) {
                loadingViews.showDefaultError {
                    loadingViews.showLoading()
                    fetchData(refresh)
                }
            }
        }, {
            if (isInvalid()) return@fetchData
            loadingViews.hideLoading()
            // The dialog's action repeats the same fetch with the same refresh flag.
            this@MyBandActivity.showRefreshTokenDialog {
                fetchData(refresh)
            }
        })
    }

    private var mHelper: ItemTouchHelper? = null

    private fun initAdapter() {
        // initUI runs for every page, and this guard keeps the decoration from being added again
        // on each call.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(this@MyBandActivity)
            mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
            recyclerView.addItemDecoration(BandSortItemDecoration())
            recyclerView.adapter = mAdapter
        }
    }

    private fun initUI(refresh: Boolean, data: ArrayList<BandInfo>) {
        initAdapter()
        if (refresh) {
            mAdapter.setList(data)
        } else {
            mAdapter.addData(data)
        }
        // Gets the whole current list, not only the page just loaded.
        model.fetchSortNew(mAdapter.data)
    }

    /**
     * Called when the title leaves edit mode and again from the token dialog's retry. Every
     * outcome hides the loading view.
     */
    fun saveSort() {
        loadingViews.showLoading()
        model.saveSort(mAdapter.data, {
            if (isInvalid()) return@saveSort
            mSortHasChange = true
            loadingViews.hideLoading()
            AlertTools.alert(getStrings(R.string.save_success))
        }, {
            if (isInvalid()) return@saveSort
            loadingViews.hideLoading()
            AlertTools.alert(getStrings(R.string.save_error))
        }, {
            if (isInvalid()) return@saveSort
            loadingViews.hideLoading()
            // This outcome drops the local order and reloads from the first page.
            fetchData(true)
        }, {
            if (isInvalid()) return@saveSort
            loadingViews.hideLoading()
            this@MyBandActivity.showRefreshTokenDialog {
                saveSort()
            }
        }, {
            if (isInvalid()) return@saveSort
            loadingViews.hideLoading()
        })
    }

    /**
     * Toggled by the title's edit switch. Drag starts only while it is true.
     */
    var enableDrag = false

    override fun getLayoutId() = R.layout.activity_my_band

    override fun initView() {
        super.initView()

        // Attached before the user-id check, so it is in place even when the screen loads nothing.
        mHelper = ItemTouchHelper(TouchHelpCallback(mAdapter))
        mHelper?.attachToRecyclerView(recyclerView)

        // Missing extras or a missing intent fall back to 0 and false.
        mUserId = intent?.getLongExtra("key_user_id", 0) ?: 0
        mIsCreateBand = intent?.getBooleanExtra("isCreateBand", false) ?: false

        if (mUserId <= 0) {
            return
        }

        bandTitle.setTitle(mUserId)

        // The first callback closes the screen. The second receives the new edit state.
        bandTitle.setCallback({
            finish()
        }, {
            logD("MyBandActivity  initView it=$it")
            mAdapter.editModel = it
            // Rebinds every row with the payload "data" so each one redraws under the new
            // editModel.
            mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, "data")

            enableDrag = it

            // Only the switch back out of edit mode saves. Entering edit mode saves nothing.
            if (!it) {
                saveSort()
            }
        })

        fetchData(true)
    }

    override fun onStop() {
        super.onStop()

        //为了让乐队列表刷新
        if (mSortHasChange) {
            EventBus.getDefault().post(RefreshMyCenterEvent())
        }
    }
}
