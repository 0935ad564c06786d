/*
 * Shows the signed-in user's own profile page: a header with the user's details, a band view,
 * follower counts, and a pager with four tabs underneath. initView2 wires the buttons, starts the
 * fetch through initAllView, builds the pager, and fills the header straight away from the stored
 * login model. When dataSuccess arrives, initUI redraws the header and counts, writes the fetched
 * fields back into the login model, and caches them in mUserInfo. onResume and refreshDBToUI later
 * copy the stored model onto that cache and redraw. EventBus events trigger reloads or toggle the
 * empty-works panel, and scrolling the app bar swaps the full header for a compact top bar.
 */
package com.uu.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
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
import com.uu.common.extension.logD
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
import com.uu.main.widget.BandInfoView
import kotlinx.android.synthetic.main.me_fragment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * out is held through FragmentArgumentDelegate, and checkOuter only reads it when arguments are
 * present.
 */
class MyFragment : BasePersonFragment() {
    companion object {
        const val TAG = "MyFragment"
        const val CODE_TO_LOGIN = 100
        /**
         * Passing true makes checkOuter show two back buttons, and each of them finishes the host
         * activity.
         */
        fun instance(out: Boolean): MyFragment {
            return MyFragment().apply {
                this.out = out
            }
        }
    }
    /**
     * Receives the fetched profile. initUI redraws the page from it and caches it in mUserInfo
     * only after the redraw.
     */
    override fun dataSuccess(userInfo: UserInfo) {
        initUI(userInfo)
    }
    /**
     * The order of this list must match the tab titles in initUserWork and the positions tested in
     * mOnPageChangeCallback. Index 0 is the works page that checkWorkEmpty watches, and index 2 is
     * the page that shows add_music_tool.
     */
    private val fragments: ArrayList<BaseFragment> by lazy {
        ArrayList<BaseFragment>().apply {
            add(workFragment)
            add(myLikeFragment)
            add(musicToolFragment)
            add(myActivityFragment)
        }
    }
    /**
     * Each page fragment is created once, the first time the fragments list is read.
     */
    private val workFragment: NewMyWorkFragment  by lazy {
       NewMyWorkFragment()
    }

    private val myLikeFragment by lazy {
        NewMyLikeFragment()
    }


    private val musicToolFragment by lazy {
        MyMusicToolFragment()
    }

    private val myActivityFragment: MyActivityFragment by lazy {
        MyActivityFragment()
    }

    /**
     * Set only by onWorkEmptyEvent. The empty panel appears only when this is true and the pager
     * is on page 0.
     */
    private var mMeShowWorkEmpty: Boolean = false

    private var out by FragmentArgumentDelegate<Boolean>()


    override fun getLayoutResId() = R.layout.me_fragment


    /**
     * Returns before any setup if the activity is not valid. initUserInfoFromDb fills the header
     * from the stored login model without waiting for the fetch that initAllView starts.
     */
    override fun initView2(rootView: View) {
        super.initView2(rootView)
        if (!isActivityValid()) {
            return
        }
        checkOuter()
        initListener()
        // A click listener makes the compact bar clickable, so taps on it are consumed rather than
        // passed to the views beneath it.
        top_show_rl.setOnClickListener {   }
        initAllView()
        initBottomTab()

        initUserInfoFromDb()
    }


    /**
     * Does nothing when there is no login model. The login model carries no counts or band list,
     * so bank_view receives the defaults from a fresh UserInfo. Only initCommon runs here, and
     * mUserInfo is left untouched.
     */
    private fun initUserInfoFromDb() {
        LoginUtils.getLoginModel()?.let {
            val userInfo = UserInfo().apply {
                profile = it.profile
                author_name = it.username
                author_head_url = it.icon
                city = it.city
                gender = it.gender
                city = it.city
                id = it.id
                role = it.role
                genre_arr = it.genre_arr
                gender = it.gender
                cover = it.cover
            }
            initCommon(userInfo)
        }
    }

    /**
     * Created lazily by showDialog and dismissed in onDestroy.
     */
    private var dialogInstrument: BottomInstrumentDialog? = null


    /**
     * getAllInstrument takes three callbacks: success shows the picker, failure just hides the
     * loading dialog, and the third one asks for a token refresh. Every callback first checks that
     * the fragment is still active.
     */
    fun doHttpAddInstrument() {
        showLoadingDialog()
        viewModel.getAllInstrument({
            if (fragmentNotActive()) {
                return@getAllInstrument
            }
            dismissLoadingDialog()
            showDialog(it)
        }, {
            if (fragmentNotActive()) {
                return@getAllInstrument
            }
            dismissLoadingDialog()
        }, {
            if (fragmentNotActive()) {
                return@getAllInstrument
            }
            // The retry starts only from the block passed to showRefreshTokenDialog. It reruns the
            // whole request, so a token that fails again prompts again.
            showRefreshTokenDialog {
                showLoadingDialog()
                // fetch the instruments again after a short delay
                head_iv.postDelayed({
                    if (fragmentNotActive()) {
                        return@postDelayed
                    }
                    doHttpAddInstrument()
                }, 1000)
            }
        })
    }


    /**
     * The dialog is built only on the first call. Each call hands it the latest model and an item
     * listener that reads from that model.
     */
    private fun showDialog(model: InstrumentBrandModel) {
        if (dialogInstrument == null) {
            dialogInstrument = BottomInstrumentDialog(requireContext())
        }
        dialogInstrument?.showDialog(model, object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // pos indexes the model passed to this call, so the chosen category always comes
                // from the list that is currently shown.
                ARouter.getInstance().build("/activity/add_instrument")
                    .withParcelable("category", model.data[pos]).navigation()
            }
        })
        dialogInstrument?.show()
    }


    /**
     * mUserId is reloaded before the attach check, so even a detached call updates it. The loading
     * dialog appears when forced, or on the first load while mUserInfo is still null. For example,
     * onBandChangeEvent passes true so the dialog shows even when a cached profile exists.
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


    /**
     * Also called on every page change, because the panel belongs only to page 0.
     */
    private fun checkWorkEmpty() {
        if (!isAdded() || isDetached()) {
            return
        }
        empty_work_ll.visibility =
            if (mMeShowWorkEmpty && meViewPager.currentItem == 0) View.VISIBLE else View.GONE
    }

    /**
     * The safe call on meViewPager covers the case where the view is already gone when the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogInstrument?.dismiss()
        //在view销毁后unregister对应的callback
        meViewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * offscreenPageLimit 1 keeps one neighbouring page alive on each side. The true passed to
     * TabLayoutMediator is autoRefresh, which re-runs the title block when the adapter's data
     * changes.
     */
    private fun initUserWork() {

        meViewPager.offscreenPageLimit = 1
        meViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        meViewPager.isUserInputEnabled = true
        meViewPager.adapter = HomeFragmentAdapter(this, fragments)

        TabLayoutMediator(meTabLayout, meViewPager, true) { tab, position ->
            tab.text = when (position) {
                0 -> {
                    getString(R.string.work)
                }
                1 -> {
                    getString(R.string.work_like)
                }
                2 -> {
                    getString(R.string.music_tool)
                }
                3 -> {
                    getString(R.string.activity)
                }
                else -> {
                    // Any position past 3 falls back to the works title.
                    getString(R.string.work)
                }
            }
        }.attach()
    }


    /**
     * An existing adapter means this pager is already set up. Returning here keeps the offset
     * listener and the page callback from being added twice.
     */
    private fun initBottomTab() {
        if (meViewPager.adapter != null) {
            return
        }
        initUserWork()

        appbarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>,
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is expanded and negative while it collapses.
                // For example, an offset of -60 with a range of 300 gives percent 0.2 and alpha
                // 0.6, so the compact bar is fully opaque from a third of the range onward. A zero
                // range gives NaN, which fails percent > 0 and keeps the full bar shown.
                val totalScrollRange = appbarLayout.totalScrollRange
                val percent = Math.abs(verticalOffset) * 1.0f / totalScrollRange
                logD("$TAG onOffsetChanged ,verticalOffset=${abs(verticalOffset)},totalScrollRange=$totalScrollRange,percent=$percent")
                // When logged out, both the full bar and the compact bar are hidden, whatever the
                // scroll position.
                if (LoginUtils.login()) {
                    if (percent > 0) {
                        top_show_rl.visibility = View.VISIBLE
                        top_rl.visibility = View.GONE
                        logD("$TAG onOffsetChanged1")

                    } else {
                        top_show_rl.visibility = View.GONE
                        top_rl.visibility = View.VISIBLE
                        logD("$TAG onOffsetChanged2")

                    }
                    top_show_rl.alpha = percent * 3
                } else {
                    top_show_rl.visibility = View.GONE
                    top_rl.visibility = View.GONE
                }
            }
        })

        meViewPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * This is a property initialised when the fragment is constructed, so it already exists when
     * initBottomTab registers it and when onDestroy unregisters it. Page changes are ignored while
     * logged out.
     */
    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (LoginUtils.login()) {
                when (position) {
                    2 -> {
                        add_music_tool.visibility = View.VISIBLE
                    }
                    else -> add_music_tool.visibility = View.GONE
                }
                checkWorkEmpty()
            }
        }
    }


    /**
     * Redraws from the stored login model, so changes made to it while another screen was in front
     * appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshDBToUI()
    }


    /**
     * Does nothing until the first fetch has set mUserInfo. It overwrites only the stored fields,
     * so counts and the band list keep their values from the last fetch.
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
            mUserInfo?.let { userInfo -> initCommon(userInfo) }
        }
    }


    /**
     * The full header and the compact bar each have their own settings, share and back buttons,
     * and each pair is wired to the same action.
     */
    private fun initListener() {
        more_show_fl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/more_setting")
                    .navigation()
            }
        })
        more_fl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/more_setting")
                    .navigation()
            }
        })
        top_nick_ll.setOnClickListener {

        }
        share_fl.setOnClickListener {
            // The response is built at click time from mUserInfo, so before the first fetch its
            // title and image are null.
            val response = ShareResponse().apply {
                title = mUserInfo?.author_name
                id = mUserId
                imageUrl = mUserInfo?.author_head_url
            }
            showShareDialog(response)
        }
        share_show_fl.setOnClickListener {
            val response = ShareResponse().apply {
                title = mUserInfo?.author_name
                id = mUserId
                imageUrl = mUserInfo?.author_head_url
            }
            showShareDialog(response)
        }
        edit_profile.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Does nothing until a profile has been fetched and while logged out.
                mUserInfo?.let { userInfo ->
                    if (!LoginUtils.login()) {
                        return
                    }
                    ARouter.getInstance().build("/activity/edit_person_info")
                        .withParcelable("key_user_info", userInfo)
                        .navigation()
                }
            }
        })
        add_music_tool.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Loads the instrument list, then opens the picker dialog through
                // doHttpAddInstrument.
                doHttpAddInstrument()
                AnalyseUtils.onEvent("me_music_tool_add")
            }
        })
        head_iv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Same guards as edit_profile. The header image view is passed along with the
                // profile.
                mUserInfo?.let { userInfo ->
                    if (!LoginUtils.login()) {
                        return
                    }
                    openHeadPic(userInfo, head_iv)
                }
            }
        })

    }

    /**
     * The share dialog is closed whenever the fragment pauses. The instrument dialog stays open
     * until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }

    /**
     * Created lazily by showShareDialog and dismissed in onPause.
     */
    private var shareDialog: ShareCommonDialog? = null

    /**
     * Built once like the instrument dialog. The share listener is set on every call, so it uses
     * the `shareResponse` from the latest call.
     */
    private fun showShareDialog(shareResponse: ShareResponse) {
        if (shareDialog == null) {
            shareDialog = ShareCommonDialog(requireContext())
        }
        shareDialog?.setAction(object :OnShareItemClickListener{
            override fun onShareItemClick(item: ShareItem) {
                ShareUtils.shareUserPage(item.name,shareResponse )
            }

        })
        shareDialog?.show()
    }



    /**
     * Both back buttons stay hidden unless arguments exist and out is true.
     */
    private fun checkOuter() {
        if (arguments != null && out) {
            back_fl.visibility = View.VISIBLE
            back_show_fl.visibility = View.VISIBLE
            back_fl.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireActivity().finish()
                }
            })
            back_show_fl.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireActivity().finish()
                }
            })
        }
    }

    /**
     * Null until the first dataSuccess. Click handlers read it at click time, so they act on the
     * latest fetched profile.
     */
    private var mUserInfo: UserInfo? = null

    /**
     * updateDb runs before mUserInfo is replaced, so the stored login model already holds the
     * fetched fields when refreshDBToUI next reads it.
     */
    private fun initUI(info: UserInfo) {
        initCommon(info)
        initFansFollow(info)
        updateDb(info)
        mUserInfo = info
    }

    /**
     * Obtained on first use, which is the add-instrument request.
     */
    private val viewModel: InstrumentViewModel by lazy {
        getViewModel(InstrumentViewModel::class.java)
    }
    /**
     * Runs on every redraw and replaces the band listener each time. toJoinClick reads mUserInfo
     * rather than userInfo, so it does nothing when the header was filled only from the login
     * model. The role and style buttons capture the userInfo passed in.
     */
    private fun initCommon(userInfo: UserInfo) {
        bank_view.setData(userInfo.id, true, userInfo.bandList, userInfo.has_create_band)
        bank_view.setListener(object : BandInfoView.IBandHandleListener {
            override fun onClickBand(bid: Long) {
                BandDetailActivity.goBandDetail(bid)
            }

            override fun onCreateClick() {
                ARouter.getInstance().build("/activity/create_brand")
                    .navigation()
            }

            override fun toJoinClick() {
                mUserInfo?.let {
                    ARouter.getInstance().build("/activity/band_square")
                        .withBoolean("isCreateBand",  it.has_create_band)
                        .navigation()
                }
            }
        })
        nick_tv.text = userInfo.author_name
        nick_top_tv.text = userInfo.author_name
        // The large header image is 68 dp and the compact-bar image is 40 dp, and both load from
        // the same URL.
        ImageUtils.loadHeadImage(head_iv, userInfo.author_head_url, dp2px(68f), dp2px(68f))
        ImageUtils.loadHeadImage(head_top_iv, userInfo.author_head_url, dp2px(40f), dp2px(40f))
        //背景、封面、性别

        ImageUtils.loadImage(head_bg_iv, userInfo.cover)
        checkSex(userInfo.gender)
        checkLocation(userInfo.city)
        checkBankLocation(WorkUtils.fetchRoleStr(userInfo.role))
        checkMusicStyle(handleGenre(userInfo.genre_arr))
        checkProfile(userInfo.profile)
        follow_ll.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goToFansOrFollow(mUserId, 3)
            }
        })
        fans_ll.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goToFansOrFollow(mUserId, 2)
            }
        })
        like_num_tv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

            }
        })

        bank_location_tv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/band_role")
                    .withParcelableArrayList("band_role_list", userInfo.role)
                    .navigation()
            }
        })

        location_ll.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (LoginUtils.login()) {
                    ARouter.getInstance().build("/activity/activity_person_location")
                        .navigation()
                }
            }
        })

        music_style_tv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/music_style")
                    .withParcelableArrayList("music_style_selected", userInfo.genre_arr)
                    .withInt("band_person_music_style", 0)
                    .withLong("brandId", 0)
                    .navigation()
            }
        })
    }


    /**
     * Only fetched data reaches this, because the login model holds no counts.
     */
    private fun initFansFollow(userInfo: UserInfo) {
        fans_num_tv.text = userInfo.fans.numConvert()
        follow_num_tv.text = userInfo.follows.numConvert()
        like_num_tv.text = userInfo.likes.numConvert()
    }

    /**
     * 1 shows the man icon and 2 the female icon on both header and top bar. Any other value hides
     * both icons, and only that case returns false. initCommon ignores the result.
     */
    private fun checkSex(sex: Int): Boolean {
        var boo = true
        when (sex) {
            1 -> {
                sex_iv.visibility = View.VISIBLE
                sex_top_iv.visibility = View.VISIBLE
                sex_iv.background = R.mipmap.man.getDrawable()
                sex_top_iv.background = R.mipmap.man.getDrawable()
            }
            2 -> {
                sex_iv.visibility = View.VISIBLE
                sex_top_iv.visibility = View.VISIBLE
                sex_iv.background = R.mipmap.female.getDrawable()
                sex_top_iv.background = R.mipmap.female.getDrawable()
            }
            else -> {
                sex_iv.visibility = View.GONE
                sex_top_iv.visibility = View.GONE
                boo = false
            }

        }
        return boo
    }

    /**
     * A null or empty city hides the location views and shows the add-city prompt instead.
     */
    private fun checkLocation(city: String?) {
        if (TextUtils.isEmpty(city)) {
            location_iv.visibility = View.GONE
            location_tv.visibility = View.GONE
            add_city_tv.visibility = View.VISIBLE
        } else {
            location_iv.visibility = View.VISIBLE
            location_tv.visibility = View.VISIBLE
            add_city_tv.visibility = View.GONE
            location_tv.text = city
        }
    }

    /**
     * A null or empty style falls back to the choose-your-style prompt.
     */
    private fun checkMusicStyle(style: String?) {
        if (!TextUtils.isEmpty(style)) {
            music_style_tv.text = style
        } else {
            music_style_tv.text = getStrings(R.string.choose_your_style)
        }
    }

    /**
     * A null or empty role string from WorkUtils.fetchRoleStr falls back to the add-your-role
     * prompt.
     */
    private fun checkBankLocation(role: String?) {
        bank_location_tv.text =
            if (TextUtils.isEmpty(role)) {
                getStrings(R.string.add_your_role)
            } else {
                role
            }
    }

    /**
     * The profile line is hidden entirely when the profile is null or empty.
     */
    private fun checkProfile(profile: String?) {
        if (TextUtils.isEmpty(profile)) {
            personal_des_tv.visibility = View.GONE
        } else {
            personal_des_tv.visibility = View.VISIBLE
            personal_des_tv.text = profile
        }
    }



    /**
     * Copies the fetched profile into the stored login model, which initUserInfoFromDb and
     * refreshDBToUI read later. Counts and the band list are not copied.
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


    /**
     * The event sets the flag, and checkWorkEmpty then applies it against the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkEmptyEvent(event: WorkEmptyEvent) {
        mMeShowWorkEmpty = event.empty
        checkWorkEmpty()
    }

    /**
     * Reloads only when a login is actually present and the fragment is attached. The loading
     * dialog follows initAllView's usual rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (LoginUtils.login() && isAdded && !isDetached) {
            initAllView()
        }
    }

    /**
     * Waits 100 ms on loginLayout before a forced reload, then shows the loading dialog even
     * though a profile is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandChangeEvent(event: BandChangeEvent) {
        if (isAdded && !isDetached) {
            loginLayout.postDelayed({
                initAllView(true)

            }, 100)

        }

    }


    /**
     * Reloads without forcing, so no loading dialog appears once a profile is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onFeedbackEvent(event: RefreshMyCenterEvent) {
        if (isAdded && !isDetached) {
            initAllView()
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Handles only CODE_TO_LOGIN. After a successful login it switches MainActivity to the me page
     * when that is the host, then forces a reload with the loading dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_TO_LOGIN) {
            if (LoginUtils.login()) {
                if (isActivityValid() && requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).goToMePage()
                }
                initAllView(true)
            }
        }
    }

}
