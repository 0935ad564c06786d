/*
 * Error-dialog click handler: dismisses the error dialog first, then calls checkCanFinishActivity
 * on the fragment.
 */
package com.uu.main.fragment

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class FetchBandDetailErrorClickListener(private val fragment: BandDetailFragment) : OnNoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        fragment.dismissErrorDialog()
        fragment.checkCanFinishActivity()
    }
}
