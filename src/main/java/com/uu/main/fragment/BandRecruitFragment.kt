/*
 * Shows band recruit entries in a RecyclerView and handles the user's actions on them. Rows come
 * from the adapter's data list, which the fragment instance keeps, so init only starts loading
 * when that list is empty. Tapping a row's child view opens band detail for that row's bid, and
 * the create button navigates through the nav graph. sendApplyMsg sends a join request through the
 * activity-scoped view model, and each of its three callbacks first checks that the fragment is
 * still active. On error, a dialog offers a retry that waits 400 ms and then resends for the same
 * position.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AlertTools
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.adapter.BandRecruitAdapter
import com.uu.main.callback.OnNoDoubleItemChildClickListener
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_recruit.*

class BandRecruitFragment : BaseFragment() {
    private var clickPos = 0
    private var page = 0

    // Taken from the activity's ViewModelStore, so other fragments of the same activity share this
    // instance and it outlives this fragment's view.
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    // Built lazily with an empty list and held by the fragment instance, so loaded rows survive
    // view recreation.
    private val recruitAdapter by lazy {
        BandRecruitAdapter(ArrayList())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_band_recruit
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // Runs only when there are no rows yet. When rows are already present, no loading state is
        // shown and no request is made.
        if (recruitAdapter.data.isNullOrEmpty()) {
            recruitLoading.showLoading()
            doHttpRecruitBand()
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = recruitAdapter
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        recruitAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpRecruitBand()
        }
        recruitAdapter.setOnItemChildClickListener(object : OnNoDoubleItemChildClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The no-double-click base ignores rapid repeat taps. The position indexes adapter
                // data directly to find the bid.
                val bandRecruit = recruitAdapter.data[position]
                BandDetailActivity.goBandDetail(bandRecruit.bid)
            }

        })
        recruitAdapter.setOnItemClickListener { _, _, position ->
            val bandModel = recruitAdapter.data[position]
        }
        btnCreate.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                findNavController().navigate(R.id.action_to_band_name)
            }
        })
    }

    private fun doHttpRecruitBand() {
    }

    // The position is captured by every callback and by the retry, so it must still point at the
    // same row when the response arrives.
    internal fun sendApplyMsg(position: Int) {
        viewModel.doSendJoinMsg(
            recruitAdapter.data[position].bid,
            { _ ->
                if (fragmentNotActive()) {
                    return@doSendJoinMsg
                }
                // Reached only while the fragment is active. The row at the original position is
                // rebound after success.
                dismissLoadingDialog()
                AlertTools.alert("申请成功！")
                recruitAdapter.notifyItemChanged(position)
            },
            { errorMsg ->
                if (fragmentNotActive()) {
                    return@doSendJoinMsg
                }
                dismissLoadingDialog()
                // A null errorMsg falls back to the generic network retry text.
                val msg = errorMsg ?: getString(R.string.net_error_retry)
                // Passing false for isRecruit makes the retry show the loading dialog and call
                // sendApplyMsg with this position.
                showErrorDialog(msg, false, position)
            }, {
                if (fragmentNotActive()) {
                    return@doSendJoinMsg
                }
                dismissLoadingDialog()
                // The token-refresh dialog's action calls sendApplyMsg again for the same
                // position.
                showRefreshTokenDialog { sendApplyMsg(position) }
            })
    }

    private fun showErrorDialog(errorMsg: String, isRecruit: Boolean, position: Int) {
        showErrorDialog2(errorMsg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                if (isRecruit) {
                    recruitLoading.showLoading()
                } else {
                    showLoadingDialog()
                }
                // The 400 ms delay is posted on recruitLoading. The fragment may be gone by the
                // time it runs, so the active check is repeated inside.
                recruitLoading.postDelayed({
                    if (fragmentNotActive()) {
                        return@postDelayed
                    }
                    if (isRecruit) {
                        doHttpRecruitBand()
                    } else {
                        sendApplyMsg(position)
                    }
                }, 400)
            }
        }, 2)
    }

    companion object {
        private const val CODE_FROM_BAND_RECRUIT = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The row at clickPos is rebound only when request code 100 returns extras with
        // ask_for_join_result set to true.
        if (requestCode == CODE_FROM_BAND_RECRUIT && data != null && data.extras?.getBoolean(
                "ask_for_join_result"
            ) == true
        ) {
            recruitAdapter.notifyItemChanged(clickPos)
        }
    }
}
