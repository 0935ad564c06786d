/*
 * Hands a logout request to doUserHttp and reports true to the caller from its second callback,
 * and false from the third and fourth.
 */
package com.uu.main.setting

import com.uu.common.api.UserApi
import com.uu.common.base.BaseViewModel
import com.uu.common.retrofit.RetrofitUtils

class SysSettingViewModel : BaseViewModel() {


    /**
     * 退出登录
     */
    fun logout(result: (Boolean) -> Unit) {
        doUserHttp(
            { RetrofitUtils.getInstance().getUserApi(UserApi::class.java).logout() },
            { result(true) },
            { result(false) },
            { result(false) }
        )
    }
}
