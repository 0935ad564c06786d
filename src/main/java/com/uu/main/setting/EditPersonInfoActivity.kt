/*
 * Exposes the personal-info editing layout as an ARouter destination at
 * /activity/edit_person_info.
 */
package com.uu.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/edit_person_info")
class EditPersonInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_personal_info
    }

}
