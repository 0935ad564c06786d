/*
 * Shows a bottom dialog that lists the RelateFansBean entries fetched for one work id and loads
 * further pages as the user scrolls. newInstance stores the id and count in arguments, and
 * onViewCreated calls initUI, which reads them, fills the header, wires the close button and
 * starts the first fetch. fetchData routes each page to initUserData, which replaces or appends
 * rows. A failed first page opens a retry dialog, a failed later page marks load-more as failed,
 * and token errors open a dialog that repeats the same request.
 */
package com.uu.main.detail.comment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.RelateFansBean
import com.uu.common.extension.deviceHeight
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.numConvert
import com.uu.main.R
import com.uu.main.me.FansViewModel
import com.uu.main.me.WorkLikeAdapter
import kotlinx.android.synthetic.main.fragment_work_like.*

class WorkLikeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "WorkLikeFragment"

        /**
         * These keys must match the ones read in initUI, where a missing id stays 0 and halts
         * setup.
         */
        fun newInstance(wid:Long,num:Int):WorkLikeFragment {
            return WorkLikeFragment().apply {
                arguments = bundleOf(
                    "key_work_id" to wid,
                    "key_like_work_num" to num
                )
            }
        }
    }

    private val model by lazy {
        getViewModel(FansViewModel::class.java)
    }

    private val mAdapter by lazy {
        WorkLikeAdapter()
    }

    private var wid:Long = 0L
    private var num:Int = 0

    private fun initUI() {
        arguments?.let {
            wid = it.getLong("key_work_id")
            num = it.getInt("key_like_work_num")
        }

        // A non-positive id skips the header, the close button and the fetch, leaving an empty
        // dialog.
        if (wid <= 0){
            return
        }

        // numConvert formats the count before it fills the string resource's placeholder.
        comment_num_tv.text = getString(R.string.like_work_num).format(numConvert(num))
        close_fl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }
        })
        fetchData(true)
    }

    private fun fetchData(refresh:Boolean) {
        // refresh is passed to the ViewModel and also decides how results and failures are handled
        // below.
        model.fetchData(4,0L,wid,refresh,{data,noMore->
            initUserData(refresh,noMore,data)
        },{
            if (refresh) {
                // Retry reuses the same flag, so a failed first page reloads from the start.
                showNetErrorDialog(it) { fetchData(refresh) }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        },{
            showRefreshTokenDialog { fetchData(refresh) }
        })
    }

    private fun initUserData(isFirst: Boolean, noMore: Boolean, data: ArrayList<RelateFansBean>) {
        // The null check makes the adapter and load-more listener setup run once, on the first
        // successful result.
        if (userRv.adapter == null) {
            userRv.layoutManager = LinearLayoutManager(requireContext())
            userRv.adapter = mAdapter
            // Reaching the end calls fetchData(false), whose results are appended.
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                fetchData(false)
            }
        }
        if (isFirst) {
            mAdapter.setList(data)
        } else {
            mAdapter.addData(data)
        }

        // With noMore, load-more ends. Otherwise it completes, and the next page can be requested.
        if (noMore) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before content is set, and the transparent
        // background shows only the inflated layout.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_work_like, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart, once the dialog window exists: no dim, pinned to the
        // bottom, full width, 60% of device height. For example, a 2000 px screen gives a 1200 px
        // dialog.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(deviceWidth(), (deviceHeight() * 0.6f).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI touches synthetic view references, so it runs only after the view exists.
        initUI()
    }

}
