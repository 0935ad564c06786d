/*
 * Returns a new, empty, mutable CameraVideo list on every call.
 */
package com.uu.main.ui.publish.multiple.widget

import com.uu.main.record.bean.CameraVideo

internal object MultipleControllerViewEditVideoList2 : () -> ArrayList<CameraVideo> {
    override fun invoke(): ArrayList<CameraVideo> = arrayListOf()
}
