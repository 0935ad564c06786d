/*
 * Shows the current band's members, minus the first entry, in a list where at most one row can be
 * selected, and removes the selected member through the activity-scoped BandViewModel after a
 * confirmation dialog. init fills the adapter from a copy of the view model's member list,
 * initView2 wires the RecyclerView and its footer, and bindEvent handles selection and the delete
 * button. A successful removal edits both the adapter and the shared band_member list, so other
 * screens reading the same view model see the change.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.BandMembersAdapter
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_members_manager.*

class BandMembersManagerFragment : BaseFragment() {

    // Scoped to the activity's viewModelStore, so bandInfo is the same instance that other
    // fragments of that activity read and write.
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }

    private val adapter by lazy { BandMembersAdapter(arrayListOf()) }

    override fun getLayoutResId() = R.layout.fragment_band_members_manager

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A null bandInfo and a null or empty member list all lead to the empty state, and the
        // adapter stays empty.
        if(viewModel.bandInfo.bandInfo?.band_member.isNullOrEmpty()){
            loadingView.showEmptyStatus("您的乐队暂时还没有成员~", R.drawable.ic_empty_list)
        } else {
            // The copy lets the first entry be dropped here without touching the shared list; it
            // is a shallow copy, so clearing isSelected below also changes the shared member
            // objects.
            val startList = ArrayList(viewModel.bandInfo.bandInfo?.band_member!!)//拷贝一份，不改动原列表
            startList.removeAt(0) //移除第一项
            startList.forEach { it.isSelected = false }
            adapter.setList(startList)
        }
    }

    // Callers show the loading dialog first, because every callback below dismisses it.
    fun doHttpRemove(item: BandMemberModel) {
        val request = CreateBandRequest().apply {
            toUid = item.id
        }
        // The callbacks are success, failure and a third that asks for a token refresh; each
        // returns early if the fragment is no longer active.
        viewModel.removeMember(request,{
            if(fragmentNotActive()) return@removeMember
            dismissLoadingDialog()
            adapter.remove(item)
            // The shared list is searched by id, and the loop breaks right after remove so it
            // never steps on past a list it has just changed.
            for (member in viewModel.bandInfo.bandInfo?.band_member!!) {
                if(member.id == item.id){
                    viewModel.bandInfo.bandInfo?.band_member?.remove(member)
                    break
                }
            }
            AlertTools.alert("删除成功!")
        },{
            if(fragmentNotActive()) return@removeMember
            dismissLoadingDialog()
            AlertTools.alert("删除失败,请重试!")
        },{
            if(fragmentNotActive()) return@removeMember
            dismissLoadingDialog()
            // Once the refresh dialog completes, the same removal is retried with the loading
            // dialog shown again.
            showRefreshTokenDialog {
                showLoadingDialog()
                doHttpRemove(item)
            }
        })
    }

    private fun showDeleteDialog(){
        // The click handling in bindEvent leaves at most one row selected, so first() is that row.
        val selectedList = adapter.data.filter { it.isSelected }
        if(selectedList.isEmpty()) return
        val item = selectedList.first()
        val message = String.format("您确认要将“%s”从本乐队中移除么？", item.author_name)
        showErrorDialog2(message, getString(R.string.cancel),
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
                    doHttpRemove(item)
                }
            },
            1
        )
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        headerView.setContent(getString(R.string.band_member_manager))
        recyclerMembers.setHasFixedSize(true)
        recyclerMembers.layoutManager = LinearLayoutManager(requireContext())
        val footerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.footer_members, recyclerMembers, false)
        adapter.setFooterView(footerView)//添加底部
        adapter.isShowManager = true
        recyclerMembers.adapter = adapter
    }

    override fun bindEvent() {
        super.bindEvent()
        // A tap toggles the tapped row and clears any other selected row, redrawing only rows
        // whose state changed. Example: row 2 is selected and row 0 is tapped, so row 0 turns on,
        // row 2 turns off, and both are redrawn; tapping row 0 again leaves nothing selected.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, bandMemberModel ->
                if (position == index) {
                    bandMemberModel.isSelected = !bandMemberModel.isSelected
                    adapter.notifyItemChanged(index)
                } else {
                    if (bandMemberModel.isSelected) {
                        bandMemberModel.isSelected = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            // The delete button's background shows whether any row is selected; showDeleteDialog
            // also returns without a dialog when none is.
            val hasSelected = adapter.data.any { it.isSelected }
            btnDelete.run {
                if (hasSelected) setBackgroundResource(R.drawable.shape_btn_delete_members)
                else setBackgroundResource(R.drawable.transition_add_members_hide)
            }
        }

        btnDelete.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showDeleteDialog()
            }
        })
    }
}
