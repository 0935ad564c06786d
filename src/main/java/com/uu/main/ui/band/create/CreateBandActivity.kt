/*
 * Hosts the band creation screens in a navigation host, opened through ARouter path
 * "/activity/create_brand", and hands the Up action to that host.
 */
package com.uu.main.ui.band.create

import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/create_brand")
class CreateBandActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_create_the_brand
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.bandManagerFragment).navigateUp()
    }
}
