/*
 * Returns true only when the device model is v1824a, compared without case, after logging the
 * model.
 */
package com.uu.main.utils

import android.os.Build
import com.uu.common.extension.logD

object IgnoreUtils {
    fun isPublishImageIgnore(): Boolean{
        val model = Build.MODEL
        logD("model -> $model")
        return model.equals("v1824a", true)
    }
}
