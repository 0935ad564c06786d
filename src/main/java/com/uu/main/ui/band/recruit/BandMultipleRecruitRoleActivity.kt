/*
 * Hosts the recruit creation screens, opened through ARouter path "/activity/band_create_recruit".
 * It copies the band id from the "bid" extra into its BandViewModel's bandInfo so that code
 * sharing this activity's view model can use it. Up goes to the band_create_recruit nav
 * controller.
 */
package com.uu.main.ui.band.recruit

import android.os.Bundle
import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel

@Route(path = "/activity/band_create_recruit")
class BandMultipleRecruitRoleActivity : BaseActivity() {

    private val viewModel by lazy {
        getViewModel(BandViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_band_create_recruit
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without a "bid" extra the band id is set to 0.
        viewModel.bandInfo.bandId = intent.getLongExtra("bid", 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.band_create_recruit).navigateUp()
    }
}
