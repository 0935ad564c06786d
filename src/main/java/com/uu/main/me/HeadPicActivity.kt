/*
 * Shows activity_head_pic, opened through the router path, with window content transitions
 * enabled.
 */
package com.uu.main.me

import android.view.Window
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/head_pic")
class HeadPicActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        return R.layout.activity_head_pic
    }
}
