/*
 * Runs the caller's success callback once a report succeeds; the response model is ignored.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

private suspend fun BandViewModel.reportSuccess(baseModel: BaseModel, onSuccess: () -> Unit) {
    onSuccess.invoke()
}
