/*
 * Shows a paged fans list from which several users can be picked and returns the picks to the
 * caller in the order they were tapped. onResume resets paging and calls doHttpFans. isExcSearch
 * decides whether load-more and the error paths go to doHttpFans or doHttpSearch; it is switched
 * by the search key and by emptying the search box. Both requests append into the one dataList the
 * adapter shows. Users passed in under "user" are marked selected by checkSelectedPos as their
 * rows arrive, and with no stored uid initView opens login and the next onResume is skipped once.
 */
package com.uu.main

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.FansModel
import com.uu.common.extension.getAppColor
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.adapter.PublishFansAdapter
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_publish_users.*

class PublishFansActivity : BaseActivity() {
    // Chooses which request load-more uses; it is set by the search key or a successful search,
    // and cleared when the box is emptied or a fans page loads.
    private var isExcSearch = false
    // Page to request next: 0 for the first, then the pagenum the server returned, where -1 means
    // there are no more pages.
    private var page: Long = 0
    // Kept between calls so every load-more page of a search sends the same keyword.
    private var keyWord: String = ""
    // Users handed in under "user" that have not been matched yet; checkSelectedPos removes each
    // one once its uid appears, so the list shrinks as pages load.
    private var selectedList: ArrayList<FansItemModel>? = null
    // The adapter is built on this list, both requests append to it, and setList hands it back
    // after each page.
    private val dataList by lazy { ArrayList<FansItemModel>() }
    // Token from the last fans response, sent with the next fans request; search requests neither
    // send nor update it.
    private var version: String? = ""
    private val fansAdapter by lazy { PublishFansAdapter(dataList) }
    private val viewModel by lazy { getViewModel(PublishViewModel::class.java) }

    override fun getLayoutId() = R.layout.fragment_publish_users

    override fun initView() {
        super.initView()
        hearer.setContent(getString(R.string.notify_fans))
        recyclerUsers.itemAnimator = null
        recyclerUsers.setHasFixedSize(true)
        recyclerUsers.layoutManager = LinearLayoutManager(this)

        // The header takes adapter row 0, so each dataList index sits one row lower in the
        // adapter.
        val headView = TextView(this)
        headView.setTextColor(getAppColor(R.color.cf1f1f1))
        headView.textSize = 14F
        headView.text = getString(R.string.my_follow)
        fansAdapter.addHeaderView(headView)
        // 避免初始化聚焦到搜索框
        etSearchTags.clearFocus()
        recyclerUsers.requestFocus()
        recyclerUsers.requestFocusFromTouch()
        recyclerUsers.adapter = fansAdapter

        // With no uid the login screen opens, and the flag makes the first onResume skip loading.
        if (LoginUtils.getUid() == 0L) {
            isInitNeedLogin = true
            LoginUtils.toLoginActivity()
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        hearer.setNext(getString(R.string.confirm_header)) {
            // Example: tapping C, then A, then B gives selectPos 1, 2, 3, so the result lists C,
            // A, B whatever their order in dataList.
            val selectedList = dataList.filter { it.isSelected }
            val list = ArrayList(selectedList)
            if (list.size > 1) {
                list.sortBy { it.selectPos }
            }
            // The result is set before finish so the caller receives the picks under "user_list"
            // with RESULT_CODE_FANS.
            Intent().apply {
                putParcelableArrayListExtra("user_list", list)
                setResult(Constants.RESULT_CODE_FANS, this)
            }.also { finish() }
        }

        fansAdapter.loadMoreModule.setOnLoadMoreListener {
            if (isExcSearch) {
                doHttpSearch()
            } else {
                doHttpFans()
            }
        }

        fansAdapter.setOnItemClickListener { _, _, position ->
            val fansItemModel = dataList[position]
            fansItemModel.isSelected = !fansItemModel.isSelected
            val andList = dataList.filter { it.isSelected }
            // On selecting, this is one more than the highest number among the other selected
            // items. The confirm handler sorts by it to keep the picking order.
            fansItemModel.selectPos = andList.filter { it !== fansItemModel }
                .fold(0) { acc, item -> maxOf(acc, item.selectPos) } + 1
            fansAdapter.notifyItemChanged(position + 1)
        }
        etSearchTags.setOnEditorActionListener { _, actionId, _ ->
            keyWord = etSearchTags.text?.toString() ?: ""
            // Only the search key with non-empty text starts a new search from page 0, but keyWord
            // is refreshed on any editor action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyWord)) {
                page = 0
                isExcSearch = true
                dataList.clear()
                fansAdapter.notifyDataSetChanged()
                loadingView.showLoading()
                doHttpSearch()
                ActivityUtils.closeKeyboard(etSearchTags)
            }
            // Returning false leaves the action to the editor's own handling as well.
            false
        }
        etSearchTags.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only emptying the box while in search mode reloads the fans list from page 0;
                // other edits wait for the search key.
                if ((s.isNullOrEmpty() || TextUtils.isEmpty(s.toString())) && isExcSearch
                ) {
                    isExcSearch = false
                    page = 0
                    dataList.clear()
                    fansAdapter.notifyDataSetChanged()
                    loadingView.hideLoading()
                    doHttpFans()
                    ActivityUtils.closeKeyboard(etSearchTags)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

    }

    private var isInitNeedLogin = false

    override fun onResume() {
        super.onResume()
        // Skips the single resume that follows the login launch in initView; later resumes load
        // normally.
        if (isInitNeedLogin) {
            isInitNeedLogin = false
            return
        }
        if (LoginUtils.getUid() == 0L) {
            showLoginDialog()
            return
        }
        // Each resume rebuilds the list from page 0 and rereads "user", so only the passed-in
        // users are marked again; taps on the cleared rows are not kept.
        loadingView.showLoading()
        selectedList = intent?.getParcelableArrayListExtra("user")
        page = 0
        dataList.clear()
        fansAdapter.notifyDataSetChanged()
        doHttpFans()

    }

    internal fun doHttpFans() {
        // The full-screen spinner appears only for an empty list, so load-more keeps the rows
        // visible.
        if (dataList.isEmpty()) {
            loadingView.showLoading()
        }
        viewModel.doHttpFans(page, version, object : RetrofitCallback<FansModel>() {
            override fun onFailed(ex: Throwable?) {
                if (isInvalid()) return
                loadingView.hideLoading()
                // A fans failure arriving in search mode is dropped so it does not cover the
                // search results.
                if (isExcSearch) return
                // A first-page failure shows a retry screen; a later page uses the adapter's
                // load-more failure state.
                if (page == 0L) {
                    loadingView.showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error), getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                loadingView.showLoading()
                                doHttpFans()
                            }
                        }
                    )
                } else {
                    fansAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(t: FansModel) {
                if (isInvalid()) return
                isExcSearch = false
                loadingView.hideLoading()
                version = t.version
                // An empty first page shows the empty status and stops; an empty later page still
                // reaches the pagenum handling.
                if (
                    (t.data == null || t.data.isEmpty()) && page == 0L
                ) {
                    loadingView.showEmptyStatus(
                        getString(R.string.search_empty),
                        R.drawable.ic_empty_list
                    )
                    return
                }
                if (!t.data.isNullOrEmpty()) {
                    checkSelectedPos(t.data)
                    dataList.addAll(t.data)
                    fansAdapter.setList(dataList)
                }
                // Example: pagenum 3 makes the next load-more ask for page 3; -1 ends paging.
                page = t.pagenum.toLong()
                if (page > -1) {
                    fansAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    // The end call receives true when fewer than 20 rows are loaded in total.
                    fansAdapter.loadMoreModule.loadMoreEnd(dataList.size < 20)
                }
            }
        })
    }

    internal fun doHttpSearch() {
        viewModel.searchFans(page, keyWord, object : RetrofitCallback<FansModel>() {
            override fun onFailed(ex: Throwable?) {
                if (isInvalid()) return
                // Unlike doHttpFans, this branches on whether rows are shown rather than on page,
                // and failures are never dropped because of isExcSearch.
                if (dataList.isEmpty()) {
                    loadingView.hideLoading()
                    loadingView.showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error), getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                loadingView.showLoading()
                                doHttpSearch()
                            }
                        }
                    )
                } else {
                    fansAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(t: FansModel) {
                if (isInvalid()) return
                // Keeps load-more on the search path for later pages.
                isExcSearch = true
                loadingView.hideLoading()
                if (
                    (t.data == null || t.data.isEmpty()) && page == 0L
                ) {
                    loadingView.showEmptyStatus(
                        getString(R.string.search_empty),
                        R.drawable.ic_empty_list
                    )
                    return
                }
                if (t.data.isNotEmpty()) {
                    checkSelectedPos(t.data)
                    dataList.addAll(t.data)
                    fansAdapter.setList(dataList)
                }
                page = t.pagenum.toLong()
                // Same end test as doHttpFans written the other way: every pagenum except -1
                // counts as more pages.
                if (page == -1L) {
                    fansAdapter.loadMoreModule.loadMoreEnd(dataList.size < 20)
                } else {
                    fansAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    // Example: selectedList uids [5, 9] and a page with uid 9 marks that row selected and leaves
    // [5] for later pages.
    private fun checkSelectedPos(list: ArrayList<FansItemModel>) {
        if (!selectedList.isNullOrEmpty()) {
            for (temp in list) {
                for (selected in selectedList!!) {
                    if (temp.uid == selected.uid) {
                        temp.isSelected = true
                        selectedList?.remove(selected)
                        // Breaking right after the removal stops iterating the list that was just
                        // changed.
                        break
                    }
                }
            }
        }
    }

    // Cancel only closes the dialog; the login button also opens login, and the resume on return
    // loads the list once a uid exists.
    private fun showLoginDialog() {
        showErrorDialog(
            "请先登录后再查看内容!",
            getString(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                }
            },
            getString(R.string.btn_login), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    LoginUtils.toLoginActivity()
                }
            }
        )
    }
}
