/*
 * Shows a group's members in a paged list where the user marks members to remove, then confirms
 * and kicks out the marked ones. initView2 reads the group id and wires the title bar. initRv then
 * starts an automatic pull-to-refresh, which calls fetchFirst; load-more requests call fetchMore.
 * Both results go through registerObserver into initUI, which attaches the adapter on the first
 * successful page and afterwards either replaces or appends items. save builds the confirmation
 * text and, on confirm, calls kickOff on the view model, which comes from the hosting activity's
 * ViewModelStore.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.GroupRemoveAdapter
import com.uu.main.bean.IMRemoveBean
import com.uu.main.bean.event.RefreshIMDetailEvent
import com.uu.main.imm.group.IMGroupDetailModel
import com.uu.main.widget.CommonTitle
import org.greenrobot.eventbus.EventBus

class IMGroupRemoveFragment : BaseFragment() {

    private var mGId: String? = null

    /**
     * Obtained from the activity's ViewModelStore rather than the fragment's, so it is the same
     * instance any other fragment of that activity gets this way.
     */
    private val model: IMGroupDetailModel by lazy { getViewModel(requireActivity().viewModelStore, IMGroupDetailModel::class.java) }

    /**
     * Created with no data and attached to the RecyclerView only by initAdapter, so initUI uses
     * "adapter still null" to detect the first successful load.
     */
    private val mAdapter: GroupRemoveAdapter by lazy { GroupRemoveAdapter(null) }

    override fun getLayoutResId(): Int = R.layout.fragment_im_group_remove

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireActivity().intent?.let {
            // The group id arrives under the extra key "brandId".
            mGId = it.getStringExtra("brandId")
        }

        // fetchFirst, fetchMore and save all depend on this id, so the screen closes before initRv
        // can start a request.
        if (TextUtils.isEmpty(mGId)) {
            requireActivity().finish()
            return
        }

        initRv()

        // A true argument means the back action; false is the title's action button, which starts
        // the removal flow.
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback { back ->
            if (back) {
                requireActivity().finish()
            } else {
                save()
            }
        }
    }

    /**
     * Each member is wrapped with only info set, so select keeps its default until the user
     * toggles it in the adapter.
     */
    private fun convertData(data: ArrayList<V2TIMGroupMemberFullInfo>): ArrayList<IMRemoveBean> {
        return ArrayList<IMRemoveBean>().apply {
            data.forEach { info ->
                val bean = IMRemoveBean()
                bean.info = info
                add(bean)
            }
        }
    }

    /**
     * The true flag requests the first page; the fragmentNotActive guard stops the callbacks
     * touching views through requireView after the fragment is gone.
     */
    private fun fetchFirst() {
        model.fetchMemberRemove(true, mGId!!, { data, noMore ->
            if (fragmentNotActive()) return@fetchMemberRemove
            dismissLoadingDialog()
            registerObserver(true, noMore, true, convertData(data))
        }, {
            if (fragmentNotActive()) return@fetchMemberRemove
            dismissLoadingDialog()
            registerObserver(true, false, false, null)
        })
    }

    private fun fetchMore() {
        model.fetchMemberRemove(false, mGId!!, { data, noMore ->
            registerObserver(false, noMore, true, convertData(data))
        }, {
            registerObserver(false, false, false, null)
        })
    }

    private fun initAdapter(data: ArrayList<IMRemoveBean>) {
        requireView().findViewById<RecyclerView>(R.id.recycler).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(requireContext())
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.setEmptyView(R.layout.layout_empty_black)
        // Paging is driven by the adapter's load-more module, because initRv turns off load-more
        // on the SmartRefreshLayout.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchMore()
        }
        mAdapter.setList(data)
    }

    private fun initRv() {
        // The refresh layout only handles pull-to-refresh here.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setEnableOverScrollDrag(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setDragRate(0.3f)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setReboundDuration(300)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener {
            fetchFirst()
        }
        // This fires the refresh listener after 100 ms, so the first page loads through the same
        // fetchFirst path as a manual pull.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).autoRefresh(100)
    }

    private fun initUI(refresh: Boolean, data: ArrayList<IMRemoveBean>) {
        val recycler: RecyclerView? = requireView().findViewById<RecyclerView>(R.id.recycler)
        // The first success goes through initAdapter, which sets the list whatever the refresh
        // flag is.
        if (recycler?.adapter == null) {
            initAdapter(data)
        } else {
            if (refresh) {
                mAdapter.setList(data)
            } else {
                mAdapter.addData(data)
            }
        }
    }

    /**
     * Single result handler: refresh picks the pull-to-refresh or load-more path, and success
     * picks data or error; data is non-null whenever success is true.
     */
    private fun registerObserver(refresh: Boolean, noMore: Boolean, success: Boolean, data: ArrayList<IMRemoveBean>?) {
        if (refresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            if (success) {
                initUI(true, data!!)
                if (noMore) {
                    // The flag hides the end footer only for short lists: with 12 items the footer
                    // is hidden, while with 45 items the "no more" footer stays visible.
                    mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                // A failed first page offers a dialog whose retry runs fetchFirst again.
                showNetErrorDialog(null) {
                    fetchFirst()
                }
            }
        } else {
            if (success) {
                initUI(false, data!!)
                if (noMore) {
                    mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun save() {
        val beans = mAdapter.data.filter { it.select }
        if (beans.isEmpty()) {
            AlertTools.alert("没有选择任何人")
            return
        }

        // At most three names are listed; beyond that the total count is appended
        var count = 0
        // With 5 selected, the message lists the first 3 names followed by delete_im_tips
        // formatted with 5. With 2 selected, count stays 0 and no suffix is added.
        val list = if (beans.size <= 3) {
            beans
        } else {
            count = beans.size
            beans.subList(0, 3)
        }

        val sb = StringBuilder().apply {
            list.forEachIndexed { index, bean ->
                if (index > 0) append("、")
                // A member without a nickname adds an empty entry between separators.
                append(bean.info?.nickName ?: "")
            }
            if (count > 0) {
                append(String.format(getStrings(R.string.delete_im_tips), count))
            }
        }

        val msg = String.format(getStrings(R.string.delete_im_msg), sb.toString())

        showErrorDialog2(
            msg,
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    val gId = mGId ?: return
                    showLoadingDialog()
                    // The whole selection is kicked, not just the up to three names shown in the
                    // message.
                    model.kickOff(gId, beans, {
                        dismissLoadingDialog()
                        AlertTools.alert("移除成功")
                        // Subscribers of RefreshIMDetailEvent are notified before this screen
                        // closes.
                        EventBus.getDefault().post(RefreshIMDetailEvent())
                        requireActivity().finish()
                    },{
                        dismissLoadingDialog()
                        AlertTools.alert("移除失败，稍后重试")
                    })

                }
            },
            1)
    }

}
