/*
 * Shows a paged, searchable list of the user's followed accounts and lets them select several and
 * invite them into the band whose id is held in the activity-scoped BandViewModel. doHttpFans
 * loads pages through BandPresenter and carries page, version and keyWord from one call to the
 * next. Search and clear actions reset the page to 0 and empty the adapter before reloading. Item
 * taps toggle isSelected, and the add button sends the selected uids through doHttpAddMembers,
 * which marks invited rows as members on success. When the screen is opened from band detail,
 * checkResult reports on back press whether any invite succeeded.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.Constants
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.FansItemModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.utils.ActivityUtils
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.AddBandMembersAdapter
import com.uu.main.presenter.BandPresenter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView

class AddBandMembersFragment : BaseFragment() {

    /**
     * Built against the activity's viewModelStore, so bandInfo lives at activity scope and a
     * bandId set before this fragment loads is kept.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }
    private val presenter by lazy { BandPresenter() }
    private val adapter by lazy { AddBandMembersAdapter(arrayListOf()) }

    private var isExcSearch: Boolean = false
    /**
     * Next page number sent to the presenter: 0 requests the first page, afterwards it takes the
     * server's pagenum, and -1 means there are no further pages.
     */
    private var page: Int = 0
    private var keyWord: String = ""
    /**
     * Taken from every page response and sent back with the next request.
     */
    private var version: String? = ""

    /**
     * Set after any successful invite; checkResult reads it to decide whether to attach an Intent.
     */
    private var mInvite = false

    override fun getLayoutResId(): Int = R.layout.fragment_add_band_members

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        view?.findViewById<HeaderActionView>(R.id.hearer)?.run {
            setContent(getString(R.string.btn_add_members))
        }
        view?.findViewById<RecyclerView>(R.id.recyclerAddMembers)?.run {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }
        // This header row takes adapter position 0, which shifts every data row down by one; the
        // item click handler relies on this.
        val headerText = TextView(requireContext())
        headerText.run {
            setTextColor(getAppColor(R.color.cf1f1f1))
            textSize = 14f
            text = getString(R.string.my_follow)
            setPadding(dp2px(15f), 0, 0, 0)
        }
        adapter.addHeaderView(headerText)

        // Moves focus from the search field to the list so that the field is not focused when the
        // screen opens.
        view?.findViewById<EditText>(R.id.etSearchTags)?.clearFocus()
        view?.findViewById<RecyclerView>(R.id.recyclerAddMembers)?.requestFocus()
        view?.findViewById<RecyclerView>(R.id.recyclerAddMembers)?.requestFocusFromTouch()
        view?.findViewById<RecyclerView>(R.id.recyclerAddMembers)?.itemAnimator = null
        view?.findViewById<RecyclerView>(R.id.recyclerAddMembers)?.adapter = adapter
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Registering the presenter as an observer lets it follow this fragment's lifecycle.
        lifecycle.addObserver(presenter)
        view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.showLoading()
        // 非从详情中进入，获取bandId
        if (viewModel.bandInfo.bandId <= 0L) {
            // Falls back to 0 when the extra or the intent is missing, which leaves the bandId
            // non-positive.
            viewModel.bandInfo.bandId = requireActivity().intent?.getLongExtra("bandId", 0L) ?: 0L
        }
        doHttpFans()
    }

    override fun onResume() {
        super.onResume()
        // The back handler is registered only when the extra is true. It sets the result before
        // calling finish, because a result set after finish is not delivered to the caller.
        requireActivity().intent?.getBooleanExtra("from_band_detail", false)?.let {
            if (it) {
                // 从乐队详情进入，返回需要好友邀请信息
                backPressDispatcher(true) {
                    checkResult()
                    requireActivity().finish()
                }
            }
        }
    }

    private fun checkResult() {
        // Both branches use result code RESULT_CODE_ADD_MEMBER. Only a successful invite adds an Intent, so the
        // caller can tell the two cases apart by whether data is null.
        if (mInvite) {
            requireActivity().setResult(Constants.RESULT_CODE_ADD_MEMBER, Intent())
        } else {
            requireActivity().setResult(Constants.RESULT_CODE_ADD_MEMBER)
        }
    }

    /**
     * 调用添加成员接口
     */
    fun doHttpAddMembers(selectList: List<FansItemModel>) {
        val uids = arrayListOf<Long>()
        selectList.forEach {
            uids.add(it.uid)
        }
        // The three callbacks cover success, failure with an optional message, and a token-refresh
        // case that retries with the same selection after showRefreshTokenDialog.
        viewModel.inviteMembers(uids, {
            // Callbacks can arrive after the fragment has left the screen, so each one returns
            // early, before touching views, when fragmentNotActive reports true.
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showInviteDialog()
            // Rows whose uid was sent become members and are deselected, so later taps ignore them
            // and they are not sent again.
            adapter.data.forEach {
                if (uids.contains(it.uid)) {
                    it.is_member = true
                    it.isSelected = false
                }
            }
            adapter.notifyDataSetChanged()
            // Matches the item click handler: when no row is selected, the add button goes back to
            // its plain background.
            if (adapter.data.none { it.isSelected }) {
                view?.findViewById<Button>(R.id.btnAdd)?.setBackgroundResource(R.drawable.common_button_oval)
            }
            mInvite = true
        }, { msg ->
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showInviteErrorDialog(msg ?: getString(R.string.net_error_retry), selectList)
        }, {
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showRefreshTokenDialog {
                doHttpAddMembers(selectList)
            }
        })
    }

    /**
     * 调用获取关注好友接口
     */
    fun doHttpFans() {
        // The full-screen loader is shown only while the list is empty; later pages use the
        // adapter's load-more footer instead.
        if (adapter.data.isEmpty()) {
            view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.showLoading()
        }
        presenter.doHttpMembers(
            page,
            viewModel.bandInfo.bandId,
            version,
            keyWord,
            {
                if (fragmentNotActive()) return@doHttpMembers
                view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.hideLoading()
                dismissLoadingDialog()
                version = it.version
                // True for both a null list and an empty one.
                if (it.data?.isEmpty() != false) {
                    // An empty first page means nothing matched, so the empty state is shown; an
                    // empty later page only ends load-more.
                    if (page == 0) {
                        view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.showEmptyStatus(
                            getString(R.string.search_empty),
                            R.drawable.ic_empty_list
                        )
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    // After a search or clear the adapter is emptied, so the first page replaces
                    // the list and later pages are appended.
                    if (adapter.data.isEmpty()) {
                        adapter.setList(it.data)
                    } else {
                        adapter.addData(it.data)
                    }
                    // The server's pagenum becomes the page for the next request; for example,
                    // pagenum 2 makes the next load-more ask for page 2.
                    page = it.pagenum
                    if (page == -1) {
                        // The argument is true while fewer than 20 rows are loaded: 12 rows pass
                        // true, 25 rows pass false.
                        adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 20)
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }, {
                if (fragmentNotActive()) return@doHttpMembers
                dismissLoadingDialog()
                view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.hideLoading()
                // A failed first page replaces the list with an error state whose retry button
                // reloads it. A failed later page only marks load-more as failed, so the user can
                // retry from the footer.
                if (page == 0) {
                    view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.showErrorStatus(
                        R.drawable.ic_empty_list,
                        getString(R.string.http_request_error),
                        getString(R.string.retry),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.showLoading()
                                doHttpFans()
                            }
                        })
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }, {
                if (fragmentNotActive()) return@doHttpMembers
                dismissLoadingDialog()
                view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.hideLoading()
                showRefreshTokenDialog {
                    doHttpFans()
                }
            })
    }

    /**
     * 邀请发送Dialog信息框
     */
    private fun showInviteDialog() {
        // Single-button notice shown after a successful invite.
        showErrorDialog("邀请已发送，对方同意后将会进入乐队！", getString(R.string.known), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        })
    }

    /**
     * 邀请接口调用错误Dialog
     */
    private fun showInviteErrorDialog(msg: String, selectList: List<FansItemModel>) {
        // Cancel only closes the dialog. Confirm shows the loading dialog and sends the same
        // selection again after 500 ms.
        showErrorDialog(msg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getString(R.string.confirm), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                showLoadingDialog()
                view?.findViewById<Button>(R.id.btnAdd)?.postDelayed({
                    doHttpAddMembers(selectList)
                }, 500L)
            }
        })
    }

    /**
     * 邀请有效时间提示弹窗
     */
    private fun showLoginDialog() {
        // Single-button notice about how long an invitation stays valid; the btnTip click handler
        // opens it.
        showErrorDialog(
            "每条邀请有效时间为24小时，邀请失效后，好友将法加入，请及时通知您的好友，谢谢！!",
            getString(R.string.known),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            })
    }

    override fun bindEvent() {
        super.bindEvent()
        // 邀请提示
        view?.findViewById<FrameLayout>(R.id.btnTip)?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val list = arrayListOf<FansItemModel>()
                adapter.data.forEach {
                    if (it.isSelected)
                        list.add(it)
                }
                // 选中元素排序
                if (list.size > 1)
                    list.sortBy { it.selectPos }
            }
        })

        //加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            doHttpFans()
        }

        // 点击列表元素
        adapter.setOnItemClickListener { _, _, p ->
            val model = adapter.data[p]
            // Rows that are already members cannot be selected.
            if (model.is_member) return@setOnItemClickListener
            model.isSelected = !model.isSelected
            // The position is shifted by one because the header view sits at adapter position 0.
            adapter.notifyItemChanged(p + 1)
            val list = arrayListOf<FansItemModel>()
            adapter.data.forEach {
                if (it.isSelected)
                    list.add(it)
            }
            // The button turns gold while at least one row is selected and plain otherwise. This
            // is only styling, since the add handler checks the selection itself.
            if (list.size <= 0) {
                view?.findViewById<Button>(R.id.btnAdd)?.setBackgroundResource(R.drawable.common_button_oval)
            } else {
                view?.findViewById<Button>(R.id.btnAdd)?.setBackgroundResource(R.drawable.common_button_oval_gold)
            }
        }

        // 点击搜索
        view?.findViewById<EditText>(R.id.etSearchTags)?.setOnEditorActionListener { _, actionId, _ ->
            keyWord = view?.findViewById<EditText>(R.id.etSearchTags)?.text?.toString() ?: ""
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyWord)) {
                // Resetting page to 0 and clearing the adapter makes doHttpFans treat the response
                // as a fresh first page.
                page = 0
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.hideLoading()
                doHttpFans()
                ActivityUtils.closeKeyboard(view?.findViewById<EditText>(R.id.etSearchTags))
            }
            // Returning false lets the default editor action handling run as well.
            false
        }

        // 清空搜索
        view?.findViewById<EditText>(R.id.etSearchTags)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field drops the filter and reloads the unfiltered list from page 0.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    keyWord = ""
                    page = 0
                    isExcSearch = false
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    view?.findViewById<LoadingView>(R.id.addBandMemberLoadingView)?.hideLoading()
                    doHttpFans()
                    ActivityUtils.closeKeyboard(view?.findViewById<EditText>(R.id.etSearchTags))
                }
            }
        })
        // 点击添加
        view?.findViewById<Button>(R.id.btnAdd)?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val list = arrayListOf<FansItemModel>()
                adapter.data.forEach {
                    if (it.isSelected)
                        list.add(it)
                }
                // With nothing selected the click does nothing. Otherwise, every doHttpAddMembers
                // callback dismisses the loading dialog shown here.
                if (list.isEmpty()) {
                    return
                }
                showLoadingDialog()
                doHttpAddMembers(list)
            }
        })
        view?.findViewById<FrameLayout>(R.id.btnTip)?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showLoginDialog()
            }
        })
    }
}
