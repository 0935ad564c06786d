/*
 * Adapts a callback that takes a band id so it can be passed wherever a handler taking the whole
 * CreateBandRequest is expected.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

internal class CreateTheBandSuccess(private val callback: (bandId: Long) -> Unit) :
    (CreateBandRequest) -> Unit {
    /**
     * Runs BandUtils.createBan before the callback, which receives request.bandId.
     */
    override fun invoke(request: CreateBandRequest) {
        BandUtils.createBan(request)
        callback.invoke(request.bandId)
    }

}
