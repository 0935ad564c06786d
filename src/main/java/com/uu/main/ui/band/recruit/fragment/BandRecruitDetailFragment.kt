/*
 * Shows a band's recruitment roles in a list and switches the screen between an editing mode and
 * an applicant mode. init reads bid, bandName and from from the host activity's intent.
 * doHttpRecruitBandDetail then fetches the recruitment data, copies the manager and status fields,
 * picks a UI mode and fills the adapter. Clicks either navigate to the edit, select or delete
 * destinations with the adapter's rows as arguments, or call joinBand, which sends a join request
 * and, on status 3, opens IM with the manager. onResume reads bandInfo from the activity-scoped
 * BandViewModel to patch one row or reload the whole list.
 */
package com.uu.main.ui.band.recruit.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseIMFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.userTokenError
import com.uu.common.fragment.ToastFragment
import com.uu.common.utils.LoginUtils
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.ui.band.recruit.adapter.BandRecruitDetailAdapter
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_recruit_detail.*

class BandRecruitDetailFragment : BaseIMFragment() {

    // Band id from the "bid" extra; a value of 0 or less stops init with an empty state and no
    // request.
    private var bid = 0L

    // Manager id taken from the response; goToIM adds this user as a friend.
    private var uid = 0L

    private var managerName: String? = null

    // Selects the branch in showUiFromBandRecruit (1, 2 or 3); any other value leaves the views
    // unchanged.
    private var status: Int = 1

    // 是否仍然申请过
    private var applystatus: Boolean = false

    // Copied from canBand; when false, the apply button shows an explanation dialog instead of
    // calling joinBand.
    private var canApply = false

    // Read from the "from" extra with a default of 2; 2 selects showUiFromAddBandRecruit, and any
    // other value selects showUiFromBandRecruit.
    private var from = 2

    //乐队名称
    private var bandName: String? = null

    // Starts empty. Its data list is the same list passed in navigation bundles and changed in
    // place by onResume.
    private val adapter: BandRecruitDetailAdapter by lazy {
        BandRecruitDetailAdapter(arrayListOf())
    }

    // Obtained from the activity's ViewModelStore rather than the fragment's, so bandInfo is kept
    // in the activity's store instead of this fragment's.
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }


    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The return statements inside run exit init itself.
        requireActivity().intent?.run {
            bandName = getStringExtra("bandName")
            headerView.setContent("%s招募详情".format(bandName))
            bid = getLongExtra("bid", 0)
            if (bid <= 0) {
                recruitLoading.showEmptyStatus("未发现到乐队的招募信息！", R.drawable.ic_empty_list)
                return
            }
            from = getIntExtra("from", 2)
            // Rows already present mean no request is made, and only the UI mode is applied again.
            if (adapter.data.isNullOrEmpty()) {
                recruitLoading.showLoading()
                doHttpRecruitBandDetail()
            } else {
                if (from == 2) {
                    showUiFromAddBandRecruit()
                } else {
                    showUiFromBandRecruit()
                }
            }
        }
    }

    // Takes three callbacks: success, failure with an optional message, and token error. Each
    // callback first checks fragmentNotActive, so views are not touched once the fragment is gone.
    fun doHttpRecruitBandDetail() {
        viewModel.doHttpBandRecruitList(bid, {
            if (fragmentNotActive()) {
                return@doHttpBandRecruitList
            }
            managerName = it.bandManageName
            uid = it.bandManageId
            status = it.status
            canApply = it.canBand
            applystatus = it.applystatus
            // The mode is applied before the emptiness check, so an empty result still sets up the
            // buttons. The empty branch then hides viewDelete again, overriding the VISIBLE set by
            // the mode methods.
            if (from == 2) {
                showUiFromAddBandRecruit()
            } else {
                showUiFromBandRecruit()
            }
            if (it.bandinfo.isNullOrEmpty()) {
                recruitLoading.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                viewDelete.visibility = View.GONE
                return@doHttpBandRecruitList
            }
            recruitLoading.hideLoading()
            adapter.setList(it.bandinfo)
        }, {
            if (fragmentNotActive()) {
                return@doHttpBandRecruitList
            }
            recruitLoading.hideLoading()
            // Falls back to net_error_retry when the message is null; the retry button shows
            // loading and repeats the request.
            recruitLoading.showErrorStatus(R.drawable.ic_error_net, it ?: getString(R.string.net_error_retry),
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            recruitLoading.showLoading()
                            doHttpRecruitBandDetail()
                        }
                    })
        }, {
            if (fragmentNotActive()) {
                return@doHttpBandRecruitList
            }
            recruitLoading.hideLoading()
            // The refresh-token dialog's callback runs the same request again.
            showRefreshTokenDialog {
                recruitLoading.showLoading()
                doHttpRecruitBandDetail()
            }
        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Item animations are off, so the single-row notifyItemChanged in onResume redraws the row
        // without a change animation.
        recyclerRecruitDetail.itemAnimator = null
        recyclerRecruitDetail.layoutManager = LinearLayoutManager(requireContext())
        recyclerRecruitDetail.adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.edit -> {
                    // The tapped row is passed as the Parcelable "role", together with the band
                    // id, to the edit destination.
                    val detail = adapter.data[position]
                    val bundle = Bundle()
                    bundle.putLong("bid", bid)
                    bundle.putString("bidName", bandName)
                    bundle.putParcelable("role", detail)
                    findNavController().navigate(R.id.action_to_edit_recruit, bundle)
                }
                else -> {

                }
            }
        }
        btnBandDetail.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                BandDetailActivity.goBandDetail(bid)
            }
        })
        btnAddBandRecruit.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The button serves two purposes. When the adapter is in edit mode, it opens role
                // selection with the current rows; otherwise it acts as the apply button.
                if (adapter.isShowEdit) {
                    findNavController().navigate(R.id.action_to_select_band_recruit_role, bundleOf("roles" to adapter.data))
                } else {
                    if (canApply) {
                        joinBand()
                    } else {
                        //发布两个视频可以加入
                        showErrorDialog("发布两个视频作品才可以加入乐队哦~快去发布视频展示自己吧！", getString(R.string.known), object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                dismissErrorDialog()
                            }
                        })
                    }

                }
            }
        })
        btnAddBandRecruitOnly.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                findNavController().navigate(R.id.action_to_select_band_recruit_role, bundleOf("roles" to adapter.data))
            }
        })
        viewDelete.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                adapter.data.run {
                    // return leaves onNoDoubleClick, so with no rows the delete destination is
                    // never opened.
                    if (isNullOrEmpty()) return
                    findNavController().navigate(R.id.action_to_delete_recruit, bundleOf("delete" to adapter.data, "bandName" to bandName))
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_band_recruit_detail
    }

    private fun showUiFromAddBandRecruit() {
        // Visibility is written only when it differs from the target.
        if (groupFromBandSquare.visibility != View.GONE)
            groupFromBandSquare.visibility = View.GONE
        if (btnAddBandRecruitOnly.visibility != View.VISIBLE)
            btnAddBandRecruitOnly.visibility = View.VISIBLE
        adapter.isShowEdit = true
        viewDelete.visibility = View.VISIBLE
    }

    private fun showUiFromBandRecruit() {
        if (groupFromBandSquare.visibility != View.VISIBLE)
            groupFromBandSquare.visibility = View.VISIBLE
        if (btnAddBandRecruitOnly.visibility != View.GONE)
            btnAddBandRecruitOnly.visibility = View.GONE
        // For example, status 2 turns the button into a non-clickable grey apply button and
        // disables editing. Status 3 shows "apply again" when applystatus is true, otherwise the
        // normal apply text.
        when (status) {
            1 -> {
                btnAddBandRecruit.text = getString(R.string.add_recruit)
                adapter.isShowEdit = true
                viewDelete.visibility = View.VISIBLE
            }
            2 -> {
                viewDelete.visibility = View.GONE
                adapter.isShowEdit = false
                btnAddBandRecruit.run {
                    text = getString(R.string.tv_band_apply)
                    isClickable = false
                    setTextColor(getAppColor(R.color.cC0C0C0))
                    setBackgroundResource(R.drawable.common_button_oval)
                }
            }
            3 -> {
                viewDelete.visibility = View.GONE
                if (applystatus) {
                    btnAddBandRecruit.text = getString(R.string.apply_again)
                } else {
                    btnAddBandRecruit.text = getString(R.string.tv_band_apply)
                }
                adapter.isShowEdit = false
            }
            else -> {

            }
        }

    }

    // Shows a blocking loading dialog that every callback dismisses. Success status 1 offers to
    // add a role and routes to /activity/band_role with a null list. Status 2 shows a toast.
    // Status 3 opens IM only when LoginUtils.checkLogin() passes.
    private fun joinBand() {
        showLoadingDialog()
        viewModel.doSendJoinMsg(bid, {
            if (fragmentNotActive()) {
                return@doSendJoinMsg
            }
            dismissLoadingDialog()
            when (it.status) {
                1 -> {
                    showAddRoleError(it.msg) {
                        ARouter.getInstance().build("/activity/band_role").withParcelableArrayList("band_role_list", null).navigation()
                    }
                }
                2 -> {
                    showJoinError(it.msg)
                }
                3 -> {
                    if (LoginUtils.checkLogin()) {
                        goToIM(uid, managerName)
                    }
                }
                else -> {

                }
            }
        }, {
            if (fragmentNotActive()) {
                return@doSendJoinMsg
            }
            dismissLoadingDialog()
            showErrorRetryDialog(it
                    ?: getStrings(R.string.net_error_retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    // The retry shows the loading dialog at once, then calls joinBand again 500 ms
                    // later through viewDelete's message queue.
                    viewDelete.postDelayed({ joinBand() }, 500)
                }

            })
        }, {
            if (fragmentNotActive()) {
                return@doSendJoinMsg
            }
            dismissLoadingDialog()
            showRefreshTokenDialog {
                joinBand()
            }
        })
    }

    // Success changes the apply button text to wait_for_agree and sends a friend request to the
    // manager. A network error offers a retry that calls goToIM again with the same arguments.
    private fun goToIM(uid: Long, nickName: String?) {
        loadingIMMessage({
            btnAddBandRecruit.text = getString(R.string.wait_for_agree)
            viewModel.addFriend(uid.toString(), nickName)
        }, {
            showNetErrorDialog(null) {
                goToIM(uid, nickName)
            }
        }, {
            userTokenError()
        })
    }

    private fun showJoinError(error: String?) {
        // A null or empty message falls back to net_error_retry, so errorText is never null at the
        // !! below.
        val errorText = if (TextUtils.isEmpty(error)) {
            getString(R.string.net_error_retry)
        } else {
            error
        }
        // Any child fragment tagged "fragment_photo_select" is removed first.
        // commitAllowingStateLoss lets this run even after state has been saved.
        val dialogFragment = childFragmentManager.findFragmentByTag("fragment_photo_select")
        if (dialogFragment != null) {
            childFragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss()
        }
        ToastFragment.newInstance(errorText!!).show(childFragmentManager, "fragment_toast")
    }

    private fun showAddRoleError(error: String, onAddRole: () -> Unit) {
        // Two-button dialog: give_up_join only dismisses it, and add_role_join dismisses it and
        // then runs onAddRole.
        showErrorDialog2(error, getStrings(com.uu.common.R.string.give_up_join), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        },
                getStrings(com.uu.common.R.string.add_role_join), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                onAddRole()
            }
        }, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request and result codes are ignored. Any result that arrives while
        // LoginUtils.login() is true starts joinBand again.
        if (LoginUtils.login()) {
            joinBand()
        }
    }

    override fun onResume() {
        super.onResume()
        // Copies recruitRole.txt into the row with the same roleId, then clears recruitRole so the
        // patch applies once. For example, rows with roleIds [5, 7] and a recruitRole of 7 update
        // index 1 and call notifyItemChanged(1). Later iterations stop at the null check.
        if (!adapter.data.isNullOrEmpty() && viewModel.bandInfo.recruitRole?.txt != null) {
            adapter.data.forEachIndexed { index, band ->
                viewModel.bandInfo.recruitRole?.roleId?.let {
                    if (band.roleId == viewModel.bandInfo.recruitRole?.roleId) {
                        band.txt = viewModel.bandInfo.recruitRole?.txt
                        adapter.notifyItemChanged(index)
                        viewModel.bandInfo.recruitRole = null
                    }
                }
            }
        }
        if (viewModel.bandInfo.isRefresh) {
            // The flag is reset before reloading, so one refresh request produces exactly one
            // reload, which clears the rows and fetches again.
            viewModel.bandInfo.isRefresh = false
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            recruitLoading.showLoading()
            doHttpRecruitBandDetail()
        }
    }

}
