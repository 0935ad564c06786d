/*
 * Shows a band's recruitment entries handed in through fragment arguments, lets the user tick
 * entries, and sends the ticked ones to the server for removal. init fills the adapter, initView2
 * attaches it to the list and sets the header title, and bindEvent wires row taps and the delete
 * button. The delete button leads to a confirmation dialog and then to doHttpDeleteRecruit, which
 * calls BandViewModel.createRecruit. A successful reply prunes the local list, posts refresh
 * events, and marks the activity-scoped bandInfo as needing a refresh.
 */
package com.uu.main.ui.band.recruit.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseIMFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.event.BandCreateRecruitEvent
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.bean.event.RefreshBandEvent
import com.uu.main.ui.band.recruit.adapter.BandDeleteRecruitAdapter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView
import org.greenrobot.eventbus.EventBus

class BandDeleteRecruitFragment : BaseIMFragment() {

    /**
     * Starts empty and is filled in init; lazy, so the RecyclerView and the click handlers share
     * this one instance.
     */
    private val adapter: BandDeleteRecruitAdapter by lazy {
        BandDeleteRecruitAdapter(ArrayList())
    }

    /**
     * Scoped to the activity's ViewModelStore, so bandInfo, including the isRefresh flag set after
     * a deletion, is shared with other screens of the same activity.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }


    /**
     * Copies only roleId, roleName and txt from each ticked entry into the request; bid comes from
     * the shared bandInfo, and type 3 is sent as is.
     */
    private fun doHttpDeleteRecruit(selectedRecruits: List<BandRecruitDetailModel.BandRecruitDetail>){
        showLoadingDialog()
        val params = BandRequest().apply {
            bid = viewModel.bandInfo.bandId
            type = 3
            recruits = ArrayList()
            for (info in selectedRecruits){
                val recruit = BandRequest.RecruitInfo()
                recruit.roleId = info.roleId
                recruit.roleName = info.roleName
                recruit.txt = info.txt
                recruits.add(recruit)
            }
        }
        // Each callback returns early once the fragment is no longer active, because the
        // requireView calls inside them would fail after the view is gone; the error and token
        // paths also resend the same selectedRecruits list.
        viewModel.createRecruit(params, doSuccess = {
            if (fragmentNotActive())return@createRecruit
            dismissLoadingDialog()
            adapter.data.removeAll(selectedRecruits)
            adapter.notifyDataSetChanged()
            if (adapter.data.none { it.isSelected }) requireView().findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.common_button_oval)
            EventBus.getDefault().post(RefreshBandEvent())
            if (adapter.data.isNullOrEmpty()){
                // For example, with three entries and all three deleted, the list is empty, so the
                // button is reset, the empty state is shown and BandCreateRecruitEvent(false) is
                // posted.
                requireView().findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.common_button_oval)
                requireView().findViewById<LoadingView>(R.id.recruitLoading).showEmptyStatus("暂无招募信息！",R.drawable.ic_empty_list)
                EventBus.getDefault().post(BandCreateRecruitEvent(false))
            }
            viewModel.bandInfo.isRefresh = true
        }, doError = { errorMsg ->
            if (fragmentNotActive())return@createRecruit
            dismissLoadingDialog()
            showErrorDialog2(
                errorMsg ?: getString(R.string.net_error_retry),
                getString(R.string.cancel),object : OnNoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                },
                getString(R.string.retry),object : OnNoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                        dismissLoadingDialog()
                        // The retry runs after 400 ms on the button's handler, and the active
                        // check is repeated because the fragment may have closed during the wait.
                        requireView().findViewById<Button>(R.id.btnDelete).postDelayed({
                            if (fragmentNotActive()) return@postDelayed
                            doHttpDeleteRecruit(selectedRecruits)
                        }, 400)
                    }
                },
                2
            )
        }, doRefreshToken = {
            if (fragmentNotActive())return@createRecruit
            dismissLoadingDialog()
            showRefreshTokenDialog {
                // doHttpDeleteRecruit also opens the loading dialog itself, so it is requested
                // twice on this path.
                showLoadingDialog()
                doHttpDeleteRecruit(selectedRecruits)
            }
        })
    }

    /**
     * Only the confirm button sends the request; cancel just closes the dialog and leaves every
     * selection as it was.
     */
    private fun showDeleteRecruitDialog(selectedRecruits: List<BandRecruitDetailModel.BandRecruitDetail>){
        showErrorDialog2(
            "您确认将此招募信息删除？",
            getString(R.string.confirm),object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    doHttpDeleteRecruit(selectedRecruits)
                }
            },
            getString(R.string.cancel),object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            2)
    }

    override fun bindEvent() {
        super.bindEvent()
        // A tap flips isSelected and rebinds only that row. The button stays gold while any entry
        // is ticked: tick A, tick B, then untick A, and the second branch keeps it gold.
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.data[position]
            model.isSelected = !model.isSelected
            adapter.notifyItemChanged(position)
            //按钮背景色改变
            when{
                //若此模块勾选了，则按钮背景色为黄色
                model.isSelected -> {
                    requireView().findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.common_button_oval_gold)
                }
                //反之，若仍有其他勾选项，则按钮背景色仍为黄色
                adapter.data.any { it.isSelected } -> {
                    requireView().findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.common_button_oval_gold)
                }
                //若无勾选，则按钮背景色为默认色
                else -> {
                    requireView().findViewById<Button>(R.id.btnDelete).setBackgroundResource(R.drawable.common_button_oval)
                }
            }
        }
        // With nothing ticked the tap is ignored and no dialog appears.
        requireView().findViewById<Button>(R.id.btnDelete).setOnClickListener {
            val list = adapter.data.filter { it.isSelected }
            if (list.isNullOrEmpty()){
                return@setOnClickListener
            }
            showDeleteRecruitDialog(list)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_band_delete_recruit

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Entries are read from the "delete" parcelable list argument.
        adapter.setList(arguments?.getParcelableArrayList<BandRecruitDetailModel.BandRecruitDetail>("delete"))
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireView().findViewById<RecyclerView>(R.id.recyclerRecruitDetail).run {
            // With no item animator, the notifyItemChanged call made on each tap redraws the row
            // without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BandDeleteRecruitFragment.adapter
        }
        val bandName = arguments?.getString("bandName")
        // The title is the bandName argument followed by a fixed suffix.
        requireView().findViewById<HeaderActionView>(R.id.headerView).setContent("${bandName}招募详情")
    }
}
