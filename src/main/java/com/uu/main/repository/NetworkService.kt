/*
 * Holds one lazily created, lock-guarded instance whose two Retrofit API proxies are created once,
 * when that instance is constructed.
 */
package com.uu.main.repository

import com.uu.common.api.HomeApi
import com.uu.common.api.UserApi
import com.uu.common.retrofit.RetrofitUtils

class NetworkService {

    companion object {
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkService() }
    }

    val homeApi: HomeApi = RetrofitUtils.instance.getContentApi(HomeApi::class.java)
    val userApi: UserApi = RetrofitUtils.instance.getUserApi(UserApi::class.java)
}
