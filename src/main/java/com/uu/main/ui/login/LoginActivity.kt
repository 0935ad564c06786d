/*
 * Routable login screen whose layout comes from the base activity hook; toLogin opens it through
 * the same route path so that the caller receives a result for requestCode.
 */
package com.uu.main.ui.login

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/login")
class LoginActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_login

    companion object {
        fun toLogin(activity: Activity, requestCode: Int) {
            ARouter.getInstance().build("/activity/login")
                .navigation(activity, requestCode)
        }
    }
}
