/*
 * Shows the band-role screen, whose layout holds the nav_role_fragment navigation host; the up
 * action moves back within that host's graph.
 */
package com.uu.main

import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity

@Route(path = "/activity/band_role")
class BandRoleActivity : BaseActivity() {


    public override fun getLayoutId(): Int {
        return R.layout.activity_band_role
    }
    
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_role_fragment).navigateUp()
    }
}
