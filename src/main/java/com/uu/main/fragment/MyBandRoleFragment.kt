/*
 * Shows a selectable list of band roles, lets the user pick up to three, and sends the picked
 * roles to the server through MyRoleViewModel before closing the activity. The list comes either
 * from the view model's band info, when a list was saved earlier, or from fetchRoleList seeded
 * with the intent's band_role_list extra. A role with id 0 is a user-defined entry. Tapping it
 * saves the adapter list into band info and navigates to the custom-role editor, which writes the
 * name back into that same saved list. onPause also saves the list, so coming back rebuilds the
 * screen from band info instead of fetching again.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.bean.BandRole
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.MyMemberRuleAdapter
import com.uu.main.viewmodel.MyRoleViewModel
import kotlinx.android.synthetic.main.fragment_my_band_role.*

class MyBandRoleFragment : BaseFragment() {

    // Scoped to the activity's ViewModelStore, so this fragment and the custom-name editor share
    // one MyRoleViewModel and its band info.
    private val viewModel: MyRoleViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, MyRoleViewModel::class.java)
    }

    // Roles passed in by the launching activity; they are only used as the argument to request
    // when no saved list exists.
    private var mRoleList: ArrayList<BandRole>? = null

    private val adapter: MyMemberRuleAdapter by lazy {
        MyMemberRuleAdapter(arrayListOf())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_band_role
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        recyclerRule.itemAnimator = null
        recyclerRule.setHasFixedSize(true)
        recyclerRule.layoutManager = LinearLayoutManager(requireContext())
        adapter.animationEnable = true
        recyclerRule.adapter = adapter

        val intent = requireActivity().intent
        if (intent != null) {
            mRoleList = intent.getParcelableArrayListExtra<BandRole>("band_role_list")
        }

        // A non-empty saved list means the screen is being shown again, for example after the
        // editor, so its selections and custom name are kept rather than fetched again.
        val adapterRoleList = viewModel.getBandInfo().adapterRoleList
        if (adapterRoleList.isNullOrEmpty()) {
            request(mRoleList)
        } else {
            // Relies on request's success callback having stored roleHint before any non-empty
            // list was saved; a null hint here throws.
            val hint = viewModel.getBandInfo().roleHint!!
            initUI(adapterRoleList, hint)
        }
    }

    // The hint is handed to the adapter as roleNetHint along with the list to display.
    private fun initUI(roleList: ArrayList<BandRole>, hint: String) {
        recyclerRule.itemAnimator = null
        recyclerRule.setHasFixedSize(true)
        recyclerRule.layoutManager = LinearLayoutManager(requireContext())
        adapter.animationEnable = true
        adapter.roleNetHint = hint
        adapter.setList(roleList)
        recyclerRule.adapter = adapter

    }

    // Each callback returns early if the fragment is no longer active, so a late response does not
    // touch a detached view. Success closes the activity, and the network-error and token-refresh
    // dialogs retry with the same roles.
    fun modifyUserInfo(roles: List<BandRole>) {
        showLoadingDialog()
        viewModel.modify(
            roles,
            {
                if (fragmentNotActive()) return@modify
                dismissLoadingDialog()
                requireActivity().finish()
            },
            {
                if (fragmentNotActive()) return@modify
                dismissLoadingDialog()
                showNetErrorDialog(it) {
                    modifyUserInfo(roles)
                }
            },
            {
                if (fragmentNotActive()) return@modify
                dismissLoadingDialog()
                showRefreshTokenDialog {
                    modifyUserInfo(roles)
                }
            }
        )
    }


    // On success the hint is stored in band info before the UI is built, so later visits and the
    // custom-name checks can compare names against it. Failures offer a retry with the same
    // roleList.
    fun request(roleList: ArrayList<BandRole>?) {
        showLoadingDialog()
        viewModel.fetchRoleList(
            roleList,
            { roleListResult, hint ->
                if (fragmentNotActive()) return@fetchRoleList
                viewModel.getBandInfo().roleHint = hint
                dismissLoadingDialog()
                initUI(roleListResult, hint)
            },
            {
                if (fragmentNotActive()) return@fetchRoleList
                dismissLoadingDialog()
                showNetErrorDialog(it) {
                    request(roleList)
                }
            },
            {
                if (fragmentNotActive()) return@fetchRoleList
                dismissLoadingDialog()
                showRefreshTokenDialog {
                    request(roleList)
                }
            }
        )
    }

    // The cast succeeds only while the adapter's data is an ArrayList.
    private fun saveLiveData() {
        viewModel.getBandInfo().adapterRoleList =
            adapter.data as ArrayList<BandRole>
    }

    override fun bindEvent() {
        super.bindEvent()

        // Tapping a selected role always deselects it. Tapping an unselected one is refused once
        // three are selected: with 3 selected, a fourth tap only shows an alert.
        adapter.setOnItemClickListener { _, _, position ->
            val role = adapter.data[position]
            if (role.isSelected) {
                role.isSelected = false
                adapter.notifyItemChanged(position)
            } else {
                //? 最多只能选择 3 个选项 超过提示
                val selectedCount = adapter.data.count {
                    it.isSelected
                }
                if (selectedCount >= 3) {
                    AlertTools.alertShort(getStrings(R.string.most_three_choose))
                    return@setOnItemClickListener
                }

                //! 说明是用户自定义选项 带上已输入的名称去编辑
                if (role.id == 0L) {
                    // The editor is pre-filled only with a real custom name; an empty name or one
                    // equal to roleHint clears preCustomValue. The custom role is not selected
                    // here, and the list is saved first so the editor can change it.
                    if (TextUtils.isEmpty(role.name)) {
                        viewModel.getBandInfo().preCustomValue = null
                    } else {
                        if (TextUtils.equals(role.name, viewModel.getBandInfo().roleHint)) {
                            viewModel.getBandInfo().preCustomValue = null
                        } else {
                            viewModel.getBandInfo().preCustomValue = role.name
                        }
                    }
                    saveLiveData()
                    findNavController().navigate(R.id.action_to_edit_custom_role)
                } else {
                    role.isSelected = true
                    adapter.notifyItemChanged(position)
                }
            }
        }

        // The right button submits only the selected roles and refuses an empty selection; the
        // left button closes the activity without submitting.
        common_title.setCallback { isLeft ->
            if (!isLeft) {
                //! 获取用户选择的角色 发给服务端
                val data = adapter.data
                val list = arrayListOf<BandRole>()
                data.forEach {
                    if (it.isSelected) {
                        list.add(it)
                    }
                }
                if (list.isEmpty()) {
                    AlertTools.alert("不能为空!")
                    return@setCallback
                }
                showLoadingDialog()
                modifyUserInfo(list)
            } else {
                requireActivity().finish()
            }
        }
    }

    // Saving here keeps selections when leaving for the editor, so initView2 rebuilds from band
    // info on return.
    override fun onPause() {
        super.onPause()
        saveLiveData()
    }
}
