/*
 * Builds the band manager's settings list and routes each row's tap. The band id comes from the
 * hosting activity's intent into the activity-scoped BandViewModel, and the band is fetched again
 * on every resume. showBand then rebuilds two index-aligned lists: rows for the adapter and
 * targets for the click handler, so a tap at a position runs the action added with that row. Most
 * targets navigate; dissolving opens a confirmation, then calls disTheBand and finishes the
 * activity on success. Each network callback checks fragmentNotActive before it touches the
 * binding.
 */
package com.uu.main.ui.band.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandManagerModel
import com.uu.common.bean.main.BandResponse
import com.uu.main.R
import com.uu.main.adapter.BandManagerAdapter
import com.uu.main.databinding.FragmentManagerBandBinding
import com.uu.main.viewmodel.BandViewModel

/**
 * Start of the band manager (BandManagerActivity, band id in the "bandId" extra): the band's
 * name, pictures and description, and the entries to members, recruitment, join way, invitations,
 * applications, handing over and dissolving.
 */
class BandManagerFragment : BaseFragment() {

    private var _binding: FragmentManagerBandBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared in
     * onDestroyView; the !! throws if it is read outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Taken from the activity's ViewModelStore rather than the fragment's, so bandInfo lives as
     * long as the activity and not just this view.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }

    /**
     * Kept index-aligned with targets: row() appends to both lists and showBand clears both, so
     * rows[i] always pairs with targets[i].
     */
    private val rows = arrayListOf<BandManagerModel>()

    /** Where each row leads, by position in [rows]; null for rows that lead nowhere. */
    private val targets = arrayListOf<(() -> Unit)?>()

    private val adapter by lazy { BandManagerAdapter(rows) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentManagerBandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // The intent is read only when no id is stored yet, so an id already in the view model
        // wins; a missing intent or extra gives 0.
        if (viewModel.bandInfo.bandId <= 0L) {
            viewModel.bandInfo.bandId = requireActivity().intent?.getLongExtra("bandId", 0L) ?: 0L
        }
        binding.tvTitle.text = "乐队管理"
        binding.edit.visibility = View.GONE
        binding.header.setBackListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requireActivity().finish()
            }
        })
        binding.bandRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.bandRecycler.adapter = adapter
        // Positions map straight onto targets; getOrNull ignores a position past the end, and rows
        // added without a target (section headers) do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            targets.getOrNull(position)?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume means values edited on a screen opened from a row show up on
        // return.
        fetchBand()
    }

    private fun fetchBand() {
        // The full-screen loader shows only on the first load; later refreshes keep the old rows
        // visible while the request runs.
        if (adapter.data.isEmpty()) binding.loading.showLoading()
        // getBand takes three callbacks: success with the band, failure with a message (null falls
        // back to the generic network text), and a token-refresh case; both error paths retry
        // through fetchBand.
        viewModel.getBand({
            if (fragmentNotActive()) return@getBand
            binding.loading.hideLoading()
            showBand(it)
        }, {
            if (fragmentNotActive()) return@getBand
            binding.loading.hideLoading()
            binding.loading.showErrorStatus(it ?: getString(R.string.net_error_retry), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        fetchBand()
                    }
                })
        }, {
            if (fragmentNotActive()) return@getBand
            binding.loading.hideLoading()
            showRefreshTokenDialog { fetchBand() }
        })
    }

    /**
     * Appends the model and its click action together, which keeps the two lists the same length;
     * type is handed to the adapter unchanged.
     */
    private fun row(type: Int, title: String, content: String? = null, newMsg: Boolean = false, target: (() -> Unit)? = null) {
        rows.add(BandManagerModel().apply {
            this.type = type
            this.title = title
            this.content = content
            this.isNewMsg = newMsg
        })
        targets.add(target)
    }

    /**
     * Returns a deferred action, so navigation happens at tap time and not while the rows are
     * being built.
     */
    private fun go(destination: Int): () -> Unit = { findNavController().navigate(destination) }

    private fun showBand(band: BandResponse) {
        // Both lists are cleared first so that each resume replaces the rows instead of appending
        // duplicates.
        rows.clear()
        targets.clear()
        row(0, "基本资料")
        row(1, getString(R.string.band_name), band.name, target = go(R.id.action_to_band_name))
        row(2, "乐队头像", band.avatar)
        row(2, "乐队封面", band.cover)
        row(3, getString(R.string.band_des), band.profile, target = go(R.id.action_to_band_des))
        row(0, "乐队管理")
        // A null member list counts as 0, so the member text shows "0".
        row(1, getString(R.string.band_member_manager), getString(R.string.band_member_nums,
            (band.band_member?.size ?: 0).toString()), target = go(R.id.bandMembersFragment))
        row(1, getString(R.string.band_square_recruit), target = go(R.id.bandMemberRecruitListFragment))
        // Shows the txt of the manage_ways entry whose id equals join_way; for example, join_way 2
        // picks the entry with id 2L. A null list or no match leaves the content null.
        row(1, "加入方式", band.manage_ways?.firstOrNull { it.id == band.join_way.toLong() }?.txt, target = go(R.id.bandAddTypeFragment))
        row(4, "邀请记录", target = go(R.id.invitationBandMemberFragment))
        row(4, "加入申请", newMsg = band.has_new, target = go(R.id.applyForMemberFragment))
        row(1, "转让管理员", target = go(R.id.bandChangeManagerFragment))
        // The only row that does not navigate; it asks for confirmation before anything is sent.
        row(1, "解散乐队", target = { confirmDismiss() })
        adapter.notifyDataSetChanged()
    }

    private fun confirmDismiss() {
        showCTitleDialog("解散乐队", "解散后乐队的成员、作品和群聊都将不再保留", getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                }
            }, getString(R.string.confirm), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                    dismissBand()
                }
            }, 1)
    }

    private fun dismissBand() {
        showLoadingDialog()
        // On success the activity finishes; both failure paths offer a retry that repeats the
        // whole request.
        viewModel.disTheBand({
            if (fragmentNotActive()) return@disTheBand
            dismissLoadingDialog()
            requireActivity().finish()
        }, {
            if (fragmentNotActive()) return@disTheBand
            dismissLoadingDialog()
            showNetErrorDialog(it) { dismissBand() }
        }, {
            if (fragmentNotActive()) return@disTheBand
            dismissLoadingDialog()
            showRefreshTokenDialog { dismissBand() }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
