/*
 * A routed screen that only supplies the activity_im_group_detail_remove layout and inherits
 * everything else from BaseActivity.
 */
package com.uu.main.imm.group

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/im_group_remove")
class IMGroupDetailRemoveActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_im_group_detail_remove
    }
}
