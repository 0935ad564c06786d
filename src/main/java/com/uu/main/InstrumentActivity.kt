/*
 * Shows one instrument's details. An id from the launching intent drives a detail request, and its
 * result fills an image banner, text fields and, for the instrument's author, an edit button
 * leading to edit and delete dialogs. The banner view is looked up and configured once during view
 * setup; a detail response can resize it and load its pages only after that, because the sizing
 * method returns while no banner is stored. Tapping a banner page opens a gallery with a
 * shared-element transition, and on return the banner moves to the page the gallery reports.
 * Network callbacks go through loading, error and token-expiry dialogs, and a successful delete
 * posts an event on the default EventBus before closing.
 */
package com.uu.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.FragmentContainerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.to.aboomy.banner.HolderCreator
import com.to.aboomy.banner.IndicatorView
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentDetailModel
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.getDimens
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.bean.event.MusicToolEvent
import com.uu.main.dialog.BottomInstrumentEditDialog
import com.uu.main.track.TrackListUtils
import com.uu.main.ui.RelatedFragment
import com.uu.main.viewmodel.InstrumentViewModel
import com.uu.main.widget.CustomBanner
import com.uu.main.widget.IconEditButton
import org.greenrobot.eventbus.EventBus

/**
 * The route path matches the one used by toInstrumentDetail, so ARouter navigation to that path
 * opens this screen.
 */
@Route(path = "/activity/instrument")
class InstrumentActivity : BaseActivity() {

    /**
     * Zero means no id was supplied; init finishes the screen when this value is at or below zero.
     */
    private var instrumentId : Long = 0L
    private val viewModel: InstrumentViewModel by lazy { getViewModel(InstrumentViewModel::class.java) }
    /**
     * Set from each detail response and compared with the signed-in uid; the delete request sends
     * it along with the instrument id.
     */
    private var authorId: Long = 0
    /**
     * Built on the first edit tap and reused for later taps.
     */
    private var editInstrumentDialog: BottomInstrumentEditDialog? = null
    /**
     * Picture URLs shared by the banner pages and the gallery intent; a response without pictures
     * leaves the previous list in place.
     */
    private val bannerList by lazy { ArrayList<String>() }
    /**
     * Null until setBanner() finds the view; pause, resume, resizing and reentry all reach it
     * through null checks.
     */
    private var banner: CustomBanner? = null
    private var trackListUtils: TrackListUtils? = null

    /**
     * Deletes the instrument using the stored author and instrument ids. Success posts a
     * MusicToolEvent and closes the screen, failure offers a retry dialog, and token expiry sends
     * the user to login. Each callback first checks isInvalid() and returns early when it reports
     * true.
     */
    private fun doHttpDeleteInstrument() {
        showLoadingDialog()
        viewModel.deleteInstrument(authorId, instrumentId, success = {
            if (isInvalid()) return@deleteInstrument
            dismissLoadingDialog()
            AlertTools.alert(this, getString(R.string.delete_success))
            EventBus.getDefault().post(MusicToolEvent())
            finish()
        }, fail = {
            if (isInvalid()) return@deleteInstrument
            dismissLoadingDialog()
            showDeleteErrorDialog()
        }, refreshToken = {
            if (isInvalid()) return@deleteInstrument
            dismissLoadingDialog()
            AlertTools.alert(getString(R.string.user_token_out_date))
            LoginUtils.toLoginActivity()
        })
    }

    /**
     * Loads the detail for instrumentId and the current uid. The retry button, the token refresh
     * dialog and the edit result in onActivityResult all call it again.
     */
    fun doHttpInstrument() {
        showLoadingDialog()
        viewModel.getInstrument(instrumentId.toString(),LoginUtils.uid,success = {
            if (isInvalid()) return@getInstrument
            dismissLoadingDialog()
            if (!it.pic.isNullOrEmpty()) {
                // Pictures are replaced only when the response carries some; work_id is then set
                // to instrumentId before the model reaches the detail views and the edit dialog.
                bannerList.clear()
                bannerList.addAll(it.pic)
            }
            it.work_id=instrumentId
            setBanner(it.first_pic_width,it.first_pic_height)
            setInstrumentDetail(it)

        }, fail = {
            if (isInvalid()) return@getInstrument
            dismissLoadingDialog()
            if (it == "没有数据") {
                // A fail message equal to the fixed text in the check is treated as the instrument
                // being gone. The recommendation area is hidden and a dialog offers only going
                // back.
                findViewById<View>(R.id.detailLayout).findViewById<View>(R.id.tvRecommendListTip).visibility = View.GONE
                findViewById<FragmentContainerView>(R.id.fragmentLayout).visibility =View.GONE
                showInstrumentDeletedDialog()
            } else {
                // Any other failure shows its message, or a default string when it is null, with
                // cancel and retry buttons.
                showErrorDialog(
                    it ?: getString(R.string.dialog_msg_instrument),
                    getString(R.string.cancel), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            hideErrorDialog()
                        }
                    }, getString(R.string.retry), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // The retry waits 1000 ms and then checks again that the activity is
                            // still alive, since it may finish during the delay. The loading
                            // dialog is shown at once so the wait is visible.
                            v?.postDelayed({
                                if (!isFinishing && !isDestroyed) {
                                    doHttpInstrument()
                                }
                            }, 1000)
                            showLoadingDialog()
                            hideErrorDialog()
                        }
                    })
            }
        }, refreshToken = {
            if (isInvalid()) return@getInstrument
            showRefreshTokenDialog { doHttpInstrument() }
        })
    }

    /**
     * Configures the banner once: a bottom-centred indicator, a page factory, a click handler that
     * opens the gallery, and auto-turning every 3000 ms. Its pages are supplied later by
     * setBanner(width, height).
     */
    private fun setBanner() {
        val banner = findViewById<View>(R.id.detailLayout).findViewById<CustomBanner>(R.id.banner) ?: return
        this.banner = banner
        val indicator = IndicatorView(this).setIndicatorColor(Color.WHITE).setIndicatorRadius(2f)
            .setIndicatorSpacing(5f).setIndicatorSelectorColor(Color.parseColor("#EDBB24"))
            .setIndicatorStyle(1)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = getDimens(R.dimen.d_12)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        indicator.setParams(layoutParams)
        // This name must match the one passed to makeSceneTransitionAnimation and the key mapped
        // in onActivityReenter.
        banner?.transitionName = "shareBanner"
        banner.setIndicator(indicator).setHolderCreator(object : HolderCreator {
            override fun createView(context: Context?, position: Int, data: Any?): View? {
                // Returning null skips page creation when the banner passes no context or no data.
                if (context == null || data == null) return null
                val convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_banner_instrument,
                    null
                )
                val ivBanner = convertView.findViewById<ImageView>(R.id.ivBanner)
                // Each page image gets a tag with its position appended; for example, page 2
                // becomes shareImage2.
                ivBanner.tag = "shareImage$position"
                if (data is String) {
                    // Only string data is loaded, which matches bannerList holding URL strings.
                    ImageUtils.loadImageFitCenterCrop(ivBanner, data)
                }
                return convertView
            }
        }).setOnPageClickListener { convertView: View, position: Int ->
            val intent = Intent(this, InstrumentGalleryActivity::class.java)
            // The gallery receives the tapped position and the whole list. onActivityReenter reads
            // a position back under the same key.
            intent.putExtra("instrument_gallery_start", position)
            intent.putStringArrayListExtra("instrument_gallery", bannerList)
            val tempImageView: ImageView = convertView.findViewById(R.id.ivBanner)
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    banner,
                    "shareBanner"
                )
            // The whole banner, not the tapped image, is the shared element.
            ActivityCompat.startActivityForResult(this, intent, 1001, options.toBundle())
        }.setAutoPlay(true)
            .setAutoTurningTime(3000).startTurning()
    }

    /**
     * Fills the detail views from the response. The model and story rows become visible only when
     * their text is non-empty.
     */
    private fun setInstrumentDetail(instrument: InstrumentDetailModel) {
        val tvBrand = findViewById<View>(R.id.detailLayout).findViewById<TextView>(R.id.tvBrand)
        val tvModelTip = findViewById<View>(R.id.detailLayout).findViewById<TextView>(R.id.tvModelTip)
        val tvModel = findViewById<View>(R.id.detailLayout).findViewById<TextView>(R.id.tvModel)
        val tvDes = findViewById<View>(R.id.detailLayout).findViewById<TextView>(R.id.tvDes)
        val icInstrument = findViewById<View>(R.id.detailLayout).findViewById<ImageView>(R.id.icInstrument)
        tvBrand?.text = instrument.brand_name
        ImageUtils.loadImage(icInstrument, instrument.icon)

        if (!TextUtils.isEmpty(instrument.model)) {
            tvModelTip?.visibility = View.VISIBLE
            tvModel?.text = instrument.model
        }

        if (!TextUtils.isEmpty(instrument.story)) {
            tvDes?.visibility = View.VISIBLE
            tvDes?.text = instrument.story
        }

        val myUid = LoginUtils.uid
        authorId = instrument.author_id
        // The edit button is shown only when the instrument's author is the signed-in user; its
        // click opens the edit sheet with this model.
        if (authorId == myUid) {
            findViewById<IconEditButton>(R.id.edit).visibility = View.VISIBLE
            findViewById<IconEditButton>(R.id.edit).onEditClickListener = object: OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showEditDialog(instrument)
                }
            }
        }
    }

    /**
     * Retry hides the error, shows the loading dialog and sends the delete again after 1000 ms.
     */
    private fun showDeleteErrorDialog() {
        showErrorDialog(
            "乐器删除失败,请重试!",
            getString(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) = hideErrorDialog()
            }, getString(R.string.retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    showLoadingDialog()
                    findViewById<View>(R.id.detailLayout).postDelayed({ doHttpDeleteInstrument() }, 1000)
                }
            })
    }

    /**
     * Confirmation step before deleting, reached from the edit sheet's delete action.
     */
    private fun showDeleteInstrumentDialog() {
        val msg = getString(R.string.dialog_delete_instrument)
        showErrorDialog(
            msg,
            getString(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) = hideErrorDialog()
            }, getString(R.string.confirm), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    doHttpDeleteInstrument()
                }
            })
    }

    private fun showEditDialog(instrument: InstrumentDetailModel) {
        if (editInstrumentDialog == null)
            editInstrumentDialog = BottomInstrumentEditDialog(this)
        // The listener passed to the sheet opens the delete confirmation.
        editInstrumentDialog?.showDialog(instrument, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showDeleteInstrumentDialog()
            }
        })
        editInstrumentDialog?.show()
    }

    private fun showInstrumentDeletedDialog() {
        val msg = getString(R.string.dialog_instrument_deleted)
        // A null cancel text and listener leave the back button as the only action, and that
        // button closes the screen.
        showErrorDialog(msg, null, null, getString(R.string.btn_back), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                hideErrorDialog()
                finish()
            }
        })
    }

    override fun getLayoutId() = R.layout.activity_instrument


    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A missing extra reads as 0, which fails the check below.
        instrumentId = intent?.getLongExtra("instrument_id", 0) ?: 0L
        if (instrumentId <= 0L) {
            AlertTools.alert(this, "乐器信息获取失败!")
            finish()
            return
        }
        doHttpInstrument()
        // The cast assumes the container holds a RelatedFragment, which is given the instrument id
        // to load related recommendations.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentLayout) as RelatedFragment
        fragment.initData(2,instrumentId) //传入乐器id 获取相关推荐
        fragment.onRecommendListCallback = object : RelatedFragment.OnRecommendListCallback{
            override fun onRecommendList() {
                //获取相关推荐成功后设置没有相关推荐时不显示推荐列表布局
                val tag = findViewById<View>(R.id.detailLayout).findViewById<View>(R.id.tvRecommendListTip)
                val data = fragment.fetchAdapter().data
                // Empty or null adapter data hides both the tip and the list; otherwise both are
                // shown, so a later non-empty load brings them back.
                if (data.isNullOrEmpty()) {
                    tag.visibility = View.GONE
                    findViewById<FragmentContainerView>(R.id.fragmentLayout).visibility =View.GONE
                }else {
                    tag.visibility = View.VISIBLE
                    findViewById<FragmentContainerView>(R.id.fragmentLayout).visibility =View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // This call stores the banner so that later detail responses can size it and load its
        // pages.
        setBanner()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Runs when the user comes back from the gallery with a result.
        if (resultCode == RESULT_OK && data != null) {
            val extras = data.getIntExtra("instrument_gallery_start", 0)
            // When the gallery ends on the same page, the default shared-element mapping is kept.
            if (banner?.getCurrentPager()==extras){
                return
            }
            ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: MutableList<String>,
                    sharedElements: MutableMap<String, View?>
                ) {
                    sharedElements.clear()
                    // Maps the transition name to the whole banner so the return animation lands
                    // on it.
                    sharedElements.put("shareBanner", banner)
                    // 清除这次共享，避免影响下个activity
                    setExitSharedElementCallback(object : SharedElementCallback() {})
                }

                override fun onSharedElementEnd(
                    sharedElementNames: MutableList<String>?,
                    sharedElements: MutableList<View>?,
                    sharedElementSnapshots: MutableList<View>?
                ) {
                    super.onSharedElementEnd(
                        sharedElementNames,
                        sharedElements,
                        sharedElementSnapshots
                    )
                    // After the return transition, the pages are reloaded starting at the page the
                    // gallery reported.
                    banner?.setPages(bannerList, extras)

                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1002 together with result 10001 reloads the detail.
        if (requestCode == 1002) {
            when (resultCode) {
                10001 -> { //更新数据
                    doHttpInstrument()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        trackListUtils?.release()
    }

    override fun onPause() {
        super.onPause()
        // Auto-turning stops while the screen is paused and restarts in onResume.
        banner?.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        banner?.startTurning()
    }

    /**
     * Sizes the banner to the device width, with a height taken from the first picture's aspect
     * ratio, then loads bannerList as its pages. On a device 1080 px wide, a missing height gives
     * 1080. A 600x1200 picture has ratio 0.5, which is under 3/4, so its height is capped at
     * 1080/3*4 = 1440. A 1200x900 picture gives 1080*900/1200 = 810.
     */
    private fun setBanner(imageWidth: Int, imageHeight: Int) {
        if (null == banner) return
        val param = banner?.layoutParams
        param!!.width = deviceWidth()
        param.height = if (imageHeight <= 0) {
            deviceWidth()
        } else if (imageWidth * 1f / imageHeight < 3f / 4) {
            (deviceWidth() / 3f * 4).toInt()
        } else {
            (param.width * 1f * imageHeight / imageWidth).toInt()
        }
        banner?.layoutParams=param
        banner?.setPages(bannerList)
    }

    companion object {
        /**
         * Opens this screen through ARouter, passing the id under the key that init reads.
         */
        fun toInstrumentDetail(instrumentId: Long) {
            ARouter.getInstance().build("/activity/instrument")
                .withLong("instrument_id", instrumentId).navigation()
        }
    }
}
