/*
 * Implements the IM SDK's V2TIMValueCallback for a list of V2TIMUserFullInfo with empty handlers,
 * so both the error code and any returned user list are discarded.
 */
package com.uu.main.viewmodel

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class BandViewModelFetchUserInfo1 internal constructor() :
    V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onError(
        code: Int,
        s: String
    ) {
    }

    /**
     * The list parameter is nullable, so any handling added here must cope with a null list.
     */
    override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
    }
}
