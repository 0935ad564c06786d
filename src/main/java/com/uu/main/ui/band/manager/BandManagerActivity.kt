/*
 * Hosts the band management screens in a navigation host and hands the toolbar Up action to that
 * host's nav controller.
 */
package com.uu.main.ui.band.manager

import androidx.navigation.findNavController
import com.uu.common.base.BaseActivity
import com.uu.main.R

class BandManagerActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_manager_band
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.bandManagerFragment).navigateUp()
    }
}
