/*
 * Shows the message tab: four notice counters (fans, likes, comments, system) filled from
 * MessageViewModel, plus the IM conversation list. The red-dot state combines the counters'
 * hasMsg() with mHasIM and is sent out as MsgRedPointEvent over EventBus. When logged in,
 * initView2 starts IM and fetches counters. Each onResume rebuilds the conversation layout,
 * disables IM notices and rechecks unread IM. onPause turns notices back on and calls
 * destroyConversation. EventBus subscribers refetch on refresh or login and zero the counters on
 * logout.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.utils.SPIUtils
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseIMFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.HasMessageBean
import com.uu.common.bean.IMMsgComeEvent
import com.uu.common.bean.LoginIM
import com.uu.common.bean.LogoutEvent
import com.uu.common.extension.userTokenError
import com.uu.common.extension.vibrator
import com.uu.common.im.ChatActivity
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.bean.event.MsgRedPointEvent
import com.uu.main.bean.event.MsgRefreshEvent
import com.uu.main.databinding.FragmentMessageNewBinding
import com.uu.main.imm.IDeleteIMCallback
import com.uu.main.imm.helper.ConversationLayoutHelper
import com.uu.main.utils.NotificationUtil
import com.uu.main.viewmodel.MessageViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.uu.main.imm.IMDeleteConversationFragment

class MessageFragmentNew : BaseIMFragment(), IDeleteIMCallback,
    View.OnClickListener, ConversationManagerKit.MessageUnreadWatcher {

    companion object {
        const val TAG = "MessageFragment"
    }

    private var _binding: FragmentMessageNewBinding? = null
    /**
     * Non-null view of _binding, valid only after onCreateView has set it; reading it earlier
     * makes the !! throw a NullPointerException.
     */
    private val binding
        get() = _binding!!


    /**
     * Created on first use rather than at construction, so getViewModel runs when a fetch first
     * needs it.
     */
    private val model by lazy {
        getViewModel(MessageViewModel::class.java)
    }

    private var mHasIM: Boolean = false
    /**
     * True if any counter view reports messages or IM has unread items; for example, likes 0, fans
     * 2 and no IM gives true.
     */
    private fun anyHasRed() =
        binding.likeMsg.hasMsg() || binding.fansMsg.hasMsg() || binding.commentMsg.hasMsg()
            || binding.sysView.hasMsg() || mHasIM

    /**
     * Asks the model for the IM unread count, then stores it as a flag and posts the combined
     * state; num 0 with all counters empty posts false.
     */
    private fun checkImRed() {
        model.fetchUnReadMsg(object : MessageViewModel.IUnReadCallback {
            override fun onUnReadInit(num: Int) {
                mHasIM = num > 0
                EventBus.getDefault().post(MsgRedPointEvent(anyHasRed()))
            }
        })
    }

    /**
     * Any type outside 1001–1004 is ignored; only the system view also takes the message text and
     * time.
     */
    private fun checkRed(type: Int, num: Int, time: Long, msg: String?) {
        // 1001 fans, 1002 likes, 1003 comments, 1004 system messages
        when (type) {
            1001 -> binding.fansMsg.initData(num)
            1002 -> binding.likeMsg.initData(num)
            1003 -> binding.commentMsg.initData(num)
            1004 -> binding.sysView.initData(num, msg, time)
        }
    }

    /**
     * The first callback handles the result and the second is empty. The third shows the token
     * dialog, whose action re-runs this method. An empty list leaves the counters unchanged and
     * posts no event.
     */
    fun fetchData() {
        model.fetchData({
            if (it.isNotEmpty()) {
                handleData(it)
            }
        }, {

        }) {
            showRefreshTokenDialog {
                fetchData()
            }
        }
    }

    /**
     * The first callback prepares file paths, registers this fragment as unread watcher and
     * touches the group chat singleton. The second offers a retry of goToIM through a
     * network-error dialog. The third calls userTokenError.
     */
    fun goToIM() {
        loadingIMMessage({
            FileUtil.initPath()
            ConversationManagerKit.getInstance().addUnreadWatcher(this@MessageFragmentNew)
            GroupChatManagerKit.getInstance()
        }, {
            showNetErrorDialog(null) {
                goToIM()
            }
        }, {
            userTokenError()
        })
    }

    override fun updateUnread(count: Int) {
    }

    /**
     * Applies every entry before posting once, so the event reflects the whole batch; a repeated
     * type ends with its last entry's values.
     */
    private fun handleData(data: List<HasMessageBean>) {
        data.forEach {
            checkRed(it.type, it.hasmsg, it.time, it.msg)
        }
        EventBus.getDefault().post(MsgRedPointEvent(anyHasRed()))
    }

    /**
     * Runs on every onResume. The initDefault callback notifies each stored dismissed-group id and
     * then clears the store, so the same ids are not notified again.
     */
    private fun initView() {
        binding.conversationLayout.initDefault {
            SPIUtils.getInstance(BaseApplication.context).getGroupIMDismiss().forEach {
                GroupChatManagerKit.getInstance().notifyGroupDismissed(it)
            }
            SPIUtils.getInstance(BaseApplication.context).clear()
        }
        ConversationLayoutHelper.customizeConversation(binding.conversationLayout)
        binding.conversationLayout.titleBar?.visibility = View.GONE
        binding.conversationLayout.conversationList?.setOnItemClickListener { view, i, conversationInfo ->
            startChatActivity(conversationInfo)
            AnalyseUtils.onEvent("msg_im")
        }
        // Vibrates on any long press but opens the delete dialog only for a non-null conversation;
        // i is the list index.
        binding.conversationLayout.conversationList?.setOnItemLongClickListener { view, i, conversationInfo ->
            vibrator()
            if (conversationInfo != null)
                showIMDelete(conversationInfo, i)
        }
    }

    private fun showIMDelete(conversationInfo: ConversationInfo, position: Int) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("fragment_im_delete")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null)
        // The dialog carries the conversation and its list index; onDeleteClick deletes the
        // conversation at that index.
        IMDeleteConversationFragment.newInstance(conversationInfo, position)
            .show(childFragmentManager, "fragment_im_delete")
    }

    private fun startChatActivity(
        conversationInfo: ConversationInfo
    ) {
        val chatInfo = ChatInfo()
        // 2 = group chat, 1 = single chat
        chatInfo.type =
            if (conversationInfo.isGroup) 2 else 1
        chatInfo.id = conversationInfo.id
        chatInfo.chatName = conversationInfo.title
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start the chat screen from it.
        val intent = Intent(BaseApplication.context, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        intent.putExtra("conversation_top", conversationInfo.isTop)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }

    /**
     * Each counter click logs an analytics event before routing to its ARouter path.
     */
    override fun bindEvent() {
        super.bindEvent()
        binding.likeMsg.setListener {
            AnalyseUtils.onEvent("msg_like")
            ARouter.getInstance().build("/activity/msg_like").navigation()

        }
        binding.fansMsg.setListener {
            AnalyseUtils.onEvent("msg_focus")
            ARouter.getInstance().build("/activity/msg_fans").navigation()

        }
        binding.commentMsg.setListener {
            AnalyseUtils.onEvent("msg_comment")
            ARouter.getInstance().build("/activity/msg_comment").navigation()
        }
        binding.sysView.setClickListener {
            AnalyseUtils.onEvent("msg_sys")
            ARouter.getInstance().build("/activity/msg_sys").navigation()
        }
    }

    /**
     * IM setup and the counter and IM-unread fetches run only for a logged-in user.
     */
    override fun initView2(rootView: View) {
        super.initView2(rootView)
        if (LoginUtils.login()) {
            goToIM()
        }
        if (LoginUtils.login()) {
            fetchData()
            checkImRed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgRefreshEvent(e: MsgRefreshEvent) {
        // The attached checks keep fetchData, whose result updates the binding, from running for a
        // fragment that is not attached.
        if (LoginUtils.login() && isAdded && !isDetached) {
            fetchData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun oIMMsgComeEvent(event: IMMsgComeEvent) {
        if (LoginUtils.login()) {
            mHasIM = true
            EventBus.getDefault().post(MsgRedPointEvent(true))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (LoginUtils.login() && isAdded && !isDetached) {
            fetchData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Zeroes all four counters, giving the system view a null text and time 0.
        if (isAdded && !isDetached) {
            binding.sysView.initData(0, null, 0)
            binding.likeMsg.initData(0)
            binding.fansMsg.initData(0)
            binding.commentMsg.initData(0)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Only the sys_mv id is routed; other clicks do nothing.
            R.id.sys_mv -> {
                ARouter.getInstance().build("/activity/msg_sys").navigation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        _binding = FragmentMessageNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDeleteClick(info: ConversationInfo, pos: Int) {
        binding.conversationLayout.deleteConversation(pos, info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ConversationManagerKit.getInstance().destroyConversation()
    }

    override fun onPause() {
        super.onPause()
        // Lets IM notices show while this tab is paused; onResume sets it back to false.
        BaseActivity.canIMNotice = true
        ConversationManagerKit.getInstance().destroyConversation()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on each resume, pairing with onPause's destroyConversation.
        initView()
        BaseActivity.canIMNotice = false
        EventBus.getDefault().post(LoginIM())
        // The settings banner appears only when notifications are disabled, and tapping it opens
        // the settings through NotificationUtil.
        if (NotificationUtil.isNotificationEnabled(context)) {
            binding.noticeRl.visibility = View.GONE
        } else {
            binding.noticeRl.visibility = View.VISIBLE
            binding.noticeRl.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NotificationUtil.gotoSet(context)
                }

            })
        }
        checkImRed()
    }

    /**
     * The view comes from the binding inflated in onCreateView, not from this id.
     */
    override fun getLayoutResId(): Int = 0
    override fun isEventBusEnabled(): Boolean = true

}
