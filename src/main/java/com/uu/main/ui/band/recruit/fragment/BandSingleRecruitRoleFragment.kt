/*
 * Lets the user pick one band recruit role from a list loaded through the activity-shared
 * BandViewModel, then stores the choice in viewModel.bandInfo.recruitRole and pops back to the
 * create-recruit screen. On the first init the adapter is filled from getRoles: the role named by
 * the "roleId" argument is selected, and roles in the "list" argument are flagged as created. The
 * item with id 0 takes a free-text name: tapping it opens a naming screen. When init runs again
 * with the adapter already filled, a non-empty bandInfo.bandRecruitRoleName replaces that item's
 * name and selects it. onDestroyView resets that name to null.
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
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.main.RoleItemModel
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.MemberRuleAdapter
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_recruit_role.*

class BandSingleRecruitRoleFragment : BaseFragment() {

    // Scoped to the activity's ViewModelStore, so bandInfo is the same object other screens of
    // this activity read and write.
    private val viewModel: BandViewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }
    // Held by the fragment instance, not the view, so its data outlives a view rebuild; init
    // relies on non-empty data to skip reloading.
    private val adapter: MemberRuleAdapter by lazy { MemberRuleAdapter(arrayListOf()) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recruit_role
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Empty data means nothing has loaded yet; otherwise only the custom name for the id 0
        // item is applied.
        if (adapter.data.isEmpty()) {
            doHttpRoles()
        } else {
            val bandInfo = viewModel.bandInfo
            if (!TextUtils.isEmpty(bandInfo.bandRecruitRoleName)) {
                // The old selection is cleared first so at most one item stays selected.
                adapter.data.firstOrNull { it.isSelected }?.isSelected = false
                val others = adapter.data.firstOrNull { it.id == 0L }
                others?.isSelected = true
                others?.name = bandInfo.bandRecruitRoleName
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun doHttpRoles() {
        loadingView.showLoading()
        viewModel.getRoles(
            success = {
                if (fragmentNotActive()) return@getRoles
                loadingView.hideLoading()
                if (it.isEmpty()) {
                    loadingView.showEmptyStatus(
                        getString(R.string.search_empty),
                        R.drawable.ic_empty_list
                    )
                    return@getRoles
                }
                adapter.roleHint = it.firstOrNull { t -> t.id == 0L }?.name
                val roleId = arguments?.takeIf { a -> a.containsKey("roleId") }?.getLong("roleId") ?: -1L
                if (roleId == 0L) {
                    val roleDes = arguments?.getString("roleDes")
                    it.firstOrNull { t -> t.id == 0L }?.also { item ->
                        item.name = roleDes
                    }
                }
                val createdList = arguments?.getParcelableArrayList<RoleItemModel>("list")
                for (item in it) {
                    // The continue means the preselected role is never flagged as created, even if
                    // createdList holds it.
                    if (item.id == roleId) {
                        item.isSelected = true
                        continue
                    }
                    if (createdList == null) continue
                    for (created in createdList) {
                        if (item.id == created.id) {
                            item.isCreated = true
                        }
                    }
                }
                adapter.setList(it)
            },
            failure = {
                if (fragmentNotActive()) return@getRoles
                loadingView.hideLoading()
                loadingView.showErrorStatus(
                    it ?: getString(R.string.net_error_retry),
                    getString(R.string.retry),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            loadingView.showLoading()
                            // Retries only after a 500 ms delay, with the loading state already
                            // shown.
                            loadingView.postDelayed({ doHttpRoles() }, 500)
                        }
                    }
                )
            },
            refreshToken = {
                if (fragmentNotActive()) return@getRoles
                loadingView.hideLoading()
                showRefreshTokenDialog {
                    loadingView.showLoading()
                    loadingView.postDelayed({ doHttpRoles() }, 500)
                }
            }
        )
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        recyclerRule.itemAnimator = null
        recyclerRule.setHasFixedSize(true)
        recyclerRule.layoutManager = LinearLayoutManager(requireContext())
        recyclerRule.adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        header.setNextClickListener {
            // Next does nothing but show an alert until a role is selected.
            val itemModel = adapter.data.firstOrNull { it.isSelected }
            if (itemModel == null) {
                AlertTools.alert("请选择要招募的位置~")
                return@setNextClickListener
            }
            // A fresh detail object replaces any earlier choice, so only the role id and name are
            // set on it.
            viewModel.bandInfo.recruitRole = BandRecruitDetailModel.BandRecruitDetail()
            viewModel.bandInfo.recruitRole?.roleId = itemModel.id
            viewModel.bandInfo.recruitRole?.roleName = itemModel.name
            // Pops down to the create-recruit destination but keeps it, since inclusive is false.
            findNavController().popBackStack(R.id.fragment_band_create_recruit, false)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position]
            // Roles already created can't be picked.
            if (data.isCreated) return@setOnItemClickListener
            if (data.id != 0L) {
                if (data.isSelected) return@setOnItemClickListener
                adapter.data.find { it.isSelected }?.isSelected = false
                data.isSelected = true
                adapter.notifyDataSetChanged()
            } else {
                // Stores null when the name is still the placeholder, so it isn't passed on as an
                // entered name.
                viewModel.bandInfo.bandRecruitRoleName = if (data.name == adapter.roleHint) null else data.name
                findNavController().navigate(
                    R.id.action_to_band_recruit_role_name,
                    bundleOf("type" to 0)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.bandInfo.bandRecruitRoleName = null
    }
}
