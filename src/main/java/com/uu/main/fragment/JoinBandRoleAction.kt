package com.uu.main.fragment

import com.alibaba.android.arouter.launcher.ARouter

/** Action used for join band - navigates to role selection */
internal object JoinBandRoleAction : () -> Unit {
    override fun invoke() {
        // Opens role selection with the role list extra explicitly set to null.
        ARouter.getInstance().build("/activity/band_role")
            .withParcelableArrayList("band_role_list", null)
            .navigation()
    }
}
