/*
 * Shows the signed-in user's own profile page: header details, fan, follow and like counts, a band
 * list, and a ViewPager2 of four child pages bound to two TabLayouts. initView2 wires the click
 * listeners, starts the profile request through initAllView, builds the pager once, and fills the
 * header early from the locally stored login model. dataSuccess renders the received UserInfo,
 * keeps it in mUserInfo and writes it back to that stored model; onResume copies the stored model
 * onto mUserInfo and redraws the header. EventBus events on the main thread trigger reloads or
 * toggle the empty-works view, and the scroll position drives the top bar's alpha and a pinned tab
 * strip.
 */
package com.uu.main.fragment

import android.animation.ArgbEvaluator
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.dp2px
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.extension.handleGenre
import com.uu.common.extension.numConvert
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.FragmentArgumentDelegate
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.BandDetailActivity
import com.uu.main.MainActivity
import com.uu.main.R
import com.uu.main.adapter.HomeFragmentAdapter
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.bean.event.RefreshMyCenterEvent
import com.uu.main.bean.event.WorkEmptyEvent
import com.uu.main.callback.OnItemClickListener
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.dialog.BottomInstrumentDialog
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.InstrumentViewModel
import com.uu.main.widget.AnimTabLayout
import com.uu.main.widget.BandInfoView
import com.uu.main.widget.ScaleScrollView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment2 : BasePersonFragment(), NestedScrollView.OnScrollChangeListener {
    /**
     * Stored through FragmentArgumentDelegate and set only by instance(). When true, checkOuter
     * shows two back buttons that finish the host activity.
     */
    private var out: Boolean by FragmentArgumentDelegate()
    /**
     * Last UserInfo rendered by initUI, and null until the first dataSuccess. Share, edit profile,
     * avatar tap and band square read it at click time, and initAllView uses null to decide
     * whether to show loading.
     */
    private var mUserInfo: UserInfo? = null
    private var evaluator: ArgbEvaluator? = null
    private var shareDialog: ShareCommonDialog? = null
    private var dialogInstrument: BottomInstrumentDialog? = null
    /**
     * Set from WorkEmptyEvent. The empty-works view appears only when this is true and the pager
     * is on page 0.
     */
    private var mMeShowWorkEmpty = false

    private fun checkBankLocation(role: String?) {
        // A null or empty role string falls back to the add_your_role prompt text.
        requireView().findViewById<TextView>(R.id.bank_location_tv).text = (if (TextUtils.isEmpty(role)) getStrings(R.string.add_your_role) else role)
    }

    private fun checkLocation(city: String?) {
        // Visibility is switched both ways so repeated calls with changing data stay consistent:
        // no city shows only the "add city" prompt, and a city shows the icon and text.
        if (TextUtils.isEmpty(city)) {
            requireView().findViewById<ImageView>(R.id.location_iv).visibility =View.GONE
            requireView().findViewById<TextView>(R.id.location_tv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.add_city_tv).visibility =View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.location_iv).visibility =View.VISIBLE
            requireView().findViewById<TextView>(R.id.location_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.add_city_tv).visibility =View.GONE
            requireView().findViewById<TextView>(R.id.location_tv).setText(city)
        }
    }

    private fun checkMusicStyle(style: String?) {
        if (!TextUtils.isEmpty(style)) {
            requireView().findViewById<TextView>(R.id.music_style_tv).text = (style)
        } else {
            requireView().findViewById<TextView>(R.id.music_style_tv).setText(getStrings(R.string.choose_your_style))
        }
    }

    private fun checkOuter() {
        // With &&, out is read only when arguments exist, so a fragment created without instance()
        // skips the back buttons. Both buttons get the same finish action.
        if (arguments != null && out) {
            requireView().findViewById<FrameLayout>(R.id.back_fl).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.back_show_fl).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.back_fl).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireActivity().finish()
                }
            })
            requireView().findViewById<FrameLayout>(R.id.back_show_fl).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireActivity().finish()
                }
            })
        }
    }

    private fun checkProfile(profile: String?) {
        // A null or empty profile hides the description view, and otherwise shows it with the
        // text.
        if (TextUtils.isEmpty(profile)) {
            requireView().findViewById<TextView>(R.id.personal_des_tv).visibility =View.GONE
        }else {
            requireView().findViewById<TextView>(R.id.personal_des_tv).visibility =View.VISIBLE
            requireView().findViewById<TextView>(R.id.personal_des_tv).text =profile
        }
    }

    /**
     * Returns false when the gender has no icon to show.
     */
    private fun checkSex(sex: Int): Boolean {
        // Gender 1 and 2 each set a matching icon on both the header and top bar image views and
        // return true. Any other value, such as 0, hides both views and returns false.
        when (sex) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.sex_top_iv).visibility =View.VISIBLE

                requireView().findViewById<ImageView>(R.id.sex_iv).background = (getDrawable(R.mipmap.man))
                requireView().findViewById<ImageView>(R.id.sex_top_iv).background = (getDrawable(R.mipmap.man))
                return true
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.sex_top_iv).visibility =View.VISIBLE

                requireView().findViewById<ImageView>(R.id.sex_iv).background = (getDrawable(R.mipmap.female))
                requireView().findViewById<ImageView>(R.id.sex_top_iv).background = (getDrawable(R.mipmap.female))
                return true
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.sex_iv).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.sex_top_iv).visibility = View.GONE

                return false
            }
        }
    }

    private fun checkWorkEmpty() {
        // This is called from EventBus and page callbacks that can fire when the fragment has no
        // view, where requireView() would throw.
        if (!isAdded || isDetached) {
            return
        }
        // Example: empty is true and the pager is on page 0, so the view is VISIBLE. Swiping to
        // page 1 runs mOnPageChangeCallback, which calls this again and sets GONE.
        requireView().findViewById<View>(R.id.empty_work_ll).visibility =(if (mMeShowWorkEmpty && requireView().findViewById<ViewPager2>(R.id.meViewPager).currentItem == 0) View.VISIBLE else View.GONE)
    }

    /**
     * Passes three callbacks to getAllInstrument, and each returns early when fragmentNotActive()
     * is true. Success closes loading and opens the instrument dialog, and the second callback
     * only closes loading. The third opens showRefreshTokenDialog, whose action shows loading
     * again and retries this whole method after 1000 ms.
     */
    fun doHttpAddInstrument() {
        showLoadingDialog()
        viewModel.getAllInstrument({
            if (fragmentNotActive()) return@getAllInstrument
            dismissLoadingDialog()
            showDialog(it)
        }, { _ ->
            if (fragmentNotActive()) return@getAllInstrument
            dismissLoadingDialog()
        }, {
            if (fragmentNotActive()) return@getAllInstrument
            showRefreshTokenDialog {
                showLoadingDialog()
                // The retry is posted on head_iv and checks fragmentNotActive() again, because the
                // fragment may be gone after the delay. The retry runs through the same three
                // callbacks.
                requireView().findViewById<RoundedImageView>(R.id.head_iv).postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    doHttpAddInstrument()
                }, 1000L)
            }
        })
    }

    private fun initBottomTab() {
        // A non-null adapter means the pager was already built. Returning keeps the mediators from
        // attaching again and the page callback from registering twice.
        if (requireView().findViewById<ViewPager2>(R.id.meViewPager).adapter != null) {
            return
        }
        initUserWork()
        requireView().findViewById<ViewPager2>(R.id.meViewPager).registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * Acts only when logged in. The add-instrument button shows only on page 2, the music tool
     * page, and each page change re-evaluates the empty-works view.
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (LoginUtils.login()) {
                if (position == 2) {
                    requireView().findViewById<LinearLayout>(R.id.add_music_tool).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.add_music_tool).visibility = View.GONE
                }
                checkWorkEmpty()
            }
        }
    }

    /**
     * Fills the header and sets its click listeners. initUI, initUserInfoFromDb and refreshDBToUI
     * all call it, so listeners are replaced on every call. Role and genre listeners use this
     * call's userInfo, while toJoinClick reads mUserInfo when clicked.
     */
    private fun initCommon(userInfo: UserInfo) {
        requireView().findViewById<BandInfoView>(R.id.bank_view).setData(userInfo.id, true, userInfo.bandList, userInfo.has_create_band)
        requireView().findViewById<BandInfoView>(R.id.bank_view).setListener(object : BandInfoView.IBandHandleListener {
            override fun toJoinClick() {
                mUserInfo?.let {
                    ARouter.getInstance().build("/activity/band_square").withBoolean(
                        "isCreateBand", it.has_create_band
                    ).navigation()
                }
            }

            override fun onCreateClick() {
                ARouter.getInstance().build("/activity/create_brand").navigation()
            }

            override fun onClickBand(bid: Long) {
                BandDetailActivity.goBandDetail(bid)
            }
        })
        requireView().findViewById<TextView>(R.id.nick_tv).text =userInfo.author_name
        requireView().findViewById<TextView>(R.id.nick_top_tv).text = userInfo.author_name
        // The avatar is loaded at 68 dp in the header and at 40 dp in the top bar, and the cover
        // at 530 by 300.
        ImageUtils.loadHeadImage(requireView().findViewById(R.id.head_iv), userInfo.author_head_url, dp2px(68f), dp2px(68f))
        ImageUtils.loadHeadImage(requireView().findViewById(R.id.head_top_iv), userInfo.author_head_url, dp2px(40f), dp2px(40f))
        ImageUtils.loadImage(requireView().findViewById(R.id.head_bg_iv), userInfo.cover, 530, 300)
        checkSex(userInfo.gender)
        checkLocation(userInfo.city)
        checkBankLocation(WorkUtils.fetchRoleStr(userInfo.role))
        checkMusicStyle(userInfo.genre_arr.handleGenre())
        checkProfile(userInfo.profile)
        requireView().findViewById<LinearLayout>(R.id.follow_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The follow row passes 3 and the fans row passes 2 to goToFansOrFollow, both with
                // the inherited mUserId.
                WorkUtils.goToFansOrFollow(mUserId, 3)
            }
        })
        requireView().findViewById<LinearLayout>(R.id.fans_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goToFansOrFollow(mUserId, 2)
            }
        })
        requireView().findViewById<TextView>(R.id.like_num_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
            }
        })
        requireView().findViewById<TextView>(R.id.bank_location_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends the role list captured from the userInfo of the latest initCommon call as
                // a parcelable array list.
                ARouter.getInstance().build("/activity/band_role").withParcelableArrayList("band_role_list", userInfo.role).navigation()
            }
        })
        requireView().findViewById<LinearLayout>(R.id.location_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (LoginUtils.login()) {
                    ARouter.getInstance().build("/activity/activity_person_location").navigation()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.music_style_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends the current genre list with a style flag of 0 and a brandId of 0L.
                ARouter.getInstance().build("/activity/music_style").withParcelableArrayList(
                    "music_style_selected", userInfo.genre_arr
                ).withInt("band_person_music_style", 0).withLong("brandId", 0L).navigation()
            }
        })
    }

    private fun initFansFollow(userInfo: UserInfo) {
        // Counts are set only here, from initUI. The paths that read the stored login model leave
        // the shown counts unchanged.
        requireView().findViewById<TextView>(R.id.fans_num_tv).text = userInfo.fans.numConvert()
        requireView().findViewById<TextView>(R.id.follow_num_tv).text = userInfo.follows.numConvert()
        requireView().findViewById<TextView>(R.id.like_num_tv).text = userInfo.likes.numConvert()
    }

    private fun initListener() {
        requireView().findViewById<FrameLayout>(R.id.more_show_fl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/more_setting").navigation()
            }
        })
        requireView().findViewById<FrameLayout>(R.id.more_fl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/more_setting").navigation()
            }
        })
        requireView().findViewById<LinearLayout>(R.id.top_nick_ll).setOnClickListener {
        }
        // Builds the share data from mUserInfo at click time. Before any data arrives, title and
        // imageUrl are null and only the id from mUserId is set. share_show_fl below does the
        // same.
        requireView().findViewById<FrameLayout>(R.id.share_fl).setOnClickListener {
            ShareResponse().apply {
                title = mUserInfo?.author_name
                id = mUserId
                imageUrl = mUserInfo?.author_head_url
            }.let {
                showShareDialog(it)
            }
        }
        requireView().findViewById<FrameLayout>(R.id.share_show_fl).setOnClickListener {
            ShareResponse().apply {
                title = mUserInfo?.author_name
                id = mUserId
                imageUrl = mUserInfo?.author_head_url
            }.let {
                showShareDialog(it)
            }
        }
        requireView().findViewById<View>(R.id.edit_profile).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The local val lets the smart cast work on the mutable property, so the same
                // non-null object is passed to the route.
                val userInfo = mUserInfo

                if (userInfo != null && LoginUtils.login()) {
                    ARouter.getInstance().build("/activity/edit_person_info").withParcelable(
                        "key_user_info", userInfo
                    ).navigation()
                }
            }
        })
        requireView().findViewById<LinearLayout>(R.id.add_music_tool).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                doHttpAddInstrument()
                AnalyseUtils.onEvent("me_music_tool_add")
            }
        })
        requireView().findViewById<RoundedImageView>(R.id.head_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val userInfo = mUserInfo

                if (userInfo != null && LoginUtils.login()) {
                    // Opens the avatar only when profile data is present and the user is logged
                    // in.
                    openHeadPic(userInfo, requireView().findViewById(R.id.head_iv))
                }
            }
        })
        // The cover view becomes ScaleScrollView's target, and this fragment receives scroll
        // events in onScrollChange.
        requireView().findViewById<ScaleScrollView>(R.id.scrollView).setTargetView(requireView().findViewById(R.id.head_bg_iv))
        requireView().findViewById<ScaleScrollView>(R.id.scrollView).setOnScrollChangeListener(this)
    }
  /**
   * Base class override. It hands the received UserInfo to initUI.
   */
  override  fun  dataSuccess(userInfo: UserInfo){
        initUI(userInfo)
    }

    /**
     * Order: render the header, render the counts, write the fields back to the stored model, and
     * only then set mUserInfo. During initCommon, mUserInfo still holds the previous value.
     */
    private fun initUI(info: UserInfo) {
        initCommon(info)
        initFansFollow(info)
        updateDb(info)
        mUserInfo = info
    }

    /**
     * Builds a temporary UserInfo from the stored login model so the header shows cached data
     * before the request finishes. It does not set mUserInfo, so share and edit still wait for
     * dataSuccess.
     */
    private fun initUserInfoFromDb() {
        val loginModel = LoginUtils.getLoginModel()
        if (loginModel != null) {
            val info = UserInfo()
            info.profile = loginModel.profile
            info.author_name = loginModel.username
            info.author_head_url = loginModel.icon
            info.city = loginModel.city
            info.gender = loginModel.gender
            info.city = loginModel.city
            info.id = loginModel.id
            info.role = loginModel.role
            info.genre_arr = loginModel.genre_arr
            info.gender = loginModel.gender
            info.cover = loginModel.cover
            initCommon(info)
        }
    }

    /**
     * Copies the stored model's fields onto the existing mUserInfo and redraws the header. Every
     * step uses safe calls, so nothing happens before the first dataSuccess.
     */
    private fun refreshDBToUI() {
        LoginUtils.getLoginModel()?.let {
            mUserInfo?.profile = it.profile
            mUserInfo?.author_name = it.username
            mUserInfo?.author_head_url = it.icon
            mUserInfo?.city = it.city
            mUserInfo?.gender = it.gender
            mUserInfo?.city = it.city
            mUserInfo?.gender = it.gender
            mUserInfo?.id = it.id
            mUserInfo?.role = it.role
            mUserInfo?.cover = it.cover
            mUserInfo?.genre_arr = it.genre_arr
            mUserInfo?.let { info ->
                initCommon(info)
            }
        }
    }

    /**
     * Copies the server values into the stored login model, which initUserInfoFromDb and
     * refreshDBToUI later read. id and the counts are not copied.
     */
    private fun updateDb(userInfo: UserInfo) {
        val loginModel = LoginUtils.getLoginModel()
        loginModel?.let {
            it.city = userInfo.city
            it.gender = userInfo.gender
            it.profile = userInfo.profile
            it.create_time = userInfo.create_time
            it.username = userInfo.author_name
            it.icon = userInfo.author_head_url
            it.role = userInfo.role
            it.genre_arr = userInfo.genre_arr
            it.cover = userInfo.cover
        }
        LoginUtils.update(loginModel)
    }

    private fun initUserWork() {
        // Posted so it runs after layout, when root_rl has been measured. The pager height is the
        // root height minus 34 dp; for example, 1800 px at density 3 gives 1800 - 102 = 1698 px.
        requireView().findViewById<ViewPager2>(R.id.meViewPager).post {
            val height: Int =  requireView().findViewById<RelativeLayout>(R.id.root_rl).measuredHeight - dp2px(34f)
            val params: ViewGroup.LayoutParams =  requireView().findViewById<ViewPager2>(R.id.meViewPager).layoutParams
            params.height = height
            requireView().findViewById<ViewPager2>(R.id.meViewPager).layoutParams = params
        }
        // Keeps one page on each side of the current page alive.
        requireView().findViewById<ViewPager2>(R.id.meViewPager).offscreenPageLimit =1
        requireView().findViewById<ViewPager2>(R.id.meViewPager).orientation =ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.meViewPager).isUserInputEnabled =true
        // The adapter takes the four child fragments in a fixed order, and the tab titles below
        // map positions 0 to 3 to that order.
        val myFragmentAdapter2 = HomeFragmentAdapter(this, fragments)
        requireView().findViewById<ViewPager2>(R.id.meViewPager).adapter = myFragmentAdapter2
        // Two mediators bind two TabLayouts to the same pager, so choosing a tab in either one
        // changes the page and both follow it.
        TabLayoutMediator(requireView().findViewById(R.id.meTabLayout), requireView().findViewById(R.id.meViewPager), true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    when (position) {
                        0 -> tab.text = getString(R.string.work)
                        1 -> tab.text = getString(R.string.work_like)
                        2 -> tab.text = getString(R.string.music_tool)
                        3 -> tab.text = getString(R.string.activity)
                        else -> tab.text = getString(R.string.work)
                    }
                }
            }).attach()
        TabLayoutMediator(requireView().findViewById(R.id.meTabLayout2), requireView().findViewById(R.id.meViewPager), true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    when (position) {
                        0 -> tab.text = getString(R.string.work)
                        1 -> tab.text = getString(R.string.work_like)
                        2 -> tab.text = getString(R.string.music_tool)
                        3 -> tab.text = getString(R.string.activity)
                        else -> tab.text = getString(R.string.work)
                    }
                }
            }).attach()
    }

    /**
     * The order must match the tab titles and the position-2 check in mOnPageChangeCallback.
     */
    private val fragments: ArrayList<BaseFragment> by lazy {
        val dataList = ArrayList<BaseFragment>()
        dataList.add(workFragment)
        dataList.add(myLikeFragment)
        dataList.add(musicToolFragment)
        dataList.add(myActivityFragment)
        dataList
    }

    private val workFragment by lazy {
        NewMyWorkFragment()
    }

    private val myLikeFragment by lazy {
        NewMyLikeFragment()
    }

    private val musicToolFragment by lazy {
        MyMusicToolFragment()
    }

    private val myActivityFragment by lazy {
        MyActivityFragment()
    }

    /**
     * The dialog is created on the first call only. Each call hands it the latest model and an
     * item listener that reads from that model.
     */
    private fun showDialog(model: InstrumentBrandModel) {
        if (dialogInstrument == null) {
            dialogInstrument = BottomInstrumentDialog(requireContext())
        }
        dialogInstrument?.showDialog(model, object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // Uses the clicked position to index model.data and passes that entry as the
                // category.
                ARouter.getInstance().build("/activity/add_instrument").withParcelable(
                    "category", model.data[pos]
                ).navigation()
            }
        })
        dialogInstrument?.show()
    }

    /**
     * mUserId is refreshed before the attach check, so it updates even when the reload is skipped.
     * Loading shows when forced or when nothing has been rendered yet. A band change forces it,
     * while a login event with data already on screen does not.
     */
    fun initAllView(forceShowLoading: Boolean = false) {
        mUserId = LoginUtils.getUid()
        if (!isAdded || isDetached) {
            return
        }
        if (forceShowLoading) {
            showLoadingDialog()
        } else {
            if (mUserInfo == null) {
                showLoadingDialog()
            }
        }
        fetchData2(mUserId)
    }

    override fun getLayoutResId(): Int {
        return R.layout.me_fragment2
    }

    /**
     * Order: back buttons, listeners, start the request, build the pager once, fill the header
     * from the stored model, and load the default cover into head_bg_iv last.
     */
    override  fun initView2(rootView: View) {
        super.initView2(rootView)
        if (!isActivityValid()) {
            return
        }
        checkOuter()
        initListener()
        requireView().findViewById<RelativeLayout>(R.id.top_show_rl).setOnClickListener {


        }
        initAllView()
        initBottomTab()

        initUserInfoFromDb()
        ImageUtils.loadImage(requireView().findViewById(R.id.head_bg_iv), getDrawable(R.mipmap.default_cover), 530, 300)
    }

    /**
     * After returning from login with request code 100 and a logged-in user, switches MainActivity
     * to the me page when it is the host. It then reloads with forced loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CODE_TO_LOGIN -> {
                if (LoginUtils.login()) {
                    if (isActivityValid() && requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).goToMePage()
                    }
                    initAllView(true)
                }
            }
        }
    }

    /**
     * The view may already be gone here, hence the safe calls when unregistering the page
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogInstrument?.dismiss()
        view?.findViewById<ViewPager2>(R.id.meViewPager)?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * Closes any open share dialog when the page pauses.
     */
    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }

    /**
     * Redraws the header from the stored model each time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshDBToUI()
    }

    /**
     * Like the instrument dialog, this one is created once. The share listener is set on every
     * call, so it uses the ShareResponse from the latest call.
     */
    private fun showShareDialog(shareResponse: ShareResponse) {
        if (shareDialog == null) {
            shareDialog = ShareCommonDialog(requireContext())
        }
        shareDialog?.setAction(object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                val itemName = item.name
                // Passes the chosen item's name with the ShareResponse built at click time.
                ShareUtils.shareUserPage(itemName, shareResponse)
            }
        })
        shareDialog.let {
            it?.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads only when logged in and attached, without forcing the loading dialog.
        if (LoginUtils.login() && isAdded && !isDetached) {
            initAllView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkEmptyEvent(event: WorkEmptyEvent) {
        // The flag is stored even when detached, and checkWorkEmpty does its own attach check.
        mMeShowWorkEmpty = event.empty
        checkWorkEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandChangeEvent(event: BandChangeEvent) {
        if (!isAdded || isDetached) {
            return
        }
        // Waits 100 ms on the scroll view, then reloads with forced loading.
        requireView().findViewById<ScaleScrollView>(R.id.scrollView).postDelayed({ initAllView(true) }, 100L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedbackEvent(event: RefreshMyCenterEvent) {
        if (!isAdded || isDetached) {
            return
        }
        // Reloads without forcing loading, so the dialog shows only if nothing has been rendered
        // yet.
        initAllView()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * distance is the scroll offset at which meTabLayout reaches the bottom of top_rl. Example:
     * top 900 and top_rl height 150 give 750, so scrollY 300 gives alpha 0.4, and scrollY 750 or
     * more shows the pinned strip with alpha 1. The float division does not throw when distance is
     * 0, and that case takes the first branch.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        Log.d(TAG, "onScrollChange() called with:  y = " + scrollY + ", ")
        if (view?.findViewById<View>(R.id.meTabLayout) == null || view?.findViewById<View>(R.id.meTabLayout2t) == null || view?.findViewById<View>(R.id.top_rl) == null) {
            return
        }

        val calculateTop = requireView().findViewById<AnimTabLayout>(R.id.meTabLayout).top
        val distance = calculateTop - requireView().findViewById<RelativeLayout>(R.id.top_rl).getHeight()
        val scaledRatio = 1f * v!!.getScrollY() / distance
        var ratio = 1f
        Log.d(TAG, "onScrollChange() called" + ",distance=" + distance + ",v.scrollY=" + v.scrollY)
        if (distance <= v.scrollY) {
            //滑动到最上面
            if (requireView().findViewById<View>(R.id.meTabLayout2t).getVisibility() != View.VISIBLE) {
                requireView().findViewById<View>(R.id.meTabLayout2t).setVisibility(View.VISIBLE)
            }
        } else {
            if (requireView().findViewById<View>(R.id.meTabLayout2t).getVisibility() == View.VISIBLE) {
                requireView().findViewById<View>(R.id.meTabLayout2t).setVisibility(View.INVISIBLE)
            }
            ratio = scaledRatio
        }
        Log.d(TAG, "onScrollChange() called ratio = $ratio")
        if (evaluator == null) {
            evaluator = ArgbEvaluator()
        }
         // Only alpha changes here: partly transparent while scrolling up to distance, and fully
         // opaque beyond it.
         requireView().findViewById<RelativeLayout>(R.id.top_show_rl).alpha = ratio
    }

    /**
     * Created on first use through the inherited getViewModel, when doHttpAddInstrument first
     * runs.
     */
    private val viewModel: InstrumentViewModel by lazy {
        getViewModel(InstrumentViewModel::class.java)
    }

    companion object {
        const val TAG = "MyFragment"
        const val CODE_TO_LOGIN = 100

        /**
         * Sets out before the fragment is attached, and checkOuter reads it during initView2.
         */
        fun instance(out: Boolean): MyFragment2 {
            val fragment = MyFragment2()
            fragment.out = out

            return fragment
        }
    }
}
