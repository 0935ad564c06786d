/*
 * Shows a group's members in a five-column grid, paging them in through the activity-shared
 * IMGroupDetailModel. initView2 reads the group id and member count from the model's live data,
 * wires the title and back handling, then starts the refresh layout, whose listener calls
 * fetchFirst. fetchFirst and fetchMore request a page and pass success or failure to
 * registerObserver, which closes the refresh or load-more state and hands the list to initUI.
 * initUI builds the adapter on the first successful page and afterwards replaces or appends data.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.uu.common.base.BaseFragment
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.adapter.GroupDetailAdapter
import com.uu.main.imm.group.IMGroupDetailModel
import com.uu.main.widget.CommonTitle
import com.uu.main.widget.IMGroupDecoration

class IMGroupMemberFragment : BaseFragment() {

    /**
     * Uses the activity's ViewModelStore, so getLiveData() is shared with the other group screens.
     */
    private val model by lazy {
        requireActivity().run {
            getViewModel(viewModelStore, IMGroupDetailModel::class.java)
        }
    }

    private val mAdapter by lazy {
        GroupDetailAdapter(false, null)
    }

    /**
     * Set once in initView2; fetchFirst and fetchMore use !! on it, so they rely on initView2
     * having stored a non-empty id first.
     */
    private var mGId: String? = null

    override fun getLayoutResId() = R.layout.fragment_im_group_member

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        mGId = model.getLiveData().gId
        // A null or empty id closes the activity and returns before the refresh layout is set up,
        // so no fetch ever runs without an id.
        if (TextUtils.isEmpty(mGId)){
            requireActivity().finish()
            return
        }
        // The member_num_title format string is filled with the model's size value.
        requireView().findViewById<CommonTitle>(R.id.common_title).setTitle(String.format(getStrings(R.string.member_num_title),model.getLiveData().size))
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback {
            findNavController().navigateUp()
        }
        // The system back press leaves the screen the same way the title's back button does.
        backPressDispatcher(true) { findNavController().navigateUp() }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).run {
            setEnableLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableOverScrollDrag(false)
            setDragRate(0.3f)
            setReboundDuration(300)
            setOnRefreshListener { fetchFirst() }
            // Starts a refresh after a 10 ms delay, which fires the listener above and so loads
            // the first page.
            autoRefresh(10)
        }
    }
    private fun fetchFirst() {
        // refresh = true asks for the first page; the success callback gets the list, whether it
        // is the last page, and whether removal may be shown.
        model.fetchMember(model.getLiveData().builderMe, refresh = true, mGId!!,{ list, last ,showDelete->
            mAdapter.showRemoveIcon = showDelete
            registerObserver(firstly = true, lastPage = last, success = true, list)
        },{
            registerObserver(firstly = true, lastPage = false, success = false, null)
        })
    }

    private fun fetchMore() {
        // Only reached through the load-more listener, which initAdapter registers after the first
        // page succeeds.
        model.fetchMember(model.getLiveData().builderMe, refresh = false, mGId!!,  { list, last,showDelete ->
            mAdapter.showRemoveIcon = showDelete
            registerObserver(firstly = false, lastPage = last, success = true, list)
        },{
            registerObserver(firstly = false, lastPage = false, success = false, null)
        })
    }

    private fun initAdapter(data: ArrayList<V2TIMGroupMemberFullInfo>) {
        requireView().findViewById<RecyclerView>(R.id.recycler).run {
            itemAnimator = null
            adapter = mAdapter
            layoutManager = GridLayoutManager(requireContext(), 5)
            addItemDecoration(IMGroupDecoration())
        }

        mAdapter.run {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            setEmptyView(R.layout.layout_empty_black)
            // Registered here, so paging can only start once a first page has been shown.
            loadMoreModule.setOnLoadMoreListener { fetchMore() }
            setList(data)
            listener = object : GroupDetailAdapter.IClickRemoveListener {
                override fun onClick() {
                    // Opens the removal screen with the group id under the key "brandId", then
                    // leaves this screen 300 ms later.
                    ARouter.getInstance().build("/activity/im_group_remove").withString("brandId",mGId).navigation()
                    requireView().findViewById<CommonTitle>(R.id.common_title).postDelayed({
                        findNavController().navigateUp()
                    }, 300)
                }

            }

        }
    }

    private fun initUI(refresh: Boolean, data: ArrayList<V2TIMGroupMemberFullInfo>) {
        // A null adapter means no page has been shown yet; initAdapter attaches mAdapter, so every
        // later call takes the else branch.
        if (requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter == null) {
            initAdapter(data)
        } else {
            if (refresh) {
                mAdapter.setList(data)
            } else {
                mAdapter.addData(data)
            }
        }
    }

    private fun registerObserver(
        firstly: Boolean, lastPage: Boolean, success: Boolean,
        data: ArrayList<V2TIMGroupMemberFullInfo>?
    ) {
        if (firstly) {
            // The refresh indicator is closed on both success and failure.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            if (success) {
                initUI(true, data!!)
                if (lastPage) {
                    // The flag hides the end footer for short lists: with 12 members it is hidden,
                    // with 25 the end-of-list footer shows.
                    mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // This runs after the fetch callback's setShowRemoveIcon(showDelete), so the
                // permission and lastPage decide the final state: the remove icon shows only once
                // the last page is loaded.
                mAdapter.showRemoveIcon = mAdapter.showRemoveIcon && lastPage
            } else {
                // A failed first page shows a dialog whose confirm button retries the whole first
                // fetch.
                showNetErrorDialog(null, confirm = {
                    fetchFirst()
                })
            }
        } else {
            if (success) {
                initUI(false, data!!)
                if (lastPage) {
                    mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // Same rule as for the first page: the remove icon stays hidden until the last
                // page has arrived.
                mAdapter.showRemoveIcon = mAdapter.showRemoveIcon && lastPage
            } else {
                // Marks the load-more footer as failed; the data already shown is kept.
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
