/*
 * Lets the user pick one or more band roles to recruit and hands them to the recruit creation
 * screen. On first init, doHttpRoles loads roles through the shared BandViewModel, marks those
 * already listed in the "roles" argument as created, and fills the adapter. On later inits, the
 * custom-name entry takes any name found in viewModel.bandInfo. Tapping that entry while it is
 * unselected and still shows the hint opens the role name screen. onDestroyView clears the name,
 * so only a value set after leaving this view is applied.
 */
package com.uu.main.ui.band.recruit.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.utils.AlertTools
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.MemberRuleAdapter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView

/**
 * 选择招募的role Fragment.
 *
 */
class BandMultipleRecruitRoleFragment : BaseFragment() {

    /**
     * Scoped to the activity's store, so bandInfo is shared with other fragments in the same
     * activity.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    /**
     * Held by the fragment instance, so its list outlives onDestroyView; init treats a non-empty
     * list as already loaded.
     */
    private val adapter: MemberRuleAdapter by lazy { MemberRuleAdapter(arrayListOf()) }

    override fun getLayoutResId(): Int = R.layout.fragment_multiple_recruit_role

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // With no item animator, notifyItemChanged redraws a toggled row without a change
        // animation.
        requireView().findViewById<RecyclerView>(R.id.recyclerRule).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recyclerRule).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerRule).layoutManager = LinearLayoutManager(this.requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerRule).adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<HeaderActionView>(R.id.header).setNextClickListener {
            // Only checks that something is selected; the bundle carries the whole list, and each
            // role keeps its isSelected flag.
            val selectedRoles = adapter.data.filter { it.isSelected }
            if (!selectedRoles.any()) {
                AlertTools.alert("请选择要招募的位置~")
                return@setNextClickListener
            }
            findNavController().navigate(
                R.id.action_to_band_create_recruit,
                bundleOf(
                    "roles" to adapter.data
                )
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            val role = adapter.data[position]
            // Roles marked created in doHttpRoles cannot be toggled.
            if (role.isCreated) {
                return@setOnItemClickListener
            }
            // 自定义角色条目
            if (role.id == 0L) {
                if (!role.isSelected && role.name == adapter.roleHint) { // 跳转至自定义角色名称
                    // Cleared before leaving, so init applies only a name set after this point.
                    viewModel.bandInfo.bandRecruitRoleName = null
                    findNavController().navigate(R.id.action_to_band_recruit_role_name, bundleOf("type" to 0))
                    return@setOnItemClickListener
                } else {
                    // Deselecting a named custom entry also resets its name to the hint text.
                    role.isSelected = !role.isSelected
                    role.name = adapter.roleHint
                }
            } else {
                role.isSelected = !role.isSelected
            }
            adapter.notifyItemChanged(position)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The list is empty only the first time this instance builds its view; later passes keep
        // the loaded roles and their selections.
        if (adapter.data.isEmpty()) {
            doHttpRoles()
        } else {
            val bandInfo = viewModel.bandInfo
            // A non-empty name selects and renames the entry with id 0. If no entry has id 0, the
            // only effect is a full rebind.
            if (!TextUtils.isEmpty(bandInfo.bandRecruitRoleName)) {
                val role = adapter.data.firstOrNull { it.id == 0L }
                role?.isSelected = true
                role?.name = bandInfo.bandRecruitRoleName
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This also runs when navigating to the name screen, before that screen can set a new
        // value.
        viewModel.bandInfo.bandRecruitRoleName = null
    }

    /**
     * 获取roles.
     *
     */
    private fun doHttpRoles() {
        requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getRoles({ list ->
            if (fragmentNotActive()) {
                return@getRoles
            }
            requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
            if (list.isEmpty()) {
                requireView().findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(
                    getString(R.string.search_empty),
                    R.drawable.ic_empty_list
                )
            } else {
                // The entry with id 0 supplies the hint text; null if the list has none.
                adapter.roleHint = list.firstOrNull { it.id == 0L }?.name
                // 已创建过的role标记为已创建
                val currentMergers = arguments?.getParcelableArrayList<BandRecruitDetailModel.BandRecruitDetail>("roles")
                // Marks each role whose id matches some detail's roleId; for example, details with
                // roleId 3 and 5 mark roles 3 and 5.
                if (!currentMergers.isNullOrEmpty()) {
                    list.forEach { role ->
                        currentMergers.forEach { merger ->
                            if (role.id == merger.roleId) {
                                role.isCreated = true
                            }
                        }
                    }
                }
                // Removed only on a successful load, so the argument is applied at most once.
                arguments?.remove("roles")
                adapter.setList(list)
            }
        }, {
            if (fragmentNotActive()) {
                return@getRoles
            }
            requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // A null message falls back to the generic retry text.
            val tip = it ?: getString(R.string.net_error_retry)
            requireView().findViewById<LoadingView>(R.id.loadingView).showErrorStatus(tip, getString(R.string.retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
                    // Shows loading at once, then reloads after 500 ms.
                    requireView().findViewById<LoadingView>(R.id.loadingView).postDelayed({
                        doHttpRoles()
                    }, 500)
                }
            })
        }, {
            if (fragmentNotActive()) {
                return@getRoles
            }
            requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // Once the dialog's callback runs, loading restarts the same way as the retry button.
            showRefreshTokenDialog {
                requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
                requireView().findViewById<LoadingView>(R.id.loadingView).postDelayed({
                    doHttpRoles()
                }, 500)
            }
        })
    }
}
