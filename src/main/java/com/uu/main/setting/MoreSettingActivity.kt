/*
 * Activity under the "/activity/more_setting" route that shows the more-settings layout and, when
 * destroyed, posts a RefreshMyCenterEvent on the default EventBus.
 */
package com.uu.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R
import com.uu.main.bean.event.RefreshMyCenterEvent
import org.greenrobot.eventbus.EventBus

@Route(path = "/activity/more_setting")
class MoreSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_more_setting
    }

    override fun onDestroy() {
        super.onDestroy()
        //通知刷新个人中心
        EventBus.getDefault().post(RefreshMyCenterEvent())
    }

}
