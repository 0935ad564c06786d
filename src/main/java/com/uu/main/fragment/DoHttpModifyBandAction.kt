package com.uu.main.fragment

import com.uu.common.bean.main.CreateBandRequest

/** Calls doHttpModifyBand again with the saved request and name */
internal class DoHttpModifyBandAction(
    private val fragment: BandDetailFragment,
    private val request: CreateBandRequest,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        // Replays the request object and name captured at construction, unchanged.
        fragment.doHttpModifyBand(request, name)
    }
}
