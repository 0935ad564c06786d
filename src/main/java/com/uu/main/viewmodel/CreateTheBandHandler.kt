/*
 * Passes the request and music styles to BandUtils.createBan, then reports the request's bandId to
 * the callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

internal suspend inline fun createTheBandHandler(create: CreateBandRequest,
                                                 band: ArrayList<UserMusicStyle>,
                                                 crossinline callback: (Long) -> Unit) {
    BandUtils.createBan(create, band)
    // bandId is read only after createBan returns.
    callback(create.bandId)
}
