/*
 * Confirm click handler that hides the error dialog, switches the optional view to type 2, then
 * resets the activity's draft item.
 */
package com.uu.main.ui.publish.multiple

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.widget.shortvideo.CameraAndVideoView

class DeleteVideoConfirmListener(private val activity: CameraVideoActivity, private val view: CameraAndVideoView?) : OnNoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        activity.hideErrorDialog()
        // A null view skips only this step; the draft reset still runs.
        view?.changeType(2)
        activity.resetDraftItem()
    }
}
