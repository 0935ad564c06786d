/*
 * Hosts the band recruit detail screens, opened through ARouter path "/activity/band_recruit", on
 * the IM-capable BaseIMActivity base. Like the recruit creation activity, it copies the "bid"
 * extra into the BandViewModel's bandInfo, and Up is handled by the band_recruit_detail nav
 * controller.
 */
package com.uu.main.ui.band.recruit

import android.os.Bundle
import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseIMActivity
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel

@Route(path = "/activity/band_recruit")
class BandRecruitDetailActivity : BaseIMActivity() {

    /**
     * Origin codes telling this screen how it was opened: 1 from the band square, 2 from adding a
     * recruit.
     */
    companion object {
        const val FROM_BAND_SQUARE = 1

        /**
         * 从新增招募进入
         */
        const val FROM_ADD_RECRUIT = 2

    }

    private val viewModel by lazy {
        getViewModel(BandViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_band_recruit_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A missing "bid" extra leaves the band id at 0.
        viewModel.bandInfo.bandId = intent.getLongExtra("bid", 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.band_recruit_detail).navigateUp()
    }
}
