/*
 * Ignores the response contents and just runs onDone once completion is signalled.
 */
package com.uu.main.detail

import com.uu.common.bean.CommonResponse

internal suspend fun Any.deleteWorkResponse(
    response: CommonResponse,
    onDone: () -> Unit,
) = onDone()
