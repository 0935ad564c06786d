/*
 * Click handler whose only effect is to dismiss the fragment's error dialog.
 */
package com.uu.main.fragment

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class DoHttpModifyBandClickListener(private val fragment: BandDetailFragment) : OnNoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        fragment.dismissErrorDialog()
    }
}
