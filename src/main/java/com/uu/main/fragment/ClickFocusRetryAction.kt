package com.uu.main.fragment

import com.uu.common.bean.BandInfo

/** Calls clickFocus again with the saved flag and info */
internal class ClickFocusRetryAction(
    private val fragment: BandDetailFragment,
    private val flag: Boolean,
    private val info: BandInfo
) : () -> Unit {
    override fun invoke() {
        // On retry the first argument is always true; flag and info are replayed unchanged.
        fragment.clickFocus(true, flag, info)
    }
}
