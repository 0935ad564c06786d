/*
 * Cancel click handler that only hides the activity's error dialog, without retrying the section
 * concatenation.
 */
package com.uu.main.ui.publish.multiple

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class ExeConcatSectionsCancelListener(private val activity: CameraVideoActivity) : OnNoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        activity.hideErrorDialog()
    }
}
