/*
 * Builds a new ChooseChange on each call, with camera position 0 and an empty path list.
 */
package com.uu.main.ui.publish.multiple

import com.uu.main.record.bean.ChooseChange

internal object DefaultChooseChange : Function0<ChooseChange> {
    override fun invoke(): ChooseChange = ChooseChange().apply {
        fId = "4_1"
        cameraPos = 0
        paths = ArrayList()
    }
}
