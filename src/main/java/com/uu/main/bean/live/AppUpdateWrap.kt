package com.uu.main.bean.live

import com.uu.common.bean.AppUpdateEntity
import com.uu.common.bean.BaseWrap

/**
 *    desc   : 版本升级bean
 */
class AppUpdateWrap(var entity: AppUpdateEntity? = null) : BaseWrap()
