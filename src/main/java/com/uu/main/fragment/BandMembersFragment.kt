/*
 * Shows the band's members from a view model shared with the activity and lets the user remove one
 * of them. init reads the member list and either shows an empty state or fills the adapter and
 * sets the header's right-hand label. initView2 wires the RecyclerView and its footer. bindEvent
 * switches between a browse mode and a manage mode, which is held in adapter.isShowManager. In
 * manage mode a tap selects a single member and the header button asks for confirmation before
 * doHttpRemove runs. The back arrow, system back and a removal that leaves one member all return
 * to browse mode.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.BandMembersAdapter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView

class BandMembersFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment and is shared with
     * any other fragment that asks that store for BandViewModel.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }
    /**
     * Holds the same list object as bandInfo's band_member, not a copy, so removing from it also
     * changes the list held by the view model.
     */
    private var members: ArrayList<BandMemberModel>? = null
    /**
     * Starts empty and is filled in init once the members are known.
     */
    private val adapter: BandMembersAdapter by lazy {
        BandMembersAdapter(arrayListOf())
    }


    override fun getLayoutResId(): Int = R.layout.fragment_brand_members

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Null when either bandInfo or band_member is null; both cases fall into the empty view
        // below.
        members = viewModel.bandInfo.bandInfo?.run {
            band_member
        }
        if (members.isNullOrEmpty()) {
            //显示空试图
            requireView().findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(
                "您的乐队暂时还没有成员~",
                R.drawable.ic_empty_list
            )
        } else {
            members?.run {
                // A single member leaves nothing to edit, because row 0 can never be selected for
                // removal, so the header label is cleared. This matches the size > 1 check in the
                // header click handler.
                if (size <= 1) {
                    requireView().findViewById<HeaderActionView>(R.id.headerView).setNextContent(null)

                } else {
                    requireView().findViewById<HeaderActionView>(R.id.headerView)
                        .setNextContent(getString(R.string.edit))

                }
            }
            adapter.setList(members)
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireView().findViewById<RecyclerView>(R.id.recyclerMembers).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerMembers)
            .setLayoutManager(LinearLayoutManager(requireContext()))
        // Inflated against the RecyclerView for its layout params but not attached (false), then
        // handed to the adapter as its footer.
        val footerView =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.footer_members,
                requireView().findViewById(R.id.recyclerMembers),
                false
            )
        adapter.setFooterView(footerView)
        requireView().findViewById<RecyclerView>(R.id.recyclerMembers).setAdapter(adapter)
    }

    override fun bindEvent() {
        super.bindEvent()
        // The back arrow first leaves manage mode; only in browse mode does it go back through the
        // activity.
        requireView().findViewById<HeaderActionView>(R.id.headerView)
            .setBackListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (adapter.isShowManager) {
                        adapter.isShowManager = false
                        requireView().findViewById<Button>(R.id.btnAdd).visibility = View.VISIBLE
                        requireView().findViewById<HeaderActionView>(R.id.headerView)
                            .setNextContent(getString(R.string.edit))
                        adapter.notifyDataSetChanged()
                    } else {
                        requireActivity().onBackPressed()
                    }
                }
            })
        requireView().findViewById<HeaderActionView>(R.id.headerView).setNextClickListener {
            // Does nothing with zero or one rows, in line with the cleared label.
            if (adapter.data.size > 1) {
                if (adapter.isShowManager) {
                    val selectedList = arrayListOf<BandMemberModel>()
                    adapter.data.forEach {
                        if (it.isSelected) {
                            selectedList.add(it)
                        }
                    }
                    // The item click handler keeps at most one item selected, so only the first
                    // match matters. Nothing happens when no member is selected.
                    if (selectedList.isNotEmpty()) {
                        showDeleteDialog(selectedList.first())
                    }

                } else {
                    adapter.isShowManager = true
                    requireView().findViewById<HeaderActionView>(R.id.headerView)
                        .setNextContent(getString(R.string.delete))
                    requireView().findViewById<Button>(R.id.btnAdd).visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }

            }

        }

        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.isShowManager) {
                // Row 0 is never selectable, so it can't be chosen for removal.
                if (position == 0) {
                    return@setOnItemClickListener
                }
                val currentItem = adapter.data[position]
                // Records the row that was selected before this tap, so that row and the tapped
                // one can be rebound. Example: row 2 is selected and row 4 is tapped, so row 2 is
                // cleared, oldIndex is 2, and rows 2 and 4 are refreshed.
                var oldIndex = -1
                adapter.data.forEachIndexed { index, bandMemberModel ->
                    if (position != index) {
                        if (bandMemberModel.isSelected) {
                            bandMemberModel.isSelected = false
                            oldIndex = index
                        }
                    }
                }
                if (oldIndex != position) {
                    adapter.notifyItemChanged(oldIndex)
                }
                currentItem.isSelected = true
                adapter.notifyItemChanged(position)
            } else {
                // In browse mode the tapped position is stored in the shared view model before
                // navigating to the role screen.
                viewModel.bandInfo.currentMemberPos = position
                findNavController().navigate(R.id.action_to_band_members_role)
            }
        }
        requireView().findViewById<Button>(R.id.btnAdd)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    findNavController().navigate(R.id.action_to_brand_add_member)
                }
            })

    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so the system back key behaves like the header back arrow. In
        // browse mode the callback removes itself before navigateUp so it doesn't catch the same
        // press again.
        backPressDispatcher(true) {
            if (adapter.isShowManager) {
                adapter.isShowManager = false
                requireView().findViewById<Button>(R.id.btnAdd).visibility = View.VISIBLE
                requireView().findViewById<HeaderActionView>(R.id.headerView)
                    .setNextContent(getString(R.string.edit))
                adapter.notifyDataSetChanged()
            } else {

                removeBackPressCallback()
                findNavController().navigateUp()
            }
        }

    }

    /**
     * Builds the prompt from the member's author_name. Cancel only closes the dialog; confirm
     * closes it, shows loading and starts the request.
     */
    private fun showDeleteDialog(bandMemberModel: BandMemberModel) {
        showErrorDialog2(
            java.lang.String.format(
                "您确认要将“%s”从本乐队中移除么？",
                bandMemberModel.author_name
            ),
            getString(R.string.cancel),
            object :
                OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getString(R.string.confirm), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    doHttpRemove(bandMemberModel)
                }
            }, 1
        )
    }

    /**
     * Passes three callbacks to removeMember: success, failure, and a token-refresh case. Each one
     * checks fragmentNotActive first so views are not touched after the fragment has gone.
     */
    fun doHttpRemove(member: BandMemberModel) {
        viewModel.removeMember(CreateBandRequest().apply {
            toUid = member.id
        }, {
            if (!fragmentNotActive()) {
                // Runs the block only while members still has entries.
                members.takeIf {
                    !it.isNullOrEmpty()
                }?.run {
                    dismissLoadingDialog()
                    adapter.remove(member)
                    // The adapter drops the member object itself, while the local list drops the
                    // first entry with the same id.
                    for (model in this) {
                        if (model.id == member.id) {
                            remove(model)
                            break
                        }
                    }
                    AlertTools.alert("删除成功!")
                    members?.run {
                        // Down to one member, nothing is left to remove, so the screen leaves
                        // manage mode and clears the label the same way init does.
                        if (size <= 1) {
                            //本地界面UI更新
                            requireView().findViewById<HeaderActionView>(R.id.headerView)
                                .setNextContent(null)
                            adapter.isShowManager = false
                            requireView().findViewById<Button>(R.id.btnAdd).visibility =
                                View.VISIBLE
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        }, {
            if (!fragmentNotActive()) {
                dismissLoadingDialog()
                AlertTools.alert("删除失败,请重试!")
            }

        }, {
            if (!fragmentNotActive()) {
                dismissLoadingDialog()
                // After the token dialog finishes, loading is shown again and the same member is
                // retried by calling this method recursively.
                this.showRefreshTokenDialog {
                    this.showLoadingDialog()
                    this.doHttpRemove(member)
                }
            }
        })
    }
}
