/*
 * Up-fetch module for a quick adapter that enables up-fetch as soon as it is created.
 */
package com.uu.main.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule

class UpFetchModuleImpl(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseUpFetchModule(baseQuickAdapter) {
    init {
        isUpFetchEnable = true
    }

}
