/*
 * Builds a discovery screen from one FindViewModel.getFind request: a banner, a horizontal row of
 * recommended users to follow, topic tags, a topic list and an activity list. onResume fetches
 * only while findModel is still null, and pull-to-refresh fetches again. Both fetch paths store
 * the response in findModel and then render every section from it. The user row shows
 * maxRefreshCount users at a time and parks the rest in careCacheList; after each successful
 * follow the row is refilled from that cache or from a new request. Each network call takes
 * success, failure and token-refresh callbacks, and the last two offer a retry that calls the same
 * method again.
 */
package com.uu.main.ui.find.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.to.aboomy.banner.Banner
import com.to.aboomy.banner.IndicatorView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CareUserModel
import com.uu.common.bean.FindModel
import com.uu.common.bean.db.HistorySearch
import com.uu.common.bean.main.BannerItem
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.common.widget.SmallLoadingView
import com.uu.main.R
import com.uu.main.callback.OnNoDoubleItemChildClickListener
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.ui.activitys.ActivityListActivity
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.ui.find.adapter.ActivityAdapter
import com.uu.main.ui.find.adapter.CareAdapter
import com.uu.main.ui.find.adapter.TopicAdapter
import com.uu.main.ui.find.adapter.TopicTagAdapter
import com.uu.main.ui.topic.TopicActivity
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.FindViewModel
import com.uu.main.widget.CustomBanner

class FindFragment : BaseFragment() {
    /**
     * Holds the last successful response and stays null until one arrives, so onResume keeps
     * retrying the fetch after failures. onBannerClick and displayInterestingPeople read from it,
     * not from their arguments.
     */
    private var findModel: FindModel? = null
    /**
     * All adapters start empty and are filled with setList by the display and care-list methods
     * below.
     */
    private val careAdapter: CareAdapter by lazy {
        CareAdapter(arrayListOf())
    }
    private val tagAdapter: TopicTagAdapter by lazy {
        TopicTagAdapter(arrayListOf())
    }

    private val topicAdapter: TopicAdapter by lazy {
        TopicAdapter(arrayListOf())
    }
    private val activityAdapter: ActivityAdapter by lazy {
        ActivityAdapter(arrayListOf())
    }
    /**
     * The store passed in is the host activity's ViewModelStore, not the fragment's own.
     */
    private val viewModel: FindViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, FindViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_maneuver
    }

    /**
     * Called with the inflated root. It only sets up layout managers, adapters and refresh flags;
     * data arrives later through doHttpFind.
     */
    override fun initView2(rootView: View) {
        super.initView2(rootView)
        initBanner()
        requireView().findViewById<RecyclerView>(R.id.careRecyclerView)
            .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.careRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.careRecyclerView).adapter =
            careAdapter
        // Vertical scrolling is turned off so the tag grid never scrolls itself. Tags flow in rows
        // that wrap, and the enclosing layout does any scrolling.
        val layoutManager = object : FlexboxLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        requireView().findViewById<RecyclerView>(R.id.recyclerTag).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerTag).adapter =
            tagAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerTopic).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerTopic).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerTopic).adapter =
            topicAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerActivity).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerActivity).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerActivity).adapter =
            activityAdapter
        // Only pull-down refresh stays active. Load-more and both overscroll effects are switched
        // off, so the refresh listener set in bindEvent is the only gesture this layout reacts to.
        requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
            .setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
            .setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
            .setEnableOverScrollDrag(false)
    }

    /**
     * The fetch runs once per successful load: after a failure findModel is still null, so the
     * next resume tries again.
     */
    override fun onResume() {
        super.onResume()
        if (findModel == null) {
            doHttpFind()
        }
        // Visibility is set again on every resume, so the user row follows the current result of
        // LoginUtils.login().
        if (LoginUtils.login()) {
            requireView().findViewById<ConstraintLayout>(R.id.careLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.careLayout).visibility = View.GONE
        }
    }

    /**
     * Slides careLayout left by its own width, then moves topicLayout up by careLayout's height to
     * cover the gap. The set's 300 ms duration applies to each animator, and before() plays them
     * one after the other, about 600 ms in all. Both start from 0, and displayInterestingPeople
     * checks the resulting negative translationX so it does not run this again.
     */
    private fun animHideCareLayout() {
        val animator1 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.careLayout), "translationX", 0f,
            -requireView().findViewById<ConstraintLayout>(R.id.careLayout).width.toFloat()
        )
        val animator2 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.topicLayout), "translationY", 0f,
            -requireView().findViewById<ConstraintLayout>(R.id.careLayout).height.toFloat()
        )
        val animSet = AnimatorSet()
        animSet.setDuration(300)
            .play(animator1)
            .before(animator2)
        animSet.interpolator = AccelerateInterpolator()
        animSet.start()
    }


    /**
     * Attaches every click, search and refresh handler. It uses requireView, so it must run after
     * the view exists.
     */
    override fun bindEvent() {
        super.bindEvent()
        careAdapter.setOnItemChildClickListener(object : OnNoDoubleItemChildClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The follow button starts a follow request. Tapping the avatar or name opens the
                // profile, with a null uid sent as 0.
                if (view.id == R.id.btnCare) {
                    doHttpCare(position)
                    AnalyseUtils.onEvent("find_focus")
                } else if (view.id == R.id.ivCareHeader || view.id == R.id.tvCareName) {
                    WorkUtils.goPersonOrBandInfo(careAdapter.data[position].uid ?: 0)
                }
            }
        })
        tagAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                AnalyseUtils.onEvent("find_topic_detail")
                val intent = Intent(requireContext(), TopicActivity::class.java)
                // The tag's id goes into the "topic_id" extra that TopicActivity receives.
                intent.putExtra("topic_id", tagAdapter.data[position].id)
                startActivity(intent)
            }
        })
        topicAdapter.onTopicItemClickListener = object : TopicAdapter.OnTopicItemClickListener {


            // The Long passed to this callback is sent as the "topic_id" extra, the same key the
            // tag list uses.
            override fun onShowAllTopic(position: Long) {
                AnalyseUtils.onEvent("find_topic_detail")
                logE("onShowAllTopic...." + position)
                val intent = Intent(requireContext(), TopicActivity::class.java)
                intent.putExtra("topic_id", position)
                startActivity(intent)
            }
        }

        activityAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The item's url is handed to WebActivitiesActivity unchecked, including when it
                // is null.
                val url = activityAdapter.data[position].url
                val intent = Intent(requireContext(), WebActivitiesActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        })
        requireView().findViewById<FrameLayout>(R.id.btnShowAllActivity)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    AnalyseUtils.onEvent("find_see_all_activity")
                    val intent = Intent(requireContext(), ActivityListActivity::class.java)
                    startActivity(intent)
                }
            })

        //搜索框
        requireView().findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty keyword returns false so the search action is left unhandled. Otherwise
                // the text is wrapped in a HistorySearch with searchIndex 0 and sent by route.
                val keyWord = requireView().findViewById<EditText>(R.id.etSearch).text.toString()
                if (TextUtils.isEmpty(keyWord)) {
                    return@setOnEditorActionListener false
                }
                val history = HistorySearch()
                history.key = keyWord
                history.searchIndex = 0
                ARouter.getInstance().build("/activity/search")
                    .withParcelable("keyWord", history)
                    .navigation()
            }
            // Every action that is not a search with an empty keyword returns true and is reported
            // as handled.
            true
        }
        // doHttpRefreshFind calls finishRefresh in every callback, so the header never stays stuck
        // spinning.
        requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
            .setOnRefreshListener {
                doHttpRefreshFind()
            }
    }

    /**
     * Uses the nullable view, so nothing happens if the view is already gone. A null or empty
     * banner list hides the banner instead of showing zero pages.
     */
    private fun displayBanner(it: FindModel) {
        if (it.banner.isNullOrEmpty()) {
            view?.findViewById<CustomBanner>(R.id.banner)?.visibility = View.GONE
        } else {
            view?.findViewById<CustomBanner>(R.id.banner)?.visibility = View.VISIBLE
            view?.findViewById<CustomBanner>(R.id.banner)?.setPages(it.banner)
        }
    }

    //发现页面 banner 点击事件，按 banner_type 跳转
    private fun onBannerClick(position: Int) {
        // position indexes the stored findModel banner list. Items with no banner_content are
        // ignored.
        val bannerItem = findModel?.banner?.get(position)
        if (bannerItem != null && !TextUtils.isEmpty(bannerItem.banner_content)) {
            try {
                // The event carries a 1-based position, so the first page reports "1".
                AnalyseUtils.onEvent("find_banner", (position + 1).toString())
                // Types 1–3 parse banner_content with toLong, and a non-numeric value throws into
                // the catch below, so nothing opens. Type 5 uses toLongOrNull and passes null
                // instead. Any other type only records the event. Type 1 passes the parsed id in
                // two argument positions.
                when (bannerItem.banner_type) {
                    "1" -> WorkUtils.goToDetailUnSearch(
                        -1,
                        8,
                        bannerItem.banner_content.toLong(),
                        null,
                        bannerItem.banner_content.toLong(),
                        null,
                        null
                    )
                    "2" -> WorkUtils.goPersonOrBandInfo(bannerItem.banner_content.toLong())
                    "3" -> WorkUtils.goPersonOrBandInfo(bannerItem.banner_content.toLong())
                    "4" -> WebActivitiesActivity.toActivity(bannerItem.banner_content)
                    "5" -> TopicActivity.toTopic(requireContext(), bannerItem.banner_content.toLongOrNull())
                    "6" -> WebActivitiesActivity.toActivity(bannerItem.banner_content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns early while the loading overlay is showing, so a second follow cannot start during a
     * request or its 1 s delay. It also requires login and a user with uid, avatar and name.
     */
    fun doHttpCare(position: Int) {
        if (requireView().findViewById<SmallLoadingView>(R.id.careLoadingView).isShowLoading()) {
            return
        }
        if (!LoginUtils.checkLogin()) return
        val care = careAdapter.data[position]
        if (care.uid == null || TextUtils.isEmpty(care.author_head_url) || TextUtils.isEmpty(care.author_name)
        ) {
            AlertTools.alert(getString(R.string.user_cannot_focus))
            return
        }
        showCareLoading()
        // On success the card is marked followed at once, and after 1000 ms the whole row is
        // replaced.
        viewModel.care(care, success = {
            care.isCared = true
            careAdapter.notifyItemChanged(position)
            requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).postDelayed({
                // If the cache has more than maxRefreshCount users, the next batch comes from it.
                // For example, 10 cached users gives 6 shown and 4 left. With 6 or fewer, a new
                // list is requested, which merges the cache and hides the loading overlay itself.
                if (!careCacheList.isNullOrEmpty() && careCacheList.size > maxRefreshCount) {
                    val list = careCacheList.take(maxRefreshCount)
                    careAdapter.setList(list)
                    careCacheList.removeAll(list)
                    hideCareLoading()
                } else {
                    doHttpCareUserList()
                }
            }, 1000)
        }, fail = {
            hideCareLoading()
            requireView().findViewById<SmallLoadingView>(R.id.careLoadingView).showErrorStatus(
                getString(R.string.net_error_retry), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        requireView().findViewById<SmallLoadingView>(R.id.careLoadingView)
                            .hideLoading()
                        doHttpCare(position)
                    }
                })
        }, refreshToken = {
            hideCareLoading()
            showRefreshTokenDialog {
                doHttpCare(position)
            }
        })
    }

    /**
     * The number of recommended users shown in one batch. Both the follow refill and the initial
     * split use it.
     */
    private val maxRefreshCount = 6

    /**
     * 推荐关注用户的缓存，超出 maxRefreshCount 的部分暂存于此
     */
    private val careCacheList: ArrayList<CareUserModel.CareUser> by lazy {
        ArrayList()
    }

    /**
     * Fetches more recommended users and tops up the row, putting cached users before new ones. If
     * the response is empty or the request fails, any cached users are shown; with no cache, the
     * section slides away.
     */
    fun doHttpCareUserList() {
        viewModel.getCareUserList({
            if (it.isNullOrEmpty()) {
                if (careCacheList.isNullOrEmpty()) {
                    animHideCareLayout()
                } else {
                    careAdapter.setList(careCacheList)
                    careCacheList.clear()
                }
            } else {
                val newList = it.toMutableList()
                val temp = ArrayList<CareUserModel.CareUser>()
                // take(rem) needs rem ≥ 0. This holds on the doHttpCare path, which only calls
                // here when the cache has at most maxRefreshCount users. For example, 2 cached
                // users and 9 new ones give rem 4: the row shows 2 + 4, and the other 5 new users
                // go into the emptied cache.
                val rem = (maxRefreshCount - careCacheList.size)
                temp.addAll(careCacheList)
                careCacheList.clear()
                if (newList.size <= rem) {
                    temp.addAll(newList)
                } else {
                    temp.addAll(newList.take(rem))
                    for (i in (rem until newList.size)) {
                        careCacheList.add(newList[i])
                    }
                }
                careAdapter.setList(temp)
            }
            hideCareLoading()
        }, {
            hideCareLoading()
            if (careCacheList.isNullOrEmpty()) {
                animHideCareLayout()
            } else {
                careAdapter.setList(careCacheList)
                careCacheList.clear()
            }
        }, {
            hideCareLoading()
            // After a token refresh the overlay is shown again before the request is repeated,
            // because it was hidden just above.
            showRefreshTokenDialog {
                showCareLoading()
                doHttpCareUserList()
            }
        })
    }

    /**
     * 请求发现页面信息
     */
    fun doHttpFind() {
        // Shows the blocking loading dialog and sends the fixed argument "22".
        showLoadingDialog()
        viewModel.getFind("22", {
            dismissLoadingDialog()
            // findModel must be set before the display calls, because displayInterestingPeople
            // iterates findModel rather than its parameter.
            findModel = it
            displayBanner(it)
            displayInterestingPeople(it)
            displayTopicTag(it)
            displayTopic(it)
            displayActivity(it)
            // When content arrives, findRoot's alpha is animated to 1 over 200 ms.
            requireView().findViewById<ConstraintLayout>(R.id.findRoot)
                .animate()
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200)
                .start()
        }, {
            dismissLoadingDialog()
            // Shows the server message if there is one, otherwise the generic network text. Retry
            // closes the dialog and repeats the whole blocking fetch.
            showErrorRetryDialog(it ?: getString(R.string.net_error_retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    doHttpFind()
                }
            })
        }, {
            dismissLoadingDialog()
            showRefreshTokenDialog {
                doHttpFind()
            }
        })
    }

    /**
     * Same request and rendering as doHttpFind, but progress is shown by the refresh header
     * instead of a dialog.
     */
    fun doHttpRefreshFind() {
        viewModel.getFind("22", {
            requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).finishRefresh()
            findModel = it
            displayBanner(it)
            displayInterestingPeople(it)
            displayTopicTag(it)
            displayTopic(it)
            displayActivity(it)
            requireView().findViewById<ConstraintLayout>(R.id.findRoot)
                .animate()
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200)
                .start()
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).finishRefresh()
            showErrorRetryDialog(it ?: getString(R.string.net_error_retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    // On retry the header plays its animation without firing the listener, and the
                    // fetch runs again 500 ms later.
                    requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).autoRefreshAnimationOnly()
                    requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
                        .postDelayed({ doHttpRefreshFind() }, 500)
                }
            })
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).finishRefresh()
            showRefreshTokenDialog {
                requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh).autoRefreshAnimationOnly()
                requireView().findViewById<SmartRefreshLayout>(R.id.findRefresh)
                    .postDelayed({ doHttpRefreshFind() }, 500)
            }
        })
    }

    /**
     * Hides the spinner and fades the overlay from half-transparent black to clear over 1000 ms.
     * It is the counterpart of showCareLoading.
     */
    fun hideCareLoading() {
        requireView().findViewById<SmallLoadingView>(R.id.careLoadingView).hideLoading()
        requireView().findViewById<SmallLoadingView>(R.id.careLoadingView)
            .setBackgroundColor(Color.TRANSPARENT)
        val animator = ObjectAnimator.ofArgb(
            requireView().findViewById<View>(R.id.careLoadingView),
            "BackgroundColor",
            Color.parseColor("#80000000"),
            Color.TRANSPARENT
        )
        animator.duration = 1000
        animator.start()
    }

    /**
     * Hides the tag grid when there are no tags, so no empty grid is left on screen.
     */
    private fun displayTopicTag(it: FindModel) {
        if (it.topic_tag.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerTag).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerTag).visibility = View.VISIBLE
            tagAdapter.setList(it.topic_tag)
        }
    }

    /**
     * With no users, the section slides away unless translationX is already negative from an
     * earlier hide.
     */
    private fun displayInterestingPeople(it: FindModel) {
        if (it.interest_user.isNullOrEmpty()) {
            if (requireView().findViewById<ConstraintLayout>(R.id.careLayout).translationX >= 0) {
                animHideCareLayout()
            }
        } else {
            val interestUser = it.interest_user as ArrayList<CareUserModel.CareUser>
            // Up to maxRefreshCount users are shown directly. With more, the cache is rebuilt from
            // findModel: 10 users give 6 shown and 4 cached.
            if (interestUser.size <= maxRefreshCount) {
                careAdapter.setList(interestUser)
            } else {
                var temp = arrayListOf<CareUserModel.CareUser>()
                careCacheList.clear()
                var pos = 0
                findModel?.interest_user?.forEach {
                    if (pos < maxRefreshCount) {
                        temp.add(it)
                    } else {
                        careCacheList.add(it)
                    }
                    pos++
                }
                careAdapter.setList(temp)
            }
        }
    }

    /**
     * The topic icon and tip start visible and are hidden only when both the topic list and the
     * tag list are empty. The tip still heads the tags when only the list is missing.
     */
    private fun displayTopic(it: FindModel) {
        requireView().findViewById<View>(R.id.ivTopic).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvTopicTip).visibility = View.VISIBLE
        if (it.topic_list.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerTopic).visibility = View.GONE
            if (it.topic_tag.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.ivTopic).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTopicTip).visibility = View.GONE
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerTopic).visibility = View.VISIBLE
            topicAdapter.setList(it.topic_list)
        }
    }

    /**
     * The activity list, its tip, icon and "show all" button are shown or hidden together,
     * depending on whether the response has activities.
     */
    private fun displayActivity(it: FindModel) {
        if (it.activity.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerActivity).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvActivityTip).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnShowAllActivity).visibility = View.GONE
            requireView().findViewById<View>(R.id.ivActivity).visibility = View.GONE
        } else {
            activityAdapter.setList(it.activity)
            requireView().findViewById<TextView>(R.id.tvActivityTip).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerActivity).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.btnShowAllActivity).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ivActivity).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the spinner and fades the overlay in over 1000 ms, from clear to half-transparent
     * black.
     */
    fun showCareLoading() {
        requireView().findViewById<SmallLoadingView>(R.id.careLoadingView).showLoading()
        val animator = ObjectAnimator.ofArgb(
            requireView().findViewById<SmallLoadingView>(R.id.careLoadingView),
            "BackgroundColor",
            Color.TRANSPARENT,
            Color.parseColor("#80000000")
        )
        animator.duration = 1000
        animator.start()
    }

    //初始化banner
    private fun initBanner() {
        // Small white dots with one selected color, placed at the bottom center of the banner.
        val mIndicator = IndicatorView(requireContext())
            .setIndicatorColor(Color.WHITE)
            .setIndicatorRadius(2.toFloat())
            .setIndicatorSpacing(5f)
            .setIndicatorSelectorColor(Color.parseColor("#EDBB24"))
            .setIndicatorStyle(1)
        val params = RelativeLayout
            .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        mIndicator.params = params
        // Reads the nullable view, so it must run from initView2, once the view exists. Otherwise
        // every setting below is skipped.
        val mBanner: Banner? = view
            ?.findViewById<CustomBanner>(R.id.banner)

        mBanner?.setIndicator(mIndicator)
            ?.setHolderCreator { context, position, data ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_banner_content, null)
                // Each page is inflated without a parent. A BannerItem with local 0 loads pic
                // directly; any other value treats pic as a drawable name.
                if (context != null && data != null) {
                    val ivBanner: ImageView = view.findViewById(R.id.ivBanner)
                    if (data is BannerItem) {
                        if (data.local == 0) {
                            ImageUtils.loadImage(ivBanner, data.pic)
                        } else {
                            ImageUtils.loadImage(ivBanner, Tools.getDrawableByName(data.pic))
                        }
                    }
                }
                return@setHolderCreator view
            }?.setOnPageClickListener { _, position ->
                onBannerClick(position)
            }
            ?.setAutoPlay(true)
            ?.setAutoTurningTime(3000)
    }

}
