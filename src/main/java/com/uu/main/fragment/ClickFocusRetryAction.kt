package com.uu.main.fragment

import com.uu.common.bean.BandInfo

/** Calls clickFocus again with the saved focusOperate and info */
internal class ClickFocusRetryAction(
    private val fragment: BandDetailFragment,
    private val focusOperate: Boolean,
    private val info: BandInfo
) : () -> Unit {
    override fun invoke() {
        // On retry the first argument is always true; focusOperate and info are replayed unchanged.
        fragment.clickFocus(true, focusOperate, info)
    }
}
