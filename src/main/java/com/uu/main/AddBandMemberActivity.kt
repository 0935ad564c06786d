/*
 * Registers an ARouter screen at "/activity/ADD_BAND_MEMBER" that only supplies its layout; back
 * presses behave exactly as in the base class.
 */
package com.uu.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity

@Route(path = "/activity/ADD_BAND_MEMBER")
class AddBandMemberActivity : BaseActivity() {


    public override fun getLayoutId(): Int {
        return R.layout.activity_add_band_member
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }


}
