/*
 * Shows a paged list of activities for one city and opens a tapped entry's url in a web screen.
 * init picks the city from the login model, then doHttpActivityList loads the first page and
 * replaces the adapter's list, while the load-more listener calls doHttpRefresh to append later
 * pages. Each request sends the page and type the previous response returned, and a page of -1 or
 * less marks the last page. Choosing a different city resets this state and reloads from the
 * start.
 */
package com.uu.main.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.ActivityModel
import com.uu.common.extension.logE
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.ui.activitys.adapter.ActivityListAdapter
import com.uu.main.viewmodel.ActivityViewModel
import kotlinx.android.synthetic.main.activity_activity_list.*

@Route(path = "/activity/list_activity")
class ActivityListActivity : BaseActivity() {

    private val viewModel: ActivityViewModel by lazy {
        getViewModel(ActivityViewModel::class.java)
    }

    private val activityAdapter: ActivityListAdapter by lazy {
        ActivityListAdapter(arrayListOf())
    }

    private var city = "北京市"

    // page and type are copied from each response and sent back with the next request; page <= -1
    // stops further load-more requests.
    private var page: Long = 0
    private var type: Int = 1
    private var serverTime: Long = 0

    // Set once a divider row has been inserted, so later pages never add another; cleared only
    // when the city changes.
    private var isShowOverdue = false

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_list
    }

    companion object {
        fun toActivity() {
            ARouter.getInstance().build("/activity/list_activity").navigation()
        }
    }

    override fun initView() {
        super.initView()
        activityRecycler.layoutManager = LinearLayoutManager(this)
        activityRecycler.setHasFixedSize(true)
        activityRecycler.adapter = activityAdapter
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Falls back to the default when there is no login model or its city is null; the next
        // check covers an empty string.
        city = LoginUtils.getLoginModel()?.city ?: "北京市"

        if (city.isEmpty()) {
            city = "北京市"
        }

        tvLocal.text = city

        loadingView.showLoading()
        doHttpActivityList()
    }

    private fun doHttpActivityList() {
        viewModel.getActivityList(city, type, page, {
            type = it.type
            page = it.pagenum
            // An empty first page shows the empty status and returns before the adapter list or
            // load-more state is touched.
            if (it.data.isNullOrEmpty()) {
                loadingView.hideLoading()
                loadingView.showEmptyStatus("当前城市暂没有活动，选择其他城市看看吧", R.drawable.ic_empty_list)
                return@getActivityList
            }
            loadingView.hideLoading()

            if (!isShowOverdue) {
                //展示过期
                val index = it.data?.indexOfFirst { act -> (act.expirationTime ?: 0) <= System.currentTimeMillis() }
                if ((index ?: -1) >= 0) {
                    val model = ActivityModel()
                    model.isDivider = true
                    it.data?.add(index!!, model)
                    isShowOverdue = true
                }
            }
            activityAdapter.setList(it.data)
            if (page <= -1) {
                activityAdapter.loadMoreModule.loadMoreEnd()
            } else {
                activityAdapter.loadMoreModule.loadMoreComplete()
            }
            serverTime = it.serverTime
        }, {
            loadingView.hideLoading()
            loadingView.showErrorStatus(getString(R.string.net_error_retry), getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            doHttpActivityList()
                        }
                    }, R.drawable.ic_error_net)
        }, {
            // Third callback opens the token dialog and reloads the first page once it completes.
            loadingView.hideLoading()
            showRefreshTokenDialog {
                loadingView.showLoading()
                doHttpActivityList()
            }
        })
    }

    override fun bindEvent() {
        super.bindEvent()
        activityAdapter.loadMoreModule.setOnLoadMoreListener {
            // No request is sent after the last page has been reached.
            if (page > -1) {
                doHttpRefresh()
            }
        }

        btnLocal.setOnClickListener {
            // Request code 100 is matched in onActivityResult together with result code 101.
            startActivityForResult(Intent(this, LocationListActivity::class.java), 100)
        }

        activityAdapter.setOnItemClickListener { adapter, view, position ->
            val data = activityAdapter.data[position]
            val url = data.url
            val intent = Intent(this, WebActivitiesActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    private fun doHttpRefresh() {
        viewModel.getActivityList(city, type, page, {
            type = it.type
            page = it.pagenum
            if (it.data.isNullOrEmpty()) {
                // An empty later page ends load-more without adding rows.
                activityAdapter.loadMoreModule.loadMoreEnd()
                return@getActivityList
            }
            if (!isShowOverdue) {
                //展示过期
                val index = it.data?.indexOfFirst { act -> (act.expirationTime ?: 0) <= System.currentTimeMillis() }
                if ((index ?: -1) >= 0) {
                    val model = ActivityModel()
                    model.isDivider = true
                    it.data?.add(index!!, model)
                    isShowOverdue = true
                }
            }

            if (page <= -1) {
                activityAdapter.loadMoreModule.loadMoreEnd()
            } else {
                activityAdapter.loadMoreModule.loadMoreComplete()
            }
            // data is non-null here because the empty check above already returned for null.
            activityAdapter.addData(it.data!!)
        }, {
            activityAdapter.loadMoreModule.loadMoreFail()
        }, {
            showRefreshTokenDialog {
                // Puts the footer back into the loading state before retrying the same page.
                activityAdapter.loadMoreModule.loadMoreToLoading()
                doHttpRefresh()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 101 && data != null) {
            // A missing city extra falls back to the default city.
            val newCity = data.getStringExtra("city") ?: "北京市"
            tvLocal.text = newCity
            logE("city -> $newCity")
            // Picking the same city only updates the label, without reloading.
            if (city != newCity) {
                city = newCity
                loadingView.showLoading()
                page = 0
                type = 1
                serverTime = 0
                isShowOverdue = false
                // Rows, cursor and divider flag are cleared first so the reload starts at page 0,
                // type 1 and replaces the old list.
                activityAdapter.data.clear()
                activityAdapter.notifyDataSetChanged()
                doHttpActivityList()
            }
        }
    }
}
