/*
 * Lets the user choose up to three roles for one band member and save them. On the first init the
 * role list is fetched through the activity-scoped BandViewModel, the roles the member already
 * holds are marked, and the adapter is filled. If the adapter already has data, as when the view
 * is rebuilt after the custom-name screen, the stored custom name is applied to the id-0 entry
 * instead. Tapping an item toggles it, and save sends the selected items as a CreateBandRequest.
 * The shared bandInfo carries the member index, the role hint and the custom name between screens,
 * and onDestroyView clears the name and rolesLiveData.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.MemberRuleAdapter
import com.uu.main.viewmodel.BandViewModel

class BandRoleFragment : BaseFragment() {
    /**
     * Scoped to the activity's viewModelStore, so bandInfo outlives this view while the role-name
     * screen is shown.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }
    private val adapter: MemberRuleAdapter by lazy { MemberRuleAdapter(ArrayList()) }
    /**
     * Assigned only on the first-load path of init; the header and the save request read it.
     */
    private var member: BandMemberModel? = null
    override fun bindEvent() {
        super.bindEvent()
        adapter.setOnItemClickListener { _, _, i ->
            val info = viewModel.bandInfo
            val item = adapter.data[i]
            if (item.isSelected) {
                item.isSelected = false
                // id 0 is the custom-named role entry
                if (item.id == 0L) {
                    item.name = info.roleHint
                    viewModel.bandInfo.currentRolePos = 0
                }
                adapter.notifyItemChanged(i)
            } else {
                // Counts the items already chosen: with three selected, a fourth tap only shows
                // the alert and changes nothing.
                val selectCount = adapter.data.count { it.isSelected }
                when {
                    selectCount >= 3 -> {
                        AlertTools.alertShort(getStrings(R.string.most_three_choose))
                    }
                    // The custom entry is not selected here; the stored name is cleared and the
                    // name screen opens, and init selects the entry on return if a name was
                    // entered.
                    item.id == 0L -> {
                        viewModel.bandInfo.bandMemberRoleName = null
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        findNavController().navigate(R.id.action_to_band_members_role_name)
                    }
                    else -> {
                        item.isSelected = true
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
        // The loading dialog shown here is dismissed in each of the three save callbacks.
        view!!.findViewById<Button>(R.id.btnSave).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showLoadingDialog()
                doHttpSetRoles()
            }
        })
    }

    override fun getLayoutResId(): Int = R.layout.fragment_band_role

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Empty data means a first load; otherwise the existing items are kept and only refreshed.
        if (adapter.data.isEmpty()) {
            member = viewModel.bandInfo.bandInfo?.band_member?.get(viewModel.bandInfo.currentMemberPos)
            doHttpRoles(member)
        } else {
            if (!TextUtils.isEmpty(viewModel.bandInfo.bandMemberRoleName)) {
                // first throws NoSuchElementException if the list has no id-0 item.
                adapter.data.first { it.id == 0L }.apply {
                    this.isSelected = true
                    this.name = viewModel.bandInfo.bandMemberRoleName
                }
            }
            adapter.notifyDataSetChanged()
        }
        // member may be null, which leaves the name text empty.
        view!!.findViewById<TextView>(R.id.tvName).text = member?.author_name
        ImageUtils.loadHeadImage(
            view?.findViewById(R.id.ivHeader),
            member?.author_head_url,
            dp2px(27f),
            dp2px(27f)
        )
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        view!!.findViewById<RecyclerView>(R.id.recyclerRule).itemAnimator = null
        view!!.findViewById<RecyclerView>(R.id.recyclerRule).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerRule)
            .layoutManager = LinearLayoutManager(requireContext())
        adapter.animationEnable = true
        view!!.findViewById<RecyclerView>(R.id.recyclerRule).adapter = adapter
    }

    /**
     * Takes success, error and expired-token callbacks; each returns early if the fragment is no
     * longer active, because replies can arrive after the view is gone.
     */
    private fun doHttpRoles(member: BandMemberModel?) {
        view!!.findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getRoles({
            if (fragmentNotActive()) return@getRoles
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            if (it.isEmpty()) {
                view!!.findViewById<LoadingView>(R.id.loadingView)
                    .showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
            } else {
                // mark the roles the member already has
                member?.role?.let { dataList ->
                    dataList.forEach { data ->
                        for (item in it) {
                            // Copies the owned role's name onto the matching item. For example, an
                            // owned role with id 0 and name "Bassist" selects the custom entry and
                            // shows "Bassist" in place of the hint.
                            if (data.id == item.id) {
                                item.isSelected = true
                                item.name = data.name
                                item.id = data.id
                                break
                            }
                        }
                    }
                }
                adapter.roleHint = viewModel.bandInfo.roleHint
                adapter.setList(it)
            }
        }, {
            if (fragmentNotActive()) return@getRoles
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            view!!.findViewById<LoadingView>(R.id.loadingView)
                .showErrorStatus(it ?: getString(R.string.net_error_retry), getString(R.string.retry), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        view!!.findViewById<LoadingView>(R.id.loadingView).showLoading()
                        view!!.findViewById<LoadingView>(R.id.loadingView).postDelayed(
                            {
                                if (!fragmentNotActive()) doHttpRoles(member)
                            },
                            500L
                        )
                    }
                })
        }, {
            if (fragmentNotActive()) return@getRoles
            view!!.findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // After the token dialog completes, the list reloads with the same member.
            showRefreshTokenDialog {
                view!!.findViewById<LoadingView>(R.id.loadingView).showLoading()
                view!!.findViewById<LoadingView>(R.id.loadingView).postDelayed(
                    { if (!fragmentNotActive()) this.doHttpRoles(member) },
                    500L
                )
            }
        })
    }

    private fun doHttpSetRoles() {
        // When member is null, the safe-call assignments do nothing, so the request is sent with
        // toUid 0 and an empty roles list.
        if (null == member) {
            member?.role = ArrayList()
        }else {
            // Stores a copy of the selected items on the member, so its local role list matches
            // what is sent.
            member?.role = ArrayList(adapter.data.filter { it.isSelected })
        }
        val model = CreateBandRequest().apply {
            roles = ArrayList()
            toUid = member?.id ?: 0L
            member?.role?.forEach {
                val role = CreateBandRequest.Role()
                role.id = it.id
                role.name = it.name
                roles.add(role)
            }
        }
        // On success, clearing rolesLiveData comes before navigateUp.
        viewModel.setRoles(model, {
            if (fragmentNotActive()) return@setRoles
            dismissLoadingDialog()
            AlertTools.alert("修改成功")
            viewModel.rolesLiveData.value = null
            findNavController().navigateUp()
        }, {
            if (fragmentNotActive()) return@setRoles
            dismissLoadingDialog()
            AlertTools.alert(it ?: "修改失败,请重试!")
        }, {
            if (fragmentNotActive()) return@setRoles
            dismissLoadingDialog()
            // The retry calls doHttpSetRoles again, so the request is rebuilt from the current
            // selection.
            showRefreshTokenDialog {
                showLoadingDialog()
                doHttpSetRoles()
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared custom name, so a later visit does not apply it to the id-0 entry.
        viewModel.bandInfo.bandMemberRoleName = null
        viewModel.rolesLiveData.value = null
    }
}
