/*
 * Lists the ways of joining a band from the activity-shared BandViewModel, with the band's current
 * join_way marked as selected. Tapping another entry sends a request that changes the field
 * joinWay. Success moves the selection mark and writes the new id into the local band info.
 * Failure shows an alert, and the third callback shows a refresh-token dialog that retries the
 * same position. When there are no ways, an empty status is shown and nothing is listed.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.BandTypeAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_add_type.*

/**
 * @Des 乐队加入类型
 */
class BandAddTypeFragment : BaseFragment() {

    private val typeAdapter: BandTypeAdapter by lazy {
        BandTypeAdapter(arrayListOf())
    }

    private val viewModel: BandViewModel by lazy {
        // The activity's viewModelStore is used, so this fragment reads and updates the same
        // bandInfo as other fragments of that activity.
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_band_add_type
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val list = viewModel.bandInfo.bandInfo?.manage_ways
        if (list.isNullOrEmpty()) {
            loadingView.showEmptyStatus("未发现其他加入乐队方式！", R.drawable.ic_empty_list)
            return
        }
        // join_way holds the type id; the entry with that id is selected, and a null or unknown
        // value selects the first entry.
        val joinWay = viewModel.bandInfo.bandInfo?.join_way
        typeAdapter.selectPos = list.indexOfFirst { it.id == joinWay?.toLong() }.takeIf { it >= 0 } ?: 0
        // The selection is kept both on the bean's isSelected flag and in the adapter's selectPos,
        // and the later updates keep the two in step.
        list[typeAdapter.selectPos].isSelected = true
        typeAdapter.setList(list)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        typeRecycler.layoutManager = LinearLayoutManager(requireContext())
        typeRecycler.adapter = typeAdapter
    }

    override fun bindEvent() {
        super.bindEvent()
        typeAdapter.setOnItemClickListener(object: OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the entry that is already selected sends no request.
                if (typeAdapter.selectPos == position)
                    return
                doHttpModifyBand(position)
            }

        })
    }

    /**
     * 修改乐队入群方式
     */
    private fun doHttpModifyBand(position: Int) {
        showLoadingDialog()
        val request = CreateBandRequest()
        request.apply {
            field = "joinWay"
            // The chosen entry's id is sent as a string, for example id 3 becomes "3".
            value = typeAdapter.data[position].id.toString()
        }
        viewModel.modifyBand(request, {
            // Each callback returns before touching the loading dialog or list if the fragment is
            // no longer active.
            if (fragmentNotActive())
                return@modifyBand
            dismissLoadingDialog()
            // The old item is cleared and refreshed while selectPos still points at it. selectPos
            // is only moved to the new position at the end, so moving that assignment earlier
            // would leave the old entry marked.
            typeAdapter.data[typeAdapter.selectPos].isSelected = false
            typeAdapter.data[position].isSelected = true
            typeAdapter.notifyItemChanged(typeAdapter.selectPos)
            typeAdapter.notifyItemChanged(position)
            // 修改本地数据
            viewModel.bandInfo.bandInfo?.join_way = typeAdapter.data[position].id?.toInt() ?: 0
            typeAdapter.selectPos = position
        }, {
            if (fragmentNotActive())
                return@modifyBand
            dismissLoadingDialog()
            AlertTools.alert("修改失败, 请重试!")
        }, {
            if (fragmentNotActive())
                return@modifyBand
            dismissLoadingDialog()
            // After the token is refreshed, the same position is requested again.
            showRefreshTokenDialog {
                doHttpModifyBand(position)
            }
        })
    }

}
