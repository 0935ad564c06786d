/*
 * Shows another user's profile page: a collapsible header with avatar, cover, counts, tags and
 * bands, above a ViewPager2 of four tabs. instance stores the user id, and initView2 → initAllView
 * reads it back. If the id is positive, initAllView wires the listeners, starts the load with
 * fetchData2, hands the id to every tab fragment and builds the pager and the app bar listener.
 * When the base class calls dataSuccess, initUI stores mUserInfo and fills the header and the
 * follow/black/message view. Until then, taps on the avatar and the blacklist action are ignored,
 * and sharing sends null fields. The app bar's collapse state switches between two top bars and
 * turns off the fans and follow taps while the bar is fully collapsed.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.dp2px
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.extension.handleGenre
import com.uu.common.extension.logD
import com.uu.common.extension.numConvert
import com.uu.common.extension.userTokenError
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.FragmentArgumentDelegate
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.callback.IPersonMoreCallback
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.BandInfoView
import com.uu.main.widget.FocusBlackPersonView
import kotlin.math.abs

/**
 * Implements IPersonMoreCallback so the "more" sheet can call onAddToBlack on this fragment.
 */
class HisFragment : BasePersonFragment(), IPersonMoreCallback {

    companion object {
        const val TAG = "HisFragment"

        /**
         * The id is written through the _userId delegate rather than a constructor parameter;
         * initAllView reads it back when the view is built.
         */
        fun instance(userId: Long): HisFragment {
            val fragment = HisFragment()
            fragment._userId = userId
            return fragment
        }
    }


    //我的作品
    private val workFragment by lazy { NewHisWorkFragment() }

    //喜欢
    private val likeFragment by lazy { HisLikeFragmentHolder.create() }

    //活动
    private val activityFragment by lazy { HisActivityFragment() }

    //音乐工具
    private val musicToolFragment by lazy { HisMusicToolFragment() }

    /**
     * The list order (works, likes, music tools, activity) must match the positions 0–3 used for
     * tab titles in initUserWork, or tabs get the wrong labels.
     */
    private val fragments: ArrayList<BaseFragment>
            by lazy { arrayListOf(workFragment, likeFragment, musicToolFragment, activityFragment) }


    /**
     * Created on the first share tap and reused; onPause dismisses it so it does not stay open
     * while the page is paused.
     */
    private var shareDialog: ShareCommonDialog? = null

    /**
     * Stays null until dataSuccess arrives. Share, avatar tap, blacklist and IM all read it, so
     * they act on missing data before the load finishes.
     */
    private var mUserInfo: UserInfo? = null

    //上面头部是否出现
    private var appBarClose = false

    override fun getLayoutResId(): Int {
        return R.layout.he_fragment
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        if (!isActivityValid()) return
        initAllView()
    }


    /**
     * Read only in initAllView; a value of 0 or below stops all setup.
     */
    private var _userId: Long by FragmentArgumentDelegate()


    /**
     * mUserId is copied before the id check, so it is set even when setup is skipped. In that case
     * no listeners, tabs or fetch are created, and only the edit button is hidden.
     */
    private fun initAllView() {
        requireView().findViewById<View>(R.id.edit_profile).visibility = View.GONE
        val userId = _userId
        mUserId = userId
        if (userId <= 0L) {
            return
        }

        this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).visibility = View.VISIBLE
        initDefaultHead()
        initListener()
        logD("HisFragment FFFFF initAllView mUserId=$mUserId")
        showLoadingDialog()
        // Results come back through dataSuccess, which fills the header; the loading dialog shown
        // above is expected to be closed by that path.
        fetchData2(userId)

        // Each tab fragment gets the id before initUI attaches them to the pager.
        workFragment.setInitData(userId)
        likeFragment.setInitData(userId)
        musicToolFragment.setInitData(userId)
        activityFragment.setInitData(userId)
        initUI()
    }


    private fun initDefaultHead() {
        ImageUtils.loadImage(requireView().findViewById<ImageView>(R.id.head_bg_iv), getDrawable(R.mipmap.default_cover))
    }


    private fun initListener() {
        // The back, share and more buttons each exist twice, once in each top bar, because only
        // one of the two bars is visible at a time.
        this.requireView().findViewById<FrameLayout>(R.id.back_he_show_fl).setOnClickListener {
            requireActivity().finish()
        }
        this.requireView().findViewById<FrameLayout>(R.id.back_he_fl).setOnClickListener {
            requireActivity().finish()
        }
        this.requireView().findViewById<FrameLayout>(R.id.more_show_fl).setOnClickListener {
            showMoreFragment()
        }
        this.requireView().findViewById<FrameLayout>(R.id.share_fl).setOnClickListener {
            val shareResponse = ShareResponse()
            shareResponse.title = mUserInfo?.author_name
            shareResponse.id = mUserId
            shareResponse.imageUrl = mUserInfo?.author_head_url
            showShareDialog(shareResponse)
        }

        this.requireView().findViewById<FrameLayout>(R.id.share_show_fl).setOnClickListener {
            val shareResponse = ShareResponse()
            shareResponse.title = mUserInfo?.author_name
            shareResponse.id = mUserId
            shareResponse.imageUrl = mUserInfo?.author_head_url
            showShareDialog(shareResponse)
        }


        this.requireView().findViewById<FrameLayout>(R.id.more_fl).setOnClickListener {
            showMoreFragment()
        }

        this.requireView().findViewById<RoundedImageView>(R.id.head_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Taps before the profile has loaded do nothing.
                val userInfo = mUserInfo ?: return
                openHeadPic(userInfo, requireView().findViewById<ImageView>(R.id.head_iv))
            }

        })
    }

    private fun initUI() {
        initUserWork()

        // Runs on every collapse step. It computes how far the header is scrolled and uses that to
        // pick and fade the top bar.
        this.requireView().findViewById<AppBarLayout>(R.id.appbarLayout).addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>, AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val totalScrollRange = this@HisFragment.requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange

                // A zero range would mean dividing by zero below, so the event is skipped.
                if (totalScrollRange == 0) {
                    logD("HisFragment onOffsetChanged totalScrollRange==0,忽略掉")
                    return
                }
                // True only when fully collapsed; for example, with range 600 and offset -600,
                // abs(-600) ≥ 600 gives true.
                appBarClose = abs(verticalOffset) >= totalScrollRange

                // Fraction collapsed; for example, offset -150 over range 600 gives 0.25.
                val percent = (abs(verticalOffset) * 1.0f) / totalScrollRange
                logD("HisFragment onOffsetChanged ,verticalOffset=" + abs(verticalOffset) + ",totalScrollRange=" + totalScrollRange + ",percent=" + percent + ",appBarClose=" + appBarClose)
                // Any offset other than zero shows the compact bar; only the fully expanded state
                // shows the plain one.
                if (percent > 0.0f) {
                    this@HisFragment.showHisTop()
                    logD("HisFragment onOffsetChanged1")
                } else {
                    this@HisFragment.hideHisTop()
                    logD("HisFragment onOffsetChanged2")
                }
                // Multiplying by 3 makes the compact bar opaque a third of the way up; for
                // example, offset 200 of 600 gives 0.333 × 3 = 1.0, and offset 60 gives 0.3.
                this@HisFragment.alphaHisTop(percent.times(3))
            }

        })
    }

    private fun alphaHisTop(alpha: Float) {
        this.requireView().findViewById<RelativeLayout>(R.id.top_he_show_rl).alpha = alpha
    }


    private fun hideHisTop() {
        this.requireView().findViewById<RelativeLayout>(R.id.top_he_show_rl).visibility = View.GONE
        this.requireView().findViewById<RelativeLayout>(R.id.top_he_rl).visibility = View.VISIBLE

    }

    private fun showHisTop() {
        this.requireView().findViewById<RelativeLayout>(R.id.top_he_rl).visibility = View.GONE
        this.requireView().findViewById<RelativeLayout>(R.id.top_he_show_rl).visibility = View.VISIBLE
    }


    /**
     * Fills the follow/black view and gives it three actions. The follow toggle goes through
     * handleFocus2, whose two result lambdas report back to the view. The unblock action calls
     * deleteBlackList. The message action runs goToIM only after LoginUtils.checkLogin passes.
     */
    private fun initFocusAndIm(userInfo: UserInfo) {
        this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).initUI(userInfo.author_head_url, userInfo.author_name, userInfo.is_follow, userInfo.is_black, userInfo.id)

        this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).setListener({ head_url: String, nick: String, is_follow: Boolean, user_id: Long ->

            handleFocus2(model, head_url, nick, is_follow, user_id, {
                this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).exeFocusResult(false, is_follow)
            }, {
                this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).exeFocusResult(true, is_follow)
            })
        }, {
            deleteBlackList(userInfo)
        }, {
            if (LoginUtils.checkLogin()) {
                goToIM()
            }
        })
    }


    /**
     * Fills the large header from the loaded profile. Each check* helper hides its view when the
     * value is empty, so missing fields leave no blank gaps.
     */
    private fun initCommon(userInfo: UserInfo) {
        this.requireView().findViewById<BandInfoView>(R.id.bank_view).setData(userInfo.id, false, userInfo.bandList, userInfo.has_create_band)
        this.requireView().findViewById<BandInfoView>(R.id.bank_view).setListener(object : BandInfoView.IBandHandleListener {
            override fun onClickBand(bid: Long) {
                BandDetailActivity.goBandDetail(bid)
            }

            override fun toJoinClick() {
                ARouter.getInstance().build("/activity/band_square").navigation()
                AnalyseUtils.onEvent("me_join_band")
            }

            override fun onCreateClick() {
                ARouter.getInstance().build("/activity/create_brand").navigation()
                AnalyseUtils.onEvent("me_create_band")
            }
        })

        this.requireView().findViewById<TextView>(R.id.nick_tv).text = userInfo.author_name
        // The header avatar loads at 68dp square; the compact top bar uses 40dp in initUser.
        ImageUtils.loadHeadImage(this.requireView().findViewById<ImageView>(R.id.head_iv), userInfo.author_head_url, 68f.dp2px(), 68f.dp2px())

        ImageUtils.loadImage(this.requireView().findViewById<ImageView>(R.id.head_bg_iv), userInfo.cover)
        checkSex(userInfo.gender)
        checkLocation(userInfo.city)
        checkBankLocation(WorkUtils.fetchRoleStr(userInfo.role))
        checkMusicStyle(userInfo.genre_arr.handleGenre())
        checkProfile(userInfo.profile)
        this.requireView().findViewById<TextView>(R.id.fans_num_tv).text = userInfo.fans.numConvert()
        this.requireView().findViewById<TextView>(R.id.follow_num_tv).text = userInfo.follows.numConvert()
        this.requireView().findViewById<TextView>(R.id.like_num_tv).text = userInfo.likes.numConvert()

        // goToFansOrFollow gets type 3 here and 2 for the fans row below. Both taps are ignored
        // while the header is collapsed.
        this.requireView().findViewById<LinearLayout>(R.id.follow_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (appBarClose) return
                WorkUtils.goToFansOrFollow(mUserId, 3)
            }
        })

        this.requireView().findViewById<LinearLayout>(R.id.fans_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (appBarClose) return
                WorkUtils.goToFansOrFollow(mUserId, 2)
            }

        })


    }

    /**
     * Fills the compact top bar, then the follow/black/message view.
     */
    private fun initUser(userInfo: UserInfo) {
        //上方显示portrait，小
        this.requireView().findViewById<TextView>(R.id.nick_he_top_tv).text = userInfo.author_name
        ImageUtils.loadHeadImage(this.requireView().findViewById<ImageView>(R.id.head_he_top_iv), userInfo.author_head_url, 40f.dp2px(), 40f.dp2px())

        initFocusAndIm(userInfo)
    }

    //init用户作品
    private fun initUserWork() {
        // The pager is built from the lazy fragments list; because that list is lazy, the same
        // four fragments that received setInitData are the ones shown.
        requireView().findViewById<ViewPager2>(R.id.meViewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.meViewPager).isUserInputEnabled = true
        val adapter = BaseFragmentAdapter(requireActivity(), fragments)
        requireView().findViewById<ViewPager2>(R.id.meViewPager).adapter = adapter
        // Tabs take titles by position; any position outside 0–3 falls back to the works title.
        TabLayoutMediator(requireView().findViewById(R.id.meTabLayout),
            requireView().findViewById(R.id.meViewPager), true,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val text: String = when (position) {
                    0 -> getString(R.string.work)
                    1 -> getString(R.string.work_like)
                    2 -> getString(R.string.music_tool)
                    3 -> getString(R.string.activity)
                    else -> getString(R.string.work)
                }
                tab.text = text
            }).attach()
    }

    /**
     * Blocks this user after confirmation. It stops if the view already reports the user as
     * blocked, or if the profile has not loaded. The callbacks handle success, error (with a retry
     * that calls onAddToBlack again) and a token error. Each first checks fragmentNotActive so a
     * late reply does not touch a detached view.
     */
    override fun onAddToBlack() {
        if (this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).black()) return
        if (mUserInfo == null) {
            return
        }

        confirmMoveBlack {

            showLoadingDialog()
            model.operateBlack(true, mUserInfo?.author_head_url, mUserInfo?.author_name, mUserId, {
                if (fragmentNotActive()) {
                    return@operateBlack
                }
                dismissLoadingDialog()
                this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).oAddBlack()
            }, { msg: String? ->
                if (fragmentNotActive()) {
                    return@operateBlack
                }
                dismissLoadingDialog()
                // The retry re-runs the whole method, so the user is asked to confirm again.
                showNetErrorDialog(msg) { onAddToBlack() }
            }, {
                if (fragmentNotActive()) {
                    return@operateBlack
                }
                dismissLoadingDialog()
                showRefreshTokenDialog {}
            }, {

            })
        }
    }

    /**
     * The confirm button runs the action before closing the dialog. The cancel button only closes
     * it.
     */
    private fun confirmMoveBlack(confirm: () -> Unit) {
        showCTitleDialog(getStrings(R.string.person_black_title),
            getStrings(R.string.person_black_msg),
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    confirm.invoke()
                    dismissCTitleDialog()
                }
            },
            1)
    }

    /**
     * Unblocks using the given info's id, not mUserId. On success, the view is told the user is no
     * longer blocked. On error, the retry calls this again with the same info.
     */
    fun deleteBlackList(b: UserInfo) {
        showLoadingDialog()
        model.operateBlack(false, b.author_head_url, b.author_name, b.id, {
            if (fragmentNotActive()) {
                return@operateBlack
            }
            dismissLoadingDialog()
            this.requireView().findViewById<FocusBlackPersonView>(R.id.focus_view).exeBlackResult(true, false)

        }, { msg: String? ->
            if (fragmentNotActive()) {
                return@operateBlack
            }
            dismissLoadingDialog()
            showNetErrorDialog(msg) { deleteBlackList(b) }
        }, {
            if (fragmentNotActive()) {
                return@operateBlack
            }
            dismissLoadingDialog()
            showRefreshTokenDialog {}
        }, {

        })
    }

    /**
     * loadingIMMessage gets three lambdas: one that adds this user as a friend by id string, one
     * that shows a retry dialog calling goToIM again, and one that handles a token error.
     */
    private fun goToIM() {
        loadingIMMessage({
            model.addFriend(mUserId.toString(), mUserInfo?.author_name)
        }, {
            showNetErrorDialog(null) { goToIM() }
        }, {
            userTokenError()
        })
    }


    /**
     * Callback from the base class after fetchData2 succeeds.
     */
    override fun dataSuccess(userInfo: UserInfo) {
        initUI(userInfo)

    }

    override fun onResume() {
        super.onResume()
        // Fetches again on resume when dataState is 0 or 2, values kept by the base class. The id
        // used is mUserId, which initAllView set.
        if (dataState == 0 || dataState == 2) {
            logD("HisFragment FFFFF onResume mUserId=$mUserId")
            showLoadingDialog()
            fetchData2(mUserId)
        }
    }


    /**
     * Null and empty text both hide the description.
     */
    private fun checkProfile(profile: String?) {
        if (TextUtils.isEmpty(profile)) {
            this.requireView().findViewById<TextView>(R.id.personal_des_tv).visibility = View.GONE
        } else {
            this.requireView().findViewById<TextView>(R.id.personal_des_tv).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.personal_des_tv).text = profile
        }
    }

    /**
     * Gets the genre text already joined by handleGenre. The Boolean result tells whether the view
     * is shown, and initCommon ignores it.
     */
    private fun checkMusicStyle(style: String): Boolean {
        return if (TextUtils.isEmpty(style)) {
            this.requireView().findViewById<TextView>(R.id.music_style_tv).visibility = View.GONE

            false
        } else {
            this.requireView().findViewById<TextView>(R.id.music_style_tv).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.music_style_tv).text = style

            true
        }
    }

    /**
     * Shows the role text from WorkUtils.fetchRoleStr under this view id; empty or null hides it.
     */
    private fun checkBankLocation(role: String?): Boolean {
        return if (TextUtils.isEmpty(role)) {

            this.requireView().findViewById<TextView>(R.id.bank_location_tv).visibility = View.GONE
            false
        } else {
            this.requireView().findViewById<TextView>(R.id.bank_location_tv).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.bank_location_tv).text = role
            true
        }
    }

    /**
     * Hides the whole location row, not just the text, when the city is missing.
     */
    private fun checkLocation(city: String?): Boolean {
        return if (TextUtils.isEmpty(city)) {
            this.requireView().findViewById<LinearLayout>(R.id.location_ll).visibility = View.GONE
            false
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.location_ll).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.location_tv).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.location_tv).text = city
            true
        }

    }

    /**
     * Gender code 1 shows the male icon and 2 the female icon, in both the header and the top bar.
     * Any other value, such as 0, hides both icons.
     */
    private fun checkSex(sex: Int): Boolean {
        when (sex) {
            1 -> {
                this.requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.VISIBLE
                this.requireView().findViewById<ImageView>(R.id.sex_iv).background = getDrawable(R.mipmap.man)
                this.requireView().findViewById<ImageView>(R.id.sex_he_top_iv).visibility = View.VISIBLE
                this.requireView().findViewById<ImageView>(R.id.sex_he_top_iv).background = getDrawable(R.mipmap.man)
                return true
            }
            2 -> {
                this.requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.VISIBLE
                this.requireView().findViewById<ImageView>(R.id.sex_iv).background = getDrawable(R.mipmap.female)
                this.requireView().findViewById<ImageView>(R.id.sex_he_top_iv).visibility = View.VISIBLE
                this.requireView().findViewById<ImageView>(R.id.sex_he_top_iv).background = getDrawable(R.mipmap.female)
                return true
            }
            else -> {
                this.requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.GONE
                this.requireView().findViewById<ImageView>(R.id.sex_he_top_iv).visibility = View.GONE

                return false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }

    /**
     * mUserInfo is set first so listeners added below, and the existing share and avatar handlers,
     * read the new profile.
     */
    private fun initUI(info: UserInfo) {
        mUserInfo = info
        initCommon(info)
        initUser(info)
    }

    /**
     * Opens the "more" sheet for this user. It needs a positive id and otherwise does nothing.
     */
    private fun showMoreFragment() {
        val userId = mUserId
        if (userId <= 0L) {
            return
        }

        // Any sheet still attached under the same tag is removed in its own transaction first, so
        // repeated taps do not stack two copies.
        val fm = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("fragment_person_more")
        if (fragment != null) {
            fm.remove(fragment).commit()
        }
        PersonMoreFragment.newInstance(userId).show(childFragmentManager, "fragment_person_more")
    }

    private fun showShareDialog(shareResponse: ShareResponse) {
        // The dialog is created on the first call only and is reused after that; its item listener
        // is set on every call so it shares the current data.
        if (shareDialog == null) {
            // requireContext is called only here, on the first tap, so the dialog is tied to the
            // context the fragment has at that time.
            shareDialog = ShareCommonDialog(requireContext())
        }
        shareDialog?.setAction(object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                // Uses the ShareResponse from this call's tap, so a reused dialog never shares
                // older data.
                ShareUtils.shareUserPage(item.name, shareResponse)
            }

        })
        shareDialog?.show()
    }

}
