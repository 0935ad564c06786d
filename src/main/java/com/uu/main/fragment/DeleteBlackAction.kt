package com.uu.main.fragment

import com.uu.common.bean.BandInfo

/** Action used to delete black for BandInfo data */
internal class DeleteBlackAction(private val fragment: BandDetailFragment, private val info: BandInfo) : () -> Unit {
    /**
     * Deletes the entry for the info captured when this action was built.
     */
    override fun invoke() {
        fragment.deleteBlack(info)
    }
}
