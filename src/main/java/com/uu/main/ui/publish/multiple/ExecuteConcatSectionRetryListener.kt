/*
 * Retry click handler that hides the error dialog, then calls the activity's executeConcatSection
 * again with no arguments.
 */
package com.uu.main.ui.publish.multiple

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class ExecuteConcatSectionRetryListener(private val activity: CameraVideoActivity) : OnNoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        activity.hideErrorDialog()
        activity.executeConcatSection()
    }
}
