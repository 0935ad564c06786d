/*
 * Routed screen that only supplies its layout id, activity_location_person, and adds no behaviour
 * of its own.
 */
package com.uu.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/activity_person_location")
class PersonLocationActivity : BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_location_person
    }
}
