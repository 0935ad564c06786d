package com.uu.main.detail.comment

import com.uu.common.bean.CommonResponse

/**
 * Runs onDeleted for any response; the response is not read.
 */
internal fun handleDeleteWorkResponse(
    response: CommonResponse,
    onDeleted: () -> Unit,
) {
    onDeleted()
}
