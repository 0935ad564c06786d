/*
 * A routed screen that shows the activity_im_group_detail layout and opens without a window
 * transition.
 */
package com.uu.main.imm.group

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/im_group_detail")
class IMGroupDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_im_group_detail
    }

    override fun initView() {
        super.initView()
        // Passing 0 for both the enter and the exit animation shows the screen at once.
        overridePendingTransition(0, 0);
    }
}
