/*
 * Shows another user's profile page: a cover and avatar header, nickname and tag rows, counts, a
 * band strip, a follow/blacklist/chat bar, and four swipeable tabs of that user's content. The id
 * set through instance() becomes mUserId in initView2, which then starts fetchData2 and hands the
 * same id to the four child fragments. When loading succeeds, dataSuccess stores the UserInfo and
 * fills the header and top bar from it. Sharing, opening the avatar and blacklisting read
 * mUserInfo, so before data arrives they do nothing or send null fields. Scrolling sets the
 * opacity of top_show_rl and toggles the meTabLayout2t container once the tab strip reaches the
 * bar.
 */
package com.uu.main.fragment

import android.animation.ArgbEvaluator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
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
import com.uu.main.widget.AnimTabLayout
import com.uu.main.widget.BandInfoView
import com.uu.main.widget.FocusBlackPersonView
import com.uu.main.widget.ScaleScrollView2

/**
 * 他的主页
 */
class HisFragment2 : BasePersonFragment(), IPersonMoreCallback,
    NestedScrollView.OnScrollChangeListener {
    /**
     * When true, the follow and fans rows set up in initCommon ignore taps.
     */
    private var appBarClose: Boolean = false
    private var evaluator: ArgbEvaluator? = null
    /**
     * The order here fixes the pager positions, so it must match the titles chosen by position in
     * both TabLayoutMediator blocks of initUserWork (0 works, 1 likes, 2 music tools, 3
     * activities).
     */
    private val fragments: ArrayList<BaseFragment> by lazy {
        val fragments = ArrayList<BaseFragment>()
        fragments.add(workFragment)
        fragments.add(likeFragment)
        fragments.add(musicToolFragment)
        fragments.add(activityFragment)
        fragments
    }

    /**
     * The same lazy instances receive the user id in initAllView and are handed to the pager
     * adapter, so the id set there is the one each tab page uses.
     */
    private val workFragment: NewHisWorkFragment by lazy {
        NewHisWorkFragment()
    }

    private val likeFragment: NewHisLikeFragment by lazy {
        NewHisLikeFragment()
    }

    private val activityFragment: HisActivityFragment by lazy {
        HisActivityFragment()
    }
    private val musicToolFragment: HisMusicToolFragment by lazy {
        HisMusicToolFragment()
    }

    companion object {

        /**
         * Tag for the Log.d calls in onScrollChange; the logD calls write their own "HisFragment
         * FFFFF" prefix.
         */
        const val TAG = "HisFragment"
        /**
         * Factory that stores the target user id through the argument delegate before the fragment
         * is attached; initAllView reads it back.
         */
        fun instance(userId: Long): HisFragment2 {
            return HisFragment2().apply {
                _userId = userId
            }
        }

    }

    /**
     * Null until dataSuccess runs; every reader guards with ?. or an explicit null check.
     */
    private var mUserInfo: UserInfo? = null

    private var shareDialog: ShareCommonDialog? = null


    /**
     * Written only by instance() and read once in initAllView, where it is copied into mUserId.
     */
    private var _userId by FragmentArgumentDelegate<Long>()


    override fun getLayoutResId(): Int {
        return R.layout.he_fragment2
    }

    /**
     * Runs the base setup first, then builds this page only while the host activity is valid.
     */
    override fun initView2(rootView: View) {
        super.initView2(rootView)

        if (!isActivityValid()) {
            return
        }

        initAllView()
    }

    private fun initAllView() {
        // The edit button belongs to one's own profile and stays hidden here even when the id is
        // invalid.
        view?.findViewById<View>(R.id.edit_profile)?.visibility = View.GONE
        mUserId = _userId
        // An id of zero or below stops setup here, so no listeners, fetch, tabs or focus bar are
        // set up.
        if (mUserId <= 0) {
            return
        }
        view?.findViewById<FocusBlackPersonView>(R.id.focus_view)?.visibility = View.VISIBLE
        // Puts the default cover in place until the fetched cover replaces it in initCommon,
        // loaded at the same 530 by 300 size.
        initDefaultHead()
        initListener()
        logD("HisFragment FFFFF initAllView mUserId=$mUserId")
        // The loading dialog shown here is expected to be closed by the base class's fetch
        // handling; nothing in this class dismisses it after fetchData2.
        showLoadingDialog()
        fetchData2(mUserId)
        workFragment.setInitData(mUserId)
        likeFragment.setInitData(mUserId)
        musicToolFragment.setInitData(mUserId)
        activityFragment.setInitData(mUserId)
        // Tabs are built right away with the id alone; they do not wait for the profile data.
        initUI()
    }

    private fun initUI() {
        initUserWork()

    }

    private fun initDefaultHead() {
        ImageUtils.loadImage(
            view?.findViewById<ImageView>(R.id.head_bg_iv),
            getDrawable(R.mipmap.default_cover),
            530,
            300
        )
    }


    /**
     * The first callback adds the user as a chat friend by id string and nickname, the second
     * offers a retry that re-runs this whole method, and the third handles an invalid token.
     */
    internal fun goToIM() {
        loadingIMMessage(
            {
                model.addFriend(mUserId.toString(), mUserInfo?.author_name)
            },
            {
                showNetErrorDialog(null) {
                    goToIM()
                }
            },
            {
                userTokenError()
            }
        )
    }

    /**
     * Any earlier "fragment_person_more" is removed first so at most one more sheet is attached
     * under that tag when the new one is shown.
     */
    private fun showMoreFragment() {
        if (mUserId <= 0) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        val prev =
            childFragmentManager.findFragmentByTag("fragment_person_more")
        prev?.let {
            transaction.remove(it).commit()
        }
        PersonMoreFragment
            .newInstance(mUserId)
            .show(childFragmentManager, "fragment_person_more")
    }


    /**
     * Leaves early when the focus view's black() returns true, or when the profile has not loaded,
     * because the request needs the avatar URL and name.
     */
    override fun onAddToBlack() { //加入黑名单
        if (view?.findViewById<FocusBlackPersonView>(R.id.focus_view)?.black() == true) {
            return
        }
        if (mUserInfo == null) {
            return
        }
        confirmMoveBlack {
            showLoadingDialog()

            // The first argument true asks to add to the blacklist; deleteBlackList passes false.
            // The callbacks handle success, network error, token error, and a fourth case left
            // empty.
            model.operateBlack(true, mUserInfo?.author_head_url, mUserInfo?.author_name,
                mUserId,
                {
                    dismissLoadingDialog()
                    view?.findViewById<FocusBlackPersonView>(R.id.focus_view)?.oAddBlack()
                },
                {
                    if (fragmentNotActive()) return@operateBlack
                    dismissLoadingDialog();
                    showNetErrorDialog(it) {
                        // Retrying calls onAddToBlack again, so the confirmation dialog is shown
                        // once more before a new request.
                        onAddToBlack()
                    }
                },
                {
                    if (fragmentNotActive()) return@operateBlack
                    dismissLoadingDialog();
                    showRefreshTokenDialog {

                    }
                }, {})
        }
    }


    /**
     * Callback from the base class when fetchData2 succeeds; it also runs on each refetch from
     * onResume, so every view set in initUI must tolerate being filled again.
     */
    override fun dataSuccess(userInfo: UserInfo) {
        initUI(userInfo)
    }


    /**
     * Fills the header from the fetched profile; the boolean results of the check methods are not
     * used here.
     */
    private fun initCommon(userInfo: UserInfo) {
        //乐队栏
        view?.findViewById<BandInfoView>(R.id.bank_view)
            ?.setData(
                userInfo.id, false,
                userInfo.bandList, userInfo.has_create_band
            )
        view?.findViewById<BandInfoView>(R.id.bank_view)
            ?.setListener(object :
                BandInfoView.IBandHandleListener {
                override fun onClickBand(bid: Long) {
                    BandDetailActivity.goBandDetail(bid)
                }

                override fun onCreateClick() {
                    ARouter.getInstance()
                        .build("/activity/create_brand").navigation()
                    AnalyseUtils.onEvent("me_create_band")
                }

                override fun toJoinClick() {
                    ARouter.getInstance()
                        .build("/activity/band_square")
                        .navigation()

                    AnalyseUtils.onEvent("me_join_band")

                }
            })
        //昵称
        view?.findViewById<TextView>(R.id.nick_tv)?.text = userInfo.author_name
        //头像
        ImageUtils
            .loadHeadImage(
                view?.findViewById<ImageView>(R.id.head_iv),
                userInfo.author_head_url,
                dp2px(68f),
                dp2px(68f)
            )


        // 封面
        ImageUtils.loadImage(
            view?.findViewById<ImageView>(R.id.head_bg_iv),
            userInfo.cover, 530, 300
        )


        checkSex(userInfo.gender)
        checkLocation(userInfo.city)
        checkBankLocation(
            WorkUtils
                .fetchRoleStr(userInfo.role)
        )
        checkMusicStyle(
            handleGenre(userInfo.genre_arr)
        )
        checkProfile(userInfo.profile)

        // numConvert formats the raw fans, follows and likes counts before display.
        view?.findViewById<TextView>(R.id.fans_num_tv)?.text = (numConvert(userInfo.fans))
        view?.findViewById<TextView>(R.id.follow_num_tv)?.text =
            (numConvert(userInfo.follows))
        view?.findViewById<TextView>(R.id.like_num_tv)?.text = (numConvert(userInfo.likes))

        view?.findViewById<LinearLayout>(R.id.follow_ll)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!appBarClose) {
                    WorkUtils
                        .goToFansOrFollow(mUserId, 3)
                }
            }
        })
        view?.findViewById<LinearLayout>(R.id.fans_ll)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!appBarClose) {
                    WorkUtils
                        .goToFansOrFollow(mUserId, 2)
                }
            }
        })

    }


    /**
     * 危险提示，是否移入黑名单
     */
    private fun confirmMoveBlack(
        confirm: () -> Unit
    ) {
        showCTitleDialog(
            getStrings(R.string.person_black_title),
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
                    // The caller's action runs before the dialog is dismissed; the cancel button
                    // only dismisses it.
                    confirm()
                    dismissCTitleDialog()
                }
            },
            1
        )
    }

    /**
     * 将此人移出黑名单
     */
    internal fun deleteBlackList(userInfo: UserInfo) {
        showLoadingDialog()
        model.operateBlack(false, userInfo.author_head_url, userInfo.author_name, userInfo.id,
            {
                if (fragmentNotActive()) return@operateBlack
                dismissLoadingDialog()
                //移出了黑名单
                view?.findViewById<FocusBlackPersonView>(R.id.focus_view)
                    ?.exeBlackResult(true, false)
            },
            {
                if (fragmentNotActive()) return@operateBlack
                dismissLoadingDialog();
                showNetErrorDialog(it) {
                    deleteBlackList(userInfo)
                }
            },
            {
                if (fragmentNotActive()) return@operateBlack
                dismissLoadingDialog();
                showRefreshTokenDialog {

                }
            },
            {

            })
    }

    private fun initListener() {
        // The page has two top bars, top_rl and top_show_rl, each with back, share and more
        // buttons; both sets are wired to the same actions.
        view?.findViewById<FrameLayout>(R.id.back_show_fl)?.setOnClickListener {
            requireActivity().finish()
        }
        view?.findViewById<FrameLayout>(R.id.back_fl)?.setOnClickListener {
            requireActivity().finish()
        }
        view?.findViewById<FrameLayout>(R.id.more_show_fl)?.setOnClickListener {
            showMoreFragment()
        }
        view?.findViewById<FrameLayout>(R.id.share_fl)?.setOnClickListener {
            // Built from mUserInfo at tap time, so a share before loading finishes carries the id
            // but a null title and image URL.
            val shareResponse = ShareResponse()
            shareResponse.title = mUserInfo?.author_name
            shareResponse.id = mUserId
            shareResponse.imageUrl = mUserInfo?.author_head_url
            showShareDialog(shareResponse)
        }
        view?.findViewById<FrameLayout>(R.id.share_show_fl)?.setOnClickListener {
            val shareResponse = ShareResponse()
            shareResponse.title = mUserInfo?.author_name
            shareResponse.id = mUserId
            shareResponse.imageUrl = mUserInfo?.author_head_url
            showShareDialog(shareResponse)
        }
        view?.findViewById<FrameLayout>(R.id.more_fl)?.setOnClickListener {
            showMoreFragment()
        }
        view?.findViewById<RoundedImageView>(R.id.head_iv)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The avatar viewer opens only after the profile has loaded; the !! relies on the
                // view still being attached during the click.
                mUserInfo?.let {
                    openHeadPic(it, view?.findViewById<ImageView>(R.id.head_iv)!!)
                }
            }
        })
        // The cover image is given to ScaleScrollView2 as its target, and this fragment receives
        // its scroll changes in onScrollChange.
        view?.findViewById<ScaleScrollView2>(R.id.scrollView)
            ?.setTargetView(view?.findViewById<View>(R.id.head_bg_iv))
        view?.findViewById<ScaleScrollView2>(R.id.scrollView)?.setOnScrollChangeListener(this)
    }


    private fun showShareDialog(shareResponse: ShareResponse) {
        // The dialog is created on the first share and reused afterwards, and its item listener is
        // set again on every share.
        if (shareDialog == null) {
            // The dialog is built from requireContext(), so showShareDialog must only run while
            // the fragment is attached.
            shareDialog = ShareCommonDialog(requireContext())
        }
        shareDialog?.setAction(object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                val name = item.name
                // The tapped item's name is passed with the response captured for this share, so
                // each share sends the fields read at its own tap.
                ShareUtils.shareUserPage(name, shareResponse)
            }
        })
        shareDialog?.show()
    }
    /**
     * Fills the collapsed top bar with the nickname and a 40dp avatar, then sets up the follow,
     * blacklist and chat bar.
     */
    private fun initUser(userInfo: UserInfo) {
        view?.findViewById<TextView>(R.id.nick_top_tv)?.text = userInfo.author_name
        ImageUtils
            .loadHeadImage(
                view?.findViewById<ImageView>(R.id.head_top_iv),
                userInfo.author_head_url,
                dp2px(40f),
                dp2px(40f)
            )
        initFocusAndIm(userInfo)
    }

    private fun initFocusAndIm(userInfo: UserInfo) {
        // The bar starts from the follow and black flags returned by the fetch.
        view?.findViewById<FocusBlackPersonView>(R.id.focus_view)
            ?.initUI(
                userInfo.author_head_url, userInfo.author_name, userInfo.is_follow, userInfo.is_black, userInfo
                    .id
            )
        view?.findViewById<FocusBlackPersonView>(R.id.focus_view)?.setListener({
                headUrl, nick, isFollow, authorId ->
            handleFocus2(model, headUrl, nick, isFollow, authorId, {
                view?.findViewById<FocusBlackPersonView>(R.id.focus_view)
                    ?.exeFocusResult(false, isFollow)
            }, {
                view?.findViewById<FocusBlackPersonView>(R.id.focus_view)
                    ?.exeFocusResult(true, isFollow)
            })
        }, {
            // The second listener removes the user from the blacklist using the profile captured
            // here; the third opens chat only when LoginUtils.checkLogin() returns true.
            deleteBlackList(userInfo)
        }, {
            if (LoginUtils.checkLogin()) {
                goToIM()
            }
        })
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a missing city hides the whole
     * location row; otherwise the row and its text are shown. The role, genre and profile checks
     * below follow the same rule for their own views.
     */
    private fun checkLocation(city: String?): Boolean {
        return if (TextUtils.isEmpty(city)) {
            view?.findViewById<LinearLayout>(R.id.location_ll)?.visibility = View.GONE
            false
        } else {
            view?.findViewById<LinearLayout>(R.id.location_ll)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.location_tv)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.location_tv)?.text = city
            true
        }
    }

    private fun checkBankLocation(role: String?): Boolean {
        return if (TextUtils.isEmpty(role)) {
            view?.findViewById<TextView>(R.id.bank_location_tv)?.visibility = View.GONE
            false
        } else {
            view?.findViewById<TextView>(R.id.bank_location_tv)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.bank_location_tv)?.text = role
            true
        }
    }

    private fun checkMusicStyle(style: String?): Boolean {
        return if (TextUtils.isEmpty(style)) {
            view?.findViewById<TextView>(R.id.music_style_tv)?.visibility = View.GONE
            false
        } else {
            view?.findViewById<TextView>(R.id.music_style_tv)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.music_style_tv)?.text = style
            true
        }
    }

    private fun checkProfile(profile: String?) {
        if (TextUtils.isEmpty(profile)) {
            view?.findViewById<TextView>(R.id.personal_des_tv)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.personal_des_tv)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.personal_des_tv)?.text = profile
        }
    }

    /**
     * Gender 1 shows the man drawable and 2 the female drawable, set as the background of both the
     * header and top-bar icons; any other value hides both icons.
     */
    private fun checkSex(sex: Int): Boolean {
        return if (sex == 1) {
            view?.findViewById<ImageView>(R.id.sex_iv)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.sex_iv)
                ?.background = getDrawable(R.mipmap.man)
            view?.findViewById<ImageView>(R.id.sex_top_iv)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.sex_top_iv)
                ?.background = getDrawable(R.mipmap.man)
            true
        } else if (sex == 2) {
            view?.findViewById<ImageView>(R.id.sex_iv)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.sex_iv)
                ?.background = getDrawable(R.mipmap.female)
            view?.findViewById<ImageView>(R.id.sex_top_iv)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.sex_top_iv)
                ?.background = getDrawable(R.mipmap.female)
            true
        } else {
            view?.findViewById<ImageView>(R.id.sex_iv)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.sex_top_iv)?.visibility = View.GONE
            false
        }
    }

    private fun initUserWork() {
        // Runs after layout so root_rl has a measured height; the pager gets that height minus
        // 94dp, e.g. a 1800px root at density 3 gives 1800 - 282 = 1518px.
        view?.findViewById<ViewPager2>(R.id.meViewPager)?.post {
            val viewPagerHeight =
                view?.findViewById<RelativeLayout>(R.id.root_rl)?.measuredHeight!! - dp2px(
                    94f
                )
            val viewPagerParams = view?.findViewById<ViewPager2>(R.id.meViewPager)?.layoutParams !!
            viewPagerParams.height = viewPagerHeight
            view?.findViewById<ViewPager2>(R.id.meViewPager)?.layoutParams = viewPagerParams
        }
        view?.findViewById<ViewPager2>(R.id.meViewPager)?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        view?.findViewById<ViewPager2>(R.id.meViewPager)?.isUserInputEnabled = true
        // The adapter is created with the hosting activity rather than this fragment, and receives
        // the four tab fragments in list order.
        val adapter = BaseFragmentAdapter(requireActivity(), fragments)
        view?.findViewById<ViewPager2>(R.id.meViewPager)?.adapter = adapter

        // Both mediators attach to the same pager, so meTabLayout and meTabLayout2 show the same
        // titles and follow the same selected page; the true argument lets the pager scroll
        // smoothly when a tab is tapped.
        TabLayoutMediator(
            view?.findViewById<TabLayout>(R.id.meTabLayout)!!,
            view?.findViewById<ViewPager2>(R.id.meViewPager)!!,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (position) {
                0 -> getString(R.string.work)
                1 -> getString(R.string.work_like)
                2 -> getString(R.string.music_tool)
                3 -> getString(R.string.activity)
                else -> getString(R.string.work)
            }
        }.attach()

        TabLayoutMediator(
            view?.findViewById<TabLayout>(R.id.meTabLayout2)!!,
            view?.findViewById<ViewPager2>(R.id.meViewPager)!!,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (position) {
                0 -> getString(R.string.work)
                1 -> getString(R.string.work_like)
                2 -> getString(R.string.music_tool)
                3 -> getString(R.string.activity)
                else -> getString(R.string.work)
            }
        }.attach()
    }

    /**
     * top_rl and top_show_rl are switched as a pair so that only one of them is visible.
     */
    private fun hideHisTop() {
        view?.findViewById<RelativeLayout>(R.id.top_show_rl)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.top_rl)?.visibility = View.VISIBLE
    }

    private fun showHisTop() {
        view?.findViewById<RelativeLayout>(R.id.top_rl)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.top_show_rl)?.visibility = View.VISIBLE
    }

    private fun alphaHisTop(alpha: Float) {
        view?.findViewById<RelativeLayout>(R.id.top_show_rl)?.alpha = alpha
    }


    private fun initUI(userInfo: UserInfo) {
        mUserInfo = userInfo
        initCommon(userInfo)
        initUser(userInfo)
    }


    /**
     * Closes the share dialog when the page is paused so it does not remain on screen over another
     * page.
     */
    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A dataState of 0 or 2 triggers a new fetch on every resume; any other value keeps the
        // loaded data.
        if (dataState == 0
            || dataState == 2
        ) {
            logD("HisFragment FFFFF onResume mUserId=$mUserId")
            showLoadingDialog()
            fetchData2(mUserId)
        }


    }

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        Log.d(TAG, "onScrollChange() called with:  y = $scrollY, ")
        // Stops if any of the tab strip, the container meTabLayout2t or top_rl is missing from the
        // layout.
        if (view?.findViewById<View>(R.id.meTabLayout) == null) {
            return
        }
        if (view?.findViewById<View>(R.id.meTabLayout2t) == null) {
            return
        }
        if (view?.findViewById<View>(R.id.top_rl) == null) {
            return
        }
        val tabsTop = view?.findViewById<AnimTabLayout>(R.id.meTabLayout)!!.top
        val statusBarHeight = view?.findViewById<RelativeLayout>(R.id.top_rl)!!.height
        // Scroll distance at which the tab strip reaches the bottom of top_rl, e.g. tabs at 600px
        // under a 100px bar give 500px.
        val minTabsTop = tabsTop - statusBarHeight
        // Opacity grows in step with scroll: at 250px of a 500px distance the ratio is 0.5.
        val ratio = 1.0f * v!!.scrollY / minTabsTop
        // 标签栏吸顶后顶部栏完全不透明
        var topAlpha = 1.0f
        Log.d(TAG, "onScrollChange() called,distance=$minTabsTop,v.scrollY=${v.scrollY}")
        // Once the scroll reaches the distance, meTabLayout2t is shown and the top bar stays fully
        // opaque; before that it is made invisible, keeping its space, and the bar's opacity
        // follows the ratio. The visibility is only set when it differs.
        if (minTabsTop <= v.scrollY) {
            if (view?.findViewById<FrameLayout>(R.id.meTabLayout2t)!!.visibility != View.VISIBLE) {
                view?.findViewById<FrameLayout>(R.id.meTabLayout2t)!!.visibility = View.VISIBLE
            }
        } else {
            if (view?.findViewById<FrameLayout>(R.id.meTabLayout2t)!!.visibility == View.VISIBLE) {
                view?.findViewById<FrameLayout>(R.id.meTabLayout2t)!!.visibility = View.INVISIBLE
            }
            topAlpha = ratio
        }

        Log.d(TAG, "onScrollChange() called ratio = $topAlpha")
        if (evaluator == null) {
            evaluator = ArgbEvaluator()
        }

        // The opacity is applied to top_show_rl; top_rl is not changed here.
        view?.findViewById<RelativeLayout>(R.id.top_show_rl)!!.alpha = topAlpha
    }
}
