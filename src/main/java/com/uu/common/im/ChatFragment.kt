/*
 * Runs a single chat screen, one-to-one (C2C) or group, on top of the Tencent IM UIKit ChatLayout.
 * Each resume reads a serialized ChatInfo and a pin flag from the host activity's intent extras,
 * then wires up the layout: the title bar, a nickname lookup, message click handlers and a
 * page-load listener. That listener asks ChatViewModel which loaded messages are custom invites
 * and redraws those rows. The listener that initView2 installs on ChatLayoutHelper sends invite
 * confirm and refuse clicks through ChatViewModel, with a loading dialog open while each request
 * runs. Voice playback stops on pause, and the chat is exited on destroy.
 */
package com.uu.common.im

import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.custom.IDataLoadListener
import com.uu.common.R
import com.uu.common.base.BaseFragment
import com.uu.common.bean.db.BandInvite
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools

class ChatFragment : BaseFragment() {
    private val model by lazy { getViewModel(ChatViewModel::class.java) }
    private val chatLayoutHelper by lazy { ChatLayoutHelper() }

    companion object {
        const val TAG = "ChatFragment"
        fun instance(): ChatFragment {
            return ChatFragment()
        }

        const val KEY_CHAT_INFO = "key_chat_info"
    }

    private var mBaseView: View? = null
    private var mChatLayout: ChatLayout? = null
    private var mChatInfo: ChatInfo? = null
    /**
     * Read from the "conversation_top" extra on resume and passed unchanged to the friend settings
     * screen.
     */
    private var mTop: Boolean? = null
    /**
     * Assigned from the chat layout's title bar in initView, so it stays null until the first
     * resume.
     */
    var mTitleBar: TitleBarLayout? = null

    /**
     * Asks for the peer's profile and, when someone is logged in, the current user's profile in
     * one getUsersInfo call. Only the entry whose userID matches the peer sets the middle title;
     * an empty result or an error leaves the title unchanged.
     */
    private fun fetchUserInfo(userId: String?) {
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val list: MutableList<String> = ArrayList()
        list.add(userId!!)

        //获取自己的信息
        val loginUser = V2TIMManager.getInstance().loginUser
        if (!TextUtils.isEmpty(loginUser)) {
            list.add(loginUser)
        }

        V2TIMManager.getInstance()
            .getUsersInfo(list, object :
                V2TIMValueCallback<List<V2TIMUserFullInfo?>?> {
                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo?>?) {
                    if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                        return
                    }
                    for (info in v2TIMUserFullInfos) {
                        if (info != null && TextUtils.equals(info.userID, userId)) {
                            mTitleBar?.setTitle(info.nickName, ITitleBarLayout.POSITION.MIDDLE)
                            return
                        }
                    }
                }

                override fun onError(code: Int, desc: String) {

                }
            })
    }

    private fun initView() {
        if (mChatInfo == null) {
            return
        }

        // Only a one-to-one (C2C) chat gets a fetched nickname. The right-button handler opens
        // friend settings for C2C and group detail for a group chat; other types do nothing.
        if (mChatInfo!!.type == V2TIMConversation.V2TIM_C2C) {
            fetchUserInfo(mChatInfo!!.id)
        }
        // Depends on onCreateView having set mBaseView; onResume always runs after it, so the
        // non-null assertion holds there.
        mChatLayout = mBaseView!!.findViewById(R.id.chat_layout)

        val listener = IDataLoadListener {
            // The callback receives positions of invite messages within the newly loaded page,
            // plus pre, the list size before that page was added.
            model.checkCustomInvite(it) { invitePosList, pre ->
                if (mChatLayout?.messageLayout?.adapter != null) {
                    val adapter = mChatLayout?.messageLayout?.adapter as MessageListAdapter
                    val now = adapter.fetchDataSource().size
                    invitePosList.forEach { invitePos ->
                        // Positions are relative to the list size before the new page was loaded
                        val realPos = now - pre + invitePos + 1
                        logD("ChatFragment checkCustomInvite nowSize=$now preTotalSize=$pre realPos=$realPos")
                        // Positions outside 0..now are skipped rather than passed to
                        // notifyItemChanged.
                        if (realPos in 0..now) {
                            adapter.notifyItemChanged(realPos)
                        }
                    }
                }
            }
        }
        // The same listener is also handed to setChatInfo below, so both paths report into the
        // same invite check.
        mChatLayout?.setIDataLoadListener(listener)

        mChatLayout?.initDefault()
        // 传入 ChatInfo 参数
        mChatLayout?.setChatInfo(mChatInfo, listener)

        mTitleBar = mChatLayout?.titleBar
        mTitleBar?.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        mTitleBar?.setOnRightClickListener {
            // mChatInfo was non-null when this handler was installed and is only ever reassigned
            // to non-null values, so the assertion holds.
            if (mChatInfo!!.type == V2TIMConversation.V2TIM_C2C) {
                //点击进入个人聊天设置界面
                ARouter.getInstance().build("/activity/im_friend")
                    .with(
                        bundleOf(
                            KEY_CHAT_INFO to mChatInfo,
                            "conversation_top" to mTop
                        )
                    )
                    .navigation()
            } else if (mChatInfo!!.type == V2TIMConversation.V2TIM_GROUP) {
                // Only the conversation id is forwarded, under the band_group_id key; the ChatInfo
                // itself is not passed.
                ARouter.getInstance().build("/activity/im_group_detail")
                    .with(
                        bundleOf(
                            "band_group_id" to mChatInfo?.id,
                        )
                    )
                    .navigation()
            }
        }

        mChatLayout?.messageLayout?.setOnItemClickListener(object :
            MessageLayout.OnItemClickListener {
            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
                // fromUser is parsed as a Long for the profile route. A non-numeric sender id
                // throws, the exception is caught and printed, and the tap does nothing.
                try {
                    val fromUser = messageInfo.fromUser
                    if (fromUser != null)
                        ARouter.getInstance().build("/activity/person_info")
                            .withLong("key_user_id", fromUser.toLong())
                            .navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                mChatLayout?.messageLayout?.showItemPopMenu(position - 1, messageInfo, view)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false)
        return mBaseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the IM conversation when the fragment is destroyed, not on pause, so the chat
        // stays active while another screen is in front.
        mChatLayout?.exitChat()
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice message so it does not keep playing after the screen leaves the
        // foreground.
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Extras are read again on every resume. A missing "chatInfo" keeps the previous ChatInfo,
        // and a missing pin flag reads as false.
        val intent = requireActivity().intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val info = bundle.getSerializable("chatInfo")
                mTop = bundle.getBoolean("conversation_top")
                if (info != null) {
                    mChatInfo = info as ChatInfo
                }
            }
        }
        // initView runs on every resume, so listeners are attached again and the C2C nickname is
        // fetched again each time.
        initView()
        mChatLayout?.let {
            // Helper customization runs only after initView has found the layout; it is skipped
            // when there is no ChatInfo.
            chatLayoutHelper.customizeChatLayout(it)
        }
    }

    override fun getLayoutResId(): Int = 0

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Invite rows raise clicks through this listener on the helper, together with the row's
        // adapter position, which is redrawn after the request finishes.
        chatLayoutHelper.inviteListener = object : IClickInviteListener {
            override fun onConfirmClick(data: BandInvite, position: Int) {
                logD("ChatFragment ,inviteListener onConfirmClick")
                inviteAgree(data, position)

            }

            override fun onRefuseClick(data: BandInvite, position: Int) {
                logD("ChatFragment ,inviteListener onRefuseClick")
                inviteRefuse(data, position)
            }
        }
    }

    /**
     * The row at position is redrawn on both success and failure, so the invite item reflects the
     * current state either way. A failure with no message shows the generic network error.
     */
    private fun inviteAgree(data: BandInvite, position: Int) {
        showLoadingDialog()
        // The refreshToken callback is empty, so that outcome dismisses no dialog and refreshes no
        // row.
        model.onConfirmClick(data,
            success = {
                dismissLoadingDialog()

                //通知更新UI
                mChatLayout?.messageLayout?.adapter?.notifyItemChanged(position)
            },
            fail = {
                dismissLoadingDialog()
                AlertTools.alert(if (it.isNullOrEmpty()) getString(R.string.net_error_retry) else it)

                //通知更新UI
                mChatLayout?.messageLayout?.adapter?.notifyItemChanged(position)
            }, refreshToken = {

            })
    }

    /**
     * Follows the same pattern as inviteAgree. The dialog is dismissed and the row at position is
     * refreshed whatever the outcome.
     */
    private fun inviteRefuse(data: BandInvite, position: Int) {
        showLoadingDialog()
        model.onRefuseClick(data,
            success = {
                dismissLoadingDialog()
                //通知更新UI
                mChatLayout?.messageLayout?.adapter?.notifyItemChanged(position)
            },
            fail = {
                dismissLoadingDialog()
                AlertTools.alert(if (it.isNullOrEmpty()) getString(R.string.net_error_retry) else it)

                //通知更新UI
                mChatLayout?.messageLayout?.adapter?.notifyItemChanged(position)
            }, refreshToken = {

            })
    }
}
