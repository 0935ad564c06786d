/*
 * Login screen registered with ARouter under /activity/login; toLogin opens it by that path so
 * that the caller gets requestCode back.
 */
package com.uu.main

import android.app.Activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity

@Route(path = "/activity/login")
class LoginActivity : BaseActivity() {

    companion object {
        fun toLogin(activity: Activity, requestCode: Int) {
            ARouter.getInstance().build("/activity/login").navigation(activity, requestCode)
        }
    }

    override fun getLayoutId() = R.layout.activity_login
}
