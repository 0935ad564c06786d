/*
 * Confirm click handler that runs the supplied onConfirm action first and then dismisses the
 * fragment's title dialog.
 */
package com.uu.main.fragment

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class ConfirmMoveBlackListener(private val onConfirm: () -> Unit, private val fragment: BandDetailFragment) : OnNoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        onConfirm.invoke()
        fragment.dismissCTitleDialog()
    }
}
