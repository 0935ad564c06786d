/*
 * Lists a band's candidate fans page by page, lets the user tick some of them and sends those
 * users band invitations. init starts the first fetch through doHttpFans, and the presenter
 * answers it through a success, an error or a token-refresh callback. The fields page, version and
 * keyWord carry state from each response into the next request; submitting a search or clearing
 * the search box resets page and the adapter before fetching again. Row taps toggle isSelected on
 * the adapter's models, and btnAdd gathers the selected models and passes their uids to the shared
 * BandViewModel through doHttpAddMembers.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.FansItemModel
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AppUtils
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.AddBandMembersAdapter
import com.uu.main.presenter.BandPresenter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView

class AddBrandMembersFragment : BaseFragment() {


    /**
     * Scoped to the activity's viewModelStore, so the bandInfo read in doHttpFans is the instance
     * held at activity level and shared with anything else using that store.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    private val presenter by lazy {
        BandPresenter()
    }


    /**
     * Starts empty; its data list is the only place selection lives, as the isSelected flag on
     * each model.
     */
    private val adapter by lazy {
        AddBandMembersAdapter(arrayListOf())
    }

    private var isExcSearch = false

    /**
     * Zero requests the first page; after each success it takes the response's pagenum, where -1
     * marks the last page.
     */
    private var page = 0

    /**
     * Sent with every fetch; empty means the unfiltered list.
     */
    private var keyWord = ""
    /**
     * Starts empty, is overwritten by each successful response and is sent back with the next
     * doHttpMembers call.
     */
    private var version = ""

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        // Registered before the first request so the presenter observes the fragment's lifecycle
        // when doHttpFans runs.
        lifecycle.addObserver(presenter)
        requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).showLoading()
        doHttpFans()
    }

    override fun getLayoutResId() = R.layout.fragment_add_brand_members

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<FrameLayout>(R.id.btnTip)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val sd = adapter.data.filter {
                        it.isSelected
                    }
                    val selectSd = arrayListOf<FansItemModel>()
                    selectSd.addAll(sd)
                    if (selectSd.size > 1) {
                        selectSd.sortBy {
                            it.selectPos
                        }
                    }
                }
            })
        // Fetches with the page stored by the last success, so each load-more call continues where
        // the previous response ended.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                doHttpFans()
            }

        })
        // Here position indexes adapter data, while the header added in initView2 holds adapter
        // position 0; data row 3 is therefore refreshed at adapter position 4.
        adapter.setOnItemClickListener { adapter, view, position ->
            val itemModel = this.adapter.data[position]
            // Rows for existing members cannot be toggled.
            if (itemModel.is_member) {
                return@setOnItemClickListener
            }
            itemModel.isSelected = !itemModel.isSelected
            this.adapter.notifyItemChanged(position + 1)

            // Selection is recounted over the whole list on every tap, and btnAdd's background
            // switches between the two drawables depending on whether any row is selected.
            val sd = this.adapter.data.filter {
                it.isSelected
            }
            val selectSd = arrayListOf<FansItemModel>()
            selectSd.addAll(sd)
            if (selectSd.size <= 0) {
                requireView().findViewById<Button>(R.id.btnAdd)
                    .setBackgroundResource(R.drawable.shape_btn_publish)
            } else {
                requireView().findViewById<Button>(R.id.btnAdd)
                    .setBackgroundResource(R.drawable.shape_btn_publish_allow)
            }
        }

        requireView().findViewById<EditText>(R.id.etSearchTags)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Read on every editor action, but only an IME search with non-empty text
                    // starts a new query.
                    keyWord =
                        requireView().findViewById<EditText>(R.id.etSearchTags).text?.toString() ?: ""
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyWord)) {
                        // Resetting page and emptying the adapter makes doHttpFans treat the reply
                        // as a first page, so it uses setList and can show the empty status.
                        page = 0
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView)
                            .hideLoading()
                        doHttpFans()
                        ActivityUtils.closeKeyboard(requireView().findViewById<EditText>(R.id.etSearchTags))
                    }
                    // Returning false leaves the action to the editor's default handling.
                    return false
                }
            })

        requireView().findViewById<EditText>(R.id.etSearchTags)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit that leaves the box empty drops the filter and reloads the
                    // unfiltered list from page 0.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        keyWord = ""
                        page = 0
                        isExcSearch = false
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView)
                            .hideLoading()
                        doHttpFans()
                        ActivityUtils.closeKeyboard(requireView().findViewById<EditText>(R.id.etSearchTags))
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })


        requireView().findViewById<Button>(R.id.btnAdd)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val sd = adapter.data.filter {
                        it.isSelected
                    }
                    val selectSd = arrayListOf<FansItemModel>()
                    selectSd.addAll(sd)
                    // With nothing selected, no request is sent and no loading dialog is shown.
                    if (selectSd.isEmpty()) {
                        return
                    }
                    showLoadingDialog()
                    doHttpAddMembers(selectSd)
                }
            })

        // Replaces the listener set above: the tip button shows the invitation notice
        requireView().findViewById<FrameLayout>(R.id.btnTip)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showLoginDialog()
                }
            })
    }

    /**
     * Maps the selected models to uids in list order. The success callback shows the confirmation,
     * the failure callback offers a retry with the same list, and the token callback reruns the
     * same invitation after refresh.
     */
    fun doHttpAddMembers(selectList: List<FansItemModel>) {
        val listId = arrayListOf<Long>()
        selectList.forEach {
            listId.add(it.uid)
        }
        viewModel.inviteMembers(listId, {
            if (fragmentNotActive()) {
                return@inviteMembers
            }
            dismissLoadingDialog()
            showInviteDialog()
        }, {
            if (fragmentNotActive()) {
                return@inviteMembers
            }
            dismissLoadingDialog()
            // A null message falls back to net_error_retry; selectList is passed along so the
            // confirm button can resend exactly the same users.
            showInviteErrorDialog(
                it ?: getString(R.string.net_error_retry),
                selectList
            )
        }, {
            if (fragmentNotActive()) {
                return@inviteMembers
            }
            dismissLoadingDialog()
            showRefreshTokenDialog {
                doHttpAddMembers(selectList)
            }
        })
    }


    /**
     * The full-screen spinner appears only while the list is empty, so load-more fetches keep the
     * existing rows visible.
     */
    private fun doHttpFans() {
        if (adapter.data.isEmpty()) {
            requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).showLoading()
        }
        presenter.doHttpMembers(page, viewModel.bandInfo.bandId, version, keyWord, {
            // Every callback returns before touching any view when fragmentNotActive() is true.
            if (fragmentNotActive()) {
                return@doHttpMembers
            }
            requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).hideLoading()
            dismissLoadingDialog()
            // Stored even when the page is empty, so the next request carries the latest version.
            version = it.version
            // An empty reply on the first page shows the empty status; on a later page it only
            // ends load-more.
            if (it.data.isNullOrEmpty()) {
                if (page == 0) {
                    requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView)
                        .showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // A first page replaces the list, and later pages are appended after the existing
                // rows.
                if (adapter.data.isEmpty()) {
                    adapter.setList(it.data)
                } else {
                    adapter.addData(it.data)
                }
                page = it.pagenum
                // The end flag is true when fewer than 20 rows are loaded: with pagenum -1, 12
                // rows pass true and 45 rows pass false.
                if (page == -1) {
                    adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 20)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }, {
            if (fragmentNotActive()) {
                return@doHttpMembers
            }
            dismissLoadingDialog()
            requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).hideLoading()
            // A failed first page shows a full-screen error whose retry button refetches. A failed
            // later page calls loadMoreFail, which leaves the loaded rows in place.
            if (page == 0) {
                requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView)
                    .showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error),
                        getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).showLoading()
                                doHttpFans()
                            }
                        })
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (fragmentNotActive()) {
                return@doHttpMembers
            }
            dismissLoadingDialog()
            requireView().findViewById<LoadingView>(R.id.addBandMemberLoadingView).hideLoading()
            // After the token refresh, the same page and keyword are requested again.
            showRefreshTokenDialog {
                doHttpFans()
            }
        })
    }


    /**
     * Sets up the list before bindEvent's listeners use the adapter. The search field's focus is
     * cleared and the list requests focus instead.
     */
    override fun initView2(view: View) {
        super.initView2(view)
        requireView().findViewById<HeaderActionView>(R.id.hearer).setContent("添加邀请")
        requireView().findViewById<RecyclerView>(R.id.recyclerAddMembers).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerAddMembers).layoutManager =
            LinearLayoutManager(
                requireContext()
            )
        // This single header is what shifts adapter positions one above data indexes.
        adapter.addHeaderView(TextView(requireContext()).apply {
            setTextColor(AppUtils.getColor(R.color.cf1f1f1))
            textSize = 14f
            text = "我的关注"
            setPadding(AppUtils.dp2px(15f), 0, 0, 0)
        })
        requireView().findViewById<EditText>(R.id.etSearchTags).clearFocus()
        requireView().findViewById<RecyclerView>(R.id.recyclerAddMembers).requestFocus()
        requireView().findViewById<RecyclerView>(R.id.recyclerAddMembers).requestFocusFromTouch()
        requireView().findViewById<RecyclerView>(R.id.recyclerAddMembers).adapter = adapter
    }


    /**
     * Shown after a successful invitation, with one button that only closes it.
     */
    private fun showInviteDialog() {
        showErrorDialog(
            "您的邀请已提交，请您耐心等待对方审核！",
            getString(R.string.known),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            })
    }

    /**
     * Cancel only closes the dialog. Confirm shows the loading dialog and resends the same list
     * 500 ms later through a runnable posted on btnAdd.
     */
    private fun showInviteErrorDialog(msg: String, selectList: List<FansItemModel>) {
        showErrorDialog(
            msg,
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }

            },
            getString(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    requireView().findViewById<Button>(R.id.btnAdd).postDelayed(Runnable {
                        doHttpAddMembers(
                            selectList
                        )
                    }, 500L)
                }

            })
    }

    /**
     * Single-button informational dialog opened from btnTip; its button only closes it.
     */
    private fun showLoginDialog() {
        showErrorDialog(
            "每条邀请有效时间为24小时，邀请失效后，好友将法加入，请及时通知您的好友，谢谢！!",
            getString(R.string.known),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            })
    }

}
