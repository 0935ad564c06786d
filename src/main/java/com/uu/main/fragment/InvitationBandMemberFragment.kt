/*
 * Shows a paged list of band member invitations and lets the user cancel, delete or resend them.
 * The first page loads in init and later pages load through the adapter's load-more hook; the page
 * and time values from each response are stored and sent with the next request. A long press opens
 * a bottom dialog whose confirm sets the item's type and calls the manager request, while the row
 * button resends an invite. Each request callback returns early when the fragment is inactive, and
 * failures open a retry dialog whose kind picks the request to repeat.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.extension.vibrator
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.InvitationBandMembersAdapter
import com.uu.main.callback.OnNoDoubleItemChildClickListener
import com.uu.main.dialog.BottomDeleteDialog
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BandViewModel

/**
 * 乐队成员邀请列表
 */
class InvitationBandMemberFragment : BaseFragment() {

    /**
     * Paging cursor from the last list response; it is 0 for the first request and is sent back
     * with page on each load.
     */
    private var time = 0L
    /**
     * Set from the response's pagenum; a value of -1 or below is read as no further pages.
     */
    private var page = 0
    /**
     * Created on the first long press and reused afterwards.
     */
    private var deleteDialog: BottomDeleteDialog? = null

    /**
     * Looked up in the activity's ViewModelStore rather than the fragment's.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    private val adapter: InvitationBandMembersAdapter by lazy {
        InvitationBandMembersAdapter(arrayListOf())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_invitation_band_member
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The full-screen loader shown here is hidden in every callback of
        // doHttpInvitationMemberList.
        view!!.findViewById<LoadingView>(R.id.loadingView).showLoading()
        doHttpInvitationMemberList()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        view!!.findViewById<RecyclerView>(R.id.recyclerInvitationMembers).layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.recyclerInvitationMembers).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerInvitationMembers).adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        // Each load-more trigger requests the next page with the stored page and time.
        adapter.loadMoreModule.setOnLoadMoreListener { doHttpInvitationMemberList() }
        adapter.setOnItemLongClickListener { _, view, position ->
            val model = adapter.data[position]
            // The adapter position is saved on the model so the success callbacks can remove or
            // refresh the right row.
            model.position = position
            // Status 0 is the state set after a successful invite, so those rows get the cancel
            // label; others pass null and get the dialog's default text.
            if (model.status == 0) showDeleteDialog(model, "取消邀请")
            else showDeleteDialog(model)
            vibrator()
            // Returning true consumes the long press.
            return@setOnItemLongClickListener true
        }
        adapter.setOnItemChildClickListener(object : OnNoDoubleItemChildClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The qualified reference reaches the fragment's adapter, because the callback
                // parameter has the same name.
                val model = this@InvitationBandMemberFragment.adapter.data[position]
                model.position = position
                when (view.id) {
                    R.id.memberRoot -> {
                        WorkUtils.goPersonOrBandInfo(model.author_id)
                    }
                    R.id.btn -> {
                        // Only rows with status 3 can be re-invited; other statuses ignore the
                        // button.
                        if (model.status == 3) doHttpInviteMembers(model)
                    }
                }
            }
        })
    }

    /**
     * 删除成员
     */
    private fun showDeleteDialog(item: BandMemberModel, deleteStr: String? = null) {
        // Keeps a second tap from reopening a dialog that is already visible.
        if (deleteDialog?.isShowing == true) return
        if (deleteDialog == null) {
            deleteDialog = BottomDeleteDialog(requireContext())
        }
        deleteDialog?.showDialog(deleteStr, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The label choice becomes the action type: a label such as "取消邀请" gives type 1,
                // and null or empty gives type 2.
                if (TextUtils.isEmpty(deleteStr)) item.type = 2 else item.type = 1
                doHttpInvitationManager(item)
                deleteDialog?.dismiss()
            }
        }, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                deleteDialog?.dismiss()
            }
        })
        deleteDialog?.show()
    }

    /**
     * The kind chooses the retry: 0 reloads the list, 1 repeats the manager request and 2 repeats
     * the invite. Cancel only clears the loaders.
     */
    private fun showErrorDialog(kind: Int, errorMsg: String, model: BandMemberModel? = null) {
        showErrorDialog2(errorMsg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
                dismissLoadingDialog()
            }
        }, getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                // The retry waits 400 ms after the dialog closes and checks again that the
                // fragment is still active.
                view!!.findViewById<LoadingView>(R.id.loadingView).postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    when (kind) {
                        0 -> {
                            view!!.findViewById<LoadingView>(R.id.loadingView).showLoading()
                            doHttpInvitationMemberList()
                        }
                        1 -> {
                            doHttpInvitationManager(model)
                        }
                        2 -> {
                            doHttpInviteMembers(model)
                        }
                    }
                }, 400)
            }
        }, 2)
    }

    private fun showInviteDialog(msg: String) {
        showErrorDialog(msg, getString(R.string.known), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        })
    }

    fun doHttpInvitationMemberList() {
        viewModel.doHttpInvitationList(page, time, {
            if (fragmentNotActive()) return@doHttpInvitationList
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // The cursors are stored before the empty check, so an empty page still advances them.
            time = it.time
            page = it.pagenum
            if (it.band_member.isNullOrEmpty()) {
                // An empty page shows the empty state when nothing is listed; otherwise load-more
                // ends. The flag hides the end footer for short lists, so 12 rows give true and 45
                // rows give false.
                if (adapter.data.isEmpty()) view!!.findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_recruit)
                else adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 20)
                return@doHttpInvitationList
            }
            // The first page replaces the list and later pages are appended.
            if (adapter.data.isEmpty()) adapter.setList(it.band_member)
            else adapter.addData(it.band_member)
            // A page of -1 or below ends paging; any other value leaves load-more open.
            if (page > -1) adapter.loadMoreModule.loadMoreComplete()
            else adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 20)
        }, { errorMsg ->
            if (fragmentNotActive()) return@doHttpInvitationList
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // Load-more is marked failed only when rows exist; a first-page failure relies on the
            // kind 0 retry, which shows the loader again.
            if (adapter.data.isNotEmpty()) adapter.loadMoreModule.loadMoreFail()
            showErrorDialog(0, errorMsg ?: getString(R.string.net_error_retry))
        }, {
            if (fragmentNotActive()) return@doHttpInvitationList
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // After the token is refreshed, the loader reappears and the list request runs again.
            showRefreshTokenDialog { view!!.findViewById<LoadingView>(R.id.loadingView).showLoading(); doHttpInvitationMemberList() }
        })
    }

    fun doHttpInvitationManager(model: BandMemberModel?) {
        if (model == null) return
        showLoadingDialog()
        viewModel.doInvitationManager(model.id, model.author_id, model.type, {
            if (fragmentNotActive()) return@doInvitationManager
            dismissLoadingDialog()
            // The saved position picks the row to remove.
            adapter.data.removeAt(model.position)
            adapter.notifyItemRemoved(model.position)
            if (adapter.data.isEmpty()) {
                view!!.findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_recruit)
            }
            // When the response sets iknow, its msg is shown in an acknowledge dialog.
            if (it.iknow) showInviteDialog(it.msg)
        }, {
            if (fragmentNotActive()) return@doInvitationManager
            dismissLoadingDialog()
            showErrorDialog(1, it ?: getString(R.string.net_error_retry), model)
        }, {
            if (fragmentNotActive()) return@doInvitationManager
            dismissLoadingDialog()
            showRefreshTokenDialog { doHttpInvitationManager(model) }
        })
    }

    fun doHttpInviteMembers(model: BandMemberModel?) {
        if (model == null) return
        showLoadingDialog()
        val ids = arrayListOf<Long>()
        // The invite request takes a list of ids but sends only this row's author.
        ids.add(model.author_id)
        viewModel.inviteMembers(ids, {
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showInviteDialog("您的邀请已提交，请您耐心等待对方审核！")
            // Setting status 0 makes a later long press offer the cancel label and stops the
            // button from resending.
            model.status = 0
            adapter.notifyItemChanged(model.position)
        }, {
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showErrorDialog(2, it ?: getString(R.string.net_error_retry), model)
        }, {
            if (fragmentNotActive()) return@inviteMembers
            dismissLoadingDialog()
            showRefreshTokenDialog { doHttpInviteMembers(model) }
        })
    }
}
