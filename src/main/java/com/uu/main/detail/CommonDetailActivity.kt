/*
 * Shows a work's detail screen in a full-screen, translucent activity whose horizontal ViewPager2
 * holds an empty page, the subclass's detail fragment and, unless dType is 3 to 5, an author info
 * page. initView converts the window to translucent, reads the intent extras, then builds the
 * pager and opens it on the detail page. The page callback loads the author when the user drags
 * toward the last page, and finishes the activity when the user swipes back to the empty page. The
 * translucency helper and keyboard visibility reach the pages through NewVideoDetailBaseModel, and
 * subclasses read the parsed extras through the protected getters.
 */
package com.uu.main.detail

import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.billy.android.swipe.internal.ActivityTranslucentUtil
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.bean.WorkBean
import com.uu.common.extension.logD
import com.uu.main.R
import com.uu.main.utils.KeyboardUtil
import kotlinx.android.synthetic.main.activity_videos_detail.*

abstract class CommonDetailActivity : BaseActivity(), KeyboardUtil.OnSoftKeyboardChangeListener {
    private var mWorkId: Long = 0              // 视频的ID
    private var mSuperID: Long = 0              // 上级ID
    private var mTagId: Long = 0               // 标签的ID
    private var mPage1: Long = 0               // 一级页面的ID
    private var mPage2: Long = 0               // 二级页面 的ID
    // Defaults to 1 here and in parseIntent, so without the extra the author page is included.
    private var mDType: Int = 1

    private var mSharePageNum: Int = 1
    private var mEnterType: Int = 1
    private var mTrackId: String? = null
    private var mTrackInfo: String? = null
    private var mFrom: Int = -1
    private var mTranslucentUtil: ActivityTranslucentUtil? = null
    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var mWorkList: ArrayList<WorkBean>? = null


    // Holds the state the pages share: the translucency helper, the current work whose author_id
    // feeds the author page, and keyboard visibility.
    val model: NewVideoDetailBaseModel by lazy {
        getViewModel(NewVideoDetailBaseModel::class.java)
    }

    private val userInfoFragment by lazy {
        UserInfoFragment()
    }

    // mDType 为 3..5 时不加入作者信息页
    private fun canGoUserFragment(): Boolean {
        return mDType !in 3..5
    }

    private val empty: EmptyFragment by lazy {
        EmptyFragment()
    }

    // Recomputed on every scroll frame. It is true only at position 0 with offset below 0.5,
    // meaning the user has dragged more than halfway back onto the empty page.
    private var canFinish: Boolean = false


    abstract fun fetchDetailFragment(): BaseFragment?

    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            logD("VideoDetailActivity2 onPageScrollStateChanged state=${state},ok=${canFinish}")
            // Once the drag passes halfway, the settle is forced onto page 0. For example,
            // position 0 with offset 0.3 sets canFinish, so releasing animates to the empty page
            // and onPageSelected then finishes the activity.
            if (state == ViewPager2.SCROLL_STATE_SETTLING && canFinish) {
                viewPager.setCurrentItem(0, true)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            logD("VideoDetailActivity2 onPageScrolled position=${position},Offset=${positionOffset}")
            // Position 1 with a positive offset means the author page is coming into view. Past 8%
            // of the drag the author is loaded, with 0 when no current work is set, and this
            // repeats on every such frame.
            if (position == 1 && positionOffset > 0.08f) {
                logD("VideoDetailActivity2 onPageScrolled1 author_id=${model.currentWorkBean.value?.author_id ?: 0}")
                userInfoFragment.showFragment(model.currentWorkBean.value?.author_id ?: 0)
            }
            canFinish = position == 0 && positionOffset < 0.5f
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            logD("VideoDetailActivity2 onPageSelected position=${position}")
            if (position == 0) {
                // The delay lets the slide onto the transparent empty page end before the activity
                // closes.
                viewPager.postDelayed({
                    finish()
                }, 300)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit animations, so closing adds no window transition after the swipe.
        overridePendingTransition(0, 0)
    }

    override fun getLayoutId(): Int {
        // The fullscreen flag is set here as a side effect, before the layout is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return R.layout.activity_videos_detail
    }

    override fun initView() {
        super.initView()
        mTranslucentUtil = ActivityTranslucentUtil(this)
        // The helper is published to the model so the pages can use the same instance.
        model.translucentUtil.value = mTranslucentUtil
        mTranslucentUtil?.convertActivityToTranslucent()
        // When the work ID is invalid, the activity finishes without a pager adapter or keyboard
        // observer.
        if (parseIntent()) {
            finish()
            return
        }
        mOnGlobalLayoutListener = KeyboardUtil.observeSoftKeyboard(this, this)
        // Index 0 is the empty exit page and index 1 the detail page. If fetchDetailFragment
        // returns null, the author page moves to index 1 and becomes the starting page.
        val list = arrayListOf<BaseFragment>()
        list.add(empty)
        fetchDetailFragment()?.let {
            list.add(it)
        }
        if (canGoUserFragment()) {
            list.add(userInfoFragment)
        }
        viewPager.adapter = VideoTestAdapter(this, list)
        viewPager.setCurrentItem(1)
        // There are at most three pages, so this limit keeps every page attached and lets the
        // author page be filled before it shows.
        viewPager.offscreenPageLimit = 3
        viewPager.setPageTransformer(DepthPageTransformer())
        viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    override fun onDestroy() {
        KeyboardUtil.removeSoftKeyboardObserver(this, mOnGlobalLayoutListener);
        super.onDestroy()
        // viewPager is accessed with ?. here because it is read after super.onDestroy.
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * 解析Intent，视频ID无效时返回 true
     */
    private fun parseIntent(): Boolean {
        mWorkId = intent?.getLongExtra("key_work_id", 0) ?: 0
        mTagId = intent?.getLongExtra("key_tag_id", 0) ?: 0
        mPage1 = intent?.getLongExtra("key_page_1", 0) ?: 0
        mPage2 = intent?.getLongExtra("key_page_2", 0) ?: 0
        mDType = intent?.getIntExtra("key_d_type", 1) ?: 1
        mSharePageNum = intent?.getIntExtra("key_share_page_num", 1) ?: 1
        mSuperID = intent?.getLongExtra("key_super_id", 0) ?: 0
        mEnterType = intent?.getIntExtra("key_detail_search", 1) ?: 1
        mTrackId = intent?.getStringExtra("track_id")
        mTrackInfo = intent?.getStringExtra("track_info")
        mWorkList = intent?.getParcelableArrayListExtra("key_work_list")
        mFrom = intent?.getIntExtra("key_from_what", -1) ?: -1
        // A missing key_work_id reads as 0, so this returns true and initView finishes the
        // activity.
        return mWorkId <= 0
    }

    override fun onSoftKeyBoardChange(softKeyboardHeight: Int, visible: Boolean) {
        logD("DetailBaseActivity,onSoftKeyBoardChange() called with: softKeyboardHeight = [$softKeyboardHeight], visible = [$visible]")
        // The raw visible flag is stored, so observers of keyBordDismiss get true while the
        // keyboard is shown.
        model.keyBordDismiss.value = visible
    }

    // These getters return the values read in parseIntent; before initView runs they hold the
    // field defaults.
    protected fun getSuperID(): Long {
        return mSuperID
    }

    protected fun getDType(): Int {
        return mDType
    }

    protected fun getPage1(): Long {
        return mPage1
    }

    protected fun getPage2(): Long {
        return mPage2
    }

    protected fun getTagId(): Long {
        return mTagId
    }

    protected fun getEnterType(): Int {
        return mEnterType
    }

    protected fun getSharePageNum(): Int {
        return mSharePageNum
    }

    protected fun getWorkId(): Long {
        return mWorkId
    }

    protected fun getTrackId(): String? {
        return mTrackId
    }

    protected fun getFrom(): Int {
        return mFrom
    }

    protected fun getTrackInfo(): String? {
        return mTrackInfo
    }

    protected fun getWorkList(): ArrayList<WorkBean>? {
        return mWorkList
    }

    companion object {
        const val TAG = "VideoDetailActivity2"
    }

}
