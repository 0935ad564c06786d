/*
 * Adds nothing to BaseActivity beyond the layout it supplies.
 */
package com.uu.main.ui.activitys

import com.uu.common.base.BaseActivity
import com.uu.main.R

class LocationListActivity : BaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_location_base
}
