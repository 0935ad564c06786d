/*
 * Lets the user pick at most two tags from a paged tag list and returns them to the calling
 * screen. Browse pages fill dataList, which the adapter always shows. A keyword search parks the
 * browse list in searchDataList and reuses dataList for the results, and clearing the field moves
 * the parked list back. Preselected tags from the intent count toward the limit and are marked as
 * their pages load. Confirm merges the selections from both lists with any preselected tags still
 * unmatched.
 */
package com.uu.main

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.TagModel
import com.uu.common.bean.main.Tags
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.adapter.PublishTagsAdapter
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_publish_tags.*

class PublishTagActivity : BaseActivity() {
    // Number of tags counted against the two-tag limit; it starts at the preselected count, so
    // passing one tag leaves room for one more pick.
    private var currentCount: Int = 0
    // True while dataList holds search results; it decides whether load-more asks for search pages
    // or browse pages.
    private var isExcSearch: Boolean = false
    // Preselected tags not yet matched; checkSelectedPos removes each one as its page arrives.
    private var selectedList: ArrayList<Tags>? = null
    // Next browse page to request; it advances only after a successful page that is not the last.
    private var page: Int = 1
    private var searchPage: Int = 1
    private var keyWord: String = ""    //搜索关键字

    // The list the adapter shows, holding browse tags or search results depending on isExcSearch.
    private val dataList: ArrayList<Tags> by lazy { arrayListOf() }
    // Parked browse list plus selected search results while searching; it is emptied again when
    // the field is cleared.
    private val searchDataList: ArrayList<Tags> by lazy { arrayListOf() }
    private val tagsAdapter: PublishTagsAdapter by lazy { PublishTagsAdapter(dataList) }
    private val viewModel: PublishViewModel by lazy { getViewModel(PublishViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_publish_tags

    override fun bindEvent() {
        super.bindEvent()

        hearer.setNext(getString(R.string.confirm)) {
            val tagList = ArrayList<Tags>()

            // Selections come from the shown list first, so a tag marked in both lists is kept
            // once by the id check below.
            dataList.forEach {
                if (it.isSelected == true) {
                    tagList.add(it)
                }
            }
            searchDataList.forEach {
                if (it.isSelected == true && tagList.none { tag -> tag.id == it.id }) {
                    tagList.add(it)
                }
            }
            // Preselected tags that matched a loaded page were removed by checkSelectedPos and are
            // already counted above, so this adds only the unmatched ones.
            selectedList?.let { tagList.addAll(it) }

            Intent().apply {
                this.putParcelableArrayListExtra("tag_list", tagList)
            }.also {
                // Selected items, parked ones and preselected tags not yet loaded are returned,
                // under "tag_list" with result code 2005.
                setResult(Constants.RESULT_CODE_TAGS, it)
                finish()
            }
        }

        // Load-more goes to whichever list is showing, so search paging never mixes into browse
        // pages.
        tagsAdapter.loadMoreModule.setOnLoadMoreListener {
            if (isExcSearch) doHttpSearch() else doHttpTags()
        }

        tagsAdapter.setOnItemClickListener { adapter, _, position ->
            val isSelected = dataList[position].isSelected ?: false
            // A new pick is refused once two are counted; deselecting always succeeds and frees a
            // slot.
            if (!isSelected && currentCount >= 2) {
                return@setOnItemClickListener AlertTools.alert("最多选择2个话题!")
            }

            if (!isSelected) {
                currentCount++
            } else {
                currentCount--
            }

            dataList[position].isSelected = !isSelected
            adapter.notifyItemChanged(position)
        }

        // Only the search action with non-empty text starts a search; other editor actions fall
        // through.
        etSearchTags.setOnEditorActionListener { _, actionField, _ ->
            keyWord = etSearchTags.text?.toString() ?: ""
            if (actionField == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyWord)) {
                if (!isExcSearch) {
                    // On the first search the whole browse list, selections included, is parked
                    // before dataList is cleared.
                    searchDataList.addAll(dataList)
                } else {
                    // On a repeat search only the selected results of the previous search need
                    // parking, because the browse list is already there.
                    parkSelected()
                }
                isExcSearch = true
                searchPage = 1
                dataList.clear()
                tagsAdapter.notifyDataSetChanged()
                loadingView.showLoading()
                doHttpSearch()
                ActivityUtils.closeKeyboard(etSearchTags)
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            false
        }

        etSearchTags.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Emptying the field ends search mode; the parked list, now holding any picked
                // results, becomes the shown list.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (isExcSearch) {
                        parkSelected()
                        dataList.clear()
                        dataList.addAll(searchDataList)
                    }
                    isExcSearch = false
                    searchPage = 1
                    // Clearing here is safe because dataList has already received copies of the
                    // parked references.
                    searchDataList.clear()
                    tagsAdapter.setList(dataList)
                    loadingView.hideLoading()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    override fun initView() {
        super.initView()

        loadingView.showLoading()
        hearer.setContent(getString(R.string.select_tags))

        recyclerTags.apply {
            // With no item animator, notifyItemChanged on a click redraws the row without a change
            // animation.
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PublishTagActivity)
            adapter = tagsAdapter
        }
        // Focus is moved to the list so the search field does not start focused.
        etSearchTags.clearFocus()
        recyclerTags.requestFocus()
        recyclerTags.requestFocusFromTouch()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        selectedList = intent?.getParcelableArrayListExtra<Tags>("tags")
        // Preselected tags count toward the limit even before their pages load.
        currentCount = selectedList?.size ?: 0
        doHttpTags()
    }


    // Tags picked among the shown search results join the parked list, so they stay selected
    // when the results are left.
    private fun parkSelected() {
        // A result already parked by id is only re-marked selected; any other selected result is
        // appended.
        dataList.filter { it.isSelected == true }.forEach { tag ->
            searchDataList.firstOrNull { it.id == tag.id }?.let { it.isSelected = true }
                ?: searchDataList.add(tag)
        }
    }

    // Example: selectedList [A, B] and a page holding B marks B selected and leaves selectedList
    // as [A].
    private fun checkSelectedPos(list: ArrayList<Tags>) {
        if (selectedList != null && !selectedList.isNullOrEmpty()) {
            list.forEach { tags ->
                for (selected in selectedList!!) {
                    if (tags.id == selected.id) {
                        tags.isSelected = true
                        // The break right after removal stops iterating the list that was just
                        // changed.
                        selectedList?.remove(selected)
                        break
                    }
                }
            }
        }
    }

    fun doHttpSearch() {
        viewModel.getTags(keyWord, searchPage, object : RetrofitCallback<TagModel>() {
            override fun onFailed(ex: Throwable?) {
                // The flag stays set until the search field is cleared, so browse pages keep
                // going to the parked list.
                if (isInvalid()) return
                loadingView.hideLoading()

                // A failed first page gets a full-screen retry; a failed later page leaves retry
                // to the load-more footer.
                if (searchPage == 1) {
                    loadingView.showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error),
                        getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                loadingView.showLoading()
                                doHttpSearch()
                            }

                        })

                } else {
                    tagsAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(t: TagModel) {
                if (isInvalid()) return
                loadingView.hideLoading()

                // An empty first page shows the empty state, while an empty later page is reported
                // as a load-more failure.
                if (t.tags.isNullOrEmpty()) {
                    if (searchPage == 1) {
                        loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                    } else {
                        tagsAdapter.loadMoreModule.loadMoreFail()
                    }
                    return
                }

                checkSelectedPos(t.tags)
                dataList.addAll(t.tags)
                tagsAdapter.setList(dataList)

                tagsAdapter.loadMoreModule.loadMoreComplete()
                // Example: totalPages 3 and searchPage 3 ends paging; searchPage 2 moves to 3 and
                // allows another load.
                if (searchPage >= t.totalPages) {
                    // End is passed true only while the results hold 10 or fewer tags.
                    tagsAdapter.loadMoreModule.loadMoreEnd(dataList.size <= 10)
                } else {
                    searchPage++
                    tagsAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    fun doHttpTags() {
        viewModel.getTags("", page, object : RetrofitCallback<TagModel>() {
            override fun onFailed(ex: Throwable?) {
                if (isInvalid()) return
                loadingView.hideLoading()

                // A browse failure during search shows nothing, since the results list is on
                // screen.
                if (isExcSearch) return

                if (page == 1) {
                    loadingView.showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error),
                        getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                loadingView.showLoading()
                                doHttpTags()
                            }

                        })

                } else {
                    tagsAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(t: TagModel) {
                if (isInvalid()) return
                loadingView.hideLoading()

                // A browse page arriving during search is appended to the parked list, so it
                // appears once the search is cleared.
                if (isExcSearch) {
                    if (!t.tags.isNullOrEmpty()) {
                        checkSelectedPos(t.tags)
                        searchDataList.addAll(t.tags)
                    }
                    return
                }

                if (t.tags.isNullOrEmpty()) {
                    if (page == 1) {
                        loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                    } else {
                        tagsAdapter.loadMoreModule.loadMoreFail()
                    }
                    return
                }

                checkSelectedPos(t.tags)
                dataList.addAll(t.tags)
                tagsAdapter.setList(dataList)
                if (page >= t.totalPages) {
                    // Here the end flag is true only while fewer than 20 browse tags are loaded.
                    tagsAdapter.loadMoreModule.loadMoreEnd(dataList.size < 20)
                } else {
                    page++
                    tagsAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })

    }
}
