/*
 * Reacts to a camera permission request result by alerting the user only when permission was
 * denied.
 */
package com.uu.main.ui.publish.multiple

import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R

internal object CameraPermissionResultHandler : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            AlertTools.alert(getStrings(R.string.no_camera_permission))
        }
    }
}
