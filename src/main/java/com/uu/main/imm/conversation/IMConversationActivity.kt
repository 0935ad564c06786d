/*
 * Hosts the conversation list screen. Each onStart puts a fresh ConversationFragment into
 * empty_view, prepares file paths and registers this activity as an unread watcher, and onStop
 * calls destroyConversation. While the screen is resumed, the shared BaseActivity.canIMNotice flag
 * is false; onPause sets it back to true, and each onResume also posts a LoginIM event on the
 * default EventBus.
 */
package com.uu.main.imm.conversation

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.uu.common.base.BaseActivity
import com.uu.common.bean.LoginIM
import com.uu.main.R
import com.uu.main.imm.BaseIMActivity
import org.greenrobot.eventbus.EventBus

@Route(path = "/activity/im_conversation")
class IMConversationActivity : BaseIMActivity() , ConversationManagerKit.MessageUnreadWatcher  {
    companion object {
        const val TAG = "IMConversation"
    }
    override fun fetchLayoutId(): Int {
        return R.layout.activity_conversation
    }
    override fun onPause() {
        super.onPause()
        BaseActivity.canIMNotice = true
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.canIMNotice = false
        EventBus.getDefault().post(LoginIM())
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.empty_view, ConversationFragment())
            .commitAllowingStateLoss()
        FileUtil.initPath()
        ConversationManagerKit.getInstance().addUnreadWatcher(this)
        //初始化群聊管理器
        GroupChatManagerKit.getInstance()
    }
    /**
     * The unread count is received but not used.
     */
    override fun updateUnread(count: Int) {
    }
    override fun onStop() {
        ConversationManagerKit.getInstance().destroyConversation()
        super.onStop()
    }
}
