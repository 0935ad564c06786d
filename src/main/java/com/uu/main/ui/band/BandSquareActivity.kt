/*
 * Shows a paged, searchable list of bands from BandViewModel.doHttpGetRecruit, with a loading view
 * that switches between loading, empty and error states. The page and searchKey fields are the
 * shared query state: every request sends both, and each success replaces page with the value the
 * response carries. Any new or cleared search resets page to 1 and empties the list before it
 * requests again. Load-more, retry and token refresh all call doHttpBandSquare again.
 */
package com.uu.main.ui.band

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AnalyseUtils
import com.uu.main.R
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.ui.band.adapter.BandSquareAdapter
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.activity_band_square.*

@Route(path = "/activity/band_square")
class BandSquareActivity : BaseActivity() {
    private val viewModel by lazy { getViewModel(BandViewModel::class.java) }
    // This is the page to request next, taken from each response; a value of -1 or less marks the
    // end of results.
    private var page = 1
    private var searchKey = ""
    private val squareAdapter by lazy { BandSquareAdapter(arrayListOf()) }

    override fun getLayoutId() = R.layout.activity_band_square

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        squareLoadingView.showLoading()
        doHttpBandSquare()
    }

    private fun doHttpBandSquare() {
        viewModel.doHttpGetRecruit(searchKey, page, onSuccess = {
            squareLoadingView.hideLoading()
            page = it.page
            if (squareAdapter.data.isEmpty()) {
                // An empty adapter means a first page, either at start or after a reset, so the
                // list is replaced rather than appended.
                squareAdapter.setList(it.data)
            } else {
                squareAdapter.addData(it.data)
            }
            if (page <= -1) {
                // Reaching the end of results with nothing loaded means the search matched
                // nothing, so the empty status is shown instead of the list.
                if (squareAdapter.data.isEmpty()) {
                    squareLoadingView.showEmptyStatus(
                        "暂无你想要的搜索结果",
                        R.drawable.ic_empty_list
                    )
                } else {
                    // Passes true when fewer than 10 items are loaded, so a short list hides the
                    // end-of-list footer.
                    squareAdapter.loadMoreModule.loadMoreEnd(squareAdapter.data.size < 10)
                }
            } else {
                squareAdapter.loadMoreModule.loadMoreComplete()
            }
        }, onError = {
            if (squareAdapter.data.isEmpty()) {
                // With nothing on screen, an error view replaces the list, and its retry button
                // shows the loader for 500 ms before requesting again.
                squareLoadingView.hideLoading()
                squareLoadingView.showErrorStatus(
                    R.drawable.ic_error_net,
                    it ?: getString(R.string.net_error_retry),
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            squareLoadingView.showLoading()
                            squareLoadingView.postDelayed({
                                doHttpBandSquare()
                            }, 500)
                        }
                    }
                )
            } else {
                // With items already shown, only the load-more footer reports the failure, and the
                // loaded rows stay.
                squareAdapter.loadMoreModule.loadMoreFail()
            }
        }, onExpireToken =  {
            squareLoadingView.hideLoading()
            showRefreshTokenDialog {
                // After the token refresh dialog, the same request is retried with the unchanged
                // page and searchKey.
                squareLoadingView.showLoading()
                squareLoadingView.postDelayed({
                    doHttpBandSquare()
                }, 500)
            }
        })
    }

    override fun initView() {
        super.initView()
        bandListRecycler.setHasFixedSize(true)
        bandListRecycler.layoutManager = LinearLayoutManager(this)
        bandListRecycler.adapter = squareAdapter

        // The create-band button is hidden when the screen is opened with isCreateBand set to
        // true.
        if (intent?.getBooleanExtra("isCreateBand", false) == true) {
            btnCreateBand.visibility = View.GONE
        } else {
            btnCreateBand.visibility = View.VISIBLE
        }

    }

    override fun bindEvent() {
        super.bindEvent()
        squareAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpBandSquare()
        }

        squareAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bandModel = squareAdapter.data[position]
                if (bandModel.bstatus) {
                    WorkUtils.goPersonOrBandInfo(bandModel.bid)
                } else {
                    WorkUtils.goPersonOrBandInfo(bandModel.bid)
                }
                //乐队招募广场卡片
                AnalyseUtils.onEvent("band_square_card")
            }
        })

        //我要建队
        btnCreateBand.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //点我建团
                AnalyseUtils.onEvent("me_create_band")
                ARouter.getInstance().build("/activity/create_brand").navigation()
            }
        })

        //搜索乐队
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s?.toString()
                // The clear button is visible only while the field has text.
                if (TextUtils.isEmpty(str)) {
                    btnClear.visibility = View.GONE
                } else {
                    btnClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val str: String = s?.toString() ?: ""
                searchKey = str
                // Only an emptied field triggers a request here, which restores the unfiltered
                // list from page 1; typed text waits for the search action.
                if (TextUtils.isEmpty(searchKey)) {
                    //还原数据
                    page = 1
                    // Clearing the data before the request makes the success handler take the
                    // setList path, so the empty status can appear for a fresh result.
                    squareAdapter.data.clear()
                    squareAdapter.notifyDataSetChanged()
                    squareLoadingView.showLoading()
                    doHttpBandSquare()
                }
            }

        })

        etSearch.setOnEditorActionListener { v, actionId, event ->
            searchKey = etSearch.text?.toString() ?: ""
            // A search runs only for the IME search action with non-empty text, and it starts
            // again from page 1 on an emptied list.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKey)) {
                page = 1
                squareAdapter.data.clear()
                squareAdapter.notifyDataSetChanged()
                squareLoadingView.showLoading()
                ActivityUtils.closeKeyboard(etSearch)
                doHttpBandSquare()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }

        btnClear.setOnClickListener {
            val str = etSearch.text?.toString()
            // An already-empty field returns early, because setText("") would otherwise fire the
            // watcher and reload the unfiltered list again.
            if (TextUtils.isEmpty(str)) {
                return@setOnClickListener
            }
            // Emptying the field makes the text watcher clear the list and reload page 1.
            etSearch.setText("")
            ActivityUtils.closeKeyboard(etSearch)
        }

    }


}
