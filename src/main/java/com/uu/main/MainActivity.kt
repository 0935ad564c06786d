package com.uu.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.dialog.DialogUtils
import com.uu.common.extension.toWeb
import com.uu.common.utils.LoginUtils
import com.uu.main.adapter.MainBottomAdapter
import com.uu.main.bean.event.MainScreenOnEvent
import com.uu.main.bean.event.MsgRedPointEvent
import com.uu.main.callback.OnHomeItemClickListener
import com.uu.main.databinding.ActivityMainBinding
import com.uu.main.fragment.CommunityFragment
import com.uu.main.fragment.MessageFragmentNew
import com.uu.main.fragment.MyFragment2
import com.uu.main.home.MainModel
import com.uu.main.ui.activitys.ActivityListActivity
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.ui.find.fragment.FindFragment
import com.uu.main.ui.login.LoginActivity
import com.uu.main.utils.WorkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main screen: four pages (community, find, messages, me) under a five-slot bottom bar whose
 * middle slot opens the publish screen; the me slot has a logged-out user log in first.
 */
@Route(path = "/activity/main")
class MainActivity : BaseActivity(), OnHomeItemClickListener {

    companion object {
        const val TAG = "MainActivity"
        private const val TAB_PUBLISH = 2
        private const val TAB_ME = 4
        private const val PAGE_ME = 3
    }

    private var _binding: ActivityMainBinding? = null
    private val binding get() = _binding!!

    private val model by lazy { getViewModel(MainModel::class.java) }

    private val bottomAdapter by lazy { MainBottomAdapter() }

    private val communityFragment by lazy { CommunityFragment() }

    private val myFragment get() = fragments[PAGE_ME] as MyFragment2

    /** Pager id of the me page; a logout gives it a new one, so the pager puts a new me page in place of the old. */
    private var meId = PAGE_ME.toLong()

    private val fragments: ArrayList<BaseFragment> by lazy {
        arrayListOf(communityFragment, FindFragment(), MessageFragmentNew(), MyFragment2())
    }

    /** Bottom slot to page: the publish slot has no page, so the slots after it shift by one. */
    private fun pageOf(tab: Int) = if (tab > TAB_PUBLISH) tab - 1 else tab

    override fun getLayoutId(): Int = 0

    override fun isEventBusEnabled(): Boolean = true

    override fun initView() {
        super.initView()
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemId(position: Int) = if (position == PAGE_ME) meId else position.toLong()
            override fun containsItem(itemId: Long) = itemId < PAGE_ME || itemId == meId
        }
        binding.mainRecyclerView.layoutManager = GridLayoutManager(this, bottomAdapter.itemCount)
        bottomAdapter.onItemClickListener = this
        binding.mainRecyclerView.adapter = bottomAdapter
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        checkUpdate()
        handleExtras(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The logout (SysSettingFragment.logoutUser) opens this screen again: back to the first page, with a new me page
        // (the community and message pages answer LogoutEvent themselves).
        if (!LoginUtils.login()) {
            fragments[PAGE_ME] = MyFragment2()
            meId++
            binding.viewPager.adapter!!.notifyItemChanged(PAGE_ME)
            selectTab(0)
        }
        handleExtras(intent)
    }

    override fun onItemClick(pos: Int): Boolean {
        if (pos == TAB_PUBLISH) {
            if (LoginUtils.checkLogin()) {
                ARouter.getInstance().build(Constants.ACTIVITY_PUBLISH).navigation()
            }
            return false
        }
        if (pos == TAB_ME && !LoginUtils.login()) {
            // The me page takes the result (CODE_TO_LOGIN) and turns to itself once logged in.
            myFragment.startActivityForResult(Intent(this, LoginActivity::class.java), MyFragment2.CODE_TO_LOGIN)
            return false
        }
        binding.viewPager.setCurrentItem(pageOf(pos), false)
        return true
    }

    override fun onDoubleClick(pos: Int) {
        if (pos == 0) {
            communityFragment.doubleClickRefresh()
        }
    }

    private fun selectTab(tab: Int) {
        bottomAdapter.selectedPos = tab
        bottomAdapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(pageOf(tab), false)
    }

    /** Shows the me page, e.g. after a login started from it. */
    fun goToMePage() {
        selectTab(TAB_ME)
    }

    /** Opens the search screen, sliding in when [anim] is true. */
    fun toSearch(anim: Boolean) {
        val postcard = ARouter.getInstance().build(Constants.ACTIVITY_SEARCH)
        if (anim) {
            postcard.withTransition(R.anim.enter_slide_right_in, R.anim.exit_slide_left_out)
        }
        postcard.navigation(this)
    }

    private fun checkUpdate() {
        model.checkUpdate({ statusCode, updateLog, displayUpdateLog, updateUrl ->
            if (isFinishing || updateUrl == null) return@checkUpdate
            val msg = if (TextUtils.isEmpty(displayUpdateLog)) updateLog ?: "" else displayUpdateLog!!
            val toUpdate = object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toWeb(updateUrl)
                }
            }
            // 39 is a forced update: the dialog cannot be closed; 38 may be put off.
            if (statusCode == 39) {
                DialogUtils.showForceDialog(supportFragmentManager, msg, null, null,
                    getString(R.string.confirm), toUpdate, DialogUtils.TEXT_COLOR_RIGHT_GOLD)
            } else if (statusCode == 38) {
                var dialog: com.uu.common.dialog.CommonDialogFragment? = null
                dialog = DialogUtils.showCommonDialog(supportFragmentManager, msg,
                    getString(R.string.cancel), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            dialog?.dismiss()
                        }
                    }, getString(R.string.confirm), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            dialog?.dismiss()
                            toWeb(updateUrl)
                        }
                    }, true, DialogUtils.TEXT_COLOR_RIGHT_GOLD)
            }
        }, { focusRed ->
            communityFragment.setFocusRed(focusRed)
        }, {})
    }

    /**
     * Extras forwarded by the splash screen (a web link or a push) and by screens that return here
     * ("activity_action" 1000 shows the focus feed).
     */
    private fun handleExtras(intent: Intent?) {
        intent ?: return
        if (intent.getIntExtra(Constants.INTENT_VALUE_ACTION, 0) == Constants.MAIN_ACTIVITY_ACTION_FOCUS) {
            selectTab(0)
            communityFragment.setAction(Constants.MAIN_ACTIVITY_ACTION_FOCUS)
            return
        }
        val activityUrl = intent.getStringExtra(Constants.KEY_WEB_ACTIVITY)
        val workId = intent.getLongExtra(Constants.KEY_WEB_WORK_ID, 0L)
        val userId = intent.getLongExtra(Constants.KEY_USER_ID, 0L)
        when {
            !TextUtils.isEmpty(activityUrl) -> WebActivitiesActivity.toActivity(activityUrl!!)
            workId > 0 -> WorkUtils.goToDetailUnSearch(-1, 8, workId, null, workId, null, null,
                tagId = intent.getLongExtra(Constants.KEY_WEB_TAG_ID, 0L))
            userId > 0 -> WorkUtils.goPersonOrBandInfo(userId)
            else -> handlePush(intent.getIntExtra(Constants.KEY_PUSH_TYPE, -1),
                intent.getStringExtra(Constants.KEY_PUSH_CONTENT))
        }
    }

    /** Push targets use the jump types of the system messages (MsgSysActivity.jumpHandle). */
    private fun handlePush(type: Int, content: String?) {
        val id = content?.toLongOrNull() ?: 0L
        when (type) {
            1 -> if (id > 0) WorkUtils.goToDetailUnSearch(-1, 8, id, null, id, null, null)
            2 -> if (id > 0) ARouter.getInstance().build(Constants.ACTIVITY_TOPIC)
                .withLong("topic_id", id).navigation()
            3, 4 -> WorkUtils.goPersonOrBandInfo(id)
            5 -> ActivityListActivity.toActivity()
            6, 7 -> if (!TextUtils.isEmpty(content)) WebActivitiesActivity.toActivity(content!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgRedPointEvent(event: MsgRedPointEvent) {
        bottomAdapter.setMsgRed(event.showRed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainScreenOnEvent(event: MainScreenOnEvent) {
        if (event.on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
