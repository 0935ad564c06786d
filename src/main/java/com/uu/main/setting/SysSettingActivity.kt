/*
 * Declares the screen registered at router path /activity/sys_setting, whose content is
 * activity_sys_setting.
 */
package com.uu.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/sys_setting")
class SysSettingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_sys_setting
}
