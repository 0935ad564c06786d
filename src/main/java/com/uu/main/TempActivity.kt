/*
 * Hosts DraftBoxListFragment in the fragment_base container under the route "/activity/temp", and
 * drives a TrackUtils stay recording across the screen's lifecycle.
 */
package com.uu.main

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.track.TrackUtils
import com.uu.main.ui.draftbox.DraftBoxListFragment

@Route(path = "/activity/temp")
class TempActivity : BaseActivity() {
    private var tractUtils: TrackUtils? = null

    override fun getLayoutId() = R.layout.activity_temp

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        supportFragmentManager.beginTransaction().add(R.id.fragment_base, DraftBoxListFragment::class.java, null, "dd").commit()
        // Recording starts once at creation, ends on each pause, and starts again with true on
        // each resume.
        tractUtils = TrackUtils().apply { startRecStay() }
    }

    override fun onPause() {
        super.onPause()
        tractUtils?.endRecStay("", "", 1)
    }

    override fun onResume() {
        super.onResume()
        tractUtils?.startRecStay(true)
    }
}
