/*
 * Hosts a band's detail page, opened through goBandDetail, which passes the id under the "brandId"
 * key with slide animations. A new intent delivered to this running activity does not open a fresh
 * screen; its id is rebroadcast as a BandDetailEvent over EventBus so listeners can reload. A
 * BandChangeEvent flagged as dismiss closes the page.
 */
package com.uu.main

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.event.BandDetailEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/activity/band_detail")
class BandDetailActivity : BaseActivity() {


    public override fun getLayoutId(): Int {
        return R.layout.activity_band_detail
    }

    override fun initView() {
        super.initView()
        // Zero resources turn off the default window transition here; the visible slide comes from
        // withTransition in goBandDetail.
        overridePendingTransition(0,0)
    }

    override fun isEventBusEnabled(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissBandEvent(event: BandChangeEvent) {
        if (event.dismiss){
            finish()
        }        
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null){
            return
        }
        // The default of -100 and a stored id of 0 both fail the positive check below, so no event
        // is posted when the id is missing or invalid.
        val bandId = intent.getLongExtra("brandId",-100)
        if (bandId <= 0){
            return
        }
        EventBus.getDefault().post(BandDetailEvent(bandId,true))
    }

    fun isSwipeBackEnabled(): Boolean {
        return true
    }

    companion object{
        fun goBandDetail(bandId:Long){
            // Non-positive ids are dropped before routing, which matches the check in onNewIntent.
            if (bandId > 0) {
                ARouter.getInstance().build("/activity/band_detail")
                        .withLong("brandId", bandId)
                        .withTransition(
                                R.anim.enter_slide_right_in,
                                R.anim.exit_slide_left_out
                        )
                        .navigation()
            }
        }
    }
}
