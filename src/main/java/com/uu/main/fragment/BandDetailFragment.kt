/*
 * Shows a band's profile and its works, loaded through BandInfoViewModel in two independent
 * requests. fetchBandDetail fills the header, the follow bar and the member list; fetchWork(reset)
 * pages the works into a two-column staggered grid. The band id is kept in mUserId, read in
 * initView2 before init starts the first loads, and a BandDetailEvent can replace it. Follow,
 * block, leave, join and rename all go through the same view model, and most failure paths retry
 * through small action objects that call back into this fragment. EventBus events reload the
 * header or the works when they change elsewhere.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.v2.V2TIMManager
import com.uu.common.base.BaseIMFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.bean.MemberAndInviteBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.event.BandDetailEvent
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.extension.userTokenError
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.bean.event.BandWorkEvent
import com.uu.main.bean.event.RefreshBandEvent
import com.uu.main.callback.IBandAskForCallback
import com.uu.main.callback.IBandExitCallback
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.databinding.BrandFragmentBinding
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.ui.band.manager.BandManagerActivity
import com.uu.main.ui.publish.PublicDialogFragment
import com.uu.main.utils.GridItemDecoration1
import com.uu.main.utils.IMUtils
import com.uu.main.viewmodel.BandInfoViewModel
import com.uu.main.widget.BandFocusEmptyView
import com.uu.main.widget.BandFocusView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A band's page: cover, members and recruit slots, follow / chat / block, and the band's works.
 * Hosted by BandDetailActivity (band id in the "brandId" extra) or by UserInfoFragment
 * ([instance]).
 */
class BandDetailFragment : BaseIMFragment(), IBandAskForCallback, IBandExitCallback {

    companion object {
        const val TAG = "BandDetailFragment"
        /**
         * Same key as the host activity's extra, so initView2 can read the id from either source.
         */
        private const val KEY_BAND_ID = "brandId"

        fun instance(bid: Long) = BandDetailFragment().apply {
            arguments = bundleOf(KEY_BAND_ID to bid)
        }
    }

    private var _binding: BrandFragmentBinding? = null
    private val binding get() = _binding!!

    internal val model by lazy { getViewModel(BandInfoViewModel::class.java) }

    /** The band shown: the owner of the page and of its works. */
    internal var mUserId = 0L

    /**
     * Null until the first detail load succeeds. The more, publish and share actions do nothing
     * while it is null.
     */
    private var mBandInfo: BandInfo? = null

    /**
     * Created on the first share and reused afterwards; dismissed in onPause.
     */
    private var shareDialog: ShareCommonDialog? = null

    /**
     * Clicks on works go to WorkClickAction, which holds this fragment.
     */
    internal val mAdapter: WorkPullAdapter by lazy { WorkPullAdapter(false, true, WorkClickAction(this)) }

    override fun isEventBusEnabled(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BrandFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // A positive id in the fragment arguments wins. Otherwise the host activity's intent extra
        // is used, and 0 when neither has one, which makes init skip all loading.
        mUserId = arguments?.getLong(KEY_BAND_ID, 0L)?.takeIf { it > 0 }
            ?: requireActivity().intent?.getLongExtra(KEY_BAND_ID, 0L) ?: 0L
        binding.workRv.layoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The guard keeps the decoration from being added twice if this runs again on the same
        // RecyclerView.
        if (binding.workRv.itemDecorationCount <= 0) {
            binding.workRv.addItemDecoration(GridItemDecoration1())
        }
        // With no item animator, setting or appending pages redraws the grid without animation.
        binding.workRv.itemAnimator = null
        // LoadMoreViewNone replaces the default load-more footer view.
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchWork(false) }
        // This layout shows in place of the grid while the band has no works.
        mAdapter.setEmptyView(R.layout.layout_band_empty_work)
        binding.workRv.adapter = mAdapter
    }

    override fun bindEvent() {
        super.bindEvent()
        // Both back buttons share one listener that defers to the activity's back handling.
        val back = View.OnClickListener { requireActivity().onBackPressed() }
        binding.backFl.setOnClickListener(back)
        binding.backShowFl.setOnClickListener(back)
        binding.moreFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val info = mBandInfo ?: return
                // The more sheet needs a loaded band, for is_member, and a logged-in user.
                if (!LoginUtils.checkLogin()) return
                BandMoreFragment.newInstance(mUserId, info.is_member)
                    .show(childFragmentManager, "fragment_band_more")
            }
        })
        binding.shareFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showShareDialog()
            }
        })
        binding.settingFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(requireContext(), BandManagerActivity::class.java).putExtra("bandId", mUserId))
            }
        })
        binding.publishFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val info = mBandInfo ?: return
                PublicDialogFragment.showPublishDialog(childFragmentManager, null, mUserId, info.name, info.avatar)
            }
        })
        // focusView and focusEmptyView mirror each other. Results from focusView are copied to
        // focusEmptyView, and clicks on focusEmptyView are replayed as clicks on focusView, so
        // only focusView's listener starts requests.
        binding.focusView.listener = object : BandFocusView.IClickFocusResult {
            override fun onClickFocusResult(isFocus: Boolean) {
                binding.focusEmptyView.initFocusFromReal(isFocus)
            }

            override fun onClickBlackResult(isBlack: Boolean) {
                binding.focusEmptyView.initBlackFromReal(isBlack)
            }

            override fun onClickFocus(bandInfo: BandInfo, focusOperate: Boolean) {
                clickFocus(false, focusOperate, bandInfo)
            }

            override fun onClickIM(bandInfo: BandInfo) {
                goToIM(bandInfo)
            }

            override fun onClickBlack(bandInfo: BandInfo, blackOperate: Boolean) {
                // A click that would add the band to the black list does nothing here; only a
                // removal is started.
                if (!blackOperate) deleteBlack(bandInfo)
            }
        }
        binding.focusEmptyView.listener = object : BandFocusEmptyView.IClickListener {
            override fun focusClickAgent(info: BandInfo, focusOperate: Boolean) {
                binding.focusView.performClickFocus(focusOperate)
            }

            override fun clickIMAgent(info: BandInfo) {
                binding.focusView.performClickIM()
            }

            override fun clickRemoveBlack(info: BandInfo) {
                binding.focusView.performClickBlack()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without a band id nothing is requested, and the loading view is never shown.
        if (mUserId <= 0) return
        binding.loadingViews.showLoading()
        fetchBandDetail()
        // The works load runs alongside the detail load; only the detail callbacks hide the
        // loading view.
        fetchWork(true)
    }

    fun fetchBandDetail() {
        model.fetchData(mUserId, {
            if (fragmentNotActive()) return@fetchData
            binding.loadingViews.hideLoading()
            val info = it.bandinfo
            // A success without bandinfo is treated as an error, and its confirm button goes to
            // FetchBandDetailErrorClickListener.
            if (info == null) {
                showErrorDialog(getStrings(R.string.net_error_retry), null, null,
                    getString(R.string.confirm), FetchBandDetailErrorClickListener(this))
            } else {
                initBandInfo(info)
            }
        }, {
            if (fragmentNotActive()) return@fetchData
            binding.loadingViews.hideLoading()
            // A null message falls back to the generic retry text. Cancel uses the same listener
            // as the missing-bandinfo case, while retry dismisses the dialog and loads the detail
            // again.
            showErrorDialog(it ?: getStrings(R.string.net_error_retry), getString(R.string.cancel),
                FetchBandDetailErrorClickListener(this), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                        FetchBandDetailAction(this@BandDetailFragment).invoke()
                    }
                })
        }, {
            if (fragmentNotActive()) return@fetchData
            binding.loadingViews.hideLoading()
            showRefreshTokenDialog(FetchBandDetailRetryAction(this))
        })
    }

    fun fetchWork(reset: Boolean) {
        model.fetchWork(reset, mUserId, { noMore, list ->
            if (fragmentNotActive()) return@fetchWork
            // A null list is passed on as an empty list, so FetchWorkCallback always gets a list.
            FetchWorkCallback(reset, this).invoke(noMore, list ?: arrayListOf())
        }, {
            if (fragmentNotActive()) return@fetchWork
            // A failed first page shows a retry dialog. A failed later page only marks the
            // load-more footer as failed.
            if (reset) showNetErrorDialog(it, FetchWorkAction(this, true)) else mAdapter.loadMoreModule.loadMoreFail()
        }, {
            if (fragmentNotActive()) return@fetchWork
            // On a token error, a later page also fails its footer first; then the refresh-token
            // dialog retries with the same reset flag.
            if (!reset) mAdapter.loadMoreModule.loadMoreFail()
            showRefreshTokenDialog(FetchWorkRetryAction(this, reset))
        })
    }

    /**
     * isRefresh true replaces the grid's whole list; false appends the page to the rows already
     * shown.
     */
    fun initUI(isRefresh: Boolean, list: ArrayList<WorkBean>) {
        if (isRefresh) mAdapter.setList(list) else mAdapter.addData(list)
    }

    private fun initBandInfo(info: BandInfo) {
        mBandInfo = info
        val creator = info.is_creater
        binding.nickTv.text = info.name
        binding.nickTopTv.text = info.name
        ImageUtils.loadHeadImage(binding.headIv, info.avatar, dp2px(68f), dp2px(68f))
        ImageUtils.loadImage(binding.bandBgIv, info.cover, 530, 300)
        if (TextUtils.isEmpty(info.city)) {
            binding.locationLl.visibility = View.GONE
        } else {
            binding.locationLl.visibility = View.VISIBLE
            binding.locationTv.text = info.city
        }
        // The member count falls back to 0 when band_member is null.
        binding.bandNumTv.text = getString(R.string.band_member_nums, (info.band_member?.size ?: 0).toString())
        binding.bandDes.initData(info.profile)
        binding.bandLine.initData(info, info.is_member)
        binding.focusView.setData(info)
        binding.focusEmptyView.setData(info)
        // Settings are shown only to the creator, and publishing only to members.
        binding.settingFl.visibility = if (creator) View.VISIBLE else View.GONE
        binding.publishFl.visibility = if (info.is_member) View.VISIBLE else View.GONE
        // The member list reports two kinds of click. invite true opens the add-member screen for
        // this band, and false opens band management. A recruit slot opens the join request sheet
        // after a login check.
        binding.bandMember.initData(creator, info, { invite ->
            if (invite) {
                ARouter.getInstance().build("/activity/ADD_BAND_MEMBER")
                    .withLong("bandId", mUserId)
                    .withBoolean("from_band_detail", true)
                    .navigation()
            } else {
                startActivity(Intent(requireContext(), BandManagerActivity::class.java).putExtra("bandId", mUserId))
            }
        }, { recruit ->
            if (!LoginUtils.checkLogin()) return@initData
            BandAskForFragment.newInstance(recruit).show(childFragmentManager, "fragment_band_ask_for")
        })
    }

    private fun showShareDialog() {
        val info = mBandInfo ?: return
        if (shareDialog == null) {
            shareDialog = ShareCommonDialog(requireContext())
        }
        // The listener is set again on each show, so a share uses the band info loaded at that
        // moment.
        shareDialog?.setAction(object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                val response = ShareResponse()
                response.bid = info.bid
                response.title = info.name
                response.imageUrl = info.avatar
                ShareUtils.shareBand(item.name, response)
                shareDialog?.dismiss()
            }
        })
        shareDialog?.show()
    }

    /**
     * Follows ([focusOperate] true) or unfollows the band; an unfollow asks first unless
     * [hasConfirm].
     */
    fun clickFocus(hasConfirm: Boolean, focusOperate: Boolean, info: BandInfo) {
        // Every failure resets focusView through exeResult(false, ...). When the final callback
        // gets false, the confirmation dialog is shown, and its confirm calls clickFocus again
        // with hasConfirm true.
        model.focusOrCancelBand(hasConfirm, focusOperate, info, {
            if (fragmentNotActive()) return@focusOrCancelBand
            binding.focusView.exeResult(false, focusOperate)
            showNetErrorDialog(it, ClickFocusRetryAction(this, focusOperate, info))
        }, {
            if (fragmentNotActive()) return@focusOrCancelBand
            binding.focusView.exeResult(false, focusOperate)
            userTokenError()
        }) { sent ->
            if (fragmentNotActive()) return@focusOrCancelBand
            if (sent) {
                binding.focusView.exeResult(true, focusOperate)
            } else {
                showCancelFocusDialog { clickFocus(true, focusOperate, info) }
            }
        }
    }

    /** Takes the band off the user's black list. */
    fun deleteBlack(info: BandInfo) {
        showLoadingDialog()
        model.operateBlack(false, info.avatar, info.name, info.bid, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            binding.focusView.exeBlackResult(true, false)
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            showNetErrorDialog(it, DeleteBlackAction(this, info))
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            showRefreshTokenDialog(EmptyRefreshTokenAction)
        }, {})
    }

    fun exitBand(bid: Long) {
        showLoadingDialog()
        model.exitBand(bid, {
            if (fragmentNotActive()) return@exitBand
            dismissLoadingDialog()
            // After leaving the band, the IM group keyed by the band id as a string is left too.
            // The detail is then reloaded to show the changed membership.
            exitGroup(bid.toString())
            fetchBandDetail()
        }, {
            if (fragmentNotActive()) return@exitBand
            dismissLoadingDialog()
            showNetErrorDialog(it, ExitBandRetryAction(this, bid))
        }, {
            if (fragmentNotActive()) return@exitBand
            dismissLoadingDialog()
            showRefreshTokenDialog(ExitBandAction(this, bid))
        })
    }

    /** Leaves the band's IM group [groupId]. */
    fun exitGroup(groupId: String) {
        // The quit result goes to ExitGroupCallback, which is built with the same group id.
        V2TIMManager.getInstance().quitGroup(groupId, ExitGroupCallback(groupId))
    }

    /** Asks to join the band in the recruited role of [bean]. */
    fun joinBand(bean: MemberAndInviteBean) {
        showLoadingDialog()
        // A null role name is sent as an empty string. The server's message is shown if it has
        // one; otherwise the default applied text is shown.
        model.doSendJoinRole(mUserId, bean.roleId, bean.roleName ?: "", {
            if (fragmentNotActive()) return@doSendJoinRole
            dismissLoadingDialog()
            AlertTools.alert(it.msg ?: getString(R.string.tv_band_apply))
        }, {
            if (fragmentNotActive()) return@doSendJoinRole
            dismissLoadingDialog()
            showNetErrorDialog(it, JoinBandAction(this, bean))
        }, {
            if (fragmentNotActive()) return@doSendJoinRole
            dismissLoadingDialog()
            showRefreshTokenDialog(JoinBandAction(this, bean))
        })
    }

    /** Opens the band's group chat (members only). */
    fun goToIM() {
        mBandInfo?.let { goToIM(it) }
    }

    fun goToIM(info: BandInfo) {
        // loadingIMMessage runs first, and only its success callback opens the group chat, using
        // the band id as the group id.
        loadingIMMessage({
            if (fragmentNotActive()) return@loadingIMMessage
            model.startIMGroupChat(info.bid.toString(), info.name ?: "")
        }, {
            if (fragmentNotActive()) return@loadingIMMessage
            showNetErrorDialog(null, GoToImWithInfoAction(this, info))
        }, {
            userTokenError()
        })
    }

    fun doHttpModifyBand(request: CreateBandRequest, name: String) {
        showLoadingDialog()
        model.modifyBand(mUserId, request, {
            if (fragmentNotActive()) return@modifyBand
            dismissLoadingDialog()
            // Only a name change updates the shown name and the IM group name. Other fields leave
            // the page as it is.
            if (request.field == "name") {
                binding.nickTv.text = name
                binding.nickTopTv.text = name
                IMUtils.modifyIMName(mUserId, name)
            }
        }, {
            if (fragmentNotActive()) return@modifyBand
            dismissLoadingDialog()
            showErrorDialog(it ?: getString(R.string.net_error), null, null, getString(R.string.confirm),
                DoHttpModifyBandClickListener(this))
        }, {
            if (fragmentNotActive()) return@modifyBand
            dismissLoadingDialog()
            showRefreshTokenDialog(DoHttpModifyBandAction(this, request, name))
        })
    }

    /** A band that cannot be shown closes its own screen. */
    fun checkCanFinishActivity() {
        // Only a fragment hosted by BandDetailActivity closes its activity; when embedded
        // elsewhere, the host stays open.
        if (isActivityValid() && requireActivity() is BandDetailActivity) {
            requireActivity().finish()
        }
    }

    override fun onAskForClick(info: MemberAndInviteBean) {
        if (LoginUtils.checkLogin()) joinBand(info)
    }

    override fun onExit(bid: Long) {
        // Confirming the exit prompt runs ExitBandAction for bid, wrapped in
        // ConfirmMoveBlackListener.
        showCTitleDialog(getString(R.string.exit_band), "", getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                }
            }, getString(R.string.confirm), ConfirmMoveBlackListener(ExitBandAction(this, bid), this), 1)
    }

    /**
     * After a confirmation, puts the band [bid] on the user's black list and leaves its group chat;
     * a retry asks again.
     */
    override fun onAddToBlack(bid: Long) {
        // Does nothing when focusView already reports the band as blocked, or before the detail
        // has loaded.
        if (binding.focusView.black()) return
        val info = mBandInfo ?: return
        showCTitleDialog(getString(R.string.person_black_title), getString(R.string.person_black_msg),
            getString(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                }
            }, getString(R.string.confirm), ConfirmMoveBlackListener({
                showLoadingDialog()
                // Success, error and token error are each handled by a separate action object
                // bound to this fragment and bid.
                model.operateBlack(true, info.avatar, info.name, bid, BandBlackAddAction(this, bid),
                    AddToBlackErrorHandler(this, bid), AddToBlackRefreshTokenHandler(this), {})
            }, this), 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandDetailEvent(event: BandDetailEvent) {
        if (fragmentNotActive()) return
        // A new-intent event with a positive band id switches the page to that band and reloads
        // its works from the first page. The detail is reloaded for every event.
        if (event.onNewIntent && event.bandId > 0) {
            mUserId = event.bandId
            fetchWork(true)
        }
        fetchBandDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBandEvent(event: RefreshBandEvent) {
        // Only the detail is reloaded; the works grid is left as it is.
        if (!fragmentNotActive()) fetchBandDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandWorkEvent(event: BandWorkEvent) {
        // Reloads the works from the first page, replacing the grid; the header is left alone.
        if (!fragmentNotActive()) fetchWork(true)
    }

    override fun onPause() {
        super.onPause()
        // The share sheet is closed whenever the fragment pauses.
        shareDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, which is why every network callback checks fragmentNotActive
        // first.
        _binding = null
    }
}
