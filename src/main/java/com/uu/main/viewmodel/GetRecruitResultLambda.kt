/*
 * Handles the recruit search result: a model without data sends its msg to onError, otherwise the
 * model goes to onSuccess; nothing suspends, so it returns Unit.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandRecruitModel
import kotlin.coroutines.Continuation

internal class GetRecruitResultLambda(private val onError: (String?) -> Unit,
                                    private val onSuccess: (BandRecruitModel) -> Unit): Function2<BandRecruitModel, Continuation<Unit>, Any?>{

    override fun invoke(p1: BandRecruitModel, p2: Continuation<Unit>): Any {
        if (p1.data == null) {
            onError(p1.msg)
        } else {
            onSuccess(p1)
        }
        return Unit
    }

}
