/*
 * Hosts the activity_choose_photo layout through the base activity's layout hook.
 */
package com.uu.main.setting

import com.uu.common.base.BaseActivity
import com.uu.main.R

class ChoosePicsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_photo
    }

}
