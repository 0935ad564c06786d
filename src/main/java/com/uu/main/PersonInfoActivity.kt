/*
 * Opens a person's profile by user id, hosting either the own-profile fragment or another user's
 * fragment. goPersonInfo starts it through ARouter with the id and slide animations. initView
 * checks the id and commits the matching fragment into fragment_fl.
 */
package com.uu.main

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.common.utils.LoginUtils
import com.uu.main.fragment.HisFragment2
import com.uu.main.fragment.MyFragment2

@Route(path = "/activity/person_info")
class PersonInfoActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun initView() {
        super.initView()
        // Cancels the default activity animation, leaving the transition given at navigation.
        overridePendingTransition(0, 0)
        intent?.let { safeIntent ->
            val uid = safeIntent.getLongExtra("key_user_id", -100)
            if (uid <= 0) {
                finish()
                return
            }
            val fragment: Fragment =
                if (LoginUtils.checkMe(uid)) {
                    MyFragment2.instance(true)
                } else {
                    HisFragment2.instance(uid)
                }

            // Allows state loss, so the commit runs even if state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_fl, fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        fun goPersonInfo(userId: Long) {
            // Ids of zero or less never start the screen.
            if (userId > 0) {
                ARouter.getInstance()
                    .build("/activity/person_info")
                    .withLong("key_user_id", userId)
                    .withTransition(R.anim.enter_slide_right_in, R.anim.exit_slide_left_out)
                    .navigation()
            }
        }
    }
}
