/*
 * Action run with no arguments: hides the loading dialog, calls oAddBlack on both focus views,
 * then exits the group whose id is bandId as text.
 */
package com.uu.main.fragment

import com.uu.main.R
import com.uu.main.widget.BandFocusEmptyView
import com.uu.main.widget.BandFocusView

internal class BandBlackAddAction(private val fragment: BandDetailFragment, private val bandId: Long) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoadingDialog()
        fragment.view?.findViewById<BandFocusView>(R.id.focus_view)!!.oAddBlack()
        fragment.view?.findViewById<BandFocusEmptyView>(R.id.focus_empty_view)!!.oAddBlack()
        fragment.exitGroup(bandId.toString())
    }
}
