/*
 * Builds the list of recruit entries for a band from the roles passed in the arguments and submits
 * them as one create request. Tapping a row saves its index in selectPos and navigates to a role
 * or description picker. The picked values come back through the activity-scoped BandViewModel's
 * bandInfo.recruitRole and are merged into that row when init runs again with the adapter already
 * filled. The next button is styled, and only acts, when the list is empty or every entry has a
 * real description.
 */
package com.uu.main.ui.band.recruit.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.event.BandCreateRecruitEvent
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.main.RoleItemModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.extension.getAppColor
import com.uu.main.R
import com.uu.main.bean.event.RefreshBandEvent
import com.uu.main.ui.band.recruit.adapter.AddRecruitAdapter
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_add_recruit_info.*
import org.greenrobot.eventbus.EventBus

/**
 *desc   : 填写岗位说明
 */
class BandAddRecruitFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_band_add_recruit_info
    /**
     * Holds one entry per selected role. The button checks in bindEvent and onResume read this
     * list, while the request is built from adapter.data.
     */
    private val recruitList: ArrayList<BandRecruitDetailModel.BandRecruitDetail> = arrayListOf()
    /**
     * Keeps every role from the arguments so its isCreated roles can be sent to the reselect
     * screen.
     */
    private val allRoles: ArrayList<RoleItemModel> = arrayListOf()
    private val adapter: AddRecruitAdapter by lazy { AddRecruitAdapter(arrayListOf()) }

    /**
     * A value of -1 means no row is waiting for a result. It is set on a row click, then used and
     * reset in init.
     */
    private var selectPos: Int = -1

    private val viewModel: BandViewModel by lazy {
        // Uses the activity's viewModelStore so other destinations share this instance and its
        // bandInfo.
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // An empty adapter means this is the first setup. Otherwise the fragment has come back
        // from a picker and only merges the result.
        if (adapter.data.isNullOrEmpty()) {
            val roles = arguments?.getParcelableArrayList<RoleItemModel>("roles")
            if (roles.isNullOrEmpty()) {
                // With no roles the method returns, so the list stays empty and the next button
                // counts as active.
                loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
                return
            }
            allRoles.addAll(roles)
            for (role in roles) {
                if (role.isSelected) {
                    val item = BandRecruitDetailModel.BandRecruitDetail()
                    item.roleName = role.name
                    item.roleId = role.id
                    // This placeholder text marks an unfilled entry. The button checks compare txt
                    // against this same string.
                    item.txt = getString(R.string.recruit_add_des)
                    recruitList.add(item)
                }
            }
            adapter.setList(recruitList)
        } else {
            val role = viewModel.bandInfo.recruitRole
            if (role != null && selectPos != -1) {
                val oItem = adapter.data[selectPos]
                // Only non-empty fields override the old ones. For example, role.roleId 0 with
                // roleName "Bass" keeps the old id and sets the name.
                oItem.roleId = if (role.roleId > 0) role.roleId else oItem.roleId
                oItem.roleName = if (!TextUtils.isEmpty(role.roleName)) role.roleName else oItem.roleName
                oItem.txt = if (!TextUtils.isEmpty(role.txt)) role.txt else oItem.txt
                adapter.notifyItemChanged(selectPos)
                // Reset so a later init does not apply the same role to this row again.
                selectPos = -1
            }
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // With no item animator, notifyItemChanged in init redraws the row without an animation.
        recyclerAddRecruit.itemAnimator = null
        recyclerAddRecruit.setHasFixedSize(true)
        recyclerAddRecruit.layoutManager = LinearLayoutManager(requireContext())
        recyclerAddRecruit.adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        //选角色
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            if (view.id == R.id.roleLayout) {
                selectPos = position
                //加载角色组
                val exists = ArrayList<RoleItemModel>()
                // The list sent to the picker holds the created roles plus a stub for every other
                // row's roleId. For rows with ids 3 and 5, clicking row 3 sends only a stub with
                // id 5, so 3 can be picked again.
                val templates = allRoles.filter { it.isCreated }
                exists.addAll(templates)
                for (exist: BandRecruitDetailModel.BandRecruitDetail in adapter.data) {
                    if (exist.roleId != item.roleId) {
                        val oRole = RoleItemModel().apply { id = exist.roleId }
                        exists.add(oRole)
                    }
                }
                findNavController().navigate(
                    R.id.action_to_reselect_role, bundleOf(
                        "roleId" to item.roleId,
                        "list" to exists,
                        "roleDes" to item.roleName
                    )
                )
            } else if (view.id == R.id.roleDesLayout) {
                // Only the current description is passed; the result returns through the view
                // model.
                selectPos = position
                findNavController().navigate(
                    R.id.action_to_edit_recruit_des,
                    bundleOf("roleDes" to item.txt)
                )
            }
        }
        //创建
        btnNext.setOnClickListener {
            //默认没限制 创建按钮也能点
            if (recruitList.isEmpty() || recruitList.all { !TextUtils.isEmpty(it.txt) && it.txt != getString(R.string.recruit_add_des) }) {
                // Runs only when every entry's txt is non-empty and not the placeholder, or when
                // the list is empty; otherwise the click does nothing.
                doHttpCreateRecruit()
            }
        }
    }

    /**
     * Copies roleId, roleName and txt from each adapter row into the request. The three callbacks
     * handle success, error and token refresh, and each one first returns early if the fragment is
     * no longer active.
     */
    private fun doHttpCreateRecruit() {
        showLoadingDialog()
        val request = BandRequest()
        request.bid = viewModel.bandInfo.bandId
        request.type = 1
        request.recruits = ArrayList()
        for (item: BandRecruitDetailModel.BandRecruitDetail in adapter.data) {
            val bandRecruit = BandRequest.RecruitInfo().apply {
                roleId = item.roleId
                roleName = item.roleName
                txt = item.txt
            }
            request.recruits.add(bandRecruit)
        }
        viewModel.createRecruit(request, {
            return@createRecruit if (fragmentNotActive()) {
            } else {
                dismissLoadingDialog()
                // On success it posts both events and then finishes the whole activity.
                EventBus.getDefault().post(BandCreateRecruitEvent(true))
                EventBus.getDefault().post(RefreshBandEvent())
                requireActivity().finish()
            }
        }, { errorMsg ->
            return@createRecruit if (fragmentNotActive()) {
            } else {
                dismissLoadingDialog()
                // Uses a generic retry message when the server gives none.
                val msg = errorMsg ?: getString(R.string.net_error_retry)
                showErrorDialog2(msg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                }, getString(R.string.retry), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                        dismissLoadingDialog()
                        //主动触发
                        btnNext.postDelayed({
                            return@postDelayed if (fragmentNotActive()) {
                            } else {
                                doHttpCreateRecruit()
                            }
                        }, 400)
                    }
                }, 2
                )
            }
        }, {
            return@createRecruit if (fragmentNotActive()) {
            } else {
                dismissLoadingDialog()
                // The third callback shows the token dialog, and its action shows the loader and
                // sends the request again.
                showRefreshTokenDialog {
                    showLoadingDialog()
                    doHttpCreateRecruit()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Uses the same condition as the button click, so the button looks active exactly when a
        // click would send the request. This runs in onResume, so the style updates after
        // returning from a picker.
        if (recruitList.isEmpty() || recruitList.all { !TextUtils.isEmpty(it.txt) && it.txt != getString(R.string.recruit_add_des) }) {
            //active
            btnNext.setTextColor(getAppColor(R.color.c000000))
            btnNext.setBackgroundResource(R.drawable.common_button_oval_gold)
        } else {
            //inactive
            btnNext.setTextColor(getAppColor(R.color.cC0C0C0))
            btnNext.setBackgroundResource(R.drawable.common_button_oval)
        }
    }
}
