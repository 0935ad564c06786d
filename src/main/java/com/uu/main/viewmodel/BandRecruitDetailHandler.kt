/*
 * Passes a recruit-detail result to either a message callback or a detail callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandRecruitDetailModel

internal class BandRecruitDetailHandler(
    private val onMessage: (String) -> Unit,
    private val onDetail: (BandRecruitDetailModel) -> Unit
) {
    operator fun invoke(detailModel: BandRecruitDetailModel) {
        // If bandinfo is null, only msg is passed on, so onDetail only sees models with bandinfo
        // set.
        if (detailModel.bandinfo == null) {
            onMessage(detailModel.msg)
        } else {
            onDetail(detailModel)
        }
    }
}
