package com.uu.common.utils

import com.uu.common.base.BaseApplication

object PackageUtils {

    /**
     * The app's package name, sent as webpkg with upload requests.
     */
    fun getWebpkg(): String = BaseApplication.context.packageName
}
