/*
 * Retry click handler that hides the error dialog, then reruns the activity's section
 * concatenation on the stored CameraAndVideoView.
 */
package com.uu.main.ui.publish.multiple

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.widget.shortvideo.CameraAndVideoView

class ExeConcatSectionsRetryListener(private val activity: CameraVideoActivity, private val view: CameraAndVideoView) : OnNoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        activity.hideErrorDialog()
        activity.exeConcatSections(view)
    }
}
