package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap
import com.uu.common.bean.UserInfo

/**
 *    desc   : 拉取用户信息
 */
class UserInfoWrap  (var userInfo: UserInfo? = null) : BaseWrap()
