/*
 * Shows a chat group's detail screen: a grid of members, a "see all" link, a pin-to-top switch and
 * an exit button. On creation it reuses the activity-scoped model's cached data if there is any;
 * otherwise it reads the group id from the launching intent and fetches. Each result goes through
 * initBasic, which writes fields back into the model's cache and wires the buttons, and then
 * initAdapter, which stores the member list and fills the grid. A RefreshIMDetailEvent triggers a
 * delayed re-fetch. Exiting asks for confirmation before calling the model and finishing the
 * activity.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.adapter.GroupDetailAdapter
import com.uu.main.bean.event.RefreshIMDetailEvent
import com.uu.main.imm.group.IMGroupDetailModel
import com.uu.main.widget.CommonTitle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IMGroupDefaultFragment : BaseFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so getLiveData() outlives this fragment and is still
     * filled when it is rebuilt after navigating back from the member list.
     */
    private val model by lazy { getViewModel(requireActivity().viewModelStore, IMGroupDetailModel::class.java) }

    private val mAdapter by lazy { GroupDetailAdapter(false, null) }

    /**
     * Group id, taken from the cache or from the "band_group_id" intent extra; fetchData
     * dereferences it with !!, so it must be set before any fetch.
     */
    private var mGId: String? = null

    /**
     * Local mirror of the pinned state: read from ConversationManagerKit in initBasic and flipped
     * by the switch.
     */
    private var mTop = false
    /**
     * Set in initBasic and read in initAdapter, so initBasic must run first; both call sites keep
     * that order.
     */
    private var mShowRemove = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_im_group_default
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Posted on the title view with a 100 ms delay; activity is checked again when the post runs,
     * because the fragment may have become inactive in the meantime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshIMDetailEvent(event: RefreshIMDetailEvent) {

        //延迟100ms后刷新
        requireView().findViewById<CommonTitle>(R.id.common_title).postDelayed({
            if (fragmentNotActive()) {
                return@postDelayed
            }
            showLoadingDialog()
            fetchData()
        }, 100)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        val value = model.getLiveData()

        // A non-null info means an earlier fetch in this activity ran initBasic and then
        // initAdapter, so dataList is expected to be filled too.
        if (value.info != null) {
            //存在缓存数据,直接赋值
            mGId = value.gId
            initBasic(value.info, value.more, value.showRemove)
            initAdapter(value.dataList!!)
        } else {
            val intent = requireActivity().intent
            if (intent != null) {
                mGId = intent.getStringExtra("band_group_id")
            }

            // A missing or empty id finishes the activity and returns before the title callback is
            // registered.
            if (TextUtils.isEmpty(mGId)) {
                requireActivity().finish()
                return
            }
            //默认未请求过
            showLoadingDialog()
            fetchData()
        }

        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback {
            requireActivity().finish()
        }
    }

    fun fetchData() {
        // Both callbacks check activity first because the response may arrive after the view is
        // gone; on failure the retry action calls fetchData again without reshowing the loading
        // dialog.
        model.fetchDataFirst(mGId!!, { bean, showRemove ->
            if (fragmentNotActive()) {
                return@fetchDataFirst
            }
            dismissLoadingDialog()

            initBasic(bean.info, bean.more, showRemove)
            initAdapter(bean.dataList!!)

        }, {
            //请求失败
            if (fragmentNotActive()) {
                return@fetchDataFirst
            }
            dismissLoadingDialog()
            showNetErrorDialog(null, { fetchData() })
        })
    }

    /**
     * True when the group owner equals the current uid turned into a string; it hides the exit
     * button. It is only updated when info is non-null.
     */
    private var meBuilder = false

    private fun initBasic(info: V2TIMGroupInfoResult?, more: Boolean, showRemove: Boolean) {

        mShowRemove = showRemove

        val value = model.getLiveData()
        value.info = info

        value.more = more//是否显示查看更多
        value.gId = mGId
        value.showRemove = showRemove
        // Falls back to 0 when info or its groupInfo is null.
        value.size = info?.groupInfo?.memberCount ?: 0

        if (info != null) {
            //群主
            meBuilder = TextUtils.equals(info.groupInfo.owner, "${LoginUtils.getUid()}")
            value.builderMe = meBuilder
        }

        //查看更多页面
        requireView().findViewById<LinearLayout>(R.id.see_all_ll).visibility = if (more) View.VISIBLE
        else View.GONE

        requireView().findViewById<LinearLayout>(R.id.see_all_ll).setOnClickListener (object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                findNavController().navigate(R.id.action_default_to_member)
            }
        })

        //置顶
        mTop = ConversationManagerKit.getInstance().isTopConversation(mGId)
        iniTop(mTop)

        if (info != null) {
            //置顶开关
            requireView().findViewById<Button>(R.id.msg_no_cb).setOnClickListener {
                mTop = !mTop
                iniTop(mTop)
                ConversationManagerKit.getInstance().setConversationTop(mGId, mTop)
            }

            //退出btn
            requireView().findViewById<TextView>(R.id.exit_group_tv).visibility = if (meBuilder) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.exit_group_tv).setOnClickListener (object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    //弹窗提示
                    exitGroupDialog()
                }
            })
        }
    }

    private fun iniTop(top: Boolean) {
        // The switch is a Button whose background image alone shows the on/off state.
        requireView().findViewById<Button>(R.id.msg_no_cb).background = if(top)getDrawable(R.mipmap.switch_on) else getDrawable(R.mipmap.switch_off)
    }

    private fun initAdapter(dataList: List<V2TIMGroupMemberFullInfo>) {
        val value = model.getLiveData()
        value.dataList = dataList

        mAdapter.showRemoveIcon = mShowRemove
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter

        // Opens the member-removal screen through ARouter, passing the group id under the
        // "brandId" key.
        mAdapter.listener = object : GroupDetailAdapter.IClickRemoveListener {
            override fun onClick() {
                //删除成员
                ARouter.getInstance()
                    .build("/activity/im_group_remove")
                    .withString("brandId", mGId)
                    .navigation()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).setHasFixedSize(true)
        // Members are laid out five per row.
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(requireContext(), 5)

        mAdapter.setList(dataList)
    }

    private fun exitGroupDialog() {
        showErrorDialog2(
            "您确认退出该群？",
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                // Confirm closes the dialog before exitGroup shows its own loading dialog.
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    exitGroup()
                }
            },
            1
        )
    }

    /**
     * 退出群
     */
    private fun exitGroup() {
        // Returns without any dialog or message when no id is known.
        if (mGId == null) return

        showLoadingDialog()
        // On success the activity is finished and a success toast shown; on failure only a toast
        // appears and the screen stays open.
        model.exitGroup(mGId!!, {
            dismissLoadingDialog()
            requireActivity().finish()

            AlertTools.alert("退出成功")
        }, {
            dismissLoadingDialog()

            AlertTools.alert("退出失败，请稍后再试")
        })
    }
}
