/*
 * Shows a paged list of users for an activity whose id arrives in the intent extra "aid", and
 * opens a user's info page when a row is tapped. init checks the id and either shows an empty
 * state or starts doFirstLoad, and later pages load when the adapter's load-more module calls
 * doLoadMore. Both loads share page, which each response overwrites with its pagenum; a value of
 * -1 or below ends paging. Each request takes three callbacks: success, error, and one that shows
 * a token-refresh dialog and then repeats the same load.
 */
package com.uu.main.ui.activitys

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.ui.activitys.adapter.CareUserAdapter
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.FindViewModel
import kotlinx.android.synthetic.main.activity_care_user_list.*

class CareUserListActivity : BaseActivity(){
    /***
     * aid 活动的id
     * page 页码，初始为0
     * */
    private var aid : Long = 0
    // Starts at 0. Only successful responses change it, so a retry after an error asks for the
    // same page again.
    private var page : Long = 0
    private val careAdapter : CareUserAdapter by lazy { CareUserAdapter(arrayListOf()) }
    private val viewModel : FindViewModel by lazy {
        getViewModel(FindViewModel::class.java)
    }

    override fun getLayoutId(): Int  = R.layout.activity_care_user_list

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A null intent or a missing extra both give -1, which the next check treats as no
        // activity id.
        aid = intent?.getLongExtra("aid", -1) ?: -1
        if (aid <= -1) {
            loadingView.showEmptyStatus("未发现没有想去的人~", R.drawable.ic_empty_list)
            return
        }
        loadingView.showLoading()
        doFirstLoad()
    }

    private fun doFirstLoad(){
        viewModel.getActivityCareUserList(aid, page, {
            loadingView.hideLoading()
            if (it.data.isNullOrEmpty()){
                loadingView.showEmptyStatus("未发现没有想去的人~", R.drawable.ic_empty_list)
                // Turning load-more off here means scrolling the empty list never calls
                // doLoadMore.
                careAdapter.loadMoreModule.loadMoreEnd(true)
            }else{
                // setList replaces any rows already shown, while doLoadMore appends with addData.
                careAdapter.setList(it.data)
                page = it.pagenum
                if (page <= -1){
                    careAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        },{
            loadingView.hideLoading()
            loadingView.showErrorStatus(
                R.drawable.ic_empty_list,
                getString(R.string.net_error_retry),
                getString(R.string.retry),
                object : OnNoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        doFirstLoad()
                    }
                }
            )
        },{
            loadingView.hideLoading()
            showRefreshTokenDialog{
                doFirstLoad()
            }
        })
    }

    private fun doLoadMore(){
        viewModel.getActivityCareUserList(aid, page, {
            careAdapter.addData(it.data)
            page = it.pagenum
            if (page <= -1){
                careAdapter.loadMoreModule.loadMoreEnd(true)
            }else{
                careAdapter.loadMoreModule.loadMoreComplete()
            }
        },{
            // page is left as it was, so the next load-more request asks for the failed page
            // again.
            careAdapter.loadMoreModule.loadMoreFail()
        },{
            showRefreshTokenDialog{
                doLoadMore()
            }
        })
    }

    override fun initView() {
        super.initView()
        careRecyclerView.layoutManager = LinearLayoutManager(this)
        careRecyclerView.setHasFixedSize(true)
        careRecyclerView.adapter = careAdapter
    }

    override fun bindEvent() {
        super.bindEvent()
        careAdapter.loadMoreModule.setOnLoadMoreListener{
            doLoadMore()
        }
        careAdapter.setOnItemClickListener { _, _, position ->
            val item = careAdapter.data[position]
            WorkUtils.goPersonOrBandInfo(item.uid)
        }
    }
}
