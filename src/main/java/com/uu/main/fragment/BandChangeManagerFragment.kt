/*
 * Lists the band members that management can be handed to, lets the user pick at most one, asks
 * for confirmation and then sends the transfer. init shows loading and calls doHttpGetManager,
 * which fills the adapter through the BandViewModel shared at activity scope. The selection is
 * stored only in each item's isSelected flag inside the adapter data. btnChange opens the
 * confirmation dialog, and confirming runs doHttpChangeManager, which reads that flag back. Every
 * network callback first checks fragmentNotActive, and a third callback shows the refresh-token
 * dialog and then repeats the same request.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandChangeManagerModel
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.event.BandDetailEvent
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.BandChangeAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.utils.BandUtils
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_change_manager.*
import org.greenrobot.eventbus.EventBus

class BandChangeManagerFragment : BaseFragment() {

    /**
     * Starts empty; doHttpGetManager replaces its data with setList.
     */
    private val changeAdapter: BandChangeAdapter by lazy {
        BandChangeAdapter(arrayListOf())
    }

    /**
     * Scoped to the activity's viewModelStore, so fragments in the same activity share this
     * instance and its bandInfo.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_band_change_manager

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        loadingView.showLoading()
        doHttpGetManager()
    }

    override fun bindEvent() {
        super.bindEvent()

        // Keeps the list single-select by clearing any previous pick before marking the tapped
        // row.
        changeAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val content = changeAdapter.data
                val item = content[position]

                // 已是管理者的成员不可选择
                if (item.is_manager) {
                    return
                }

                var selectedItem: BandChangeManagerModel.ManagerModel? = null
                var oldPosition = 0
                // Ends with the last selected index, or 0 when none is selected, so
                // notifyItemChanged(oldPosition) may rebind row 0 even though nothing changed
                // there.
                for (x in content.indices) {
                    if (content[x].isSelected) {
                        oldPosition = x
                        selectedItem = content[x]
                    }
                }

                // Tapping the selected row toggles it off. With row 2 selected, tapping row 2
                // clears it and refreshes only row 2; tapping row 3 clears row 2, marks row 3 and
                // refreshes both.
                if (selectedItem != null && selectedItem.id == item.id) {
                    item.isSelected = false
                } else {
                    selectedItem?.isSelected = false
                    item.isSelected = true
                    changeAdapter.notifyItemChanged(oldPosition)
                }

                changeAdapter.notifyItemChanged(position)
            }
        })

        btnChange.setOnClickListener {
            // If nothing is selected the tap does nothing; otherwise the name of the single
            // selected member is shown in the confirmation.
            val temp = changeAdapter.data.filter { it.isSelected }
            if (temp.isNotEmpty()) {
                showChangeManagerDialog(temp.first().author_name)
            }
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        headerView.setContent("管理权转让")
        typeRecycler.layoutManager = LinearLayoutManager(requireContext())
        typeRecycler.adapter = changeAdapter
    }

    /**
     * Takes three callbacks: one for success with the model, one for an error message that may be
     * null, and one that shows the refresh-token dialog and calls this method again.
     */
    fun doHttpGetManager() {
        viewModel.getAllowManagerList({ model ->
            if (fragmentNotActive()) {
                return@getAllowManagerList
            }

            // A null or empty member list shows the empty state, and btnChange is made visible
            // only in the other branch.
            if (model.band_member.isNullOrEmpty()) {
                loadingView.showEmptyStatus("没有可以转让权限的成员！", R.drawable.ic_empty_list)
            } else {
                changeAdapter.setList(model.band_member!!)
                btnChange.visibility = View.VISIBLE
                loadingView.hideLoading()
            }
        }, { errorMessage ->
            if (fragmentNotActive()) {
                return@getAllowManagerList
            }

            // The retry button in the error state shows loading again and repeats the whole fetch.
            loadingView.hideLoading()
            loadingView.showErrorStatus(R.drawable.ic_error_net,
                errorMessage ?: getString(R.string.net_error_retry), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        loadingView.showLoading()
                        doHttpGetManager()
                    }
                })
        }, {
            if (fragmentNotActive()) {
                return@getAllowManagerList
            }

            loadingView.hideLoading()
            showRefreshTokenDialog {
                doHttpGetManager()
            }
        })
    }

    fun doHttpChangeManager() {
        // Throws if no item is selected. This method is reached only from the confirm button, and
        // that dialog opens only when a selection exists.
        val manager = changeAdapter.data.first { it.isSelected }

        viewModel.changeManager(manager.id, {
            if (fragmentNotActive()) {
                return@changeManager
            }

            dismissLoadingDialog()
            AlertTools.alert("修改成功")
            // Asking the activity to finish does not stop this block, so the two events and the
            // band update below still run.
            requireActivity().finish()

            EventBus.getDefault().post(BandChangeEvent())
            EventBus.getDefault().post(BandDetailEvent())

            // Passes the bandId held by the shared view model, not anything from the selected
            // member.
            BandUtils.changeBuilderBand(viewModel.bandInfo.bandId)

        }, {
            if (fragmentNotActive()) {
                return@changeManager
            }

            dismissLoadingDialog()
            // The selection is left unchanged, so the user can press the change button again.
            AlertTools.alert("修改失败, 请重试!")
        }, {
            if (fragmentNotActive()) {
                return@changeManager
            }

            dismissLoadingDialog()
            showRefreshTokenDialog {
                doHttpChangeManager()
            }
        })
    }

    private fun showChangeManagerDialog(name: String) {
        // Cancel only closes the dialog. Confirm closes it, shows the loading dialog and sends the
        // transfer, and each doHttpChangeManager callback dismisses that loading dialog.
        showErrorDialog2(
            "您确认将本乐队管理权转让给“${name}”，确认后您将立即失去组建者身份", getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            }, getString(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    doHttpChangeManager()
                }
            },
            1
        )
    }
}
